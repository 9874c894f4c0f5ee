/*
 * Tips shown when practice starts: how answering, the answer sheet and "show answer" work.
 * Closed with its button.
 */
package com.almelio.jkaojinl.model.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.exambiblemtui.maitui.R;

public class TipsDialog extends DialogFragment {

    /**
     * The framework recreates a fragment through its public no-argument constructor, for example
     * after rotation, so this one has to stay.
     */
    public TipsDialog() {
    }

    public TipsDialog(Context context) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the dialog fragment adds the
        // returned view to its own window.
        View view = inflater.inflate(R.layout.dialog_tips, container, false);
        view.findViewById(R.id.tv_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss also removes the fragment from its manager, so nothing else has to be
                // cleared when the dialog closes.
                dismiss();
            }
        });
        return view;
    }
}
