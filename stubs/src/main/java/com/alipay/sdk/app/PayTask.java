// Stand-in for Alipay's PayTask: no payment is ever made; pay() returns a "user cancelled" (6001) result.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT = "resultStatus={6001};memo={stand-in: not paid};result={}";

    public PayTask(Activity activity) { }

    public String pay(String orderInfo, boolean showLoading) { return RESULT; }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", "6001");
        m.put("memo", "stand-in: not paid");
        m.put("result", "");
        return m;
    }
    public String getVersion() { return "stand-in"; }
}
