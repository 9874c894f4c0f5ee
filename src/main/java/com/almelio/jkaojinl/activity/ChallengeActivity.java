/*
 * Challenge round (VIP only, checked by ThirdFragment): 20 random questions of the subject
 * ("subject" extra, subject 1 when absent, as ThirdFragment sends none), each wrapped in a
 * ChallengeData and shown one per page in an AnswerFragment. A right answer moves to the next
 * question; the first wrong answer ends the round as failed, and answering every question right
 * ends it as passed.
 */
package com.almelio.jkaojinl.activity;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.almelio.jkaojinl.fragment.AnswerFragment;
import com.almelio.jkaojinl.model.ChallengeData;
import com.almelio.jkaojinl.model.QuestionData;
import com.almelio.jkaojinl.myinterface.SetAnswerListener;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class ChallengeActivity extends BaseActivity {

    /**
     * Upper bound on the round's length. When the subject has fewer stored questions, the round
     * uses all of them: 12 questions give a 12-page round and "/12" in the counter.
     */
    private static final int ROUND_SIZE = 20;

    private TextView tvRightSize, tvQuestionNum, tvQuestionLength;
    private ViewPager vpContent;
    /**
     * Kept in page order, so entry i is page i of the ViewPager and also the index captured by the
     * i-th answer listener. onAnswered reads results from here, not from the fragments.
     */
    private final List<ChallengeData> challengeList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_challenge;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle(getString(R.string.exam_challenge_title), Color.parseColor("#000000"));
        setTitleBg(Color.parseColor("#FFFFFF"));
        tvRightSize = fvbi(R.id.tv_right_size);
        tvQuestionNum = fvbi(R.id.tv_question_num);
        tvQuestionLength = fvbi(R.id.tv_question_length);
        vpContent = fvbi(R.id.vp_content);
    }

    @Override
    protected void setData() {
        int subject = getIntent().getIntExtra("subject", 1);
        List<QuestionData> questionList = LitePal.where("subject = ?", subject + "").find(QuestionData.class);
        // When the subject has no questions, no adapter is set and the counters keep their layout
        // text, so the page stays empty behind the toast.
        if (questionList.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.exam_no_question));
            return;
        }
        // Shuffling first and then taking the leading ROUND_SIZE entries makes each round a fresh
        // random draw.
        Collections.shuffle(questionList);
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < Math.min(ROUND_SIZE, questionList.size()); i++) {
            final ChallengeData data = new ChallengeData(questionList.get(i));
            final int index = i;
            challengeList.add(data);
            // Passing false makes AnswerFragment clear the question's stored result and keep the
            // answer out of the database. Every question therefore starts unanswered, and practice
            // results stay as they were.
            fragmentList.add(new AnswerFragment(data.getQuestionData(), new SetAnswerListener() {
                @Override
                public void setResult(int result) {
                    // The result must be stored before onAnswered runs, because onAnswered reads
                    // it back from challengeList to count and to judge the current page.
                    data.setResult(result);
                    onAnswered(index);
                }
            }, false));
        }
        vpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        tvQuestionLength.setText("/" + challengeList.size());
        tvQuestionNum.setText("1");
        tvRightSize.setText(getString(R.string.exam_challenge_progress, 0));
    }

    @Override
    protected void setClick() {
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvQuestionNum.setText("" + (position + 1));
            }
        });
    }

    /**
     * Recounts right answers over the whole list on every answer, so pages reached by swiping and
     * left unanswered count as not right. The checks run in a fixed order. A wrong answer on the
     * current page ends the round first. Next, all pages right ends it as passed. Otherwise the
     * round moves on one page. Example: on page 3, after two right answers, a right answer gives 3
     * and opens page 4.
     */
    private void onAnswered(int index) {
        int right = 0;
        for (ChallengeData data : challengeList) {
            if (data.getResult() == 1) {
                right++;
            }
        }
        tvRightSize.setText(getString(R.string.exam_challenge_progress, right));
        // AnswerFragment reports 1 for right and 2 for wrong, so any value other than 1 here means
        // the tapped option was wrong.
        if (challengeList.get(index).getResult() != 1) {
            ToastUtil.showShortToast(getString(R.string.exam_challenge_fail, right));
            finish();
        } else if (right == challengeList.size()) {
            ToastUtil.showShortToast(getString(R.string.exam_challenge_success, right));
            finish();
        } else if (index < challengeList.size() - 1) {
            vpContent.setCurrentItem(index + 1);
        }
    }

    @Override
    protected String getPlacementId() {
        // getScenarioId and isShowAd look up the same key in CApplication.
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }
}
