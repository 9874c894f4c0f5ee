/*
 * Practice over the questions of one type ("question_type" extra, such as "type_17") of a subject
 * ("type" extra, 1 by default), in the way of AnswerActivity: one AnswerFragment page per
 * question, right/wrong tallies, the subject's done and error counters, the answer sheet, a
 * "show answer" switch, and a resume after the questions already answered.
 */
package com.almelio.jkaojinl.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almelio.jkaojinl.adapter.AnswerResultAdapter;
import com.almelio.jkaojinl.fragment.AnswerFragment;
import com.almelio.jkaojinl.model.QuestionData;
import com.calbevik.common.CApplication;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;
import com.exambiblemtui.maitui.R;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

public class AnswerTypeActivity extends BaseActivity {

    private ViewPager vpContent;
    private RecyclerView rvList;
    private TextView tvAnswerLeft, tvAnswerRight, tvRightSize, tvErrorSize, tvQuestionNum;
    private List<Fragment> fragmentList = new ArrayList<>();
    private int subject, rightSize, errorSize;

    @Override
    protected int setLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void setView() {
        setBack();
        tvAnswerLeft = fvbi(R.id.tv_answer_left);
        tvAnswerRight = fvbi(R.id.tv_answer_right);
        vpContent = fvbi(R.id.vp_content);
        rvList = fvbi(R.id.rv_list);
        tvRightSize = fvbi(R.id.tv_right_size);
        tvErrorSize = fvbi(R.id.tv_error_size);
        tvQuestionNum = fvbi(R.id.tv_question_num);
        rvList.setVisibility(View.GONE);
    }

    @Override
    protected void setData() {
        subject = getIntent().getIntExtra("type", 1);
        SPUtils.setParam("isShowAnswer", false);
        List<QuestionData> list = query();
        ((TextView) fvbi(R.id.tv_question_length)).setText("/" + list.size());
        for (QuestionData data : list) {
            if ("正确".equals(data.getResult())) rightSize++;
            else if ("错误".equals(data.getResult())) errorSize++;
            fragmentList.add(new AnswerFragment(data, this::onAnswer));
        }
        showTallies();
        vpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        vpContent.setOffscreenPageLimit(10);
        int position = Math.min(rightSize + errorSize, Math.max(list.size() - 1, 0));
        vpContent.setCurrentItem(position);
        tvQuestionNum.setText("" + (position + 1));
    }

    @Override
    protected void setClick() {
        tvAnswerLeft.setOnClickListener(v -> showAnswer(0));
        tvAnswerRight.setOnClickListener(v -> showAnswer(1));
        fvbi(R.id.ll_show_answer_list).setOnClickListener(v -> {
            if (rvList.getVisibility() == View.GONE) {
                rvList.setVisibility(View.VISIBLE);
                AnswerResultAdapter adapter = new AnswerResultAdapter(query());
                rvList.setLayoutManager(new GridLayoutManager(mContext, 7));
                rvList.setAdapter(adapter);
                adapter.setOnItemClickListener((a, view, position) -> {
                    vpContent.setCurrentItem(position);
                    rvList.setVisibility(View.GONE);
                });
            } else {
                rvList.setVisibility(View.GONE);
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvQuestionNum.setText("" + (position + 1));
            }
        });
    }

    private List<QuestionData> query() {
        return LitePal.where("subject = ? and questionType = ?", subject + "",
                getIntent().getStringExtra("question_type")).find(QuestionData.class);
    }

    /** 1 right, 2 wrong: the tallies on screen and the subject's saved counters. */
    private void onAnswer(int result) {
        if (result == 1) rightSize++;
        else errorSize++;
        showTallies();
        if (subject == 1 || subject == 4) {
            String key = "km" + subject;
            SPUtils.setParam(key + "DoCount", (int) SPUtils.getParam(key + "DoCount", 0) + 1);
            if (result == 2) SPUtils.setParam(key + "DoError", (int) SPUtils.getParam(key + "DoError", 0) + 1);
        }
    }

    private void showTallies() {
        tvRightSize.setText(rightSize + "");
        tvErrorSize.setText(errorSize + "");
    }

    private void showAnswer(int show) {
        SPUtils.setParam("isShowAnswer", show == 1);
        tvAnswerLeft.setTextColor(Color.parseColor(show == 0 ? "#000000" : "#9C9DB1"));
        tvAnswerRight.setTextColor(Color.parseColor(show == 1 ? "#000000" : "#9C9DB1"));
        if (!fragmentList.isEmpty()) {
            ((AnswerFragment) fragmentList.get(vpContent.getCurrentItem())).setShowAnswer(show);
        }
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
        SPUtils.setParam("isShowAnswer", false);
    }
}
