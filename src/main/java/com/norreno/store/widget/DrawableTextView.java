package com.norreno.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose left drawable stays next to the text: icon and text are centred together as
 * one group (the phone and navigation buttons of StoreView).
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getCompoundDrawables()[0] != null) {
            // The group is laid out from the left and then shifted to the centre in onDraw.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left == null) {
            super.onDraw(canvas);
            return;
        }
        float contentWidth = getPaint().measureText(getText().toString())
                + getCompoundDrawablePadding() + left.getIntrinsicWidth();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.save();
        canvas.translate(Math.max(0, (available - contentWidth) / 2), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
