/*
 * The signed-in user the login server returns: id, number, nickname, avatar and login channel
 * ("YK" for a visitor).
 */
package com.calbevik.common.model;

public class User {

    private long userId;
    private long userNumber;
    private String nickName;
    private String avator;
    private String loginChannel;

    public long getUserId() {
        return userId;
    }

    public long getUserNumber() {
        return userNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }

    public String getLoginChannel() {
        return loginChannel;
    }
}
