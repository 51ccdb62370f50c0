package com.norreno.store.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pictures. A pinch on a zoomable page can leave ViewPager with a pointer
 * index it no longer has, which makes it throw IllegalArgumentException; that touch is dropped
 * instead.
 */
public class LargerImageViewPager extends ViewPager {

    public LargerImageViewPager(Context context) {
        super(context);
    }

    public LargerImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
