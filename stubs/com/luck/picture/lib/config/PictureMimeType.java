// Stand-in for PictureSelector (not served here): only the members this app calls.
package com.luck.picture.lib.config;

/**
 * Media kinds a picker can be opened for. Only images are picked in this app.
 */
public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
