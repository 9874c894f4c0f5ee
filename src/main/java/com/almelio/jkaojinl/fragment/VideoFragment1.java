/*
 * Shows one video's title, pass rate and synopsis, then fetches the course list for the same type
 * and subject and lists the other videos beneath it, with an optional native ad. initData fills
 * the header and starts both the network request and the ad load. The request callback filters and
 * decorates the list and hands it to initAdapter, which wires item clicks. A click packs the
 * chosen item, a URL picked by row position, type and subject into a Bundle, opens VideoActivity,
 * notifies the optional VideoNextListener and finishes the hosting activity. The ad helper is
 * released in onDestroy.
 */
package com.almelio.jkaojinl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelio.jkaojinl.activity.VideoActivity;
import com.almelio.jkaojinl.adapter.VideoAdapter2;
import com.almelio.jkaojinl.myinterface.VideoNextListener;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.util.NativeAdUtil;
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

public class VideoFragment1 extends BaseFragment {

    private TextView tvTitle, tvTgl, tvContent;
    private RecyclerView rvList;
    /**
     * Course type and subject: sent as query parameters to the list request and forwarded to
     * VideoActivity on click.
     */
    private int type, subject;
    /**
     * Video in the header; its id is the one removed from the fetched list.
     */
    private VideoData videoData;


    /**
     * Header texts as last set from videoData; initData shows these instead when videoData is
     * null.
     */
    private String title, passRate, synopsis;
    /**
     * Optional; called after a list item opens the next video, and skipped when null.
     */
    private VideoNextListener videoNextListener;

    private ATNativeAdView atNativeAdView;
    /**
     * Created only when the native ad slot is enabled, so it stays null otherwise and onDestroy
     * checks for that.
     */
    private NativeAdUtil nativeAdUtil;

    /**
     * Android uses the no-arg form to recreate a fragment; the fields then keep their defaults
     * (zeros and nulls), so initData takes its null branch.
     */
    public VideoFragment1() {
    }

    public VideoFragment1(VideoData videoData, int type, int subject) {
        this.type = type;
        this.subject = subject;
        this.videoData = videoData;
    }

    /**
     * Same as the three-argument form, plus a listener notified when an item is clicked.
     */
    public VideoFragment1(VideoData videoData, int type, int subject, VideoNextListener videoNextListener) {
        this.type = type;
        this.subject = subject;
        this.videoData = videoData;
        this.videoNextListener = videoNextListener;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_video1;
    }

    @Override
    protected void initView() {
        tvTitle = fvbi(R.id.tv_title);
        tvTgl = fvbi(R.id.tv_tgl);
        tvContent = fvbi(R.id.tv_content);
        rvList = fvbi(R.id.rv_list);
        atNativeAdView = fvbi(R.id.native_ad_view);
    }

