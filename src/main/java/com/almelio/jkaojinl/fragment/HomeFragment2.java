/*
 * Shows a practice page with two tabs of video tiles and a row of help and skill entries. It
 * fetches a video list from a server and opens the chosen clip or a membership screen. initView
 * binds every view and fetches the list for subject 2, and initClick wires the tabs, which refetch
 * for 2 or 3, and all tiles and entries. The async fetch fills the videoData fields by matching
 * title substrings, and each tile click reads one of those fields, so a tap before the response
 * arrives opens nothing. The reward-ad helpers share the isReward flag with their ad callbacks to
 * decide where to go once the ad closes.
 */
package com.almelio.jkaojinl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelio.jkaojinl.JXJLApplication;
import com.almelio.jkaojinl.activity.Image2Activity;
import com.almelio.jkaojinl.activity.ImageActivity;
import com.almelio.jkaojinl.activity.VideoActivity;
import com.almelio.jkaojinl.adapter.Home2Adapter1;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.model.c1c2.VideoData;
import com.calbevik.common.model.c1c2.VideoModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * 练习-有广告
 */
public class HomeFragment2 extends BaseFragment {
    private ATNativeAdView atNativeAdView;
    private NativeAdUtil nativeAdUtil;
    private RecyclerView rvList1;
    private int type;
    /**
     * Tracks the selected tab: true at start and after the subject 2 tab is tapped, false after
     * the subject 3 tab is tapped.
     */
    private boolean isKemu2 = true;
    /**
     * Selection markers under the two tab titles; each tab handler makes its own marker VISIBLE
     * and the other INVISIBLE, so exactly one shows after any tap.
     */
    private ImageView k2_select_icon,k3_select_icon;
    /**
     * Tile containers for subject 2 and subject 3; the tab handlers switch them between VISIBLE
     * and GONE, so the hidden one takes no space in the layout.
     */
    LinearLayout kemu2Layout,kemu3Layout;
    /**
     * The two titles act as tab buttons; tv_auto_c1 and tv_noauto_c2 form a two-way gearbox toggle
     * that shows or hides iv_km2_6.
     */
    private TextView kemu2_title, kemu3_title,tv_auto_c1,tv_noauto_c2;
    /**
     * Video tiles: iv_km2_1 to iv_km2_6 for subject 2, iv_km3_1 to iv_km3_8 and ke3_dy_1 for
     * subject 3, each opening the VideoData field named in its click handler; ivBanner's image
     * changes with the selected tab.
     */
    private ImageView iv_km2_1, iv_km2_2, iv_km2_3, iv_km2_4, iv_km2_5, iv_km2_6,
            iv_km3_1, iv_km3_2, iv_km3_3, iv_km3_4, iv_km3_5, iv_km3_6, iv_km3_7, iv_km3_8,
            ke3_dy_1,ivBanner;
    /**
     * Ten skill entries, each opening ImageActivity with its own type code, 3 through 12.
     */
    private LinearLayout skill_icon_1, skill_icon_2, skill_icon_3, skill_icon_4, skill_icon_5,
            skill_icon_6, skill_icon_7, skill_icon_8, skill_icon_9, skill_icon_10;
    /**
     * Entries for the membership page and for three ImageActivity pages with type codes 1, 2 and
     * 13.
     */
    private LinearLayout ll_vip,ll_ruler,ll_lc,ll_help;

    /**
     * Subject 2 videos, each set by getVideoList when a fetched title contains the matching
     * keyword; a field stays null until such a title arrives and is never cleared, so a later
     * fetch only overwrites the fields it matches.
     */
    private VideoData videoDataLight2_dcrk,videoDataLight2_zjzw,videoDataLight2_cfwtc,videoDataLight2_qxxs,
            videoDataLight2_bpqb,videoDataLight2_zbjd;
    /**
     * Subject 3 videos, filled the same way from the same title chain; dgmn backs two different
     * tiles.
     */
    private VideoData videoDataLight3_bgcd,videoDataLight3_zxxs,videoDataLight3_cc,videoDataLight3_dgmn,
            videoDataLight3_dt,videoDataLight3_kbtc,videoDataLight3_qb,videoDataLight3_sczb;
    /**
     * Set to 1 when a non-member is routed from a video tile to the membership page; nothing reads
     * it.
     */
    private int isCha=0;

