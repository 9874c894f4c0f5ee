/*
 * Quiz screen for one subject: it loads that subject's questions from the LitePal database, wraps
 * each in an AnswerFragment page in a ViewPager, and resumes after the questions already answered.
 * Each page reports a result through SetAnswerListener, which updates the right/wrong tallies on
 * screen and the per-subject done and error counters kept in SharedPreferences via SPUtils. Two
 * tabs toggle a shared isShowAnswer flag that is also pushed to the current page. A toggleable
 * 7-column grid jumps to any question, and interstitial and native ads are loaded along the way.
 */
package com.almelio.jkaojinl.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelio.jkaojinl.adapter.AnswerResultAdapter;
import com.almelio.jkaojinl.fragment.AnswerFragment;
import com.almelio.jkaojinl.model.QuestionData;
import com.almelio.jkaojinl.model.dialog.TipsDialog;
import com.almelio.jkaojinl.myinterface.SetAnswerListener;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AnswerActivity extends BaseActivity {

    private TextView tvAnswerLeft;
    private TextView tvAnswerRight;
    private ViewPager vpContet;
    private RecyclerView rvList;
    private TextView tvQuestionLength,tvQuestionNum;
    private ImageView imgNext;
    private TextView tvRightSize, tvErrorSize;
    /**
     * On-screen tallies are seeded in initFragment from results already stored on the questions,
     * then raised by each answer given in this session.
     */
    private int rightSize = 0, errorSize = 0;

    private List<Fragment> fragmentList;
    private int subject;
    /**
     * Gates the 2-second auto-advance after an answer; it starts false.
     */
    private boolean isStartNext;
    /**
     * Index of the page currently shown; the auto-advance runnable and initTitle both read it.
     */
    private int choosePosition = 0;
    private Handler handler;
    private Runnable runnable;
    /**
     * Stays 0 when the subject has no questions, which keeps the auto-advance runnable from ever
     * moving the pager.
     */
    private int questionSize;
    /**
     * Counts page selections starting from 1 and is used to space out interstitial ads in
     * onPageSelected.
     */
    private int pageSize=1;

    /**
     * These values are loaded from SharedPreferences at start; the counters on the next line are
     * copies that grow and are written back under the same keys.
     */
    private int km1DoCount,km4DoCount,km1DoError,km4DoError;
    private int km1DoneCount,km4DoneCount,km1ErrorCount,km4ErrorCount;
    private ATNativeAdView atNativeAdView;

    @Override
    protected int setLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void setView() {
        setBack();
        tvAnswerLeft = fvbi(R.id.tv_answer_left);
        tvAnswerRight = fvbi(R.id.tv_answer_right);
        vpContet = fvbi(R.id.vp_content);
        rvList = fvbi(R.id.rv_list);
        tvQuestionLength = fvbi(R.id.tv_question_length);
        tvQuestionNum = fvbi(R.id.tv_question_num);
        tvRightSize = fvbi(R.id.tv_right_size);
        tvErrorSize = fvbi(R.id.tv_error_size);
        imgNext = fvbi(R.id.img_next);
        atNativeAdView= fvbi(R.id.native_ad_view);
    }

    @Override
    protected void setData() {
        km1DoCount=(int)SPUtils.getParam("km1DoCount",0);
        km4DoCount=(int)SPUtils.getParam("km4DoCount",0);
        km1DoError=(int)SPUtils.getParam("km1DoError",0);
        km4DoError=(int)SPUtils.getParam("km4DoError",0);
        // Increments happen on these copies, so the stored totals keep accumulating across
        // sessions instead of restarting at zero, e.g. a stored 40 becomes 41 after the next
        // answer.
        km1DoneCount=km1DoCount;
        km4DoneCount=km4DoCount;
        km1ErrorCount=km1DoError;
        km4ErrorCount=km4DoError;
        TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.showNow(getSupportFragmentManager(), "TipsDialog");
        // The intent extra "type" selects the subject and falls back to 1 when absent; only
        // subjects 1 and 4 have persisted counters.
        subject = getIntent().getIntExtra("type", 1);

        rvList.setVisibility(View.GONE);

        // Runs before any pages exist, so fragmentList is still null here and only the
        // isShowAnswer flag, the tab colours and the interstitial load take effect.
        initTitle(0);

        List<QuestionData> questionDataList = findQuestions();
        // With no rows, neither the pager nor the grid gets an adapter.
        if (questionDataList.size() != 0) {
            questionSize  = questionDataList.size();
            initFragment(questionDataList);
            initAdapter(questionDataList);
        }

        handler = new Handler();
        // Posted from the answer callback and cancelled on every page change and in onDestroy; it
        // moves one page forward unless the last page is shown, e.g. with 10 questions it stops at
        // index 9.
        runnable = new Runnable() {
            @Override
            public void run() {
                //下一题
                if (choosePosition < questionSize - 1) {
                    vpContet.setCurrentItem(choosePosition + 1);
                }
            }
        };

        // The view's size, once it has been laid out, is passed as the requested native ad size.
        atNativeAdView.post(new Runnable() {
            @Override
            public void run() {
                int adWidth=atNativeAdView.getWidth();
                int adHeight=atNativeAdView.getHeight();
                // The native ad loads only when the "原生" placement is enabled and is shown as soon
                // as it loads; load failures and closes are ignored.
                if (CApplication.getInstance().isShowAd("原生")){
                    NativeAdUtil nativeAdUtil=new NativeAdUtil();
                    nativeAdUtil.loadNativeAd(mContext, "原生", adWidth, adHeight,
                            atNativeAdView, new ATNativeNetworkListener() {
                                @Override
                                public void onNativeAdLoaded() {
                                    nativeAdUtil.showNativeAd("原生", new NativeListener() {
                                        @Override
                                        public void onCloseAd(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                                        }
                                    });
                                }

                                @Override
                                public void onNativeAdLoadFail(AdError adError) {
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void setClick() {
        tvAnswerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initTitle(0);

            }
        });

        tvAnswerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTitle(1);
            }
        });

        // Turns the 2-second auto-advance on and off; the control's colour and word show which.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartNext = !isStartNext;
                imgNext.setSelected(isStartNext);
                ((TextView) fvbi(R.id.tv_next)).setText(isStartNext ? "自动下一题：开" : "自动下一题：关");
            }
        });

        fvbi(R.id.ll_show_answer_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the grid queries the database again so it reflects answers saved since
                // the screen opened; closing it only hides it.
                if (rvList.getVisibility() == View.GONE){
                    rvList.setVisibility(View.VISIBLE);
                    List<QuestionData> questionDataList = findQuestions();
                    if (questionDataList.size() != 0) {
                        initAdapter(questionDataList);
                    }
                }else {
                    rvList.setVisibility(View.GONE);
                }
            }
        });

        vpContet.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Drops any pending auto-advance so it cannot jump again from a page the user has
                // already left.
                handler.removeCallbacks(runnable);
                choosePosition = position;
                // The displayed number is 1-based, e.g. page index 4 shows 5.
                tvQuestionNum.setText(""+(position + 1));
                pageSize++;
                // An interstitial fires when the selection count is a multiple of the configured
                // amount, e.g. an amount of 3 with pageSize starting at 1 triggers on the 2nd, 5th
                // and 8th page change.
                if (pageSize % CApplication.getInstance().getCommonAmount("001bc8ea019d4f018dceaa2d203518a9") == 0) {
                    InterstitialAdUtil.getInstance().loadAd(AnswerActivity.this, "插屏", new IntersititialAdListener() {
                        @Override
                        public void adLoaded() {
                            InterstitialAdUtil.getInstance().showAd();
                        }

                        @Override
                        public void adClose() {

                        }

                        @Override
                        public void adLoadFail(AdError adError) {

                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The questions this screen practises: the whole subject here; AnswerTypeActivity narrows
     * them to one question type.
     */
    protected List<QuestionData> findQuestions() {
        return LitePal.where("subject = ?", subject + "").find(QuestionData.class);
    }

    private void initFragment(List<QuestionData> questionDataList) {
        tvQuestionLength.setText("/" + questionDataList.size());
        fragmentList = new ArrayList<>();
        //初始化页卡
        for (QuestionData data : questionDataList) {
            // A stored result marks a question as answered: "正确" counts as right and "错误" as
            // wrong, while null or any other value leaves it counted as unanswered.
            if (data.getResult() != null){
                if (data.getResult().equals("正确")){
                    rightSize++;
                }else if (data.getResult().equals("错误")){
                    errorSize++;
                }
            }
            fragmentList.add(new AnswerFragment(data, new SetAnswerListener() {
                @Override
                public void setResult(int result) {

                    // Every reported answer, right or wrong, adds one to the done counter of
                    // subject 1 or 4 and saves it immediately; other subjects are not persisted.
                    try {
                        if (subject == 1) {
                            km1DoneCount++;
                            SPUtils.setParam("km1DoCount", km1DoneCount);
                        } else if (subject == 4) {
                            km4DoneCount++;
                            SPUtils.setParam("km4DoCount", km4DoneCount);
                        }
                    } catch (NumberFormatException e) {
                    }

                    // Result code 1 counts as right and any other code counts as wrong on screen,
                    // but only code 2 raises the persisted error counter below.
                    if (result == 1) {
                        rightSize++;
                    } else {
                        errorSize++;
                    }
                    tvRightSize.setText(rightSize + "");
                    tvErrorSize.setText(errorSize + "");

                    try {
                        if (subject == 1 && result == 2) {
                            km1ErrorCount++;
                            SPUtils.setParam("km1DoError", km1ErrorCount);
                        } else if (subject == 4 && result == 2) {
                            km4ErrorCount++;
                            SPUtils.setParam("km4DoError", km4ErrorCount);
                        }
                    } catch (NumberFormatException e) {
                    }

                    // The next question follows 2 seconds after answering only while auto-advance
                    // is on.
                    if (isStartNext) {
                        handler.postDelayed(runnable, 2000);
                    }
                }
            }));
        }
        tvRightSize.setText(rightSize+"");
        tvErrorSize.setText(errorSize+"");
        FragmentAdapter pageAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpContet.setAdapter(pageAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so pages near the current
        // one are not rebuilt while swiping.
        vpContet.setOffscreenPageLimit(10);

        // The resume point is the count of answered questions, e.g. 5 right and 3 wrong out of 20
        // opens index 8 (shown as 9). When all 20 are answered it opens the last page, index 19,
        // because index 20 does not exist.
        if (rightSize+errorSize == questionDataList.size()){
            choosePosition = questionDataList.size()-1;
            vpContet.setCurrentItem(questionDataList.size()-1);
        }else {
            choosePosition = rightSize+errorSize;
            vpContet.setCurrentItem(rightSize + errorSize);
        }

        tvQuestionNum.setText(""+(choosePosition + 1));
    }

    private void initTitle(int selectPosition) {
        // 0 hides answers and 1 shows them; the choice is saved under isShowAnswer and is also
        // applied directly to the page at choosePosition.
        switch (selectPosition) {
            case 0:
                SPUtils.setParam("isShowAnswer", false);
                tvAnswerLeft.setTextColor(Color.parseColor("#000000"));
                tvAnswerRight.setTextColor(Color.parseColor("#9C9DB1"));
                break;
            case 1:
                SPUtils.setParam("isShowAnswer", true);
                tvAnswerLeft.setTextColor(Color.parseColor("#9C9DB1"));
                tvAnswerRight.setTextColor(Color.parseColor("#000000"));
                break;
        }

        // Null until initFragment has built the pages, which covers the call made from setData
        // before loading.
        if (fragmentList != null){
            ((AnswerFragment) fragmentList.get(choosePosition)).setShowAnswer(selectPosition);
        }

        // Each tab tap, and the first call from setData, loads an interstitial and shows it once
        // it has loaded.
        InterstitialAdUtil.getInstance().loadAd(AnswerActivity.this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(AdError adError) {

            }
        });

    }

    private void initAdapter(List<QuestionData> rvDataList) {

        AnswerResultAdapter resultAdapter = new AnswerResultAdapter(rvDataList);
        // Shows seven question numbers per row; tapping one moves the pager to that index and
        // closes the grid.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 7));
        rvList.setAdapter(resultAdapter);

        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                vpContet.setCurrentItem(position);
                rvList.setVisibility(View.GONE);
            }
        });

    }

    /**
     * All three ad hooks read configuration stored under the same hot-start splash placement name.
     */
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

        // The handler is null only if setData never ran; removing the runnable stops a queued
        // auto-advance from touching the pager after destruction.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // Resetting the flag keeps the show-answers choice from outliving this screen.
        SPUtils.setParam("isShowAnswer", false);
    }
}
