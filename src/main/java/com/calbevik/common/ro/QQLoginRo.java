/*
 * Body of the visitor login and QQ info calls.
 */
package com.calbevik.common.ro;

/**
 * Write-only carrier: every field has a setter and none has a getter, so nothing shown reads a
 * value back.
 */
public class QQLoginRo {

    /**
     * userId is a boxed Long, so unlike the int sex it can stay null when it is never set.
     */
    private Long userId;
    private String openId;
    private String nickName;
    private String avator;
    private String city;
    private String province;
    /**
     * sex is a plain int and defaults to 0 when it is not set; QQData's gender_type is an int too.
     */
    private int sex;
    private String channel;
    private String appId;
    private String mjName;
    private String packageName;
    private String oaid;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMjName(String mjName) {
        this.mjName = mjName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
