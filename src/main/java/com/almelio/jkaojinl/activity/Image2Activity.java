/*
 * Shows one picture, whose address comes in the "data" extra.
 */
package com.almelio.jkaojinl.activity;

import android.webkit.WebView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.HttpBuiler;
import com.exambiblemtui.maitui.R;

public class Image2Activity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("");
        WebView webView = fvbi(R.id.web_view);
        webView.loadUrl(HttpBuiler.resolve(getIntent().getStringExtra("data")));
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
