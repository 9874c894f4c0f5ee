/*
 * Small modal progress dialog with a title, a message and a spinning ProgressBar.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;

public class PublicProgressDialog extends Dialog {

    private final String title;
    private final String content;

    public PublicProgressDialog(Context context, String title, String content) {
        super(context, R.style.mydialog);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, because the findViewById calls below find nothing before
        // setContentView.
        setContentView(R.layout.dialog_progress_layout);
        // Touching outside does not close the dialog, but the back key still can, since
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tv_progress_title);
        TextView tvContent = findViewById(R.id.tv_progress_content);
        // TextUtils.isEmpty treats null and empty text alike, so either one hides the row instead
        // of leaving a blank line. For example, a null title with the content "Loading" shows only
        // the message.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
    }
}
