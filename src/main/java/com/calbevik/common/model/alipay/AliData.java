/*
 * Alipay order payload: the order string handed to PayTask.
 */
package com.calbevik.common.model.alipay;

public class AliData {

    private String body;

    public String getBody() {
        return body;
    }
}
