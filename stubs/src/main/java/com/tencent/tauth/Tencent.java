// Stand-in for the QQ SDK entry point: the QQ app is absent, so login is always cancelled; never signs in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) { token = new QQToken(appId); }

    public static Tencent createInstance(String appId, Context context) { return new Tencent(appId); }
    public static Tencent createInstance(String appId, Context context, String authorities) { return new Tencent(appId); }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) listener.onCancel();
        return 0;
    }
    public void logout(Context context) { token.setAccessToken(null, null); token.setOpenId(null); }
    public void setOpenId(String openId) { token.setOpenId(openId); }
    public String getOpenId() { return token.getOpenId(); }
    public void setAccessToken(String accessToken, String expiresIn) { token.setAccessToken(accessToken, expiresIn); }
    public String getAccessToken() { return token.getAccessToken(); }
    public QQToken getQQToken() { return token; }
    public boolean isSessionValid() { return false; }
    public boolean isQQInstalled(Context context) { return false; }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
    public static void setIsPermissionGranted(boolean granted) { }
}
