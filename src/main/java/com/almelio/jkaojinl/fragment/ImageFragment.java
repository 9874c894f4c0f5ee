/*
 * Pictures tab of the video page: shows the given picture addresses one under another, with
 * the given space in dp between them.
 */
package com.almelio.jkaojinl.fragment;

import android.webkit.WebView;

import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.net.HttpBuiler;
import com.exambiblemtui.maitui.R;

import java.util.List;

public class ImageFragment extends BaseFragment {

    private int space;
    private List<String> pictures;

    public ImageFragment() {
    }

    /**
     * The list is kept as passed. A null list gives an empty page.
     */
    public ImageFragment(int space, List<String> pictures) {
        this.space = space;
        this.pictures = pictures;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView() {
        // The zero body margin lets each picture reach the page edges.
        StringBuilder html = new StringBuilder("<html><body style='margin:0'>");
        if (pictures != null) {
            for (String picture : pictures) {
                // Each picture spans the full width and has space pixels of margin below it,
                // including the last one. Addresses go through HttpBuiler.resolve before being
                // placed in src.
                html.append("<img style='width:100%;margin-bottom:").append(space).append("px' src='")
                        .append(HttpBuiler.resolve(picture)).append("'/>");
            }
        }
        ((WebView) fvbi(R.id.web_pictures)).loadDataWithBaseURL(null, html + "</body></html>", "text/html", "utf-8", null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initClick() {
    }
}
