// Stand-in for AndroidUtilCode (not served here): only the members this app calls.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** dp to pixels with the system display density, rounded. */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
