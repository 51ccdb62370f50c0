/*
 * Collects document photos for a store entry application in one of three modes read from the
 * launching intent: business licence, identity card (front, back and a half-body photo holding the
 * card), or title certificate. initViews hides the slots the mode does not use, and setData
 * preloads paths the caller already has. Tapping a slot records it in imgviewClickflag and opens a
 * camera/gallery dialog; the picked image comes back in onActivityResult, is uploaded at once, and
 * notifyDataChange stores the server path in that slot's field and enables "next" once the slot
 * set is complete. "next" either posts the three ID card paths to the server (when
 * isNeedUploadNow) or returns the paths to the caller in the "result" extra.
 */
package com.norreno.store.ui.activity.storestation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.PictureSelectorUtils;
import com.norreno.store.widget.dialog.ImgBottomChooseDialog;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 入驻 文件上传
 */
public class StoreStationFileUploadActivity extends ButtBaseActivity {

    @BindView(R.id.tv_upload)
    TextView tvUpload;//需上传资料
    @BindView(R.id.tv_upload_content)
    TextView tvUploadContent;//内容
    @BindView(R.id.tv_upload_hint)
    TextView tvUploadHint;//提示
    @BindView(R.id.img_businesslicense)
    ImageView imgBusinesslicense;//营业执照与职称证书
    @BindView(R.id.img_id_head_face)
    ImageView imgIdHeadFace;//身份证正面
    @BindView(R.id.tv_head_face)
    TextView tvHeadFace;//正面
    @BindView(R.id.img_idcard_back)
    ImageView imgIdcardBack;//身份证背面
    @BindView(R.id.tv_idcard_back)
    TextView tvIdcardBack;//背面
    @BindView(R.id.next)
    TextView next;//下一步

    @BindView(R.id.img_businesslicense_camera)
    ImageView imgBusinesslicenseCamera;//营业执照与职称证书
    @BindView(R.id.img_id_head_face_camera)
    ImageView imgIdHeadFaceCamera;//身份证正面
    @BindView(R.id.img_idcard_back_camera)
    ImageView imgIdCardBackCamera;//身份证背面
    @BindView(R.id.img_half_body)
    ImageView imgHalfBody;//手持身份证半身照
    @BindView(R.id.img_half_body_camera)
    ImageView imgHalfBodyCamera;//摄像头
    @BindView(R.id.tv_half_body)
    TextView tvHalfBody;//手持身份证半身照

    /**
     * These values serve twice: the public ones are the mode a caller passes in the intent, and
     * all five are the slot markers stored in imgviewClickflag.
     */
    public static final int UPLOAD_BUSINESS_LICENSE = 100;
    public static final int UPLOAD_ID_CARD = 200;
    private static final int UPLOAD_ID_CARD_BACK = 300;
    private static final int UPLOAD_HALFBODY = 400;
    public static final int UPLOAD_TITLE_CERTIFICATE = 500;
    private ImgBottomChooseDialog imgBottomChooseDialog;
    /**
     * Set on each tap before the dialog opens and read only when an upload response arrives, so it
     * decides which slot a finished upload fills; a tap on another slot while an upload is in
     * flight redirects that result.
     */
    private int imgviewClickflag;
    /**
     * The three ID card path fields and the licence path hold server-returned paths (or paths
     * preloaded from the intent); an empty or null value means the slot is not filled yet.
     */
    private String imgBusinessLicensePath;
    private String imgIDCardPath;
    private String imgIDCardBACKPath;
    /**
     * Falls back to UPLOAD_BUSINESS_LICENSE when the caller passes no mode extra.
     */
    private int currentmode;
    private String imgIDCardHalfBody;
    private boolean isNeedUploadNow;//是否需要请求接口上传身份证信息
    //标识从哪一个界面跳转来的
    public static final int FROM_LOGIN = 0;
    public static final int FROM_INFO_EDITER = 1;
    /**
     * With the default -1, a successful ID card upload neither opens MainActivity nor finishes.
     */
    private int fromWhere = -1;
    private String titlecertificatepath;

