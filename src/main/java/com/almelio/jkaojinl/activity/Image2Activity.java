/*
 * Shows one picture, whose address comes in the "data" extra, on WebActivity's page.
 */
package com.almelio.jkaojinl.activity;

import com.calbevik.common.activity.WebActivity;

public class Image2Activity extends WebActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("data");
    }
}
