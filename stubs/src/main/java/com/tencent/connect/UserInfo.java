// Stand-in for the QQ SDK profile request: answers on the main thread with a plain profile (nickname and avatar address) for the token's openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) { this.token = token; }

    public void getUserInfo(IUiListener listener) {
        JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("nickname", "QQ用户");
            profile.put("figureurl", "https://avatar.example/qq/" + token.getOpenId() + "/100");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(profile));
    }
}
