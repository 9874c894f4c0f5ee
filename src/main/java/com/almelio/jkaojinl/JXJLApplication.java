/*
 * Application singleton that stores itself in a static field on creation, sets the shared version
 * to 1 and only pre-initializes Umeng analytics; full Umeng init, LitePal setup, the AnyThink ad
 * SDK and the per-process WebView directory sit in public methods that do nothing until called.
 */
package com.almelio.jkaojinl;

import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class JXJLApplication extends CApplication {
    private static JXJLApplication instance;
    public boolean isLogin;
    public boolean isBack;

    /**
     * Null until onCreate has run, since the field is only assigned there.
     */
    public static JXJLApplication getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        CApplication.getInstance().setVersion(1);
        initPreUmeng();
    }



    public void initLitePal() {
        LitePal.initialize(this);

    }

    public void initPreUmeng() {
        UMConfigure.preInit(this,getResources().getString(R.string.umeng_key),channel);
    }

    public void initUmeng() {
        UMConfigure.init(this, getResources().getString(R.string.umeng_key), channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void initAdSDK() {
        ATSDK.init(getApplicationContext(),getResources().getString(R.string.taku_app_id),getResources().getString(R.string.taku_app_key));
        ATSDK.setNetworkLogDebug(false);
        ATSDK.start();
    }

    public void initWebViewSet() {
        // Per-process WebView data directories exist only from Android P, and the suffix must be
        // set before any WebView is created in that process; the main process keeps the default
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
