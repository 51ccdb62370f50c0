/*
 * A text view that passes its height constraint as both measure specs, so its width is measured
 * under the same rule as its height. With an exact height the view comes out square.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SquareTextview extends AppCompatTextView {

    public SquareTextview(Context context) {
        super(context);
    }

    public SquareTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
