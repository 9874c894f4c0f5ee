// Stand-in for AnyThink's reward video ad: load always fails with "no ad"; never rewards, shows nothing.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAds;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) { }
    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }
    public void load() {
        final ATRewardVideoListener l = listener;
        if (l != null) StubAds.post(() -> l.onRewardedVideoAdFailed(new AdError()));
    }
    public boolean isAdReady() { return false; }
    public void show(Activity activity, String scenarioId) { }
}
