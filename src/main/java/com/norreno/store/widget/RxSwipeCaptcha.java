package com.norreno.store.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norreno.store.R;

import java.util.Random;

/**
 * Slide-to-verify picture. createCaptcha cuts a square piece out of the picture at a random spot
 * and leaves a dark hole there; the piece starts at the left edge and follows the slider
 * (setCurrentSwipeValue, 0..getMaxSwipeValue in pixels). matchCaptcha reports success when the
 * piece sits over the hole within a few pixels.
 */
public class RxSwipeCaptcha extends ImageView {

    private final Random random = new Random();
    private final Paint  holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint  borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int    tolerance;

    private OnCaptchaMatchCallback onCaptchaMatchCallback;
    /** Set by createCaptcha; the hole is placed once the view has a size. */
    private boolean captchaRequested;
    private int     pieceSize;
    private int     holeX;
    private int     holeY;
    private int     swipeValue;
    private Bitmap  piece;

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(ContextCompat.getColor(context, R.color.widget_captcha_hole));
        borderPaint.setColor(ContextCompat.getColor(context, R.color.widget_white));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        tolerance = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        this.onCaptchaMatchCallback = onCaptchaMatchCallback;
    }

    /** Places a new hole and puts the piece back at the left edge. */
    public void createCaptcha() {
        captchaRequested = true;
        swipeValue = 0;
        piece = null;
        if (getWidth() > 0 && getHeight() > 0) {
            placeHole(getWidth(), getHeight());
        }
        invalidate();
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - pieceSize);
    }

    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null) {
            return;
        }
        if (Math.abs(swipeValue - holeX) <= tolerance) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (captchaRequested && w > 0 && h > 0) {
            swipeValue = 0;
            piece = null;
            placeHole(w, h);
        }
    }

    /** The hole lies right of the piece's start, so the slider always has to be moved. */
    private void placeHole(int w, int h) {
        pieceSize = Math.min(w, h) / 4;
        holeX = pieceSize + random.nextInt(Math.max(1, w - 2 * pieceSize));
        holeY = random.nextInt(Math.max(1, h - pieceSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!captchaRequested || pieceSize == 0 || getDrawable() == null) {
            return;
        }
        if (piece == null) {
            // Copy the picture as drawn in this view, then cut the piece from the hole's spot.
            Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            super.onDraw(new Canvas(whole));
            piece = Bitmap.createBitmap(whole, holeX, holeY, pieceSize, pieceSize);
            whole.recycle();
        }
        canvas.drawRect(holeX, holeY, holeX + pieceSize, holeY + pieceSize, holePaint);
        canvas.drawBitmap(piece, swipeValue, holeY, null);
        canvas.drawRect(swipeValue, holeY, swipeValue + pieceSize, holeY + pieceSize, borderPaint);
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha);

        void matchFailed(RxSwipeCaptcha rxSwipeCaptcha);
    }
}
