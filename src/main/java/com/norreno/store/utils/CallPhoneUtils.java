/*
 * Opens the dialler with the service number filled in.
 */
package com.norreno.store.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打客服电话
 */
public class CallPhoneUtils {

    /**
     * 客服电话
     */
    private static final String SERVICE_PHONE = "400-000-0000";

    private CallPhoneUtils() {
    }

    /**
     * 打开拨号盘并填好客服电话，由用户确认拨出
     */
    public static void callPhone(Activity activity) {
        // ACTION_DIAL only opens the dialler, so no CALL_PHONE permission is needed and the user
        // places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE));
        activity.startActivity(intent);
    }
}
