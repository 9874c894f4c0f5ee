/*
 * Loads a native ad for a named placement into an ATNativeAdView. One instance serves one view:
 * loadNativeAd requests the ad at the given size, showNativeAd shows it once loaded, destroyAd
 * clears the view. The stand-in SDK never delivers an ad, so showNativeAd finds nothing to show.
 */
package com.calbevik.common.ad.util;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.NativeListener;

import java.util.HashMap;
import java.util.Map;

public class NativeAdUtil {

    private ATNative atNative;
    private ATNativeAdView adView;

    public void loadNativeAd(Context context, String name, int width, int height,
                             ATNativeAdView adView, ATNativeNetworkListener listener) {
        this.adView = adView;
        atNative = new ATNative(context, CApplication.getInstance().getPlacementId(name), listener);
        Map<String, Object> extra = new HashMap<>();
        extra.put("key_width", width);
        extra.put("key_height", height);
        atNative.setLocalExtra(extra);
        atNative.makeAdRequest();
    }

    /**
     * Shows the loaded ad in the view given to loadNativeAd. The stand-in SDK has no rendered ad
     * and so no close event, so the listener is never called. Without a loaded ad nothing happens.
     */
    public void showNativeAd(String name, NativeListener listener) {
        if (atNative == null || adView == null || atNative.getNativeAd() == null) {
            return;
        }
        adView.setVisibility(View.VISIBLE);
    }

    public void destroyAd() {
        if (adView != null) {
            adView.removeAllViews();
        }
        atNative = null;
    }
}
