/*
 * Persists the login response as JSON under the key "Token" in the default SPUtils instance, the
 * same store CacheManager uses.
 */
package com.norreno.store.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norreno.store.entity.LoginResponseEntity;

public class TokenManager {

    private TokenManager() {
    }

    /**
     * Token key
     **/
    private static final String TOKEN = "Token";


    /**
     * 设置data
     */
    public static void setTokenData(LoginResponseEntity token) {
        // Overwrites any token saved earlier.
        SPUtils.getInstance().put(TOKEN, new Gson().toJson(token), true);
    }

    /**
     * 获取tokendata
     */
    public static LoginResponseEntity getData() {
        SPUtils spUtils = SPUtils.getInstance();
        String value = spUtils.getString(TOKEN);
        // Null means no token has been saved or it has been removed.
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            return new Gson().fromJson(value, LoginResponseEntity.class);
        }
    }

    /**
     * 删除TOKEN
     */
    public static void removeToken() {
        SPUtils.getInstance().remove(TOKEN);
    }
}
