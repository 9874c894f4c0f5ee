/*
 * Covers sequential practice from the home page through answering and resuming, and question-type
 * practice that is gated on the isVip preference. Answers update the counters on screen and the
 * km1DoCount and km1DoError preferences, which the tests read through SPUtils. A second
 * AnswerActivity built from the same intent resumes after the answers stored so far.
 */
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Sequential practice and practice by question type, opened from the subject 1/4 home page. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void sequentialPracticeCountsAnswersAndResumes() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.iv_start_practice).performClick();
        Intent intent = nextStarted(AnswerActivity.class);
        // The start tile launches AnswerActivity with type 1. The default 0 would show here if the
        // extra were missing.
        assertEquals(1, intent.getIntExtra("type", 0));
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        // This data set holds 10 questions, shown as the total with a leading slash.
        assertEquals("/10", text(answer, R.id.tv_question_length));
        ViewPager pager = answer.findViewById(R.id.vp_content);

        // With auto-advance on, an answer moves to the next question after 2 seconds.
        answer.findViewById(R.id.img_next).performClick();
        // answerCurrent answers the current pager page either correctly (true) or wrongly (false).
        // The right-answer tally goes from 0 to 1.
        answerCurrent(pager, true);
        assertEquals("1", text(answer, R.id.tv_right_size));
        // Moves the main looper's clock ahead by two seconds so the delayed move to the next page
        // runs. Without this step the question number would stay at 1.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("2", text(answer, R.id.tv_question_num));
        answerCurrent(pager, false);
        assertEquals("1", text(answer, R.id.tv_error_size));
        // Both answers count toward km1DoCount, giving 2, and only the wrong one also counts
        // toward km1DoError, giving 1.
        assertEquals(2, (int) SPUtils.getParam("km1DoCount", 0));
        assertEquals(1, (int) SPUtils.getParam("km1DoError", 0));

        // Answers are stored on the questions: a new visit resumes after them.
        AnswerActivity again = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        // Two questions are already answered, so the new visit opens on question 3 and restores
        // the tallies of 1 right and 1 wrong.
        assertEquals("3", text(again, R.id.tv_question_num));
        assertEquals("1", text(again, R.id.tv_right_size));
        assertEquals("1", text(again, R.id.tv_error_size));

        // The home page shows subject 4's own count once 科目四 is chosen.
        home.get().findViewById(R.id.tv_kemu4).performClick();
        // Pausing and resuming makes the home page refresh its count. It reads 0 for subject 4
        // because only subject 1 was practised.
        home.pause().resume();
        assertEquals("0", text(home.get(), R.id.tv_did));
    }

    @Test
    public void questionTypeTileIsForMembers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_kqlx).performClick();
        Intent vip = nextStarted(VipActivity.class);
        // While isVip is unset, the tile opens VipActivity with chaP 1 instead of the practice.
        assertEquals(1, vip.getIntExtra("chaP", 0));

        // Setting the preference is enough for the next click to pass the member check.
        SPUtils.setParam("isVip", true);
        main.findViewById(R.id.ll_kqlx).performClick();
        AnswerTypeActivity typed = follow(AnswerTypeActivity.class);
        // This question type holds 2 questions.
        assertEquals("/2", text(typed, R.id.tv_question_length));
        answerCurrent(typed.findViewById(R.id.vp_content), true);
        assertEquals("1", text(typed, R.id.tv_right_size));
        // Type practice feeds the same km1DoCount counter as sequential practice, which starts
        // from 0 in this test.
        assertEquals(1, (int) SPUtils.getParam("km1DoCount", 0));
    }
}
