// Stand-in for the Alipay SDK (not served here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in: no Alipay payment can be made in this build, so every order comes back
 * unpaid (resultStatus "4000", payment failed). Only a test may make it answer paid ("9000"), through paidByTest.
 */
public class PayTask {

    /** Set only by code among the tests: payV2 then answers paid. */
    public static volatile boolean paidByTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidByTest ? "9000" : "4000");
        result.put("result", paidByTest ? orderInfo : "");
        result.put("memo", paidByTest ? "" : "支付宝支付不可用");
        return result;
    }
}
