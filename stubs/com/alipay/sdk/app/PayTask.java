// Stand-in for the Alipay SDK (not served here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in: no Alipay payment can be made in this build, so every order comes back
 * unpaid (resultStatus "4000", payment failed). It never answers paid ("9000").
 */
public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝支付不可用");
        return result;
    }
}
