/*
 * Launcher: hosts the home pages that nothing else hosts (ThirdFragment for subjects 1 and 4,
 * HomeFragment2 for subjects 2 and 3, VideoFragment's video list) behind a bottom bar, and opens
 * AiConversationActivity and AboutActivity.
 */
package com.almelio.jkaojinl.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.almelio.jkaojinl.fragment.HomeFragment2;
import com.almelio.jkaojinl.fragment.ThirdFragment;
import com.almelio.jkaojinl.fragment.VideoFragment;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.exambiblemtui.maitui.R;

public class MainActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
        // The subject 1 and 4 page is shown at launch. commitNow places it before the tab
        // listeners are set.
        showPage(new ThirdFragment());
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
        // Each tap builds a new fragment instance, so a page's state, such as scroll position, is
        // not kept when switching tabs.
        fvbi(R.id.tv_tab_km14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(new ThirdFragment());
            }
        });
        fvbi(R.id.tv_tab_km23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(new HomeFragment2());
            }
        });
        fvbi(R.id.tv_tab_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video tab again creates another VideoFragment rather than reusing
                // the one on screen.
                showPage(new VideoFragment(1, 2));
            }
        });
        fvbi(R.id.tv_tab_ai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The AI and about tabs start activities instead of swapping the page, so the
                // current page stays under them and is still there on return.
                toClass(AiConversationActivity.class);
            }
        });
        fvbi(R.id.tv_tab_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(AboutActivity.class);
            }
        });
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

    /**
     * replace removes whatever fragment is in fl_main_content. commitNow runs the transaction at
     * once, so the new page is attached when showPage returns.
     */
    private void showPage(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, fragment).commitNow();
    }
}
