/*
 * Collects a mileage reading, a photo of the mileage and a solution description for one service
 * order, then submits them and opens the parts step. The order id arrives in the "orderId" intent
 * extra, and the mileage field is limited by input filters and a watcher that strips leading
 * zeros. Tapping the image opens a camera-or-gallery dialog. The picked file comes back through
 * onActivityResult and is uploaded, and the server's URL is kept in imgUrl. The next button runs
 * submitDetection, which needs all three inputs and on success opens the distribution screen in
 * SERVICE mode.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.event.ServiceEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.ServiceRequest;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.utils.PictureSelectorUtils;
import com.norreno.store.widget.MaintenanceProgressView;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Desc:进度检测
 */


public class ServiceProgressDetectionActivity extends ButtBaseActivity {
    @BindView(R.id.mpv)
    MaintenanceProgressView mpv;
    @BindView(R.id.et_mileage)
    EditText etMileage;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_delete)
    ImageView ivDel;
    /**
     * imgUrl holds the address returned by the upload request, not a local path. It is set when an
     * upload succeeds, reset to an empty string by the delete icon, and checked before submitting.
     */
    private String orderId, imgUrl;
    private ImgBottomChooseDialog imgBottomChooseDialog;

    @Override
    public int getResId() {
        return R.layout.activity_maintenance_progress;
    }

    @Override
    protected void initViews() {
        setTitle("维修进度");
        showActionBarBottomLine();
        // Marks step 2 of the repair progress bar; the distribution screen that follows sets step
        // 3.
        mpv.setProgress(2);
        orderId = getIntent().getStringExtra("orderId");

        // The range filter runs before the 7-character cap. It checks the text that the edit would
        // produce. For example, "199999" plus "9" gives 1999999, which is accepted,
        // while "200000" plus "1" gives 2000001, which is refused with a toast. Returning "" drops
        // the insertion and null keeps it.
        etMileage.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                try {
                    if (isInRange(0, 2000000, Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()))))
                        return null;
                    else {
                        ToastUtils.showShort("最大公里数为两百万");
                        return "";
                    }
                } catch (NumberFormatException nfe) {
                    LogUtils.e(nfe.getMessage());
                }
                return "";
            }

            // Inclusive check that accepts the bounds in either order; with 0 and 2000000 it means
            // 0 <= c <= 2000000, so a minus sign is refused.
            private boolean isInRange(long a, long b, long c) {
                return b > a ? c >= a && c <= b : c >= b && c <= a;
            }
        }, new InputFilter.LengthFilter(7)});

        etMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editable_st = editable.toString();
                // 去掉开头的0
                if (editable.toString().length() >= 1 && editable_st.startsWith("0")
                ) {
                    editable.replace(0, 1, "");
                }
            }
        });

    }

    @Override
    protected void loadData() {

    }

    private void submitDetection() {
        // Checks run in the order mileage, photo, description. Only the first missing input is
        // reported, and nothing is sent.
        if (TextUtils.isEmpty(etMileage.getText().toString())) {
            com.garleria.lcfn_library.utils.ToastUtils.show("请填写车辆行驶里程");
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            com.garleria.lcfn_library.utils.ToastUtils.show("请上传车辆行驶里程照片");
            return;
        }

        if (TextUtils.isEmpty(etDesc.getText().toString())) {
            com.garleria.lcfn_library.utils.ToastUtils.show("请填写车辆解决方案");
            return;
        }

        ServiceRequest.Detection detection = new ServiceRequest.Detection();
        detection.setDescription(etDesc.getText().toString());
        detection.setImg(imgUrl);
        detection.setMileage(Double.valueOf(TextUtils.isEmpty(etMileage.getText().toString()) ? "0" : etMileage.getText().toString()));
        detection.setOrderId(orderId);


        // The call runs with a progress bar and the shared HttpTransformer. Because onError is
        // empty, a failure leaves the form as it is.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).submitDetection(detection)
                        .compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)),
                new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // Success hands the same order to the distribution screen in SERVICE mode
                        // and notifies EventBus subscribers with a ServiceEvent. It then finishes,
                        // so Back does not return to this form.
                        ActivityJumpManager.startMaintenanceProgressDistributionActivity(
                                ServiceProgressDetectionActivity.this,
                                orderId, ServiceProgressDistributionActivity.SERVICE);
                        EventBus.getDefault().post(new ServiceEvent());
                        finish();
                    }

                    @Override
                    public void onError(int codeServer, int code, String result) {

                    }

                });
    }

    @OnClick({R.id.tv_next, R.id.iv_img, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // An empty string fails the check in submitDetection, so after deleting the photo
                // a new one must be uploaded before submitting.
                imgUrl = "";
                ivImg.setImageResource(R.drawable.icon_store_add_img);
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.iv_img:

                showBottomDialog();
                break;

            case R.id.tv_next:
                submitDetection();
                break;
        }
    }

    /**
     * Built on the first tap and reused afterwards; both choices start a PictureSelectorUtils
     * picker.
     */
    private void showBottomDialog() {
        if (imgBottomChooseDialog != null) {
            imgBottomChooseDialog.show();
        } else {
            imgBottomChooseDialog = new ImgBottomChooseDialog(ServiceProgressDetectionActivity.this, new ImgBottomChooseDialog.ChooseCallBack() {
                @Override
                public void choose1Back() {
                    // 进入相机
                    PictureSelectorUtils.openCamera(ServiceProgressDetectionActivity.this, false, true);

                }

                @Override
                public void choose2Back() {
                    // 进入相册
                    PictureSelectorUtils.openGallerySingle(ServiceProgressDetectionActivity.this, false, true);


                }
            });
            imgBottomChooseDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful CHOOSE_REQUEST results are handled, and only the first item's compressed
        // path is uploaded.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = null;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);

                    uploadImage(selectList.get(0).getCompressPath());
                    break;
            }
        }
    }

    /**
     * The parameter is a local path that shadows the imgUrl field, which is why the success
     * callback writes ServiceProgressDetectionActivity.this.imgUrl.
     */
    private void uploadImage(String imgUrl) {


        String compressedFile = PictureSelectorUtils.getFileisNeedcompress(imgUrl);

        // The file is sent as a multipart part named "file" under its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(compressedFile));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", (new File(compressedFile)).getName(), requestFile);


        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).imgUpload(body)
                        .compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)),
                new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // On success the returned URL is stored and loaded into the preview, and
                        // the delete icon appears. A failed upload leaves the previous image and
                        // URL unchanged.
                        ivDel.setVisibility(View.VISIBLE);
                        ServiceProgressDetectionActivity.this.imgUrl = root.getData();
                        ShowImageUtils.showImageView(ServiceProgressDetectionActivity.this, root.getData(), ivImg);
                    }

                    @Override
                    public void onError(int codeServer, int code, String result) {

                    }

                });
    }
}
