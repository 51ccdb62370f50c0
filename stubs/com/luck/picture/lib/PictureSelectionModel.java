// Stand-in for PictureSelector (not served here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;

/**
 * The options of one pick. forResult starts the system's camera (ACTION_IMAGE_CAPTURE, writing to
 * a new MediaStore entry) or picker (ACTION_GET_CONTENT image/*). Compression is not done here: the
 * picked file is handed back as the compressed path when it was asked for; a crop with an aspect
 * ratio cuts the picture's centre to that ratio (the cut path), a crop without one keeps it whole.
 */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private String imageFormat = ".jpg";
    private boolean enableCrop;
    private boolean compress;
    private int aspectX;
    private int aspectY;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    /** The style of the library's own picker screen; the system picker keeps its own look. */
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    /** Columns of the library's own grid; the system picker lays out its own. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** A camera tile inside the library's grid; the system picker has none. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Suffix of the cached copy when the picked content does not tell its type. */
    public PictureSelectionModel imageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        Context context = activity.getApplicationContext();
        boolean multiple = !camera && selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1;
        Intent intent;
        Uri cameraUri = null;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
                return;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (cameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (multiple) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(activity, "没有可用的相册", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        PictureSelector.pending = new PictureSelector.PickRequest(context, enableCrop, compress,
                multiple ? maxSelectNum : 1, imageFormat, cameraUri, aspectX, aspectY);
        selector.startActivityForResult(intent, requestCode);
    }
}
