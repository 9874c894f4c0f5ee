// Stand-in for AnyThink's splash ad: loading always ends in onNoAdError; nothing is shown.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAds;

public class ATSplashAd {
    private ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this.listener = listener;
    }
    public void loadAd() {
        final ATSplashExListener l = listener;
        if (l != null) StubAds.post(() -> l.onNoAdError(new AdError()));
    }
    /**
     * Fixed false here; the real SDK gives true once an ad is loaded.
     */
    public boolean isAdReady() { return false; }
    public void show(Activity activity, ViewGroup container, String scenarioId) { }
    public void onDestory() { }
}
