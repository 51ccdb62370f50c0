/*
 * Read-only holder for the six strings a WeChat Pay client request uses: partner id, prepay id,
 * nonce, timestamp, package and signature. The timestamp is also kept as a string.
 */
package com.norreno.store.entity;

/**
 * 微信支付下单参数（package 是关键字，字段名为 packageValue）
 */
public class WechatPayEntity {
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
