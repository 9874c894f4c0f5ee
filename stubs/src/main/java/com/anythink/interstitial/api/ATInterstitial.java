// Stand-in for AnyThink's interstitial ad: load always fails with "no ad"; nothing is shown.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAds;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) { }
    public void setAdListener(ATInterstitialListener listener) { this.listener = listener; }
    public void load() {
        final ATInterstitialListener l = listener;
        if (l != null) StubAds.post(() -> l.onInterstitialAdLoadFail(new AdError()));
    }
    /**
     * Fixed false here; the real SDK gives true once an ad is loaded.
     */
    public boolean isAdReady() { return false; }
    public void show(Activity activity, String scenarioId) { }
}
