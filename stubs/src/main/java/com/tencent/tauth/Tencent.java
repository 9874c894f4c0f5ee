// Stand-in for the QQ SDK entry point: login completes on the main thread with a generated openid and access token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.tencent.connect.auth.QQToken;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) { return new Tencent(); }

    /**
     * Unlike the real SDK, no QQ login screen opens; the listener gets random ids at once.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", TimeUnit.DAYS.toSeconds(90));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        return 0;
    }
    public void setOpenId(String openId) { token.setOpenId(openId); }
    /**
     * Both arguments are dropped, unlike the real SDK.
     */
    public void setAccessToken(String accessToken, String expiresIn) { }
    public QQToken getQQToken() { return token; }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
