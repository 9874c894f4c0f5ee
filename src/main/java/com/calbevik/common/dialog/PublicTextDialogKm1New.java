/*
 * Two-button text dialog whose title is hidden when empty, so the title must not be null. Each
 * button calls its callback on PublicTextDialogInterface and then dismisses the dialog. Outside
 * taps do not close it, but back still cancels it without calling either callback.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

public class PublicTextDialogKm1New extends Dialog {
    public PublicTextDialogKm1New(Context context, String title, String content,PublicTextDialogInterface textDialogInterface){
        super(context,R.style.mydialog);
        setContentView(R.layout.dialog_public_text_layout_new);
        TextView tv_title=findViewById(R.id.tv_dialog_title);
        TextView tv_content=findViewById(R.id.tv_dialog_content);
        tv_title.setText(title);
        if (title.isEmpty())
            tv_title.setVisibility(View.GONE);
        tv_content.setText(content);
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialogInterface.cancleClick();
                PublicTextDialogKm1New.this.dismiss();
            }
        });
        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialogInterface.enterClick();
                PublicTextDialogKm1New.this.dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
    }

}
