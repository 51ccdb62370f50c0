/*
 * Paints a bitmap through a BitmapShader onto a circle, so that only the bitmap's centre square
 * shows, scaled to the largest square that fits the bounds. The constructor fixes the shader and
 * the square's side. onBoundsChange rebuilds the shader matrix each time the bounds change, and
 * draw only fills a circle of that diameter with the shaded paint.
 */
package com.norreno.store.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap cropped to a circle (the centre square of the bitmap, scaled to the bounds).
 * Used as the round avatar placeholder.
 */
public class CircleDrawable extends Drawable {

    private final Bitmap bitmap;
    private final Paint  paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of the bitmap's centre square, the smaller of its width and height, which is also
     * reported as the intrinsic width and height.
     */
    private final int    size;

    public CircleDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Scale the centre square of the bitmap onto the largest square that fits the bounds.
        float diameter = Math.min(bounds.width(), bounds.height());
        float scale = diameter / size;
        Matrix matrix = new Matrix();
        // The order matters: first shift the centre square to the origin, then scale it, then move
        // it onto the bounds' centred square. For a 200x100 bitmap (size 100) in 300x200 bounds,
        // it translates by (-50, 0), scales by 200/100 = 2, then translates by (50, 0), so the
        // square covers x 50..250.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.exactCenterX() - diameter / 2f, bounds.exactCenterY() - diameter / 2f);
        paint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because everything outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
