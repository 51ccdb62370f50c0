/*
 * A Glide bitmap transformation that paints the source through a bitmap shader into a same-sized
 * bitmap. The paint is clipped by a path that rounds only the top corners that are switched on.
 * Set the corner flags before Glide uses the transform, because getId includes them in the cache
 * key.
 */
package com.norreno.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换：只把选中的角（setLeftTop / setRightTop）切成圆角，其余保持直角
 */
public class GlideTestTransform extends BitmapTransformation {

    /**
     * 圆角半径（px）
     */
    private final float radius;
    private boolean leftTop;
    private boolean rightTop;

    /**
     * @param radiusDp 圆角半径（dp）
     */
    public GlideTestTransform(Context context, int radiusDp) {
        super(context);
        // Converted once here: 8dp at density 3 gives 24px.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    public void setLeftTop(boolean leftTop) {
        this.leftTop = leftTop;
    }

    public void setRightTop(boolean rightTop) {
        this.rightTop = rightTop;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size, and outWidth and outHeight are not read.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Glide's pool returns null when it holds no bitmap of this size and config, and then a
        // new one is created.
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The path covers the whole bitmap at its own size, so the shader maps each source pixel
        // once, and CLAMP never repeats the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A corner that is off gets radius 0, which leaves it square.
        float lt = leftTop ? radius : 0;
        float rt = rightTop ? radius : 0;
        // 顺序：左上、右上、右下、左下，每个角 x、y 两个半径
        float[] radii = {lt, lt, rt, rt, 0, 0, 0, 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide keys its cache on this id, so transforms with a different radius or different
        // corners never share cached results.
        return getClass().getName() + radius + leftTop + rightTop;
    }
}
