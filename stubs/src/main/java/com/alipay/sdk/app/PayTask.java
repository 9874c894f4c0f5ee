// Stand-in for Alipay's PayTask: no payment is ever made; pay() returns a "user cancelled" (6001) result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String RESULT = "resultStatus={6001};memo={stand-in: not paid};result={}";

    public PayTask(Activity activity) { }

    public String pay(String orderInfo, boolean showLoading) { return RESULT; }
}
