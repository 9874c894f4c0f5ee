/*
 * Shows a web page: the "url" extra in a WebView, the "title" extra in the title bar.
 */
package com.calbevik.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.HttpBuiler;

public class WebActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setView() {
        setBack();
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
        WebView webView = fvbi(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpBuiler.resolve(getUrl()));
    }

    /**
     * The address to show, from the "url" extra; Image2Activity reads its own extra.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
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
