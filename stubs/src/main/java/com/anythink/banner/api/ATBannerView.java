// Stand-in for AnyThink's banner view: an empty FrameLayout; loading always fails with "no ad".
package com.anythink.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAds;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) { super(context); }
    public ATBannerView(Context context, AttributeSet attrs) { super(context, attrs); }
    /**
     * Ignored here; the real view loads ads for this placement id.
     */
    public void setPlacementId(String placementId) { }
    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }
    public void loadAd() {
        final ATBannerListener l = listener;
        if (l != null) StubAds.post(() -> l.onBannerFailed(new AdError()));
    }
    public void destroy() { }
}
