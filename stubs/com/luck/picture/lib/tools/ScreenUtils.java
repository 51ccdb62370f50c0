// Stand-in for PictureSelector (not served here): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
