/*
 * WeChat H5 order payload: the pay page URL and the order number.
 */
package com.calbevik.common.model.wxpay;

public class WxPayOrderData {

    private String url;
    private String orderNo;

    public String getUrl() {
        return url;
    }

    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public String toString() {
        return "WxPayOrderData{url=" + url + ", orderNo=" + orderNo + "}";
    }
}
