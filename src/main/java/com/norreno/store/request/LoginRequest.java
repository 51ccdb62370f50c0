/*
 * Login request body; Login has no getters, so its phone and password values are fixed at
 * construction.
 */
package com.norreno.store.request;

/**
 * 登录请求
 */
public class LoginRequest {

    /**
     * 手机号 + 密码（密码登录，Des3 编码）或验证码（验证码登录）
     */
    public static class Login {
        private String phone;
        private String password;

        public Login(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }
}
