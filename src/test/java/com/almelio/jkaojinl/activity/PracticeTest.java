package com.almelio.jkaojinl.activity;

import static com.almelio.jkaojinl.AppTestSupport.answerCurrent;
import static com.almelio.jkaojinl.AppTestSupport.follow;
import static com.almelio.jkaojinl.AppTestSupport.nextStarted;
import static com.almelio.jkaojinl.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.util.SPUtils;
import com.exambiblemtui.maitui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Sequential practice and practice by question type, opened from the subject 1/4 home page. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void sequentialPracticeCountsAnswersAndResumes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_start_practice).performClick();
        Intent intent = nextStarted(AnswerActivity.class);
        assertEquals(1, intent.getIntExtra("type", 0));
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        assertEquals("/10", text(answer, R.id.tv_question_length));
        ViewPager pager = answer.findViewById(R.id.vp_content);

        answerCurrent(pager, true);
        assertEquals("1", text(answer, R.id.tv_right_size));
        pager.setCurrentItem(1);
        answerCurrent(pager, false);
        assertEquals("1", text(answer, R.id.tv_error_size));
        assertEquals(2, (int) SPUtils.getParam("km1DoCount", 0));
        assertEquals(1, (int) SPUtils.getParam("km1DoError", 0));

        // Answers are stored on the questions: a new visit resumes after them.
        AnswerActivity again = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        assertEquals("3", text(again, R.id.tv_question_num));
        assertEquals("1", text(again, R.id.tv_right_size));
        assertEquals("1", text(again, R.id.tv_error_size));
    }

    @Test
    public void subjectFourKeepsItsOwnCountersShownOnHome() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.tv_kemu4).performClick();
        home.get().findViewById(R.id.iv_start_practice).performClick();
        AnswerActivity answer = follow(AnswerActivity.class);
        assertEquals("/9", text(answer, R.id.tv_question_length));
        answerCurrent(answer.findViewById(R.id.vp_content), false);
        assertEquals(1, (int) SPUtils.getParam("km4DoError", 0));
        assertEquals(0, (int) SPUtils.getParam("km1DoCount", 0));

        home.pause().resume();
        assertEquals("1", text(home.get(), R.id.tv_did));
    }

    @Test
    public void questionTypeTileIsForMembers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_kqlx).performClick();
        Intent vip = nextStarted(VipActivity.class);
        assertEquals(1, vip.getIntExtra("chaP", 0));

        SPUtils.setParam("isVip", true);
        main.findViewById(R.id.ll_kqlx).performClick();
        AnswerTypeActivity typed = follow(AnswerTypeActivity.class);
        assertEquals("/2", text(typed, R.id.tv_question_length));
        answerCurrent(typed.findViewById(R.id.vp_content), true);
        assertEquals("1", text(typed, R.id.tv_right_size));
        assertEquals(1, (int) SPUtils.getParam("km1DoCount", 0));
    }
}
