/*
 * Loads and shows a rewarded video for a named placement, reporting through
 * RewardVideoExListener: a failed load or play goes to onRewardFailed, the reward to onReward and
 * the close to onClose. showAd shows the last loaded ad.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;

/**
 * The singleton keeps only the latest ad and its scene id, and each loadAd replaces both.
 * Callbacks of an earlier ad still go to the listener captured when it was loaded.
 */
public class RewardVideoAdUtil {

    private static final RewardVideoAdUtil instance = new RewardVideoAdUtil();

    private ATRewardVideoAd rewardVideoAd;
    private String sceneId;

    public static RewardVideoAdUtil getInstance() {
        return instance;
    }

    public void loadAd(String name, Context context, RewardVideoExListener listener) {
        sceneId = CApplication.getInstance().getSceneId(name);
        rewardVideoAd = new ATRewardVideoAd(context, CApplication.getInstance().getPlacementId(name));
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // The listener is used without a null check, so callers of loadAd must pass one.
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // A load failure passes null because no ad info exists yet. The AdError itself is
                // not forwarded.
                listener.onRewardFailed(null);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                // A play failure forwards the SDK's ad info, unlike a load failure, which is
                // reported with null.
                listener.onRewardFailed(adInfo);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                listener.onClose(adInfo);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                // onReward and onClose are forwarded as separate events, and this class does not
                // order or combine them.
                listener.onReward(adInfo);
            }
        });
        // The load is asynchronous: onRewardedVideoAdLoaded or onRewardFailed arrives later
        // through the listener above.
        rewardVideoAd.load();
    }

    public void showAd(Activity activity) {
        // If no ad was loaded, it is not ready yet, or the activity is null, the call does nothing
        // and no callback fires.
        if (rewardVideoAd != null && rewardVideoAd.isAdReady() && activity != null) {
            rewardVideoAd.show(activity, sceneId);
        }
    }
}
