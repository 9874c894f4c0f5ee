// Stand-in for the QQ SDK token holder: keeps app id, open id and access token in memory.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    public QQToken(String appId) { this.appId = appId; }
    public String getAppId() { return appId; }
    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
    public void setAccessToken(String token, String expiresIn) { this.accessToken = token; this.expiresIn = expiresIn; }
    public String getExpiresIn() { return expiresIn; }
    public boolean isSessionValid() { return accessToken != null && openId != null; }
}
