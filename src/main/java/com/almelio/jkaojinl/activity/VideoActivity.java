/*
 * Plays the video described by the serializable VideoData in the "data" extra and shows two tabs
 * under the player, switching one container between a video-detail fragment and an image fragment.
 * setData reads the extras, starts playback and then opens the first tab. Tab clicks restyle the
 * tab headers and call replaceFragment, which builds each fragment once and keeps it in a field.
 * The player singletons get the activity's pause, resume and destroy calls so playback follows the
 * page lifecycle.
 */
package com.almelio.jkaojinl.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.almelio.jkaojinl.fragment.ImageFragment;
import com.almelio.jkaojinl.fragment.VideoFragment1;
import com.almelio.jkaojinl.myinterface.VideoNextListener;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.c1c2.VideoData;
import com.video.player.lib.manager.VideoPlayerManager;
import com.video.player.lib.manager.VideoWindowManager;
import com.video.player.lib.view.VideoPlayerTrackView;

public class VideoActivity extends BaseActivity {

    private TextView tv1,tv2;
    private LinearLayout ll1,ll2;
    private View v1,v2;
    private ImageFragment fragment2;
    private VideoFragment1 fragment1;
    private VideoPlayerTrackView mVideoView;
    private VideoData videoData;
    private int type;
    private int subject;
    private String urlString;
    private Handler handler;
    private Runnable runnable;
    /**
     * Read from the "isFree" extra and false when the extra is absent.
     */
    private boolean isFree;
    @Override
    protected void setView() {
        ll1 = fvbi(R.id.ll_1);
        ll2 = fvbi(R.id.ll_2);
        tv1 = fvbi(R.id.tv_1);
        tv2 = fvbi(R.id.tv_2);
        v1 = fvbi(R.id.v_1);
        v2 = fvbi(R.id.v_2);
        mVideoView = fvbi(R.id.video_view);
    }

    @Override
    protected void setData() {
        // videoData must be present: initVideo and both fragments read it, and a missing "data"
        // extra leads to a NullPointerException in initVideo.
        videoData = (VideoData) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type",0);
        subject = getIntent().getIntExtra("subject",0);
        isFree = getIntent().getBooleanExtra("isFree",false);
        initVideo();
        urlString = getIntent().getStringExtra("url");
        // The first tab is shown without a click, matching the black text and visible underline
        // set for tab 1 in the click handler.
        replaceFragment(0);
    }

    @Override
    protected void setClick() {
        setBack();
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.parseColor("#7C7C7C"));
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                replaceFragment(0);
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv2.setTextColor(Color.BLACK);
                tv1.setTextColor(Color.parseColor("#7C7C7C"));
                v2.setVisibility(View.VISIBLE);
                v1.setVisibility(View.INVISIBLE);
                replaceFragment(1);
            }
        });
    }

    /**
     * Fragments are made on first use and then reused, so switching tabs back and forth keeps the
     * same instances; an index other than 0 or 1 commits an empty transaction.
     */
    private void replaceFragment(int index){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index){
            case 0:
                if (fragment1 == null){
                    // The next() callback is empty, so the fragment's next action does nothing
                    // here.
                    fragment1 = new VideoFragment1(videoData, type, subject, new VideoNextListener() {
                        @Override
                        public void next() {
                        }
                    });
                }
                transaction.replace(R.id.fl_content,fragment1);
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new ImageFragment(24,videoData.getBasePictureInfoList());
                }
                transaction.replace(R.id.fl_content, fragment2);
                break;
        }
        transaction.commit();
    }

    private void initVideo() {
        // Playback starts with the video's address and title before the tabs are set up.
        mVideoView.startPlayVideo(videoData.getAddr(),videoData.getTitle());
        // The delayed task is scheduled only for non-VIP users when the rewarded-video ad switch
        // is on, so handler stays null otherwise.
        if (!CApplication.getInstance().getIsVip() && CApplication.getInstance().isShowAd("激励视频")){
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                }
            };
            // 使用延迟执行，例如延迟1秒执行
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player manager is a singleton, so it pauses along with the page instead of playing
        // on in the background.
        VideoPlayerManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Taking the runnable off the queue stops it from running after the page is gone; the null
        // check covers users who never had it scheduled.
        if (handler != null){
            handler.removeCallbacks(runnable);
        }
        // Both player singletons are released so the next video page starts from a fresh state.
        VideoPlayerManager.getInstance().onDestroy();
        VideoWindowManager.getInstance().onDestroy();
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }
}
