/*
 * Loads a banner ad for a named placement into a container. Nothing is loaded when the placement
 * is switched off or the user is VIP; a failed load removes the banner again.
 */
package com.calbevik.common.ad.util;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.calbevik.common.CApplication;

/**
 * Every showAd builds a fresh banner view and the instance keeps no state, so one instance can
 * serve several containers.
 */
public class BannerAdUtil {

    private static final BannerAdUtil instance = new BannerAdUtil();

    public static BannerAdUtil getInstance() {
        return instance;
    }

    public void showAd(Context context, String name, FrameLayout container) {
        // A null container, a switched-off placement or a VIP user all return before any view is
        // created.
        if (container == null || !CApplication.getInstance().isShowAd(name)
                || CApplication.getInstance().getIsVip()) {
            return;
        }
        ATBannerView bannerView = new ATBannerView(context);
        bannerView.setPlacementId(CApplication.getInstance().getPlacementId(name));
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Only this banner is removed and destroyed, so other views in the container are
                // left as they are.
                container.removeView(bannerView);
                bannerView.destroy();
            }

            @Override
            public void onBannerClicked(ATAdInfo adInfo) {
            }

            @Override
            public void onBannerShow(ATAdInfo adInfo) {
            }

            @Override
            public void onBannerClose(ATAdInfo adInfo) {
                container.removeView(bannerView);
                bannerView.destroy();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }
        });
        // Whatever the container held is cleared first, so after this call it contains only the
        // new banner.
        container.removeAllViews();
        container.addView(bannerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The load starts after the view is attached. A successful load leaves it in place, while
        // a failure or a close triggers the removal above.
        bannerView.loadAd();
    }
}
