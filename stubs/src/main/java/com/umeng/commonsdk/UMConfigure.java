// Stand-in for Umeng's config entry point: sends nothing; getOaid returns a stable per-install UUID.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static void preInit(Context context, String appKey, String channel) { }
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) { }
    public static void setLogEnabled(boolean enabled) { }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) listener.onGetOaid(installId(context));
    }

    static synchronized String installId(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences("umeng_stub", Context.MODE_PRIVATE);
        String id = sp.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("oaid", id).commit();
        }
        return id;
    }
}
