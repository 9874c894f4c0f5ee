/*
 * Video grid of the video list page: title, pass rate and watch count.
 */
package com.almelio.jkaojinl.adapter;

import com.calbevik.common.model.c1c2.VideoData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exambiblemtui.maitui.R;

import java.util.List;

/**
 * VideoAdapter2 extends this class unchanged, so any change here also alters the list under the
 * playing video.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoData, BaseViewHolder> {

    public VideoAdapter(List<VideoData> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoData item) {
        helper.setText(R.id.tv_video_title, item.getTitle());
        // Example: num1 85 and num2 1200 give "通过率85% · 1200人学过". No other fields of VideoData are
        // shown.
        helper.setText(R.id.tv_video_info, "通过率" + item.getNum1() + "% · " + item.getNum2() + "人学过");
    }
}
