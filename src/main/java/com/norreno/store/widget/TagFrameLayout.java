/*
 * A FrameLayout whose measure step passes both specs to the parent unchanged. It therefore sizes
 * and lays out its children exactly as a plain FrameLayout does, and its constructors only forward
 * to FrameLayout.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TagFrameLayout extends FrameLayout {
    public TagFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TagFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
