/*
 * Reports whether the user allows this app's notifications.
 */
package com.norreno.store.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtils {

    private NotificationUtils() {
    }

    /**
     * @return 本应用的通知是否开启
     */
    public static boolean isNotificationPermission(Context context) {
        // On platform versions where this cannot be read, the compat call reports true.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
