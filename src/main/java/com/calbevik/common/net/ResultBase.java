/*
 * Common server answer: code (200 on success), msg and the payload in data.
 */
package com.calbevik.common.net;

public class ResultBase<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
