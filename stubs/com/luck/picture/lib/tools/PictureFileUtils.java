// Stand-in for PictureSelector (not served here): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * The app's cache directory on external storage when there is one, else the internal one.
     */
    public static String getDiskCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