    @Override
    protected void initViews() {
        showActionBarBottomLine();
        setTitle("上传信息");
        // "next" stays disabled until setData or notifyDataChange finds a complete set of images.
        next.setClickable(false);
        // The mode extra's key is this class's simple name, so callers must use the same key.
        currentmode = getIntent().getIntExtra(StoreStationFileUploadActivity.class.getSimpleName(), UPLOAD_BUSINESS_LICENSE);
        isNeedUploadNow = getIntent().getBooleanExtra("isNeedUploadNow", false);
        fromWhere = getIntent().getIntExtra("fromWhere", -1);
        // Licence mode keeps only the licence image and its camera icon visible.
        if (currentmode == UPLOAD_BUSINESS_LICENSE) {
            imgIdHeadFace.setVisibility(View.GONE);
            tvHeadFace.setVisibility(View.GONE);
            imgIdcardBack.setVisibility(View.GONE);
            tvIdcardBack.setVisibility(View.GONE);
            tvUploadContent.setText("营业执照");
            tvUploadHint.setText("拍照时请确保上传证件边框完整，文字清晰，光线均匀");
            imgIdHeadFaceCamera.setVisibility(View.GONE);
            imgIdCardBackCamera.setVisibility(View.GONE);
            imgHalfBody.setVisibility(View.GONE);
            tvHalfBody.setVisibility(View.GONE);
            imgHalfBodyCamera.setVisibility(View.GONE);
        } else if (currentmode == UPLOAD_ID_CARD) {
            imgBusinesslicense.setVisibility(View.GONE);
            imgBusinesslicenseCamera.setVisibility(View.GONE);
            tvUploadContent.setText("身份证");
            tvUploadHint.setText("拍照时请确保上传证件边框完整，文字和本人面孔清晰，光线均匀");
            if (isNeedUploadNow) {//现在去上传
                next.setText("完成");
            }
        } else if (currentmode == UPLOAD_TITLE_CERTIFICATE) {
            setTitle("职称证书");
            next.setText("完成");
            imgIdHeadFace.setVisibility(View.GONE);
            tvHeadFace.setVisibility(View.GONE);
            imgIdcardBack.setVisibility(View.GONE);
            tvIdcardBack.setVisibility(View.GONE);
            tvUploadContent.setText("职称证书");
            tvUploadHint.setText("");
            imgIdHeadFaceCamera.setVisibility(View.GONE);
            imgIdCardBackCamera.setVisibility(View.GONE);
            imgHalfBody.setVisibility(View.GONE);
            tvHalfBody.setVisibility(View.GONE);
            imgHalfBodyCamera.setVisibility(View.GONE);
            imgBusinesslicense.setImageResource(R.drawable.fill_info_certificate);
        }
        // Runs after the mode is applied, but loads images into views whether or not they are
        // visible.
        setData();
    }

    private void setData() {
        // Only when "isOK" is true do preloaded images hide the camera icons and enable "next".
        boolean isOK = getIntent().getBooleanExtra("isOK", false);
        //营业执照
        imgBusinessLicensePath = getIntent().getStringExtra("BusinessLicense");
        if (!TextUtils.isEmpty(imgBusinessLicensePath)) {
            ShowImageUtils.showImageView(this, -1, imgBusinessLicensePath, imgBusinesslicense);
            if (isOK) {
                imgBusinesslicenseCamera.setVisibility(View.GONE);
                next.setSelected(true);
                next.setClickable(true);
            }
        }
        //身份证
        String idcardPath = getIntent().getStringExtra("IDCARD");
        // The "IDCARD" extra holds three paths joined by "lcfnAndroid" in the order front, back,
        // half-body, the same format built for the result. For example
        // "f.jpglcfnAndroidb.jpglcfnAndroidh.jpg" splits into f.jpg, b.jpg and h.jpg.
        if (!TextUtils.isEmpty(idcardPath)) {
            String[] split = idcardPath.split("lcfnAndroid");
            // A part that is the text "null" (what joining a null field produces) or empty is
            // stored as "", so the slot counts as unfilled.
            imgIDCardPath = TextUtils.isEmpty(split[0]) || split[0].equals("null") ? "" : split[0];
            imgIDCardBACKPath = TextUtils.isEmpty(split[1]) || split[1].equals("null") ? "" : split[1];
            imgIDCardHalfBody = TextUtils.isEmpty(split[2]) || split[2].equals("null") ? "" : split[2];
            // The raw split parts are displayed with per-slot placeholder drawables shown while
            // loading or when the part is empty.
            ShowImageUtils.showImageView(this, R.drawable.icon_default_idcard, split[0], imgIdHeadFace);
            ShowImageUtils.showImageView(this, R.drawable.icon_default_idcard_back, split[1], imgIdcardBack);
            ShowImageUtils.showImageView(this, R.drawable.fill_info_business_id_people, split[2], imgHalfBody);
            if (isOK) {
                imgIdHeadFaceCamera.setVisibility(View.GONE);
                imgIdCardBackCamera.setVisibility(View.GONE);
                next.setSelected(true);
                next.setClickable(true);
            }
        }
        //职称证书
        titlecertificatepath = getIntent().getStringExtra("Titlecertificate");
        // The certificate is shown in the licence view, and unlike the other two blocks this one
        // never enables "next", even when isOK is true.
        if (!TextUtils.isEmpty(titlecertificatepath)) {
            ShowImageUtils.showImageView(this, -1, titlecertificatepath, imgBusinesslicense);
        }
    }

