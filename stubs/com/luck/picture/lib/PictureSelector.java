// Stand-in for PictureSelector (not served here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the device's own camera or gallery for an Activity or a support Fragment, and turns what
 * comes back into {@link LocalMedia} files in the app's cache.
 */
public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** The last request started by forResult; obtainMultipleResult reads its options back. */
    static PickRequest pending;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /** The result then comes back to the fragment's onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored and only images are picked, unlike the library, which opens its
        // picker for the kind of media asked for.
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The picked images of the last request, each copied into the app's cache so it is a real
     * file. data holds one uri, several (ClipData) or none (camera: the photo is at the output
     * uri given to the camera).
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // The options come from the static request of the last forResult, not from a selection
        // list in data as the library's own picker screen returns it.
        PickRequest request = pending;
        if (request == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && request.cameraUri != null) {
            uris.add(request.cameraUri);
        }

        File dir = new File(PictureFileUtils.getDiskCacheDir(request.context), "picture_selector");
        dir.mkdirs();
        int count = Math.min(uris.size(), request.maxCount);
        for (int i = 0; i < count; i++) {
            Uri uri = uris.get(i);
            File out = new File(dir, System.currentTimeMillis() + "_" + i + extension(request, uri));
            try {
                copy(request.context.getContentResolver(), uri, out);
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "cannot read " + uri + ": " + e.getMessage());
                continue;
            }
            String path = out.getAbsolutePath();
            // compressPath is the uncompressed copy itself, where the library writes a compressed
            // file of its own.
            result.add(new LocalMedia(path, request.compress ? path : null, request.crop ? cut(path, request) : null));
        }
        return result;
    }

    /** The centre of the picture cut to the request's aspect ratio, in a file of its own; without a ratio, the picture. */
    private static String cut(String path, PickRequest request) {
        // The centre is cut without asking, where the library opens a crop screen for the user; a
        // ratio of zero or less, or a file that does not decode, leaves the picture uncut.
        if (request.aspectX <= 0 || request.aspectY <= 0) {
            return path;
        }
        Bitmap picture;
        try (InputStream in = new FileInputStream(path)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            return path;
        }
        int w = Math.min(picture.getWidth(), picture.getHeight() * request.aspectX / request.aspectY);
        int h = w * request.aspectY / request.aspectX;
        Bitmap cut = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2, (picture.getHeight() - h) / 2, w, h);
        File out = new File(path.substring(0, path.lastIndexOf('.')) + "_cut.png");
        try (OutputStream os = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + out + ": " + e.getMessage());
            return path;
        }
        return out.getAbsolutePath();
    }

    private static String extension(PickRequest request, Uri uri) {
        String type = request.context.getContentResolver().getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (TextUtils.isEmpty(ext)) {
            String name = uri.getLastPathSegment();
            int dot = name == null ? -1 : name.lastIndexOf('.');
            if (dot >= 0 && name.length() - dot <= 5) {
                return name.substring(dot);
            }
            return request.imageFormat;
        }
        return "." + ext;
    }

    private static void copy(ContentResolver resolver, Uri uri, File out) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream");
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
    }

    /** What one forResult asked for. */
    static final class PickRequest {
        final Context context;
        final boolean crop;
        final boolean compress;
        final int maxCount;
        final String imageFormat;
        final Uri cameraUri;
        final int aspectX;
        final int aspectY;

        PickRequest(Context context, boolean crop, boolean compress, int maxCount, String imageFormat, Uri cameraUri,
                    int aspectX, int aspectY) {
            this.context = context;
            this.crop = crop;
            this.compress = compress;
            this.maxCount = maxCount;
            this.imageFormat = imageFormat;
            this.cameraUri = cameraUri;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
        }
    }
}