    /**
     *获取视频题库
     */
    private void getVideoList(int subject){
        // Requests the video list for one subject, 2 or 3 per the inline note, with type fixed at
        // 1. Items are sorted into the videoData fields only inside onResponse, and both outcomes
        // close the progress dialog through dissmiss.
        Map<String,Object> params = new HashMap<>();
        params.put("type",1);//视频题库
        params.put("subject",subject);//2科目2，3科目3
        // The request runs asynchronously, so code that runs right after getVideoList returns
        // still sees the old field values.
        HttpBuiler.getBuilder("http://api.example/yg-api/driving/views/list", params).build().execute(new GenericsCallback<VideoModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or parse error only a short toast is shown; the fields keep
                // whatever an earlier fetch left in them.
                ToastUtil.showShortToast("获取题库失败");
                dissmiss();
            }

            @Override
            public void onResponse(VideoModel response, int id) {
                // ConvertUtil unwraps the response model into a list of VideoData; a null or empty
                // list skips the loop and leaves every field unchanged.
                ConvertUtil<VideoData> cutil = new ConvertUtil<>(mContext);
                List<VideoData> list = cutil.convert(response);
                if(list!=null && list.size()>0){
                    // Display counters are randomised per item on every fetch: nextInt(5) yields 0
                    // to 4, so num1 is 90 to 94, and nextInt(1000) yields 0 to 999, so num2 is
                    // 1000 to 1999.
                    Random rd=new Random();
                    for(VideoData data:list){
                        data.setNum1(90+rd.nextInt(5));
                        data.setNum2(1000+rd.nextInt(1000));
                        // The else-if chain means the first keyword found in a title wins. The
                        // chain covers both subjects whatever subject was requested, a title
                        // matching no keyword is dropped, and when two items match the same
                        // keyword the later one overwrites the earlier.
                        if(data.getTitle().contains("倒车入库")){
                            videoDataLight2_dcrk=data;
                        }else if(data.getTitle().contains("直角转弯")){
                            videoDataLight2_zjzw=data;
                        }else if(data.getTitle().contains("侧方位停车")){
                            videoDataLight2_cfwtc=data;
                        }else if(data.getTitle().contains("曲线行驶")){
                            videoDataLight2_qxxs=data;
                        }else if(data.getTitle().contains("准备阶段")){
                            videoDataLight2_zbjd=data;
                        }else if(data.getTitle().contains("半坡起步")){
                            videoDataLight2_bpqb=data;
                        }else if(data.getTitle().contains("变更车道")){
                            videoDataLight3_bgcd=data;
                        }else if(data.getTitle().contains("灯光模拟")){
                            videoDataLight3_dgmn=data;
                        }else if(data.getTitle().contains("掉头")){
                            videoDataLight3_dt=data;
                        }else if(data.getTitle().contains("靠边停车")){
                            videoDataLight3_kbtc=data;
                        }else if(data.getTitle().contains("起步")){
                            videoDataLight3_qb=data;
                        }else if(data.getTitle().contains("上车准备")){
                            videoDataLight3_sczb=data;
                        }else if(data.getTitle().contains("直线行驶")){
                            videoDataLight3_zxxs=data;
                        }else if(data.getTitle().contains("超车")){
                            videoDataLight3_cc=data;
                        }
                    }
                }
                // Closes the dialog after parsing, whether or not any field was matched.
                dissmiss();
            }
        });
    }

    /**
     * Gates playback on membership. Members open VideoActivity with the tile's bundle. Non-members
     * get chaP=1 added to that same bundle and are sent to VipActivity instead, with isCha set to
     * 1.
     */
    private void showVipBuyToVideo(Bundle bundle) {
        if(!CApplication.getInstance().getIsVip()){
            isCha=1;
            bundle.putInt("chaP", 1);
            toClass(VipActivity.class,bundle);
        }else{
            toClass(VideoActivity.class, bundle);
        }
    }

    /**
     * Opens the given activity directly for members, or when the 激励视频 ad slot is switched off.
     * Otherwise it loads a rewarded ad behind a progress dialog and picks the destination when the
     * ad closes.
     */
    private void showRewardNew(Class<? extends BaseActivity> activity ,Bundle bundle) {
        if(!CApplication.getInstance().getIsVip()) {
            if(CApplication.getInstance().isShowAd("激励视频")) {
                // isReward is cleared before loading, so a reward earned in an earlier ad cannot
                // unlock this one.
                isReward=false;
                showDialog("提示", "获取资源中，请稍后...");
                RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
                    @Override
                    public void onRewardFailed(final ATAdInfo info) {
                        // On load failure only the dialog is closed; the user stays on this screen
                        // and no activity opens.
                        dissmiss();
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        dissmiss();
                        // requireActivity throws IllegalStateException if the fragment has
                        // detached by the time the ad finishes loading.
                        RewardVideoAdUtil.getInstance().showAd(requireActivity());
                        ToastUtil.showShortToast("观看完视频即可解锁");
                    }

                    @Override
                    public void onReward(final ATAdInfo info) {
                        // Recorded when the ad reports a reward; onClose reads this flag to choose
                        // the destination.
                        isReward=true;
                    }

                    @Override
                    public void onClose(ATAdInfo info) {
                        // Rewarded viewers reach the requested activity with its bundle; closing
                        // without the reward sends them to VipActivity, and that call passes no
                        // bundle.
                        if(isReward) {
                            toClass(activity, bundle);
                        }else{
                            toClass(VipActivity.class);
                        }
                    }
                });
            }else{
                toClass(activity, bundle);
            }
        }else{
            toClass(activity, bundle);
        }
    }

    /**
     * Supplies the layout resource whose ids initView looks up.
     */
    @Override
    protected int setLayout() {
        return R.layout.fragment_home22;
    }

    /**
     * Binds views with fvbi, which casts each to its field's type, so a view of another type under
     * one of these ids throws ClassCastException here.
     */
    @Override
    protected void initView() {
        k2_select_icon = fvbi(R.id.icon_title_select_2);
        k3_select_icon = fvbi(R.id.icon_title_select_3);
        ivBanner= fvbi(R.id.iv_banner_toVip);

        kemu2Layout = fvbi(R.id.kemu2_list);
        kemu3Layout = fvbi(R.id.kemu3_list);
        kemu2_title = fvbi(R.id.tv_kemu2);
        kemu3_title = fvbi(R.id.tv_kemu3);
        ke3_dy_1= fvbi(R.id.kemu3_duyou_1);

        skill_icon_1 = fvbi(R.id.skill_icon_1);
        skill_icon_2 = fvbi(R.id.skill_icon_2);
        skill_icon_3 = fvbi(R.id.skill_icon_3);
        skill_icon_4 = fvbi(R.id.skill_icon_4);
        skill_icon_5 = fvbi(R.id.skill_icon_5);
        skill_icon_6 = fvbi(R.id.skill_icon_6);
        skill_icon_7 = fvbi(R.id.skill_icon_7);
        skill_icon_8 = fvbi(R.id.skill_icon_8);
        skill_icon_9 = fvbi(R.id.skill_icon_9);
        skill_icon_10 = fvbi(R.id.skill_icon_10);

        ll_vip= fvbi(R.id.ll_vip_icon);
        ll_ruler= fvbi(R.id.ll_examruler_icon);
        ll_lc= fvbi(R.id.ll_examLC_icon);
        ll_help= fvbi(R.id.ll_exam_help_icon);

        iv_km2_1 = fvbi(R.id.iv_km2_video_1);
        iv_km2_2 = fvbi(R.id.iv_km2_video_2);
        iv_km2_3 = fvbi(R.id.iv_km2_video_3);
        iv_km2_4 = fvbi(R.id.iv_km2_video_4);
        iv_km2_5 = fvbi(R.id.iv_km2_video_5);
        iv_km2_6 = fvbi(R.id.iv_km2_video_6);
        iv_km3_1 = fvbi(R.id.iv_km3_video_1);
        iv_km3_2 = fvbi(R.id.iv_km3_video_2);
        iv_km3_3 = fvbi(R.id.iv_km3_video_3);
        iv_km3_4 = fvbi(R.id.iv_km3_video_4);
        iv_km3_5 = fvbi(R.id.iv_km3_video_5);
        iv_km3_6 = fvbi(R.id.iv_km3_video_6);
        iv_km3_7 = fvbi(R.id.iv_km3_video_7);
        iv_km3_8 = fvbi(R.id.iv_km3_video_8);
        tv_auto_c1= fvbi(R.id.tv_auto_c1);
        tv_noauto_c2= fvbi(R.id.tv_noauto_c2);
        rvList1 = fvbi(R.id.rv_list1);
        initAdatper1();

        // Starts the first fetch for subject 2, matching the initial isKemu2=true tab state; the
        // tiles stay inert until it returns.
        getVideoList(2);
    }

    /**
     * Wires every click listener. It needs initView to have bound all fields first, or
     * setOnClickListener would be called on null.
     */
    @Override
    protected void initClick() {
        // Gearbox toggle: the chosen button gets white text and the btn_practice_bg background,
        // the other gets grey text and btn_practice2_bg. Choosing auto shows iv_km2_6 and makes it
        // clickable again.
        tv_auto_c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自动档
                tv_auto_c1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_noauto_c2.setTextColor(Color.parseColor("#979797"));
                tv_auto_c1.setBackgroundResource(R.drawable.btn_practice_bg);
                tv_noauto_c2.setBackgroundResource(R.drawable.btn_practice2_bg);
                iv_km2_6.setClickable(true);
                iv_km2_6.setVisibility(View.VISIBLE);
                fvbi(R.id.tv_km2_video_6).setVisibility(View.VISIBLE);
            }
        });
        // Choosing manual hides iv_km2_6 with INVISIBLE, so its slot keeps its space, and turns
        // off clicks on it.
        tv_noauto_c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手动档
                tv_noauto_c2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_auto_c1.setTextColor(Color.parseColor("#979797"));
                tv_auto_c1.setBackgroundResource(R.drawable.btn_practice2_bg);
                tv_noauto_c2.setBackgroundResource(R.drawable.btn_practice_bg);
                iv_km2_6.setClickable(false);
                iv_km2_6.setVisibility(View.INVISIBLE);
                fvbi(R.id.tv_km2_video_6).setVisibility(View.INVISIBLE);
            }
        });
        // Each video tile follows one pattern: set JXJLApplication.isBack, then build a bundle
        // with the VideoData under data, type 2, the subject number and a fixed clip address under
        // url. The bundle then goes to showVipBuyToVideo; while the field is still null, the tap
        // does nothing beyond setting the flag.
        iv_km2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isBack is set before the null check, so it becomes true even when no screen
                // opens.
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();//倒车入库
                if(videoDataLight2_dcrk!=null) {
                    bundle.putSerializable("data", videoDataLight2_dcrk);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 2);
                    bundle.putString("url","https://files.example/aaajiak/%E5%80%92%E8%BD%A6%E5%85%A5%E5%BA%93%E4%BF%AE%E6%AD%A3%E7%89%88.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();//直角转弯
                if(videoDataLight2_zjzw!=null) {
                    bundle.putSerializable("data", videoDataLight2_zjzw);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 2);
                    bundle.putString("url","https://files.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E7%9B%B4%E8%A7%92%E8%BD%AC%E5%BC%AF-1.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight2_cfwtc!=null) {
                    bundle.putSerializable("data", videoDataLight2_cfwtc);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 2);
                    bundle.putString("url","https://files.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E4%BE%A7%E6%96%B9%E4%BD%8D%E5%81%9C%E8%BD%A6-1.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km2_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight2_qxxs!=null) {
                    bundle.putSerializable("data", videoDataLight2_qxxs);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 2);
                    bundle.putString("url","https://files.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E6%9B%B2%E7%BA%BF%E8%A1%8C%E9%A9%B6-1.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km2_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight2_zbjd!=null) {
                    bundle.putSerializable("data", videoDataLight2_zbjd);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 2);
                    bundle.putString("url","https://files.example/aaajiak/3%E6%9C%8812%E6%97%A5.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        // This tile opens bpqb and is the one the gearbox toggle hides or shows.
        iv_km2_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight2_bpqb!=null) {
                    bundle.putSerializable("data", videoDataLight2_bpqb);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 2);
                    bundle.putString("url","https://files.example/aaajiak/%E7%A7%91%E7%9B%AE%E4%BA%8C%E8%80%83%E8%AF%95%E5%8D%8A%E5%9D%A1%E8%B5%B7%E6%AD%A5-1.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        // ke3_dy_1 and iv_km3_4 both open dgmn with the same url, so the two tiles lead to the
        // same clip.
        ke3_dy_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight3_dgmn!=null) {
                    bundle.putSerializable("data", videoDataLight3_dgmn);
                    bundle.putInt("type", 2);
                    // Subject 3 tiles put 3 under subject while type stays 2, as for subject 2.
                    bundle.putInt("subject", 3);
                    bundle.putString("url","https://files.example/aaajiak/%E7%81%AF%E5%85%89%E6%A8%A1%E6%8B%9F.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight3_bgcd!=null) {
                    bundle.putSerializable("data", videoDataLight3_bgcd);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 3);
                    bundle.putString("url","https://files.example/aaajiak/%E5%8F%98%E6%9B%B4%E8%BD%A6%E9%81%93.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km3_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight3_zxxs!=null) {
                    bundle.putSerializable("data", videoDataLight3_zxxs);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 3);
                    bundle.putString("url","https://files.example/aaajiak/%E7%9B%B4%E7%BA%BF%E8%A1%8C%E9%A9%B6.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight3_cc!=null) {
                    bundle.putSerializable("data", videoDataLight3_cc);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 3);
                    bundle.putString("url","https://files.example/aaajiak/%E8%B6%85%E8%BD%A6.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km3_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight3_dgmn!=null) {
                    bundle.putSerializable("data", videoDataLight3_dgmn);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 3);
                    bundle.putString("url","https://files.example/aaajiak/%E7%81%AF%E5%85%89%E6%A8%A1%E6%8B%9F.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km3_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight3_dt!=null) {
                    bundle.putSerializable("data", videoDataLight3_dt);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 3);
                    bundle.putString("url","https://files.example/aaajiak/%E6%8E%89%E5%A4%B4.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km3_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight3_kbtc!=null) {
                    bundle.putSerializable("data", videoDataLight3_kbtc);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 3);
                    bundle.putString("url","https://files.example/aaajiak/%E9%9D%A0%E8%BE%B9%E5%81%9C%E8%BD%A6.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km3_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight3_qb!=null) {
                    bundle.putSerializable("data", videoDataLight3_qb);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 3);
                    bundle.putString("url","https://files.example/aaajiak/%E8%B5%B7%E6%AD%A5.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });
        iv_km3_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack=true;
                Bundle bundle = new Bundle();
                if(videoDataLight3_sczb!=null) {
                    bundle.putSerializable("data", videoDataLight3_sczb);
                    bundle.putInt("type", 2);
                    bundle.putInt("subject", 3);
                    bundle.putString("url","https://files.example/aaajiak/%E4%B8%8A%E8%BD%A6%E5%87%86%E5%A4%87.mp4");
                    showVipBuyToVideo(bundle);
                }
            }
        });

        // Opens the membership page directly with isShow=false, skipping the VideoActivity routing
        // used by the tiles.
        ll_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putBoolean("isShow", false);
                toClass(VipActivity.class,bundle);
            }
        });
        // ImageActivity picks its page from the int under type; here the code is 1, the next two
        // entries use 2 and 13, and the skill entries use 3 to 12.
        ll_ruler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);//考试规则
                toClass(ImageActivity.class,bundle);
            }
        });
        ll_lc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",2);
                toClass(ImageActivity.class,bundle);
            }
        });
        ll_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",13);
                toClass(ImageActivity.class,bundle);
            }
        });
        // Skill entries map entry n to type code n+2; for example, skill_icon_1 gives 3 and
        // skill_icon_10 gives 12.
        skill_icon_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",3);
                toClass(ImageActivity.class,bundle);
            }
        });
        skill_icon_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",4);
                toClass(ImageActivity.class,bundle);
            }
        });
        skill_icon_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",5);
                toClass(ImageActivity.class,bundle);
            }
        });
        skill_icon_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",6);
                toClass(ImageActivity.class,bundle);
            }
        });
        skill_icon_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",7);
                toClass(ImageActivity.class,bundle);
            }
        });
        skill_icon_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",8);
                toClass(ImageActivity.class,bundle);
            }
        });
        skill_icon_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",9);
                toClass(ImageActivity.class,bundle);
            }
        });
        skill_icon_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",10);
                toClass(ImageActivity.class,bundle);
            }
        });
        skill_icon_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",11);
                toClass(ImageActivity.class,bundle);
            }
        });
        skill_icon_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",12);
                toClass(ImageActivity.class,bundle);
            }
        });

        // Switches to subject 2: swaps the tab markers, hides ke3_dy_1 with GONE, shows the
        // subject 2 tiles, refetches list 2, changes the banner image and sets isKemu2.
        kemu2_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                k3_select_icon.setVisibility(View.INVISIBLE);
                k2_select_icon.setVisibility(View.VISIBLE);
                ke3_dy_1.setVisibility(View.GONE);
                kemu2Layout.setVisibility(View.VISIBLE);
                kemu3Layout.setVisibility(View.GONE);
                // A refetch runs on every tap, even on the tab already shown, and the dialog that
                // the callback dismisses is not opened on this path.
                getVideoList(2);
                ivBanner.setImageResource(R.mipmap.practice_fragment_bg1);
                isKemu2 = true;
            }
        });

        // Mirrors the subject 2 handler for subject 3, and also reveals ke3_dy_1, which only
        // appears under this tab.
        kemu3_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                k2_select_icon.setVisibility(View.INVISIBLE);
                k3_select_icon.setVisibility(View.VISIBLE);
                ke3_dy_1.setVisibility(View.VISIBLE);
                kemu2Layout.setVisibility(View.GONE);
                kemu3Layout.setVisibility(View.VISIBLE);
                getVideoList(3);
                ivBanner.setImageResource(R.mipmap.practice_fragment_bg1_1);
                isKemu2 = false;
            }
        });
    }

    /**
     * Only forwards to the superclass; nothing in this fragment reacts to visibility changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shared by both reward flows and their callbacks: cleared before each ad load, set by
     * onReward and read in onClose.
     */
    boolean isReward;

    /**
     * Opens Image2Activity behind a rewarded ad. Unlike showRewardNew, it skips the membership
     * check, navigates even when the ad fails to load, and stays put when the ad closes without a
     * reward.
     */
    private void showReward(final Bundle bundle) {
        isReward=false;
        if(CApplication.getInstance().isShowAd("激励视频")) {
            showDialog("提示", "获取资源中，请稍后...");
            RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
                @Override
                public void onRewardFailed(ATAdInfo info) {
                    dissmiss();
                    isReward = false;
                    toClass(Image2Activity.class, bundle);
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    dissmiss();
                    // getActivity may return null if the fragment has detached before the ad
                    // loads.
                    RewardVideoAdUtil.getInstance().showAd(getActivity());
                }

                @Override
                public void onReward(final ATAdInfo info) {
                    isReward = true;
                }

                @Override
                public void onClose(ATAdInfo info) {
                    // Without a reward the user stays here; there is no fallback to the membership
                    // page in this flow.
                    if (isReward) {
                            toClass(Image2Activity.class, bundle);
                    }
                }
            });
        }else{
            toClass(Image2Activity.class, bundle);
        }
    }

    /**
     * Builds a Home2Adapter1 over six image resources. Tapping position i puts the image address
     * for i under data, and showReward then gates the opening of Image2Activity.
     */
    private void initAdatper1() {
        List<Integer> imageList = new ArrayList<>();
        imageList.add(R.mipmap.icon_home2_1_bg);
        imageList.add(R.mipmap.icon_home2_2_bg);
        imageList.add(R.mipmap.icon_home2_3_bg);
        imageList.add(R.mipmap.icon_home2_4_bg);
        imageList.add(R.mipmap.icon_home2_5_bg);
        imageList.add(R.mipmap.icon_home2_6_bg);
        Home2Adapter1 imageAdapter = new Home2Adapter1(imageList);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                Bundle bundle = new Bundle();
                // Positions 0 to 5 match the six resources in order; any other index leaves the
                // bundle empty before showReward runs.
                switch (i) {
                    case 0:
                        bundle.putString("data", "https://files.example/2025/04/bd9b2308591244a7a088dbf507ec8ba3.png");
                        break;
                    case 1:
                        bundle.putString("data", "https://files.example/2025/04/b432877083d849fc828b7d3e52f3d3e8.png");
                        break;
                    case 2:
                        bundle.putString("data", "https://files.example/2025/04/d857308678fe464a8fc9640838e03482.png");
                        break;
                    case 3:
                        bundle.putString("data", "https://files.example/2025/04/f4ae33da382e419d9bfa2d56d5e86f6d.png");
                        break;
                    case 4:
                        bundle.putString("data", "https://files.example/2025/04/5fe734d187234be195979fc58da55e94.png");
                        break;
                    case 5:
                        bundle.putString("data", "https://files.example/2025/04/68a6b33c850846c78afe3c93b2ad8cb5.png");
                        break;
                }
                showReward(bundle);
            }
        });
        rvList1.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList1.setAdapter(imageAdapter);
    }

    /**
     * Nothing to load here; the video list is fetched from initView and from the tab handlers.
     */
    @Override
    protected void initData() {
    }
}
