/*
 * Timed mock exam for one subject (the "type" extra, 1 or 4): draws that subject's questions from
 * the LitePal QuestionData table in random order (100 for subject 1, 50 for subject 4), shows one
 * AnswerFragment per page and counts down 45 minutes. Submitting, or running out of time, scores
 * 100 points scaled to the number of questions, saves an ExamRecordsData row (with the per-question
 * AnswerResultData list as JSON in answerResut) and opens the history of the subject. Its answers
 * are its own: practice's stored results and counters stay as they were.
 */
package com.almelio.jkaojinl.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.almelio.jkaojinl.fragment.AnswerFragment;
import com.almelio.jkaojinl.model.AnswerResultData;
import com.almelio.jkaojinl.model.ExamRecordsData;
import com.almelio.jkaojinl.model.QuestionData;
import com.almelio.jkaojinl.myinterface.SetAnswerListener;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class ExamActivity extends BaseActivity {

    private static final long EXAM_TIME = 45 * 60 * 1000L;

    private TextView tvCountdown;
    private TextView tvQuestionNum, tvQuestionLength;
    private ViewPager vpContent;
    protected int subject;
    /**
     * Result per page: 0 unanswered, 1 right, 2 wrong (the codes SetAnswerListener reports).
     */
    private int[] results = new int[0];
    private CountDownTimer timer;
    private long remainTime = EXAM_TIME;
    private String startDate;
    /**
     * Set on the first submit, so the timer finishing afterwards cannot save a second record.
     */
    private boolean isSubmitted;

    @Override
    protected int setLayout() {
        return R.layout.activity_exam;
    }

    /**
     * Subject of the exam; StartExamActivity passes it as "type".
     */
    protected int readSubject() {
        return getIntent().getIntExtra("type", 1);
    }

    protected String getExamTitle() {
        return getString(subject == 4 ? R.string.exam_title_km4 : R.string.exam_title_km1);
    }

    @Override
    protected void setView() {
        subject = readSubject();
        setBack();
        setTitle(getExamTitle(), Color.parseColor("#000000"));
        setTitleBg(Color.parseColor("#FFFFFF"));
        tvCountdown = fvbi(R.id.tv_countdown);
        tvQuestionNum = fvbi(R.id.tv_question_num);
        tvQuestionLength = fvbi(R.id.tv_question_length);
        vpContent = fvbi(R.id.vp_content);
    }

    @Override
    protected void setData() {
        List<QuestionData> questionList = LitePal.where("subject = ?", subject + "").find(QuestionData.class);
        if (questionList.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.exam_no_question));
            return;
        }
        Collections.shuffle(questionList);
        int examSize = subject == 4 ? 50 : 100;
        if (questionList.size() > examSize) {
            questionList = questionList.subList(0, examSize);
        }
        results = new int[questionList.size()];
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            final int index = i;
            fragmentList.add(new AnswerFragment(questionList.get(i), new SetAnswerListener() {
                @Override
                public void setResult(int result) {
                    results[index] = result;
                }
            }, false));
        }
        vpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        tvQuestionLength.setText("/" + questionList.size());
        tvQuestionNum.setText("1");

        startDate = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        timer = new CountDownTimer(EXAM_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                tvCountdown.setText(formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                tvCountdown.setText(formatTime(0));
                submit();
            }
        };
        timer.start();
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvQuestionNum.setText("" + (position + 1));
            }
        });
    }

    /**
     * Scores the exam, e.g. 45 right out of 50 gives 90; unanswered questions count as wrong for
     * the score but only reported wrong answers count as incorrect in the record.
     */
    private void submit() {
        if (isSubmitted || results.length == 0) {
            return;
        }
        isSubmitted = true;
        if (timer != null) {
            timer.cancel();
        }
        int right = 0, wrong = 0;
        List<AnswerResultData> answerResults = new ArrayList<>();
        for (int i = 0; i < results.length; i++) {
            if (results[i] == 1) {
                right++;
            } else if (results[i] == 2) {
                wrong++;
            }
            AnswerResultData resultData = new AnswerResultData();
            resultData.setPosition(i);
            resultData.setResultType(results[i]);
            answerResults.add(resultData);
        }
        int score = Math.round(right * 100f / results.length);

        ExamRecordsData record = new ExamRecordsData();
        record.setType(subject);
        record.setScore("" + score);
        record.setQuestionsDoneNum("" + (right + wrong));
        record.setIncorectQuestionNum("" + wrong);
        record.setTotalQuestionNum("" + results.length);
        record.setTime(formatTime(EXAM_TIME - remainTime));
        record.setTimeExt(formatTime(remainTime));
        record.setStartDate(startDate);
        record.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
        record.setAnswerResut(new Gson().toJson(answerResults));
        record.save();

        ToastUtil.showShortToast(getString(R.string.exam_score_toast, score));
        Bundle bundle = new Bundle();
        bundle.putInt("type", subject);
        toClass(HistroyActivity.class, bundle);
        finish();
    }

    /**
     * Milliseconds as mm:ss, e.g. 125000 gives "02:05".
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected String getPlacementId() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
