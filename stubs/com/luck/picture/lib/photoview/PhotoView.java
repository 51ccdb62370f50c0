// Stand-in for PictureSelector's PhotoView (not served here): only the members this app calls.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * A full-page image view: the picture is fitted into the view, centred.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
