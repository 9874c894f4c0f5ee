/*
 * Application singleton that stores itself in a static field on creation, sets the shared version
 * to 1, pre-initializes Umeng analytics, then sets up LitePal (filling the question table from the
 * questions.json asset when it is empty), Umeng, the AnyThink ad SDK and the per-process WebView
 * directory.
 */
package com.almelio.jkaojinl;

import android.os.Build;
import android.webkit.WebView;

import com.almelio.jkaojinl.model.QuestionData;
import com.anythink.core.api.ATSDK;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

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
        initLitePal();
        initUmeng();
        initAdSDK();
        initWebViewSet();
    }



    public void initLitePal() {
        LitePal.initialize(this);
        if (LitePal.count(QuestionData.class) == 0) {
            try (Reader reader = new InputStreamReader(getAssets().open("questions.json"), StandardCharsets.UTF_8)) {
                List<QuestionData> list = new Gson().fromJson(reader, new TypeToken<List<QuestionData>>() {}.getType());
                for (QuestionData data : list) {
                    data.save();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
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
