/*
 * Callback for a shown native ad: tells the caller when the user closes it.
 */
package com.calbevik.common.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;

public interface NativeListener {

    void onCloseAd(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo);
}
