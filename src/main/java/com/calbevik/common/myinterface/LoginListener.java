/*
 * Callback pair with no arguments: LoginSuccess for one outcome, LoginFail for the other.
 */
package com.calbevik.common.myinterface;

public interface LoginListener {
    void LoginSuccess();

    void LoginFail();
}
