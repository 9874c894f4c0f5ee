/*
 * Shows one of two memorization panels in the same layout and sets the title to match. A "type"
 * extra of 1 shows the letter panel, and any other value (including a missing extra, which reads
 * as -1) shows the picture panel. An interstitial ad is requested and shown as soon as it loads.
 */
package com.almelio.jkaojinl.activity;

import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;

public class StudyActivity extends BaseActivity {
    TextView tvTitle;
    @Override
    protected void setView() {
        setBack();
        tvTitle = fvbi(R.id.tv_title);
    }

    @Override
    protected void setData() {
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
        // Both panels' visibility is set every time, so exactly one is visible whatever the layout
        // default is.
        if (getIntent().getIntExtra("type",-1) == 1){
            fvbi(R.id.letter).setVisibility(View.VISIBLE);
            fvbi(R.id.pic).setVisibility(View.GONE);
            tvTitle.setText("字母速记");
        }else {
            fvbi(R.id.letter).setVisibility(View.GONE);
            fvbi(R.id.pic).setVisibility(View.VISIBLE);
            tvTitle.setText("图标速记");
        }
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_study;
    }

    @Override
    protected String getPlacementId() {
        // Returns null for placement and scenario and false from isShowAd, turning off the
        // page-level ad that BaseActivity handles.
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }
}
