/*
 * Server answer of the WeChat H5 order calls.
 */
package com.calbevik.common.model.wxpay;

import com.calbevik.common.net.ResultBase;

public class WxPayOrderModel extends ResultBase<WxPayOrderData> {
}
