/*
 * User profile with a list of UserAuth identities. Each UserAuth wraps an int type and reports
 * which identity it is through four boolean checks, each against one constant. Nickname, avatar,
 * flag and the identity list can be replaced after loading, while id and phone are read-only.
 */
package com.norreno.store.entity;

import java.util.List;

/**
 * 用户信息，以 JSON 缓存在 CacheManager。只看 userAuth 的第一项来决定身份。
 */
public class UserInfoEntity {
    private int id;
    private String nickname;
    private String phone;
    private String avatar;
    private int flag; // 1 新注册未设密码，2 老账号未设密码；设置密码后置 0
    private List<UserAuth> userAuth;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Nothing here enforces the values listed on the field, so any int is accepted.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<UserAuth> getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(List<UserAuth> userAuth) {
        this.userAuth = userAuth;
    }

    /**
     * 身份。type：0 已登录但未选身份，1 门店经理，2 门店技师，3 平台技师
     * （与选择身份页的 1 / 3 一致；门店技师由门店经理添加）。
     */
    public static class UserAuth {
        public static final int LOGIN_NO_IDENTITY = 0;
        public static final int STORE_MANAGER = 1;
        public static final int TECHNICIAN = 2;
        public static final int PLATFORM_TECHNICIAN = 3;

        private int type;
        private String name;

        public UserAuth(int type, String name) {
            this.type = type;
            this.name = name;
        }

        /**
         * Each check compares type against exactly one constant, so a type outside 0 to 3 makes
         * all four checks return false.
         */
        public boolean isLoginNoIdentity() {
            return type == LOGIN_NO_IDENTITY;
        }

        public boolean isStoreManager() {
            return type == STORE_MANAGER;
        }

        public boolean isTechnician() {
            return type == TECHNICIAN;
        }

        public boolean isPlatformTechnician() {
            return type == PLATFORM_TECHNICIAN;
        }
    }
}
