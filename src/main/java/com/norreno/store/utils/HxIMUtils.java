/*
 * Opens the customer service chat of the Hyphenate helpdesk SDK. If the client is already logged
 * in, it starts the chat page at once. Otherwise it asks the server for account credentials, logs
 * in with them and then starts the page.
 */
package com.norreno.store.utils;

import com.hyphenate.helpdesk.ChatActivity;
import com.hyphenate.helpdesk.ChatClient;
import com.norreno.store.entity.RingLetterEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;

import java.util.Map;

/**
 * 在线客服（环信）：用户的环信账号由服务器给出，登录一次后复用会话，再打开客服会话页
 */
public class HxIMUtils {

    /**
     * 客服的环信账号
     */
    private static final String SERVICE_ACCOUNT = "store_service";

    private HxIMUtils() {
    }

    /**
     * 打开在线客服
     */
    public static void goToIMService(ButtBaseActivity activity) {
        // Passes null info, so the chat opens with no extra data.
        goToIMService(activity, null);
    }

    /**
     * 带商品等信息打开在线客服
     */
    public static void goToIMService(final ButtBaseActivity activity, final Map<String, String> info) {
        // An existing login is reused, so the server request runs only when no user is logged in.
        if (ChatClient.getInstance().isLoggedIn()) {
            activity.startActivity(ChatActivity.intent(activity, SERVICE_ACCOUNT, info));
            return;
        }
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getRingLetter()
                .compose(new HttpTransformer<>(activity)), new HttpObserver<RingLetterEntity>() {
            @Override
            public void onSuccess(Root<RingLetterEntity> root) {
                // Logs in with the user name and password carried in the response data.
                ChatClient.getInstance().login(root.getData().getRletUserName(), root.getData().getRletPassword());
                activity.startActivity(ChatActivity.intent(activity, SERVICE_ACCOUNT, info));
            }
        });
    }

    /**
     * 退出客服账号
     */
    public static void logout() {
        // Ends the helpdesk session, so the next goToIMService asks the server for credentials
        // again.
        ChatClient.getInstance().logout();
    }
}
