// Stand-in for AnyThink's native ad loader: a request never delivers an ad; it reports a load failure.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAds;
import java.util.Map;

public class ATNative {
    private ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }
    public void setLocalExtra(Map<String, Object> extra) { }
    public void makeAdRequest() {
        final ATNativeNetworkListener l = listener;
        if (l != null) StubAds.post(() -> l.onNativeAdLoadFail(new AdError()));
    }
    /** Always null: there is never a loaded ad. */
    public Object getNativeAd() { return null; }
}
