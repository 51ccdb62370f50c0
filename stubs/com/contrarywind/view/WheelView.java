// Stand-in for Android-PickerView's wheel (not served here): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;

/**
 * A flat picker wheel: rows of the adapter's items, the one in the middle row being the current
 * item. Dragging or flinging moves the rows and settles on the nearest item; tapping a row above or
 * below the middle scrolls it there. When cyclic, the rows wrap around.
 */
public class WheelView extends View {

    /** Rows shown when the height is not fixed by the layout. */
    private static final int VISIBLE_ROWS = 5;
    /**
     * Draws the rows flat and evenly spaced, while Android-PickerView's WheelView draws them
     * curved, as on a turning drum.
     */
    private static final int SETTLE_DURATION = 200;

    private WheelAdapter<?> adapter;
    private boolean cyclic = true;
    /** Scroll state in items: the middle row shows item Math.round(position). */
    private float position;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private final int dividerColor = 0xFFD5D5D5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    /** A fling or a settle animation is running; when it ends the wheel settles on an item. */
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textSize = sp(16);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        settling = false;
        position = itemCount() > 0 ? fit(currentItem) : currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        if (itemCount() == 0) {
            return 0;
        }
        return fit(Math.round(position));
    }

    /**
     * Any value is kept here. The library ignores 0 and clamps other values to the range 1 to 4,
     * so a multiplier outside that range gives rows of a different height here than in the
     * library.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        // Converts with the sp scale and accepts any size. The library multiplies the size by the
        // display density and ignores a size that is not above 0.
        textSize = sp(size);
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < itemCount(); i++) {
            widest = Math.max(widest, paint.measureText(String.valueOf(adapter.getItem(i))));
        }
        int width = (int) Math.ceil(widest + 2 * textSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        float rowHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        paint.setColor(dividerColor);
        canvas.drawLine(getPaddingLeft(), centerY - rowHeight / 2, getWidth() - getPaddingRight(),
                centerY - rowHeight / 2, paint);
        canvas.drawLine(getPaddingLeft(), centerY + rowHeight / 2, getWidth() - getPaddingRight(),
                centerY + rowHeight / 2, paint);

        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int base = (int) Math.floor(position);
        float fraction = position - base;
        int half = (int) Math.ceil(getHeight() / 2f / rowHeight) + 1;
        for (int k = -half; k <= half; k++) {
            int index = base + k;
            if (cyclic) {
                index = wrap(index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + (k - fraction) * rowHeight;
            paint.setColor(Math.abs(rowCenter - centerY) < rowHeight / 2 ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, rowCenter + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                downY = y;
                lastY = y;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position = clampScroll(position + (lastY - y) / itemHeight());
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(-velocity);
                    } else {
                        settle();
                    }
                } else {
                    int rows = Math.round((y - getHeight() / 2f) / itemHeight());
                    if (rows != 0) {
                        scrollToItem(Math.round(clampScroll(Math.round(position) + rows)));
                    } else {
                        settle();
                    }
                    performClick();
                }
                releaseTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                releaseTracker();
                return true;
            default:
                return true;
        }
    }

    /** Moves the rows along the running fling or settle animation, one frame at a time. */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                position = scroller.getCurrY() / itemHeight();
                invalidate();
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else if (settling) {
                settling = false;
                settle();
            }
        }
    };

    private void fling(float velocityY) {
        float rowHeight = itemHeight();
        int start = Math.round(position * rowHeight);
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : Math.round((itemCount() - 1) * rowHeight);
        scroller.fling(0, start, 0, Math.round(velocityY), 0, 0, min, max);
        settling = true;
        removeCallbacks(animationStep);
        ViewCompat.postOnAnimation(this, animationStep);
    }

    /** Scrolls to the nearest item; once there, the position is exact (and wrapped when cyclic). */
    private void settle() {
        int target = Math.round(position);
        scrollToItem(target);
    }

    private void scrollToItem(int target) {
        float rowHeight = itemHeight();
        int from = Math.round(position * rowHeight);
        int to = Math.round(target * rowHeight);
        if (from == to) {
            position = cyclic ? wrap(target) : target;
            settling = false;
        } else {
            scroller.startScroll(0, from, 0, to - from, SETTLE_DURATION);
            settling = true;
            removeCallbacks(animationStep);
            ViewCompat.postOnAnimation(this, animationStep);
        }
        invalidate();
    }

    private float clampScroll(float value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0, Math.min(value, itemCount() - 1));
    }

    /** An index of the adapter: wrapped when cyclic, clamped otherwise. */
    private int fit(int index) {
        if (cyclic) {
            return wrap(index);
        }
        return Math.max(0, Math.min(index, itemCount() - 1));
    }

    private int wrap(int index) {
        int count = itemCount();
        return ((index % count) + count) % count;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
