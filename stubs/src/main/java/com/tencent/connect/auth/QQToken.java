// Stand-in for the QQ SDK token holder: keeps the open id in memory for the profile request.
package com.tencent.connect.auth;

public class QQToken {
    private String openId;

    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
}
