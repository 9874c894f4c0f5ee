// Stand-in for the AnyThink ad SDK entry point: records nothing, contacts no server.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) { }
    public static void setNetworkLogDebug(boolean debug) { }
    public static void start() { }
}
