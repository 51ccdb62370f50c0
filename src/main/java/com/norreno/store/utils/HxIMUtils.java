package com.norreno.store.utils;

import com.garleria.lcfn_library.utils.ToastUtils;
import com.norreno.store.ui.base.ButtBaseActivity;

import java.util.Map;

/**
 * Stand-in for the online customer-service chat (IM SDK, not rebuilt here): the chat service is
 * outside this app, so opening it only tells the user it is unavailable.
 */
public class HxIMUtils {

    private HxIMUtils() {
    }

    /**
     * 打开在线客服
     */
    public static void goToIMService(ButtBaseActivity activity) {
        ToastUtils.show("在线客服暂不可用");
    }

    /**
     * 带商品等信息打开在线客服
     */
    public static void goToIMService(ButtBaseActivity activity, Map<String, String> info) {
        goToIMService(activity);
    }

    /**
     * 退出客服账号（没有登录的客服会话，无需处理）
     */
    public static void logout() {
    }
}
