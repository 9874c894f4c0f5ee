/*
 * Callback for InterstitialAdUtil: load result and close of an interstitial ad.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.AdError;

public interface IntersititialAdListener {

    void adLoaded();

    void adClose();

    void adLoadFail(AdError adError);
}
