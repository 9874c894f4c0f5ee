/*
 * Fetches the video list for the fragment's type and subject over HTTP and gives each item random
 * display numbers. It then shows the items in a non-scrolling two-column grid, where a tap opens
 * VideoActivity with the chosen item.
 */
package com.almelio.jkaojinl.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelio.jkaojinl.JXJLApplication;
import com.almelio.jkaojinl.activity.VideoActivity;
import com.almelio.jkaojinl.adapter.VideoAdapter;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.model.c1c2.VideoData;
import com.calbevik.common.model.c1c2.VideoModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

public class VideoFragment extends BaseFragment {

    private RecyclerView rvList;
    private int type;
    private int subject;

    /**
     * type and subject are sent as query parameters and passed on to VideoActivity; the
     * no-argument constructor leaves both at 0.
     */
    public VideoFragment(int type, int subject) {
        this.type = type;
        this.subject = subject;
    }

    public VideoFragment() {

    }

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {
        getVideoList();
    }

    private void getVideoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("subject", subject);
        // The request runs asynchronously. Both callbacks call dissmiss, so a loading dialog is
        // closed whether the call succeeds or fails.
        HttpBuiler.getBuilder("http://api.example/yg-api/driving/views/list", map).build().execute(new GenericsCallback<VideoModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("获取题库失败");
                dissmiss();
            }

            @Override
            public void onResponse(VideoModel response, int id) {
                // When the converted list is null or empty, no adapter is set and the grid stays
                // blank.
                List<VideoData> videoDataList = new ConvertUtil<>(mContext).convert(response);
                if (videoDataList != null && videoDataList.size() > 0) {

                    Random random = new Random();
                    for (VideoData videoData : videoDataList) {
                        // num1 is a random integer from 90 to 94 and num2 one from 1000 to 1999,
                        // assigned anew on every load.
                        videoData.setNum1(random.nextInt(5) + 90);
                        videoData.setNum2(random.nextInt(1000) + 1000);
                    }
                    initAdapter(videoDataList);
                }
                dissmiss();
            }
        });
    }

    private void initAdapter(List<VideoData> videoDataList) {
        VideoAdapter adapter = new VideoAdapter(videoDataList);
        // Vertical scrolling is turned off in the grid itself, so all items are laid out at full
        // height.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                // The tapped item is passed whole as a Serializable under "data", together with
                // the fragment's type and subject.
                bundle.putSerializable("data", videoDataList.get(position));
                bundle.putInt("type", type);
                bundle.putInt("subject", subject);
                toClass(VideoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_video;
    }
}
