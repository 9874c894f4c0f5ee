/*
 * Holds the splash ad for the warm-start splash in BaseActivity.onResume: initSplashAd creates it
 * with the caller's listener, loadAd loads it, and showAd shows it over the application's current
 * activity. The target activity name and the two trailing arguments of showAd are accepted as
 * callers pass them; the ad is shown where the user already is.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;
import com.calbevik.common.CApplication;

public class SplashAdUtil {

    private static final SplashAdUtil instance = new SplashAdUtil();

    private ATSplashAd splashAd;
    private String scenarioId;

    public static SplashAdUtil getInstance() {
        return instance;
    }

    public void initSplashAd(Context context, String placementId, String scenarioId,
                             ATSplashExListener listener) {
        if (splashAd != null) {
            splashAd.onDestory();
        }
        this.scenarioId = scenarioId;
        splashAd = new ATSplashAd(context.getApplicationContext(), placementId, listener);
    }

    public void loadAd() {
        if (splashAd != null) {
            splashAd.loadAd();
        }
    }

    public void showAd(String activityName, boolean isHot, int type) {
        Activity activity = CApplication.getInstance().activity;
        if (splashAd == null || !splashAd.isAdReady() || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup container = activity.findViewById(android.R.id.content);
        splashAd.show(activity, container, scenarioId);
    }
}
