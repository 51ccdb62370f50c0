/*
 * Wraps two steps that every image pick needs. First a runtime permission request goes through
 * RxPermissions. Then, only when it is granted, a PictureSelector camera or gallery opens with
 * request code PictureConfig.CHOOSE_REQUEST, so the chosen files arrive later in the caller's
 * onActivityResult rather than as a return value. The Activity and Fragment variants differ only
 * in which object receives that result, and the Avatar variants add a 1:1 crop ratio.
 * getFileisNeedcompress is separate and synchronous: it re-encodes a large file into the disk
 * cache, repeating until the copy is at most 1 MiB, and returns the path to use.
 */
package com.norreno.store.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;

import com.norreno.store.R;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.garleria.lcfn_library.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * =====文件描述：图片选择器封装=====
 */
public class PictureSelectorUtils {

    private PictureSelectorUtils() {
    }

    /**
     * 打开相机
     *
     * @param iscrop      单选是否需要裁剪
     * @param iscompress? 是否压缩
     */
    public static void openCamera(Activity activity, final boolean iscrop, final boolean iscompress) {

        // The try covers only building and subscribing to the permission request. A failure there
        // is logged and the method returns normally, with no picker opened and nothing reported to
        // the caller.
        try {

            // With several permissions, RxPermissions emits a single Boolean that is true only
            // when all of them are granted. Refusing any one of camera, write storage or read
            // storage therefore blocks the camera.
            new RxPermissions(activity)
                    .request(Manifest.permission.CAMERA
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                            // On a denial the user sees only the toast and no picker opens, so the
                            // caller's onActivityResult is never reached for this request.
                            if (aBoolean) {

                                // Every picker in this class uses request code CHOOSE_REQUEST, so
                                // onActivityResult cannot tell a camera result from a gallery
                                // result by the code alone. minimumCompressSize(300) leaves images
                                // under 300 KB uncompressed.
                                PictureSelector.create(activity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .enableCrop(iscrop)
                                        .compress(iscompress)
                                        .cropCompressQuality(90)
                                        .minimumCompressSize(300)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else
                                ToastUtils.show("权限申请失败");

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Same flow as openCamera(Activity, ...), except withAspectRatio(1, 1) fixes the crop box to a
     * square. That is a crop setting, so it matters only when iscrop is true.
     */
    public static void openCameraAvatar(Activity activity, final boolean iscrop, final boolean iscompress) {

        try {

            new RxPermissions(activity)
                    .request(Manifest.permission.CAMERA
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                            if (aBoolean) {

                                PictureSelector.create(activity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .enableCrop(iscrop)
                                        .compress(iscompress)
                                        .cropCompressQuality(90)
                                        .withAspectRatio(1, 1)
                                        .minimumCompressSize(300)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else
                                ToastUtils.show("权限申请失败");

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * 打开相机
     *
     * @param iscrop      单选是否需要裁剪
     * @param iscompress? 是否压缩
     */
    public static void openCamera(final Fragment fragment, final boolean iscrop, final boolean iscompress) {

        try {

            // The fragment must be attached to an activity here, because RxPermissions is built
            // from fragment.getActivity().
            new RxPermissions(fragment.getActivity())
                    .request(Manifest.permission.CAMERA
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                            if (aBoolean) {

                                // The picker is created from the fragment rather than its
                                // activity, so the result goes to the fragment's onActivityResult.
                                PictureSelector.create(fragment)
                                        .openCamera(PictureMimeType.ofImage())
                                        .enableCrop(iscrop)
                                        .compress(iscompress)
                                        .cropCompressQuality(90)
                                        .minimumCompressSize(300)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else
                                ToastUtils.show("权限申请失败");

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * 发现界面图片多选添加
     *
     * @param iscrop      单选是否需要裁剪
     * @param iscompress? 是否压缩
     */
    public static void openGallery(final Activity activity, final boolean iscrop, final boolean iscompress, final int maxselectnum) {

        try {

            // Gallery picking asks only for the two storage permissions, not the camera. This
            // matches isCamera(false) below, which leaves the camera entry out of the grid.
            new RxPermissions(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                            if (aBoolean) {

                                // Opens a multi-select grid with four columns and PNG output,
                                // allowing up to maxselectnum images. Cropped images are saved at
                                // quality 90, and images under 300 KB skip compression.
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .imageSpanCount(4)
                                        .isCamera(false)
                                        .maxSelectNum(maxselectnum)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .imageFormat(".png")
                                        .enableCrop(iscrop)
                                        .compress(iscompress)
                                        .cropCompressQuality(90)
                                        .minimumCompressSize(300)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else
                                ToastUtils.show("权限申请失败");

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * 发现界面图片多选添加
     *
     * @param iscrop      单选是否需要裁剪
     * @param iscompress? 是否压缩
     */
    public static void openGallery(final Fragment fragment, final boolean iscrop, final boolean iscompress, final int maxselectnum) {

        try {

            // As in the fragment camera variant, permissions go through the host activity while
            // the result is delivered to the fragment.
            new RxPermissions(fragment.getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                            if (aBoolean) {

                                PictureSelector.create(fragment)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .imageSpanCount(4)
                                        .isCamera(false)
                                        .maxSelectNum(maxselectnum)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .imageFormat(".png")
                                        .enableCrop(iscrop)
                                        .compress(iscompress)
                                        .cropCompressQuality(90)
                                        .minimumCompressSize(300)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else
                                ToastUtils.show("权限申请失败");

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * 界面图片单选添加
     *
     * @param iscrop      单选是否需要裁剪
     * @param iscompress? 是否压缩
     */
    public static void openGallerySingle(final Activity activity, final boolean iscrop, final boolean iscompress) {

        try {

            new RxPermissions(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                            if (aBoolean) {

                                // Single selection only. Compared with the multi-select gallery,
                                // this sets cropCompressQuality to 10 instead of 90 and sets no
                                // minimumCompressSize.
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .imageSpanCount(4)
                                        .isCamera(false)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .imageFormat(".png")
                                        .enableCrop(iscrop)
                                        .compress(iscompress)
                                        .cropCompressQuality(10)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else
                                ToastUtils.show("权限申请失败");

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * Same as openGallerySingle, except the crop box is fixed to a square by withAspectRatio(1,
     * 1).
     */
    public static void openGallerySingleAvatar(final Activity activity, final boolean iscrop, final boolean iscompress) {

        try {

            new RxPermissions(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                            if (aBoolean) {

                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .imageSpanCount(4)
                                        .isCamera(false)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .imageFormat(".png")
                                        .enableCrop(iscrop)
                                        .compress(iscompress)
                                        .withAspectRatio(1, 1)
                                        .cropCompressQuality(10)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else
                                ToastUtils.show("权限申请失败");

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }



    /**
     * 文件大于1MB时压缩，直到不大于1MB
     *
     * @param path
     * @return
     */
    public static String getFileisNeedcompress(String path) {

        // The threshold is 1024 * 1024 = 1,048,576 bytes and the comparison is strict. A file of
        // exactly that size, or a missing file (File.length() gives 0), is returned as is.
        if (new File(path).length() > 1024 * 1024) {

            // 立即压缩
            String cacheDir = PictureFileUtils.getDiskCacheDir(Utils.getContext()) + "/luban_disk_cache/";
            // Copies go into a luban_disk_cache folder under the picture library's disk cache dir,
            // and mkdirs also creates any missing parent folders.
            File cacheFile = new File(cacheDir);
            if (!cacheFile.exists()) {

                cacheFile.mkdirs();
            }

            // The random 0–999 is added to the millisecond clock as a number before "_11.jpg" is
            // appended. For example, 5000 + 437 gives "5437_11.jpg".
            File file = new File(cacheDir, (System.currentTimeMillis() + ((int) (Math.random() * 1000))) + "_11.jpg");
            // If createNewFile reports false, the original path is returned uncompressed. An
            // IOException is only logged, and the write below still tries to create the file.
            if (!file.exists()) {

                try {
                    boolean newFile = file.createNewFile();
                    if (!newFile)
                        return path;
                } catch (IOException e) {
                    LogUtils.e(e.getMessage());
                }
            }

            // decodeFile loads the image at half its width and height, so every pass also shrinks
            // the resolution.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            // If the file cannot be decoded, decodeFile returns null and the compress call below
            // throws. The catch then returns the original path.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            ByteArrayOutputStream baos = null;
            FileOutputStream fos = null;
            try {

                baos = new ByteArrayOutputStream();
                // JPEG quality 70 is applied on every pass. recycle frees the pixels once the
                // bytes are in memory, before the file is written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                bitmap.recycle();
                fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();

            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                // On any failure the partly written copy is deleted and the caller gets the
                // untouched original path.
                file.delete();
                return path;
            } finally {
                // Each stream is closed in its own try, so a failing close on one still lets the
                // other close.
                if (baos != null)
                    try {
                        baos.close();
                    } catch (IOException e) {
                        LogUtils.e(e.getMessage());
                    }
                if (fos != null)
                    try {
                        fos.close();
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
            }
            // Recurses on the new copy, so the size drops pass by pass. For example, a 4000×3000
            // photo of 3 MB becomes 2000×1500 at quality 70. If that is still over 1 MiB, the next
            // pass gives 1000×750, and so on until the size check returns the path.
            return getFileisNeedcompress(file.getAbsolutePath());
        } else
            return path;
    }
}
