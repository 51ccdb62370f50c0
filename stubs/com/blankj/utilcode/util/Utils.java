// Stand-in for AndroidUtilCode (not served here): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Holds the application the utilities work with; the app's Application class calls
 * {@link #init(Application)} in its onCreate.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    static Application getApp() {
        return app;
    }
}