    @OnClick({R.id.img_businesslicense, R.id.img_id_head_face, R.id.img_idcard_back, R.id.next, R.id.img_half_body})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_businesslicense:
                // In ID card mode the licence view is hidden, so this branch leaves the flag as it
                // was.
                if (currentmode == UPLOAD_BUSINESS_LICENSE) {
                    imgviewClickflag = UPLOAD_BUSINESS_LICENSE;
                } else if (currentmode == UPLOAD_TITLE_CERTIFICATE) {
                    imgviewClickflag = UPLOAD_TITLE_CERTIFICATE;
                }
                showBottomDialog();
                break;
            case R.id.img_half_body:
                imgviewClickflag = UPLOAD_HALFBODY;
                showBottomDialog();
                break;
            case R.id.img_id_head_face:
                imgviewClickflag = UPLOAD_ID_CARD;
                showBottomDialog();
                break;
            case R.id.img_idcard_back:
                imgviewClickflag = UPLOAD_ID_CARD_BACK;
                showBottomDialog();
                break;
            case R.id.next:
                if (isNeedUploadNow) {//现在就去上传申请入驻，需要请求接口添加老师证件信息
                    uploadIDCard();
                    return;
                }
                // Without an immediate upload, the paths go back to the caller through setResult
                // and the activity closes.
                Intent intent = new Intent();
                if (currentmode == UPLOAD_BUSINESS_LICENSE) {
                    intent.putExtra("result", imgBusinessLicensePath);
                } else if (currentmode == UPLOAD_TITLE_CERTIFICATE) {
                    intent.putExtra("result", titlecertificatepath);
                } else {
                    // Joins the three ID paths with "lcfnAndroid"; a null field becomes the text
                    // "null", which setData turns back into "" when the value is passed in again.
                    intent.putExtra("result", imgIDCardPath + "lcfnAndroid" + imgIDCardBACKPath + "lcfnAndroid" + imgIDCardHalfBody);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 用户申请入驻上传身份证信息
     */
    private void uploadIDCard() {
        // Sends the front, back and half-body paths as cardPositive, cardBack and cardHalf; a
        // progress bar is shown for the duration of the request.
        HashMap<String, String> map = new HashMap<>();
        map.put("cardPositive", imgIDCardPath);
        map.put("cardBack", imgIDCardBACKPath);
        map.put("cardHalf", imgIDCardHalfBody);
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).
                addTeacherCard(map).compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<String>(this)), new HttpObserver<String>() {
            @Override
            public void onSuccess(Root<String> root) {
                if (fromWhere == FROM_LOGIN) {//登录后就跳转到首页
                    startNext(MainActivity.class);
                } else if (fromWhere == FROM_INFO_EDITER) {//信息填写的界面添加身份证的
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, int errorType, String errorMessage) {

            }
        });
    }

    /**
     * 图片选择逻辑
     */
    private void showBottomDialog() {
        // The dialog is built once and reused for every slot; the slot is told apart only by
        // imgviewClickflag.
        if (imgBottomChooseDialog != null) {
            imgBottomChooseDialog.show();
        } else {
            imgBottomChooseDialog = new ImgBottomChooseDialog(this, new ImgBottomChooseDialog.ChooseCallBack() {
                @Override
                public void choose1Back() {
                    // Option one opens the camera and option two a single-image gallery picker;
                    // the result is handled in onActivityResult.
                    PictureSelectorUtils.openCamera(StoreStationFileUploadActivity.this, false, true);
                }

                @Override
                public void choose2Back() {
                    PictureSelectorUtils.openGallerySingle(StoreStationFileUploadActivity.this, false, true);
                }
            });
            imgBottomChooseDialog.show();
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_store_station_file_upload;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with PictureConfig.CHOOSE_REQUEST are handled; others are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Selection is single, so only the first returned item is used, and its compressed
            // path is uploaded.
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            uploadImage(localMedia.getCompressPath());
        }
    }

    /**
     * 直接将拍的照片或者从相册中选择的照片上传服务器
     *
     * @param compressPath
     */
    private void uploadImage(final String compressPath) {
        // The path is passed through PictureSelectorUtils.getFileisNeedcompress and the returned
        // file is uploaded as one multipart part named "file", with the file's own name.
        String filePath = PictureSelectorUtils.getFileisNeedcompress(compressPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", new File(filePath).getName(), requestBody);
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).
                imgUpload(part).compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<String>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                // The server's path string is what gets stored, while the local compressed file is
                // what gets displayed, so the preview does not depend on the remote URL.
                notifyDataChange(root.getData(), compressPath);
            }

            @Override
            public void onError(int errorCode, int errorType, String errorMessage) {

            }
        });
    }

    /**
     * 上传成功，更新ui
     *
     * @param path
     * @param localPath
     */
    private void notifyDataChange(String path, String localPath) {
        // The licence slot enables "next" only when the server returned a non-empty path.
        if (imgviewClickflag == UPLOAD_BUSINESS_LICENSE) {//营业执照
            imgBusinessLicensePath = path;
            if (!TextUtils.isEmpty(imgBusinessLicensePath)) {
                next.setSelected(true);
                next.setClickable(true);
                ShowImageUtils.showImageView(this, -1, localPath, imgBusinesslicense);
                imgBusinesslicenseCamera.setVisibility(View.GONE);
            }
        } else if (imgviewClickflag == UPLOAD_ID_CARD) {//身份证头像面
            ShowImageUtils.showImageView(this, -1, localPath, imgIdHeadFace);
            imgIDCardPath = path;
            // Each ID slot enables "next" only if the other two are already filled, so whichever
            // of the three arrives last enables it; after front then back, "next" stays disabled
            // until the half-body photo is uploaded.
            if (!TextUtils.isEmpty(imgIDCardBACKPath) && !TextUtils.isEmpty(imgIDCardHalfBody)) {
                next.setSelected(true);
                next.setClickable(true);
            }
            ShowImageUtils.showImageView(this, -1, localPath, imgIdHeadFace);
            imgIdHeadFaceCamera.setVisibility(View.GONE);
        } else if (imgviewClickflag == UPLOAD_ID_CARD_BACK) {//身份证国徽面
            ShowImageUtils.showImageView(this, -1, localPath, imgIdcardBack);
            imgIDCardBACKPath = path;
            if (!TextUtils.isEmpty(imgIDCardPath) && !TextUtils.isEmpty(imgIDCardHalfBody)) {
                next.setSelected(true);
                next.setClickable(true);
            }
            ShowImageUtils.showImageView(this, -1, localPath, imgIdcardBack);
            imgIdCardBackCamera.setVisibility(View.GONE);
        } else if (imgviewClickflag == UPLOAD_HALFBODY) {//手持证件半身照
            ShowImageUtils.showImageView(this, -1, localPath, imgHalfBody);
            imgIDCardHalfBody = path;
            if (!TextUtils.isEmpty(imgIDCardPath) && !TextUtils.isEmpty(imgIDCardBACKPath)) {
                next.setSelected(true);
                next.setClickable(true);
            }
            ShowImageUtils.showImageView(this, -1, localPath, imgHalfBody);
            imgHalfBodyCamera.setVisibility(View.GONE);
        }else if (imgviewClickflag == UPLOAD_TITLE_CERTIFICATE){//职称证书
            // The certificate slot enables "next" even when the server returned an empty path.
            titlecertificatepath = path;
            ShowImageUtils.showImageView(this, -1, localPath, imgBusinesslicense);
            next.setSelected(true);
            next.setClickable(true);
            imgBusinesslicenseCamera.setVisibility(View.GONE);
        }
    }
}
