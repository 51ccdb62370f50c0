// Stand-in for the Umeng share SDK (not served here): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Checks for the WeChat / QQ apps. Sign-in through them needs their SDK, which this build does
 * not have, so getPlatformInfo always ends in onError.
 */
public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Whether the app that serves the platform is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity, platform);
    }

    /** Reports onStart, then onError: the app is missing, or sign-in is not available here. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstalled(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable(packageOf(platform) + " is not installed"));
        } else {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("sign-in with " + platform + " is not available in this build"));
        }
    }

    /** No sign-in or share is ever waiting for an activity result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.tencent.mm";
        }
    }
}
