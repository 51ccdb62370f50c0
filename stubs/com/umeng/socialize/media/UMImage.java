// Stand-in for the Umeng share SDK (not served here): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share: a URL or path, or a drawable resource.
 */
public class UMImage {

    private final String url;
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The text handed to the target app: the image's URL or path (empty for a resource image). */
    public String toShareText() {
        return url == null ? "" : url;
    }
}
