/*
 * Home practice tab that shows progress and exam scores for the selected subject and sends taps on
 * to the practice, exam, study and VIP screens. The subject field holds the selected one, 1 or 4.
 * It chooses which preference counters and which LitePal exam records are read, and it is passed
 * on as the "type" or "subject" extra. initData and onResume both reload the done-question count
 * from preferences and recompute the latest and best score from stored records. initData also
 * registers a free-time listener, moves a stored day countdown forward once per calendar day, and
 * starts the coin animations. Premium entries check VIP status first; showRewardNew lets a
 * non-member open a screen by finishing a rewarded video.
 */
package com.almelio.jkaojinl.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.almelio.jkaojinl.JXJLApplication;
import com.almelio.jkaojinl.activity.AnswerActivity;
import com.almelio.jkaojinl.activity.AnswerTypeActivity;
import com.almelio.jkaojinl.activity.ChallengeActivity;
import com.almelio.jkaojinl.activity.GestureActivity;
import com.almelio.jkaojinl.activity.RealExamActivity;
import com.almelio.jkaojinl.activity.SignActivity;
import com.almelio.jkaojinl.activity.StartExamActivity;
import com.almelio.jkaojinl.activity.StudyActivity;
import com.almelio.jkaojinl.model.ExamRecordsData;
import com.exambiblemtui.maitui.R;
import com.google.android.material.tabs.TabLayout;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.myinterface.FreeListener;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class ThirdFragment extends BaseFragment {

    private static final int km1QuestionTotal = 1179;//km1package题库总数
    private static final int km4QuestionTotal = 1068;//km4package题库总数
    private TextView tvDid, tvTotal;
    private ImageView k1_select_icon;
    private ImageView k4_select_icon;
    private LinearLayout ke1Selected;
    private LinearLayout ke4Selected;
    private TextView ke1Title;
    private TextView ke4Title;
    /**
     * Score of the most recent stored record for the current subject, or an empty string when no
     * record exists; the score label then shows "--".
     */
    private String latestScore = "";
    /**
     * Highest stored score for the current subject as a string, starting from "0"; it stays "0"
     * when no records exist.
     */
    private String bestScore = "0";
    private LinearLayout startPractice, startExam;
    private ImageView imgCoin;
    private ImageView cardIcon1, cardIcon2, cardIcon3, cardIcon4, cardIcon5, cardIcon6;
    private LinearLayout ll_qhlx, ll_kqlx, ll_mssx, ll_tfbd, ll_ytmj;
    private ImageView iv_ytmj;
    private ImageView iv_ytmj1;
    private ImageView iv_ytmj2;
    private ImageView iv_jkcg, iv_realExam;
    /**
     * Done and wrong question counts per subject, copied from the "km1Do*" and "km4Do*" preference
     * keys; only the currently selected subject's pair is refreshed on each load.
     */
    private int km1DidQuestionNum = 0;
    private int km1ErrorQuestionNum = 0;
    private int km4DidQuestionNum = 0;
    private int km4ErrorQuestionNum = 0;
    private TextView tvLatestScore;
    /**
     * Set by the ad's onReward callback and read in onClose, so the target screen opens only when
     * the reward was actually granted.
     */
    private boolean isReward = false;
    /**
     * Set to 1 before opening VipActivity from a premium entry and sent as the "chaP" extra.
     */
    private int isCha = 0;
    /**
     * Subject selector, either 1 or 4; it is the value for LitePal's "type = ?" query and for the
     * extras given to the practice, exam and real-exam screens.
     */
    private int subject;
    /**
     * Record passed in by the hosting activity's intent under "data"; it is null when the intent
     * carries no such extra.
     */
    private ExamRecordsData data;

    List<ExamRecordsData> dataList;

    private TextView tvDay;
    private TextView tvFreeDate;
    private TabLayout tlTitle;

    /**
     * Opens AnswerTypeActivity for one question category through showRewardNew, so a non-member
     * may first have to watch a rewarded video.
     */
    private void toAnswerType(String questionType) {
        Bundle bundle = new Bundle();
        JXJLApplication.getInstance().isBack = true;
        bundle.putInt("type", 1);
        bundle.putString("question_type", questionType);
        showRewardNew(AnswerTypeActivity.class, bundle);
    }

    /**
     * Same extras as toAnswerType, but opens AnswerTypeActivity at once without any ad or VIP
     * check.
     */
    private void toAnswerTypeNoAd(String questionType) {
        Bundle bundle = new Bundle();
        JXJLApplication.getInstance().isBack = true;
        bundle.putInt("type", 1);
        bundle.putString("question_type", questionType);
        toClass(AnswerTypeActivity.class, bundle);
    }

    @Override
    protected void initView() {
        tvDid = fvbi(R.id.tv_did);
        tvTotal = fvbi(R.id.tv_total);
        k1_select_icon = fvbi(R.id.icon_title_select_1);
        k4_select_icon = fvbi(R.id.icon_title_select_4);
        ke1Selected = fvbi(R.id.ke1_select_bg);
        ke4Selected = fvbi(R.id.ke4_select_bg);
        ke1Title = fvbi(R.id.tv_kemu1);
        ke4Title = fvbi(R.id.tv_kemu4);
        startPractice = fvbi(R.id.iv_start_practice);
        startExam = fvbi(R.id.start_exam_practice);
        cardIcon1 = fvbi(R.id.iv_card_icon_1);
        cardIcon2 = fvbi(R.id.iv_card_icon_2);
        cardIcon3 = fvbi(R.id.iv_card_icon_3);
        cardIcon4 = fvbi(R.id.iv_card_icon_4);
        cardIcon5 = fvbi(R.id.iv_card_icon_5);
        cardIcon6 = fvbi(R.id.iv_card_icon_6);
        ll_qhlx = fvbi(R.id.ll_qhlx);
        ll_kqlx = fvbi(R.id.ll_kqlx);
        ll_mssx = fvbi(R.id.ll_mssx);
        ll_tfbd = fvbi(R.id.ll_tfbd);
        ll_ytmj = fvbi(R.id.ll_ytmj);
        iv_ytmj = fvbi(R.id.iv_ytmj);
        iv_ytmj1 = fvbi(R.id.iv_ytmj1);
        iv_ytmj2 = fvbi(R.id.iv_ytmj2);
        tvLatestScore = fvbi(R.id.tv_latest_score);//最近成绩
        iv_realExam = fvbi(R.id.iv_real_exam);
        iv_jkcg = fvbi(R.id.iv_jkcg);
        imgCoin = fvbi(R.id.img_coin);
        // Every fresh view starts on subject 1, whatever subject was chosen before the view was
        // recreated.
        subject = 1;//默认科一
        data = (ExamRecordsData) getActivity().getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        // Only the selected subject's counters are read; the other subject's fields keep their
        // previous values, 0 on a fresh fragment.
        if (subject == 1) {
            km1DidQuestionNum = (int) SPUtils.getParam("km1DoCount", 0);
            km1ErrorQuestionNum = (int) SPUtils.getParam("km1DoError", 0);
            tvDid.setText(km1DidQuestionNum + "");
        } else if (subject == 4) {
            km4DidQuestionNum = (int) SPUtils.getParam("km4DoCount", 0);
            km4ErrorQuestionNum = (int) SPUtils.getParam("km4DoError", 0);
            tvDid.setText(km4DidQuestionNum + "");
        }
        // Records are returned in LitePal's default order, and the last one is taken as the latest
        // score.
        dataList = LitePal.where("type = ?", subject + "").find(ExamRecordsData.class);
        if (dataList.size() == 0) {
            latestScore = "";
        } else {
            latestScore = dataList.get(dataList.size() - 1).getScore();
        }
        // Takes the maximum of all stored scores, so every score must be an integer string or
        // parseInt throws; for example, scores "80", "95", "90" give best "95" and latest "90".
        int bestScoreInt = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (Integer.parseInt(dataList.get(i).getScore()) > bestScoreInt) {
                bestScoreInt = Integer.parseInt(dataList.get(i).getScore());
            }
            bestScore = bestScoreInt + "";
        }
        // The application invokes this listener after a reward, so the free-date display can
        // refresh without waiting for onResume.
        CApplication.getInstance().setFreeListener(new FreeListener() {
            @Override
            public void rewardListener() {
                setTvFreeDate();
            }
        });
        // "daojishi" holds the date the countdown was last advanced, in yyyy-MM-dd form; the block
        // runs at most once per calendar day because it stores today's date when it finishes.
        if (!SPUtils.getParam("daojishi", "").equals(DateUtil.getCurrentDate("yyyy-MM-dd"))) {
            // "days" defaults to "??", so any value containing "?" means no countdown has been set
            // and the block is skipped.
            if (!SPUtils.getParam("days", "??").toString().contains("?")) {
                if (Integer.parseInt(SPUtils.getParam("days", "??").toString()) >= 0) {
                    // Subtracts the whole days since the last update, read from the stored
                    // "daojishi" date; for example, 30 stored days with 3 days elapsed become 27.
                    int days = Integer.parseInt(SPUtils.getParam("days", "??").toString()) - dateInterval();
                    // The countdown is clamped at zero: 2 remaining days with 5 elapsed are stored
                    // as "0", never as a negative number.
                    if (days < 0) {
                        SPUtils.setParam("days", "0");
                    } else {
                        SPUtils.setParam("days", "" + days);
                    }
                    // Recording today's date makes later calls on the same day leave "days" alone.
                    SPUtils.setParam("daojishi", DateUtil.getCurrentDate("yyyy-MM-dd"));
                }
            }
        }

        // 延迟500毫秒后执行动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The vertical bob starts 500 ms after the flip, moving between 0 and -100 px
                // (upward) and restarting from 0 every 1000 ms.
                startCoinAnimation(imgCoin, ValueAnimator.RESTART, 1000, -100);
            }
        }, 500);
        // 开始翻转背景的动画
        coinFlipAnimation(imgCoin, 1000);

        // Blank scores show as "--" rather than an empty label.
        if (latestScore != "") {
            tvLatestScore.setText(latestScore);
        } else {
            tvLatestScore.setText("--");
        }
    }

    /**
     * Returns the signed number of whole days from the stored "daojishi" date to today. The stored
     * value must be a yyyy-MM-dd string, because year, month and day are read from fixed character
     * positions 0–4, 5–7 and 8–10.
     */
    private int dateInterval() {
        String oldDate = SPUtils.getParam("daojishi", "").toString();

        int year = Integer.parseInt(oldDate.substring(0, 4));
        int month = Integer.parseInt(oldDate.substring(5, 7));
        int day = Integer.parseInt(oldDate.substring(8, 10));

        LocalDate date1 = LocalDate.of(year, month, day);

        Calendar calendar = Calendar.getInstance();
        int year2 = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to match LocalDate's 1–12 months.
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);

        LocalDate date2 = LocalDate.of(year2, month2, day2);

        // 相隔的总天数
        return (int) ChronoUnit.DAYS.between(date1, date2);
    }

    /**
     * Animates translationY from 0 to top px over duration ms and repeats it forever using the
     * given repeat mode, so with RESTART the view jumps back to 0 at the start of each cycle.
     */
    private void startCoinAnimation(View target, int repeatMode, int duration, float top) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", 0f, top);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(repeatMode);
        animator.start();
    }


    /**
     * Spins the view one full turn around its Y axis per cycle, forever, easing in and out; the
     * rotationX holder goes from 0 to 0 and so leaves the X rotation at zero.
     */
    public void coinFlipAnimation(View coinImageView, long duration) {
        PropertyValuesHolder flipHorizontal = PropertyValuesHolder.ofFloat("rotationY", 0, 360);
        PropertyValuesHolder flipVertical = PropertyValuesHolder.ofFloat("rotationX", 0, 0);
        ObjectAnimator flipAnimator = ObjectAnimator.ofPropertyValuesHolder(coinImageView, flipHorizontal, flipVertical);
        flipAnimator.setDuration(duration);
        flipAnimator.setInterpolator(new AccelerateDecelerateInterpolator()); // 加速减速差值器
        flipAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限重复
        flipAnimator.setRepeatMode(ValueAnimator.RESTART); // 从头重新执行
        flipAnimator.start();
    }


    private void setTvFreeDate() {
        Long time = (Long) SPUtils.getParam("localVipTime", 0l);
        long startTime = System.currentTimeMillis();
    }


    /**
     * The challenge and real-exam entries are VIP-only: non-members go to VipActivity with "chaP"
     * set to 1, and members go through showVipBuy.
     */
    @Override
    protected void initClick() {
        iv_jkcg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (!CApplication.getInstance().getIsVip()) {
                    isCha = 1;
                    bundle.putInt("chaP", isCha);
                    toClass(VipActivity.class, bundle);
                } else showVipBuy(ChallengeActivity.class, bundle);
            }
        });
        iv_realExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The real-exam screen receives the current subject (1 or 4) under "subject".
                bundle.putInt("subject", subject);
                if (!CApplication.getInstance().getIsVip()) {
                    isCha = 1;
                    bundle.putInt("chaP", isCha);
                    toClass(VipActivity.class, bundle);
                } else showVipBuy(RealExamActivity.class, bundle);
            }
        });
        // Each category tile opens AnswerTypeActivity with its own "type_N" question type, and
        // passing true makes each one a VIP-only entry.
        ll_qhlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipBuyToAnswer("type_17", true);
            }
        });
        ll_kqlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipBuyToAnswer("type_3", true);
            }
        });
        ll_mssx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipBuyToAnswer("type_18", true);
            }
        });
        ll_tfbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipBuyToAnswer("type_16", true);
            }
        });
        ll_ytmj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipBuyToAnswer("type_4", true);
            }
        });
        iv_ytmj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipBuyToAnswer("type_1", true);
            }
        });
        iv_ytmj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipBuyToAnswer("type_15", true);
            }
        });
        iv_ytmj2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipBuyToAnswer("type_10", true);
            }
        });
        // The first three cards all open SignActivity and differ only in the "type" extra they
        // pass: 1, 0 and 3.
        cardIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toClass(SignActivity.class, bundle);
            }
        });
        cardIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                toClass(SignActivity.class, bundle);
            }
        });
        cardIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                toClass(SignActivity.class, bundle);
            }
        });
        cardIcon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(GestureActivity.class);
            }
        });
        // The two study cards open StudyActivity with "type" -1 and 1 respectively.
        cardIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("type", -1);
                toClass(StudyActivity.class, bundle);
            }
        });
        cardIcon6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toClass(StudyActivity.class, bundle);
            }
        });
        // Switching subject updates the label, icons and subject field, then reloads that subject's
        // count and scores as onResume does.
        ke4Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDid.setText(km4DidQuestionNum + "");
                k1_select_icon.setVisibility(View.INVISIBLE);
                k4_select_icon.setVisibility(View.VISIBLE);
                tvTotal.setText("/1635");
                subject = 4;
                onResume();
            }
        });
        ke1Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDid.setText(km1DidQuestionNum + "");
                k1_select_icon.setVisibility(View.VISIBLE);
                k4_select_icon.setVisibility(View.INVISIBLE);
                tvTotal.setText("/2458");
                subject = 1;
                onResume();
            }
        });
        // Practice and mock exam both receive the selected subject as "type", so the target screen
        // follows the current subject tab.
        startPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("type", subject);
                toClass(AnswerActivity.class, bundle);
            }
        });
        startExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("type", subject);
                toClass(StartExamActivity.class, bundle);
            }
        });
    }

    /**
     * Opens clazz with bundle for members; non-members go to VipActivity without the bundle.
     */
    private void showVipBuy(Class<? extends BaseActivity> clazz, Bundle bundle) {
        if (!CApplication.getInstance().getIsVip()) {
            toClass(VipActivity.class);
        } else toClass(clazz, bundle);

    }

    /**
     * Builds a bundle with the question type. When isSpecial is true, non-members are sent to
     * VipActivity with "chaP" 1 plus the question type; otherwise, or for members,
     * AnswerTypeActivity opens directly.
     */
    private void showVipBuyToAnswer(String type, boolean isSpecial) {
        Bundle bundle = new Bundle();
        bundle.putString("question_type", type);
        if (isSpecial) {
            if (!CApplication.getInstance().getIsVip()) {
                isCha = 1;
                bundle.putInt("chaP", 1);
                toClass(VipActivity.class, bundle);
            } else {
                toClass(AnswerTypeActivity.class, bundle);
            }
        } else {
            toClass(AnswerTypeActivity.class, bundle);
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_third;
    }

    /**
     * Members open clazz at once, and so do non-members when the ad switch for this placement is
     * off. Otherwise a loading dialog is shown while a rewarded video loads. The video plays once
     * loaded, and closing it opens clazz only if onReward fired first; if not, it opens
     * VipActivity.
     */
    private void showRewardNew(Class<? extends BaseActivity> clazz, Bundle bundle) {

        if (!CApplication.getInstance().getIsVip()) {
            if (CApplication.getInstance().isShowAd("激励视频")) {
                // Reset before each load so a reward earned in an earlier video cannot unlock this
                // one.
                isReward = false;
                showDialog("提示", "获取资源中，请稍后...");
                RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
                    @Override
                    public void onRewardFailed(ATAdInfo adInfo) {
                        // A failed reward only closes the loading dialog, so no screen is opened.
                        dissmiss();
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        dissmiss();
                        RewardVideoAdUtil.getInstance().showAd(requireActivity());
                        ToastUtil.showShortToast("观看完视频即可解锁");
                    }

                    @Override
                    public void onReward(ATAdInfo adInfo) {
                        isReward = true;
                    }

                    @Override
                    public void onClose(ATAdInfo adInfo) {
                        if (isReward) {
                            toClass(clazz, bundle);
                        } else {
                            toClass(VipActivity.class);
                        }
                    }
                });
            } else {
                toClass(clazz, bundle);
            }
        } else {
            toClass(clazz, bundle);
        }
    }

    /**
     * Repeats initData's reload of counters and scores on every return to the fragment, so results
     * from a finished practice or exam show up. The countdown and animations are not restarted
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (subject == 1) {
            km1DidQuestionNum = (int) SPUtils.getParam("km1DoCount", 0);
            km1ErrorQuestionNum = (int) SPUtils.getParam("km1DoError", 0);
            tvDid.setText(km1DidQuestionNum + "");
        } else if (subject == 4) {
            km4DidQuestionNum = (int) SPUtils.getParam("km4DoCount", 0);
            km4ErrorQuestionNum = (int) SPUtils.getParam("km4DoError", 0);
            tvDid.setText(km4DidQuestionNum + "");
        }
        dataList = LitePal.where("type = ?", subject + "").find(ExamRecordsData.class);
        if (dataList.size() == 0) {
            latestScore = "";
        } else {
            latestScore = dataList.get(dataList.size() - 1).getScore();
        }
        if (latestScore != "") {
            tvLatestScore.setText(latestScore);
        } else {
            tvLatestScore.setText("--");
        }
        // Same maximum-score pass as initData; any non-integer score makes parseInt throw here
        // too.
        int bestScoreInt = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (Integer.parseInt(dataList.get(i).getScore()) > bestScoreInt) {
                bestScoreInt = Integer.parseInt(dataList.get(i).getScore());
            }
            bestScore = bestScoreInt + "";
        }
        setTvFreeDate();
    }
}
