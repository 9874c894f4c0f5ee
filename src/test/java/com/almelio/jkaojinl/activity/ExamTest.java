/*
 * Robolectric tests that drive the subject 1/4 home screen by tapping its views and launching each
 * screen it starts through AppTestSupport. The first test answers one practice question wrongly.
 * It then sits a ten-question mock exam with all right answers and checks the score toast, the
 * history list, the home's latest score for each subject tab, the practice tallies and the exam
 * statistics. The second test checks that the real exam and the challenge open VipActivity until
 * isVip is set in SPUtils. It then runs a challenge that ends on the first wrong answer. The
 * screens share their state through SPUtils keys such as km1DoCount and isVip.
 */
package com.almelio.jkaojinl.activity;

import static com.almelio.jkaojinl.AppTestSupport.answerCurrent;
import static com.almelio.jkaojinl.AppTestSupport.follow;
import static com.almelio.jkaojinl.AppTestSupport.nextStarted;
import static com.almelio.jkaojinl.AppTestSupport.text;
import static com.almelio.jkaojinl.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

/** Mock exam with its history, the real exam and the challenge, all from the subject 1/4 home. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Test
    public void mockExamIsScoredAndKeptInHistory() {
        // The controller is kept rather than only the activity, so the home can be paused and
        // resumed later.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.iv_start_practice).performClick();
        // This single wrong practice answer is the baseline the later asserts check: one question
        // done, none right, resume point at question 2.
        answerCurrent(follow(AnswerActivity.class).findViewById(R.id.vp_content), false);
        home.get().findViewById(R.id.start_exam_practice).performClick();
        StartExamActivity start = follow(StartExamActivity.class);
        start.findViewById(R.id.btn_start_exam).performClick();
        ExamActivity exam = follow(ExamActivity.class);
        assertEquals("/10", text(exam, R.id.tv_question_length));
        ViewPager pager = exam.findViewById(R.id.vp_content);
        // Every page takes an answer, the one answered in practice too.
        for (int i = 0; i < 10; i++) {
            // answerCurrent reads only the current page, so each page is selected before it is
            // answered.
            pager.setCurrentItem(i);
            answerCurrent(pager, true);
        }
        exam.findViewById(R.id.btn_submit).performClick();
        // Ten right answers out of ten score 100.
        assertEquals("本次考试得分：100分", ShadowToast.getTextOfLatestToast());

        HistroyActivity history = follow(HistroyActivity.class);
        assertTrue(texts(history.getWindow().getDecorView()).contains("100分"));
        // Pausing and resuming the home makes it show the new latest score before it is read.
        home.pause().resume();
        assertEquals("100", text(home.get(), R.id.tv_latest_score));
        // Subject 4 has no exams yet: its tab shows no score at once.
        home.get().findViewById(R.id.tv_kemu4).performClick();
        assertEquals("--", text(home.get(), R.id.tv_latest_score));
        home.get().findViewById(R.id.tv_kemu1).performClick();
        // Practice's tallies and resume point stay as practice left them.
        assertEquals(1, (int) SPUtils.getParam("km1DoCount", 0));
        AnswerActivity practice = Robolectric.buildActivity(AnswerActivity.class, new Intent().putExtra("type", 1)).setup().get();
        assertEquals("2", text(practice, R.id.tv_question_num));
        assertEquals("0", text(practice, R.id.tv_right_size));

        Intent again = new Intent().putExtra("type", 1);
        StartExamActivity stats = Robolectric.buildActivity(StartExamActivity.class, again).setup().get();
        // The statistics screen counts one mock exam taken and one passed.
        assertEquals("/1", text(stats, R.id.tv_mokaocishu));
        assertEquals("1", text(stats, R.id.tv_hegecishu));
    }

    @Test
    public void realExamAndChallengeAreForMembers() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.iv_real_exam).performClick();
        // The real exam's VipActivity start carries chaP 1; the challenge's start is checked only
        // for its target.
        assertEquals(1, nextStarted(VipActivity.class).getIntExtra("chaP", 0));
        home.findViewById(R.id.iv_jkcg).performClick();
        nextStarted(VipActivity.class);

        // With isVip set to true, the same taps open the member screens instead of VipActivity.
        SPUtils.setParam("isVip", true);
        home.findViewById(R.id.iv_real_exam).performClick();
        RealExamActivity real = follow(RealExamActivity.class);
        assertEquals("/10", text(real, R.id.tv_question_length));

        home.findViewById(R.id.iv_start_practice).performClick();
        // As in the first test, one wrong practice answer is recorded before the challenge starts.
        answerCurrent(follow(AnswerActivity.class).findViewById(R.id.vp_content), false);
        home.findViewById(R.id.iv_jkcg).performClick();
        ChallengeActivity challenge = follow(ChallengeActivity.class);
        ViewPager pager = challenge.findViewById(R.id.vp_content);
        // Each right answer moves on, past the question answered in practice too.
        for (int i = 0; i < 9; i++) answerCurrent(pager, true);
        // Nine right answers move the pager to its tenth page, at index 9.
        assertEquals(9, pager.getCurrentItem());
        answerCurrent(pager, false);
        // The wrong answer ends the challenge, and the toast counts the nine right answers before
        // it.
        assertEquals("挑战失败，共答对9题", ShadowToast.getTextOfLatestToast());
        assertTrue(challenge.isFinishing());
        AnswerActivity practice = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        // The challenge's answers leave the practice tallies alone: 0 right and 1 wrong, both from
        // the practice answer.
        assertEquals("0", text(practice, R.id.tv_right_size));
        assertEquals("1", text(practice, R.id.tv_error_size));
    }
}
