/*
 * Holds three entries copied from a raw payment result map; only resultStatus has a getter.
 */
package com.norreno.store.entity;

import java.util.Map;

/**
 * 支付宝 payV2 的结果。resultStatus 为 "9000" 表示支付成功，其余都按失败处理。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * rawResult must not be null or this throws NullPointerException; a missing key leaves its
     * field null.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
