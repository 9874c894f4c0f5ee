/*
 * QQ user info as the QQ SDK returns it (field names as in its JSON).
 */
package com.calbevik.common.model.qq;

public class QQData {

    private String nickname;
    private String figureurl;
    private String city;
    private String province;
    private int gender_type;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public int getGender_type() {
        return gender_type;
    }
}
