/*
 * Draws a pill-shaped track in the on or off colour and a white round thumb at its right end when
 * checked, left end otherwise. The state comes from android:checked at construction and flips in
 * performClick. setChecked redraws through invalidate, and onDraw derives every shape from the
 * current size and padding.
 */
package com.norreno.store.widget.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.norreno.store.R;

/**
 * An on/off toggle: a rounded track with a round thumb, right and coloured when checked. A tap
 * flips it; android:checked in the layout gives its first state.
 */
public class SwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean     checked;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so taps reach performClick, where the state flips.
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked});
        checked = a.getBoolean(0, false);
        a.recycle();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any click listener already sees the new
        // value.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, which is 100 by 60 px at density 2; resolveSize keeps that unless
        // the parent's spec is exact or caps it smaller.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height as corner radius turns both ends of the track into half circles.
        float radius = h / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(ContextCompat.getColor(getContext(),
                checked ? R.color.widget_switch_on : R.color.widget_switch_off));
        canvas.drawRoundRect(track, radius, radius, paint);

        // The thumb is inset by h/15, so with h = 60 its radius is 30 - 4 = 26, leaving a 4 px rim
        // of track around it.
        float thumbRadius = radius - h / 15;
        // The centre sits one track radius from the chosen end, so the thumb is concentric with
        // that rounded end.
        float cx = checked ? track.right - radius : track.left + radius;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.widget_white));
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
