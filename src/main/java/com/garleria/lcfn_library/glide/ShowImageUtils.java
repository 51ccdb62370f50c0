package com.garleria.lcfn_library.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads images into ImageViews with Glide. The int before the image is the placeholder, also
 * shown on error (0 or -1 for none). Images are centre-cropped unless the method says otherwise.
 */
public class ShowImageUtils {

    public static void showImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void showImageView(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(imageView);
    }

    public static void showImageView(Context context, int placeholder, int resId, ImageView imageView) {
        Glide.with(context).load(resId).placeholder(placeholder).error(placeholder).centerCrop().into(imageView);
    }

    /**
     * Loads the image at width x height pixels.
     */
    public static void showImageView(Context context, int placeholder, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).override(width, height).centerCrop().into(imageView);
    }

    public static void showImageView(Context context, int placeholder, int resId, ImageView imageView, int width, int height) {
        Glide.with(context).load(resId).placeholder(placeholder).error(placeholder).override(width, height).centerCrop().into(imageView);
    }

    /**
     * Without centre-crop: the view's scale type decides how the whole image fits.
     */
    public static void showImageViewNoCenter(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Cut to a circle; the placeholder is shown as given.
     */
    public static void showImageViewToCircle(Context context, Drawable placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder).centerCrop()
                .into(new RoundTarget(imageView, 0, true));
    }

    public static void showImageViewToCircle(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder).centerCrop()
                .into(new RoundTarget(imageView, 0, true));
    }

    /**
     * Rounded corners of radiusDp.
     */
    public static void showImageViewToRound(Context context, int placeholder, String url, ImageView imageView, int radiusDp) {
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder).centerCrop()
                .into(new RoundTarget(imageView, radius, false));
    }

    /**
     * Shows the loaded bitmap with rounded corners or as a circle.
     */
    private static class RoundTarget extends BitmapImageViewTarget {
        private final float radius;
        private final boolean circular;

        RoundTarget(ImageView view, float radius, boolean circular) {
            super(view);
            this.radius = radius;
            this.circular = circular;
        }

        @Override
        protected void setResource(Bitmap resource) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
            if (circular) {
                drawable.setCircular(true);
            } else {
                drawable.setCornerRadius(radius);
            }
            view.setImageDrawable(drawable);
        }
    }
}
