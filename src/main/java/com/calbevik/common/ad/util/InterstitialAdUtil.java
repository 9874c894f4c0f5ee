/*
 * Loads and shows an interstitial ad for a named placement. loadAd reports the result through
 * IntersititialAdListener; showAd shows the last loaded ad on the activity it was loaded for.
 * Nothing is loaded when the placement is switched off or the user is VIP.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;

import java.lang.ref.WeakReference;

/**
 * The singleton holds only the most recent load, so a second loadAd replaces the ad, the activity
 * and the scene id that showAd uses.
 */
public class InterstitialAdUtil {

    private static final InterstitialAdUtil instance = new InterstitialAdUtil();

    private ATInterstitial interstitial;
    /**
     * The reference is weak so the singleton does not keep a finished activity in memory, and
     * showAd checks that it has not been collected.
     */
    private WeakReference<Activity> activityRef;
    private String sceneId;

    public static InterstitialAdUtil getInstance() {
        return instance;
    }

    public void loadAd(Activity activity, String name, IntersititialAdListener listener) {
        // When the load is skipped, the listener receives no callback at all.
        if (!CApplication.getInstance().isShowAd(name) || CApplication.getInstance().getIsVip()) {
            return;
        }
        // The activity and scene id are stored before the load so that showAd later targets the
        // activity and scene of this call.
        activityRef = new WeakReference<>(activity);
        sceneId = CApplication.getInstance().getSceneId(name);
        interstitial = new ATInterstitial(activity, CApplication.getInstance().getPlacementId(name));
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The listener may be null, so every callback checks it before forwarding.
                if (listener != null) listener.adLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (listener != null) listener.adLoadFail(adError);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                if (listener != null) listener.adClose();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }
        });
        // The load is asynchronous: adLoaded or adLoadFail arrives later through the listener set
        // above.
        interstitial.load();
    }

    public void showAd() {
        Activity activity = activityRef == null ? null : activityRef.get();
        // All four conditions must hold or the call does nothing: an ad exists, it is ready, the
        // activity is still referenced and it is not finishing.
        if (interstitial != null && interstitial.isAdReady() && activity != null
                && !activity.isFinishing()) {
            // The scene id is the one read for the name passed to the last loadAd.
            interstitial.show(activity, sceneId);
        }
    }
}
