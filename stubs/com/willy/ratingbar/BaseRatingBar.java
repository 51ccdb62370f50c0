// Stand-in for the willy ratingbar library (not served here): the app only binds it from a layout.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The platform's star rating bar standing where the library's bar sits in the layout.
 */
public class BaseRatingBar extends RatingBar {

    public BaseRatingBar(Context context) {
        super(context);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
