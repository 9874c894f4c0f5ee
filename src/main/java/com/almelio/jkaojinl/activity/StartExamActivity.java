/*
 * Shows the start page of a mock exam for the subject chosen by the "type" extra (1 or another
 * value). It fills in pass count, attempt count and average score from the ExamRecordsData rows
 * stored for that type, and shows an interstitial ad once it loads. Its buttons lead to the VIP
 * page, the real-exam page, the history page or the exam itself. BaseActivity drives the steps:
 * setView binds views first, then setData fills them and setClick wires the buttons.
 */
package com.almelio.jkaojinl.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.almelio.jkaojinl.JXJLApplication;
import com.almelio.jkaojinl.model.ExamRecordsData;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The three ad hooks at the bottom all read the same CApplication key, so placement, scenario and
 * on/off switch stay together.
 */
public class StartExamActivity extends BaseActivity {

    private LinearLayout cvRealExam;
    private LinearLayout cvHistoryScore;
    private LinearLayout ll_undo;
    private ATNativeAdView atNativeAdView;
    private NativeAdUtil nativeAdUtil;
    private ImageView ivSelect;
    /**
     * Starts at 0 and flips between 0 and 1 on each tap of ll_undo, which also swaps the checkbox
     * image.
     */
    private int index = 0;
    /**
     * Read from the "type" extra in setView with a default of 1, so a missing extra picks the
     * first title and queries records of type 1.
     */
    private int type;
    private TextView tvHege;
    private TextView tvMokao;
    private TextView tvAverage;

    /**
     * Set to 1 only in the real-exam click handler for non-VIP users and sent to VipActivity as
     * "chaP".
     */
    private int isCha = 0;

    @Override
    protected void setView() {
        // The title depends on this value: 1 picks the first title string and any other value
        // picks the second.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            setTitle("科目一模拟考试", Color.parseColor("#000000"));
        } else {
            setTitle("科目四模拟考试", Color.parseColor("#000000"));
        }
        setBack();
        setTitleBg(Color.parseColor("#FFFFFF"));
        atNativeAdView = fvbi(R.id.native_ad_view);
        cvHistoryScore = fvbi(R.id.history_score);
        cvRealExam = fvbi(R.id.try_real_exam);
        ll_undo = fvbi(R.id.ll_undo_first);
        ivSelect = fvbi(R.id.iv_select);
        tvHege = fvbi(R.id.tv_hegecishu);
        tvMokao = fvbi(R.id.tv_mokaocishu);
        tvAverage = fvbi(R.id.tv_average);
    }

    @Override
    protected void setData() {
        // The type is turned into a string for the SQL placeholder; an empty result leaves every
        // count at zero.
        List<ExamRecordsData> examRecordsData = LitePal.where("type = ?","" + type).find(ExamRecordsData.class);
        int hege = 0;
        List<Integer> mokaoScore = new ArrayList<>();
        for (int i = 0;i<examRecordsData.size();i++){
            //判断是否合格，90分即为合格
            if (Integer.parseInt(examRecordsData.get(i).getScore()) > 89) {
                hege = hege + 1;
            }
            mokaoScore.add(Integer.parseInt(examRecordsData.get(i).getScore()));
        }
        // Clearing and then appending shows "/N", for example "/2" after two attempts.
        tvMokao.setText("");
        tvMokao.append("/");
        tvMokao.append(""+examRecordsData.size());
        tvHege.setText(""+hege);
        int allScore = 0;
        //通过之和求平均值
        for (int i = 0;i<mokaoScore.size();i++){
            allScore += mokaoScore.get(i);
        }
        // With no records this block is skipped and the average view keeps its layout text, which
        // also avoids dividing by zero.
        if (mokaoScore.size() != 0){
            float average = (float) allScore / mokaoScore.size();
            // The pattern "#.0" keeps one decimal and drops a leading zero: scores 95 and 80 sum
            // to 175, and 175/2 = 87.5 shows as "87.5"; an average of 0.5 would show ".5".
            DecimalFormat df1 = new DecimalFormat("#.0");
            tvAverage.setText(df1.format(average));
        }
        type = getIntent().getIntExtra("type",1);
        // The ad is shown the moment it loads; close and load-failure callbacks do nothing, so the
        // page works the same without an ad.
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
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

    /**
     * 判断是否是Vip
     */
    private void showVipBuy(Class<? extends BaseActivity> activityClass, Bundle bundle) {
        // The VIP flag is read again at click time, so a non-VIP user is sent to VipActivity
        // without the bundle.
        if (!CApplication.getInstance().getIsVip()) {
            toClass(VipActivity.class);
        } else {
            toClass(activityClass, bundle);
        }
    }


    @Override
    protected void setClick() {
        // A non-VIP user goes to VipActivity with "subject" and "chaP" = 1; a VIP user goes
        // through showVipBuy, which opens RealExamActivity with the "subject" bundle.
        cvRealExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the application-wide isBack flag before leaving, as the history click does
                // too.
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("subject",type);
                if (!CApplication.getInstance().getIsVip()){
                    isCha = 1;
                    bundle.putInt("chaP",isCha);
                    toClass(VipActivity.class,bundle);
                }else {
                    showVipBuy(RealExamActivity.class, bundle);
                }
            }
        });
        ll_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == 0) {
                    ivSelect.setImageResource(R.mipmap.start_exam_select);
                    index = 1;
                } else {
                    ivSelect.setImageResource(R.mipmap.start_exam_no_select);
                    index = 0;
                }
            }
        });

        cvHistoryScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                toClass(HistroyActivity.class);
            }
        });

        fvbi(R.id.btn_start_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The subject goes out under the key "type", the key ExamActivity is given here.
                bundle.putInt("type",type);
                toClass(ExamActivity.class,bundle);
                // Finishing removes this page from the back stack, so going back from the exam
                // skips it.
                finish();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_start_exam;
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
        // The null check keeps teardown from failing when no native ad helper was created.
        if (nativeAdUtil != null) {
            nativeAdUtil.destroyAd();
        }
    }
}
