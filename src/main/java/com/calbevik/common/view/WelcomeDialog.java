/*
 * Full-screen "welcome back" cover shown by BaseActivity.onResume while the warm-start splash ad
 * loads; the splash callbacks dismiss it.
 */
package com.calbevik.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.calbevik.common.R;

public class WelcomeDialog extends Dialog {

    public WelcomeDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_welcome);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
