// Stand-in helper shared by the AnyThink stand-ins: posts callbacks on the main Looper.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class StubAds {
    private StubAds() { }
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
