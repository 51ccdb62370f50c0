/*
 * Uploads a single certificate photo and hands its server URL back to the caller. Intent extras
 * set the title, the placeholder image (PageMode) and an existing URL. Finish is enabled only once
 * a URL is present and either the caller passed isOK or a new upload succeeded. Tapping the image
 * opens the chooser and the picked file is uploaded; finish then returns the URL in the result
 * extra with RESULT_OK.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.utils.PictureSelectorUtils;
import com.norreno.store.widget.dialog.ImgBottomChooseDialog;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoreMaintenancePermitActivity extends BaseStoreInfoSubmitActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    private String imgUrl;
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("上传信息");
        tvUpload.setText("上传");
        // Finish starts disabled; setData or notifyDataChange enable it.
        tvfinish.setClickable(false);
        tvfinish.setSelected(false);
        String TITLE = getIntent().getStringExtra("TITLE");
        tvUploadContent.setText(TITLE);
        boolean PageMode = getIntent().getBooleanExtra("PageMode", true);
        tvHintContent.setText("拍照时请确保上传证件边框完整，文字清晰，光线均匀");
        // PageMode defaults to true, which chooses the maintenance placeholder; false shows the
        // tax registration placeholder.
        if (PageMode)
            img.setBackgroundResource(R.drawable.icon_default_maintain);
        else
            img.setBackgroundResource(R.drawable.icon_default_tax_registration_certificate);

        setData();
    }

    private void setData() {
        imgUrl = getIntent().getStringExtra("data");
        boolean isOK = getIntent().getBooleanExtra("isOK", false);
        if (!TextUtils.isEmpty(imgUrl)) {
            ShowImageUtils.showImageView(this, -1, imgUrl, img);
            // An existing image alone does not enable finish. isOK must also be true; otherwise a
            // new upload is needed.
            if (isOK) {
                imgCamera.setVisibility(View.GONE);
                tvfinish.setClickable(true);
                tvfinish.setSelected(true);
            }
        }
    }

    @Override
    public int getChildResId() {
        return R.layout.activity_store_maintenance_permit;
    }

    @OnClick({R.id.img})
    public void onViewClicked(View view) {
        showBottomDialog();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.finish) {
            Intent intent = new Intent();
            // Returns imgUrl, which holds the server URL after an upload and the intent's data
            // extra otherwise.
            intent.putExtra("result", imgUrl);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private ImgBottomChooseDialog imgBottomChooseDialog;

    //显示选择框
    private void showBottomDialog() {
        // The dialog is built on first use and reused afterwards.
        if (imgBottomChooseDialog != null) {
            imgBottomChooseDialog.show();
        } else {
            imgBottomChooseDialog = new ImgBottomChooseDialog(StoreMaintenancePermitActivity.this, new ImgBottomChooseDialog.ChooseCallBack() {
                @Override
                public void choose1Back() {
                    PictureSelectorUtils.openCamera(StoreMaintenancePermitActivity.this, false, true);
                }

                @Override
                public void choose2Back() {
                    // The gallery allows a single pick, matching the one image this screen holds.
                    PictureSelectorUtils.openGallerySingle(StoreMaintenancePermitActivity.this, false, true);
                }
            });
            imgBottomChooseDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selection is uploaded.
            uploadImage(selectList.get(0).getCompressPath());
        }
    }


    private void uploadImage(String compressPath) {
        // Keeps the path from before getFileisNeedcompress, so the preview shows the picked file
        // while the path it returns is the one uploaded.
        String th = compressPath;
        compressPath = PictureSelectorUtils.getFileisNeedcompress(compressPath);
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), new File(compressPath));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", new File(compressPath).getName(), photo);
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).imgUpload(body)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<String>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                notifyDataChange(root.getData(), th);
            }

            @Override
            public void onError(int errorType, int responseCode, String msg) {
            }
        });
    }

    private void notifyDataChange(String imgUrls, String compressPath) {
        // Shows the local file rather than loading the returned URL.
        ShowImageUtils.showImageView(this, -1, compressPath, img);
        imgUrl = imgUrls;
        imgCamera.setVisibility(View.GONE);
        tvfinish.setClickable(true);
        tvfinish.setSelected(true);
    }
}
