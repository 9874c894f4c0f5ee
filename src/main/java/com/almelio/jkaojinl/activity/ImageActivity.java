/*
 * Picture page of the subject 2/3 home tiles: the "type" extra (1 exam rules, 2 exam process,
 * 3-12 the skills, 13 exam help) picks the title; every page shows the same placeholder picture.
 */
package com.almelio.jkaojinl.activity;

import com.calbevik.common.base.BaseActivity;
import com.exambiblemtui.maitui.R;

public class ImageActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_image;
    }

    @Override
    protected void setView() {
        setBack();
        String[] titles = getResources().getStringArray(R.array.image_titles);
        setTitle(titles[getIntent().getIntExtra("type", 1) - 1]);
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }

    @Override
    protected String getPlacementId() {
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
