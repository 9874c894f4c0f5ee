/*
 * Application base: holds the singleton, shared flags and listeners, and reads per-placement ad
 * settings (placementId, sceneId, show, amount) from the asset ad_config.json. It counts started
 * screens and sets foreground true when one starts after all were stopped (a return from the
 * background), not when moving between the app's own screens.
 */
package com.calbevik.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.myinterface.FreeListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.SPUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Other classes reach the application through getInstance, which returns null until onCreate has
 * assigned the instance.
 */
public class CApplication extends Application {

    private static CApplication instance;

    public String channel = "official";
    public long vipNoticeTime = 60000;
    /**
     * SplashAdUtil.showAd reads this activity to show the warm-start splash over it, and it
     * returns early when the field is null or the activity is finishing.
     */
    public BaseActivity activity;
    public double vipMoney;
    public boolean isOne;
    public boolean isWXPaySuccess;

    private int version;
    private boolean aliyunDeviceStatus = false;
    /**
     * The flag starts true so the first launch counts as foreground. The lifecycle callback only
     * ever sets it to true, and setForeground is the only way to clear it.
     */
    private boolean foreground = true;
    /**
     * This counts activities that have started and not yet stopped, so 0 means no screen of the
     * app is visible.
     */
    private int startedCount;
    private FreeListener freeListener;
    private LoginListener loginListener;
    /**
     * The parsed config is filled lazily by getAdConfig and kept for the life of the process.
     */
    private JSONObject adConfig;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value. A start that moves the count from 0
                // to 1 is a return after every screen had stopped, and it sets foreground. Going
                // from screen A to screen B starts B (1 to 2) before A stops, so the flag is left
                // alone.
                if (startedCount++ == 0) foreground = true;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching 0 here does not clear foreground. It only makes the next start count as
                // a return.
                startedCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Loads ad_config.json once; a missing or broken file yields an empty object.
     */
    private synchronized JSONObject getAdConfig() {
        // Because the method is synchronized, the file is read once even when several threads ask
        // at the same time, and later calls return the cached object.
        if (adConfig == null) {
            // try-with-resources closes the asset stream even when reading or parsing throws.
            try (InputStream in = getAssets().open("ad_config.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // The loop reads in 4096-byte chunks until read returns -1 at end of stream, and
                // writes only the n bytes actually read.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                adConfig = new JSONObject(out.toString("UTF-8"));
            } catch (Exception e) {
                // The empty object is cached too, so a missing or broken file is not retried and
                // every lookup falls back to its default.
                adConfig = new JSONObject();
            }
        }
        return adConfig;
    }

    private JSONObject getEntry(String name) {
        // A null name is answered as "no entry" before the config is touched.
        if (name == null) return null;
        return getAdConfig().optJSONObject(name);
    }

    public String getPlacementId(String name) {
        JSONObject entry = getEntry(name);
        // A missing entry and a missing key both give an empty string, never null.
        return entry == null ? "" : entry.optString("placementId", "");
    }

    public String getSceneId(String name) {
        JSONObject entry = getEntry(name);
        return entry == null ? "" : entry.optString("sceneId", "");
    }

    public boolean isShowAd(String name) {
        JSONObject entry = getEntry(name);
        // Ads are on only when the entry exists and its "show" value reads as true. An absent
        // entry or absent key gives false.
        return entry != null && entry.optBoolean("show", false);
    }

    /**
     * Looks the id up as an entry name or as a placementId; defaults to 3.
     */
    public int getCommonAmount(String id) {
        JSONObject config = getAdConfig();
        JSONObject entry = getEntry(id);
        // When the id is not an entry name, every entry is scanned for one whose placementId
        // equals the id. The first match in key iteration order wins.
        if (entry == null && id != null) {
            java.util.Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                JSONObject e = config.optJSONObject(keys.next());
                if (e != null && id.equals(e.optString("placementId"))) {
                    entry = e;
                    break;
                }
            }
        }
        // For example, amount 5 gives 5 and a missing amount gives 3. A value of 0 or -2 passes
        // this line and then becomes 3 on the next.
        int amount = entry == null ? 3 : entry.optInt("amount", 3);
        return amount > 0 ? amount : 3;
    }

    public boolean getIsVip() {
        // The VIP flag is read through SPUtils on every call, with false as the default, and is
        // not cached here.
        return (boolean) SPUtils.getParam("isVip", false);
    }

    public boolean getAliyunDeviceStatus() {
        return aliyunDeviceStatus;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setFreeListener(FreeListener freeListener) {
        this.freeListener = freeListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }
}
