// Stand-in for NewbieGuide (not served here): only the members this app calls.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * One page of the guide: a dimmed full-screen layer with a clear hole over each highlighted view,
 * and each highlight's guide layout placed next to it by the guide's gravity (left or top edge
 * lined up with the highlight, kept on screen).
 */
@SuppressLint("ViewConstructor")
class GuideLayout extends ViewGroup {

    private static final int BACKGROUND = 0xB3000000;

    private final Controller controller;
    private final GuidePage page;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, Controller controller, GuidePage page) {
        super(context);
        this.controller = controller;
        this.page = page;
        setWillNotDraw(false);
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.getOptions() != null && highLight.getOptions().relativeGuide != null) {
                View guide = highLight.getOptions().relativeGuide.getGuideLayout(this);
                guide.setTag(highLight);
                addView(guide);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            HighLight highLight = (HighLight) child.getTag();
            RelativeGuide guide = highLight.getOptions().relativeGuide;
            RectF rect = highLight.getRectF(this);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float left;
            float top;
            switch (guide.getGravity()) {
                case Gravity.TOP:
                    left = rect.left;
                    top = rect.top - h;
                    break;
                case Gravity.LEFT:
                case Gravity.START:
                    left = rect.left - w;
                    top = rect.top;
                    break;
                case Gravity.RIGHT:
                case Gravity.END:
                    left = rect.right;
                    top = rect.top;
                    break;
                default:
                    left = rect.left;
                    top = rect.bottom;
                    break;
            }
            int x = (int) Math.max(0, Math.min(left, width - w));
            int y = (int) Math.max(0, Math.min(top, height - h));
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.saveLayer(new RectF(0, 0, getWidth(), getHeight()), null);
        canvas.drawColor(BACKGROUND);
        // Every highlight is cut out as a rounded rectangle with its getRound radius; this stub
        // takes no account of the highlight's shape, whereas NewbieGuide draws circles, ovals or
        // plain rectangles according to HighLight.Shape.
        for (HighLight highLight : page.getHighLights()) {
            float round = highLight.getRound();
            canvas.drawRoundRect(highLight.getRectF(this), round, round, clearPaint);
        }
        canvas.restoreToCount(save);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            controller.onTap(page, event.getX(), event.getY());
        }
        return true;
    }
}
