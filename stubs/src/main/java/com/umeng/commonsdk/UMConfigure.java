// Stand-in for Umeng's config entry point: sends nothing; getOaid returns one id for the run.
package com.umeng.commonsdk;

import android.content.Context;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String OAID = UUID.randomUUID().toString();

    public static void preInit(Context context, String appKey, String channel) { }
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) { }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) listener.onGetOaid(OAID);
    }
}