    @Override
    protected void initData() {
        // With data, fills the header and caches the same strings in the fields; the pass rate is
        // the label, then num1, then a percent sign, so num1 = 92 ends in "92%".
        if (videoData != null) {
            tvTitle.setText(videoData.getTitle());
            tvTgl.setText("通过率" + videoData.getNum1() + "%");
            tvContent.setText(videoData.getSynopsis());
            title = videoData.getTitle();
            passRate = "通过率" + videoData.getNum1() + "%";
            synopsis = videoData.getSynopsis();
        } else {
            tvTitle.setText(title);
            tvTgl.setText(passRate);
            tvContent.setText(synopsis);
        }
        // The list request runs asynchronously, so its result arrives later in getVideoList's
        // callback.
        getVideoList();

        // Width and height are read from the ad view as it stands at this point and passed to the
        // loader as the ad size.
        int adWidth = atNativeAdView.getWidth();
        int adHeight = atNativeAdView.getHeight();

        // The same key both gates the ad and names the placement passed to load and show; when the
        // ad is disabled, the view is hidden and no helper is created.
        if (CApplication.getInstance().isShowAd("原生")) {
            nativeAdUtil = new NativeAdUtil();
            nativeAdUtil.loadNativeAd(mContext, "原生", adWidth, adHeight, atNativeAdView, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // Shows the ad only after loading succeeds; the close and load-failure
                    // callbacks are empty, so the view is left as it is in those cases.
                    nativeAdUtil.showNativeAd("原生", new NativeListener() {
                        @Override
                        public void onCloseAd(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                        }
                    });
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {

                }
            });
        } else
            atNativeAdView.setVisibility(View.GONE);
    }

    @Override
    protected void initClick() {

    }

    /**
     * Requests the list filtered by type and subject; dissmiss is called once on either outcome.
     */
    private void getVideoList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("subject", subject);
        HttpBuiler.getBuilder("http://api.example/yg-api/driving/views/list", params).build()
                .execute(new GenericsCallback<VideoModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure a short toast appears and no list is built.
                        ToastUtil.showShortToast("课程列表获取失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(VideoModel videoModel, int i) {

                        List<VideoData> videoDataList;
                        // The response is unwrapped into a list through ConvertUtil; a null or
                        // empty result skips initAdapter, so the list stays empty.
                        ConvertUtil<VideoData> videoDataConvertUtil = new ConvertUtil<>(mContext);
                        videoDataList = videoDataConvertUtil.convert(videoModel);
                        VideoData shownItem = null;
                        if (videoDataList != null && videoDataList.size() > 0) {
                            // drop the video currently shown from the list
                            for (VideoData item : videoDataList) {
                                // Matches by id against the header video, if there is one; only the
                                // first match is kept, and it is removed after the loop so the list
                                // is not changed while it is being iterated.
                                if (videoData != null && item.getId() == videoData.getId()) {
                                    shownItem = item;
                                    break;
                                }
                            }
                            if (shownItem != null)
                                videoDataList.remove(shownItem);

                            // Display stats are randomised per item: nextInt(5) yields 0 to 4, so
                            // num1 lands in 90 to 94, num2 lands in 1000 to 1999, and every
                            // duration is set to 100000.
                            Random random = new Random();

                            for (VideoData item : videoDataList) {
                                item.setNum1(random.nextInt(5) + 90);
                                item.setNum2(random.nextInt(1000) + 1000);
                                item.setDuration(100000L);
                            }

                            initAdapter(videoDataList);
                        }

                        dissmiss();
                    }
                });
    }


    /**
     * Binds the filtered list to a VideoAdapter2 and sets a click handler that captures the same
     * list, so adapter positions index straight into it.
     */
    private void initAdapter(List<VideoData> videoDataList) {
        VideoAdapter2 videoAdapter = new VideoAdapter2(videoDataList);
        // This layout manager refuses vertical scrolling, so the RecyclerView never scrolls its
        // own rows.
        rvList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item is stored as Serializable, which VideoData implements.
                bundle.putSerializable("data", videoDataList.get(position));

                // The URL is chosen by row position, not by the item's data. Repeated putString
                // calls under one key replace each other, so each case keeps only the last URL it
                // writes. Positions 0 to 4 all end on the same URL, and position 5 or higher
                // leaves no url entry.
                switch (position) {
                    case 0:
                        bundle.putString("url", "https://videos.example/aaajiak/3%E6%9C%8812%E6%97%A5.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E4%BE%A7%E6%96%B9%E4%BD%8D%E5%81%9C%E8%BD%A6-1.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E5%80%92%E8%BD%A6%E5%85%A5%E5%BA%93%E4%BF%AE%E6%AD%A3%E7%89%88.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E6%9B%B2%E7%BA%BF%E8%A1%8C%E9%A9%B6-1.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E7%9B%B4%E8%A7%92%E8%BD%AC%E5%BC%AF-1.mp4");
                        break;

                    case 1:
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E4%BE%A7%E6%96%B9%E4%BD%8D%E5%81%9C%E8%BD%A6-1.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E5%80%92%E8%BD%A6%E5%85%A5%E5%BA%93%E4%BF%AE%E6%AD%A3%E7%89%88.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E6%9B%B2%E7%BA%BF%E8%A1%8C%E9%A9%B6-1.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E7%9B%B4%E8%A7%92%E8%BD%AC%E5%BC%AF-1.mp4");
                        break;

                    case 2:
                        bundle.putString("url", "https://videos.example/aaajiak/%E5%80%92%E8%BD%A6%E5%85%A5%E5%BA%93%E4%BF%AE%E6%AD%A3%E7%89%88.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E6%9B%B2%E7%BA%BF%E8%A1%8C%E9%A9%B6-1.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E7%9B%B4%E8%A7%92%E8%BD%AC%E5%BC%AF-1.mp4");
                        break;

                    case 3:
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E6%9B%B2%E7%BA%BF%E8%A1%8C%E9%A9%B6-1.mp4");
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E7%9B%B4%E8%A7%92%E8%BD%AC%E5%BC%AF-1.mp4");
                        break;

                    case 4:
                        bundle.putString("url", "https://videos.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E7%9B%B4%E8%A7%92%E8%BD%AC%E5%BC%AF-1.mp4");
                        break;
                }

                bundle.putInt("type", type);
                bundle.putInt("subject", subject);

                // Order: launch VideoActivity, notify the listener, then finish the current
                // activity, so the new screen replaces this one.
                toClass(VideoActivity.class, bundle);
                if (videoNextListener != null)
                    videoNextListener.next();
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAdUtil != null)
            nativeAdUtil.destroyAd();
    }
}
