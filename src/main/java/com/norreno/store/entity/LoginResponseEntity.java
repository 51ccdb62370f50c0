/*
 * Login result pairing the token string with the user's profile.
 */
package com.norreno.store.entity;

/**
 * 登录结果，整体以 JSON 存入 TokenManager；token 随每个请求放在请求头里
 */
public class LoginResponseEntity {
    private String token;
    private UserInfoEntity user;

    public String getToken() {
        return token;
    }

    public UserInfoEntity getUser() {
        return user;
    }
}
