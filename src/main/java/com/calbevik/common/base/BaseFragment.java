/*
 * Base fragment: inflates setLayout, then calls initView, initData and initClick. Offers view
 * lookup, activity navigation and a progress dialog.
 */
package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calbevik.common.dialog.PublicProgressDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * The context is set in onAttach and is null before that, so the navigation and dialog helpers
     * need an attached fragment.
     */
    protected Context mContext;
    private View rootView;
    private PublicProgressDialog dialog;

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initClick();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is reassigned to the view the framework passes, which is the one onCreateView
        // returned, so fvbi already works inside initView.
        rootView = view;
        // The order matters: initView finds views, initData fills them and initClick wires them,
        // so the later two can rely on the views existing.
        initView();
        initData();
        initClick();
    }

    protected <T extends View> T fvbi(int id) {
        // The lookup searches only inside this fragment's root. Before onCreateView has run,
        // rootView is null and the call throws.
        return rootView.findViewById(id);
    }

    public void toClass(Class<? extends BaseActivity> cls) {
        toClass(cls, null);
    }

    public void toClass(Class<? extends BaseActivity> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        // A null bundle sends the intent without extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showDialog(String title, String content) {
        // A dialog that is still showing is dismissed before the field is replaced, so at most one
        // is on screen and dissmiss can always reach it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new PublicProgressDialog(mContext, title, content);
        dialog.show();
    }

    public void dissmiss() {
        if (dialog != null) {
            // Nothing happens when no dialog was ever created, and dismissing one that is already
            // closed has no further effect.
            dialog.dismiss();
        }
    }
}
