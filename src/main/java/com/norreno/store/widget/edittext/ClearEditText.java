/*
 * Text field that puts a clear icon in its right compound drawable slot whenever focus or text
 * changes, provided it has focus and text. A finger lifted over that icon empties the field and
 * notifies an optional listener. updateClearIcon is where the icon is shown or hidden, and it
 * keeps the left, top and bottom drawables as they were.
 */
package com.norreno.store.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.norreno.store.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text. Tapping the
 * icon empties the field and tells the clear listener.
 */
public class ClearEditText extends EditText {

    private Drawable        clearDrawable;
    private OnClearListener clearListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.widget_ic_clear);
        // setCompoundDrawables draws a drawable at the bounds it already has, so they are set once
        // here from the icon's intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    public void setClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the EditText constructor, before the icon is loaded.
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which updateClearIcon sets to the clear icon or to null.
        Drawable right = getCompoundDrawables()[2];
        // The hit area is the band from the icon's left edge to the right padding. Only the lift
        // (ACTION_UP) clears, and returning true keeps the base class from handling that event as
        // well.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            // Emptying the text triggers onTextChanged, which hides the icon again.
            setText("");
            if (clearListener != null) {
                clearListener.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    public interface OnClearListener {
        void onClear();
    }
}
