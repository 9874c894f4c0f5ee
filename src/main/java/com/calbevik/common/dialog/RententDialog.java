/*
 * Retention dialog shown when the user leaves the VIP page: "give up" reports cancel, "keep
 * buying" reports confirm; both close the dialog.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.R;

public class RententDialog extends Dialog {

    public RententDialog(Context context, boolean cancelable, DisAccountListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_rentent);
        setCancelable(cancelable);
        findViewById(R.id.tv_rentent_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.cancel();
            }
        });
        findViewById(R.id.tv_rentent_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.confirm();
            }
        });
    }

    public interface DisAccountListener {
        void cancel();

        void confirm();
    }
}
