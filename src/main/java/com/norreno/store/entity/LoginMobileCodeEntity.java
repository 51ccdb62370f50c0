/*
 * Outcome of an SMS code check: a verify flag and the xCode string.
 */
package com.norreno.store.entity;

/**
 * 短信验证码校验结果
 */
public class LoginMobileCodeEntity {
    private boolean verify;
    private String xCode;

    public boolean isVerify() {
        return verify;
    }

    public String getxCode() {
        return xCode;
    }
}
