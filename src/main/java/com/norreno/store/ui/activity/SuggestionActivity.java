/*
 * Collects a complaint or suggestion with up to four photos and an optional phone number, then
 * posts it to the server. The photo grid is backed by `imgs`, which may hold an empty entry at
 * `addImgPosition` that is drawn as the add button. Picked photos are uploaded straight away. The
 * URLs the server returns replace the add entry, and the entry is put back at the end while fewer
 * than four items remain. Submitting joins the stored URLs, skipping the add entry, and sends them
 * with the text and phone.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.utils.PictureSelectorUtils;
import com.norreno.store.widget.dialog.ImgBottomChooseDialog;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SuggestionActivity extends ButtBaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.rv_img)
    RecyclerView messageRecyclerView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Uploaded image URLs plus at most one empty entry for the add button.
     */
    private List<String> imgs = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter;
    /**
     * Index of the add-button entry in `imgs`, or -1 when the grid is full. It starts at 0,
     * matching the empty entry added during setup.
     */
    private int addImgPosition;
    private ImgBottomChooseDialog bottomChooseDialog;

    @Override
    protected void initViews() {
        setTitle("投诉和建议");
        tv_right.setText("提交");
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.bg_fb1111));
        initDialogAndRecyclerView();
    }

    private void initDialogAndRecyclerView() {
        bottomChooseDialog = new ImgBottomChooseDialog(this, new ImgBottomChooseDialog.ChooseCallBack() {
            @Override
            public void choose1Back() {
                PictureSelectorUtils.openCamera(SuggestionActivity.this, false, true);
            }

            @Override
            public void choose2Back() {
                // `imgs.size()` counts the add entry, so the gallery limit is whatever keeps the
                // photo total at four. With two photos the size is 3, so at most 2 more can be
                // picked.
                PictureSelectorUtils.openGallery(SuggestionActivity.this, false, true, 5 - imgs.size());
            }
        });

        // Seeds the grid with the add button alone, at index 0, to match the initial
        // `addImgPosition`.
        imgs.add("");
        messageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        messageRecyclerView.setNestedScrollingEnabled(false);
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_img, imgs) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                if (helper.getAdapterPosition() != addImgPosition) {
                    //非添加按钮
                    ShowImageUtils.showImageView(SuggestionActivity.this, -1, item, ivImg);
                    // In this adapter library the boolean means "visible", so photo cells show
                    // their delete icon and the add cell hides it.
                    helper.setGone(R.id.iv_delete, true);
                } else {
                    ShowImageUtils.showImageView(SuggestionActivity.this, -1, R.drawable.fill_info_photo_add, ivImg);
                    helper.setGone(R.id.iv_delete, false);
                }
                // Registers the delete icon for child clicks; only photo cells show it, so the
                // delete handler below sees photo positions.
                helper.addOnClickListener(R.id.iv_delete);
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //添加按钮
                if (position == addImgPosition) {
                    bottomChooseDialog.show();
                }
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // After deleting from a full grid the add entry comes back. For example, four
                // photos with `addImgPosition` -1: one is removed, the size becomes 3, "" is
                // appended and `addImgPosition` becomes 3.
                imgs.remove(position);
                if (addImgPosition == -1 && imgs.size() < 4) {
                    //添加按钮没上去
                    imgs.add("");
                }
                // When the add entry was already present, it stays last after the removal, so the
                // last index is still correct.
                addImgPosition = imgs.size() - 1;
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        messageRecyclerView.setAdapter(baseQuickAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful gallery or camera picks reach the upload; a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    uploadImg(PictureSelector.obtainMultipleResult(data));
                    break;
            }
        }
    }

    private void uploadImg(List<LocalMedia> result) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (LocalMedia photo : result) {
            String compressPath = photo.getCompressPath();
            // Each picked photo's compressed path is passed through the picker helper to get the
            // file that is actually sent.
            String realPath = PictureSelectorUtils.getFileisNeedcompress(compressPath);
            LogUtils.e(realPath);
            RequestBody photoRequestBody = RequestBody
                    .create(MediaType.parse("multipart/form-data"), new File(realPath));
            // All photos go in one multipart request, each under the form field "files" with its
            // file name.
            MultipartBody.Part photoPart = MultipartBody.Part.createFormData("files", new File(realPath).getName(), photoRequestBody);
            parts.add(photoPart);
        }
        // The server's data is read as one comma-separated string of image URLs, used in
        // `notifyImgDataChanged`.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .uploadImages(parts)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> data) {
                notifyImgDataChanged(data);
            }

            @Override
            public void onError(int httpResultCode, int exceptionType, String message) {
                ToastUtils.show("上传图片失败，请重试");
            }
        });
    }

    @Override
    public void clickRightText(View view) {
        submitSuggestion();
    }

    private void notifyImgDataChanged(Root<String> data) {
        // Drops the add entry before appending new URLs, so it can be re-added at the end.
        imgs.remove(addImgPosition);
        String[] strings = data.getData().split(",");
        imgs.addAll(Arrays.asList(strings));
        // For example, one photo plus the add entry, and three new URLs arrive. The add entry is
        // removed, the size goes from 1 to 4, so no add entry is appended and `addImgPosition`
        // becomes -1.
        if (imgs.size() < 4) {
            //小于4添加添加按钮
            imgs.add("");
            addImgPosition = imgs.size() - 1;
        } else {
            addImgPosition = -1;
        }
        baseQuickAdapter.notifyDataSetChanged();
    }

    private void submitSuggestion() {
        // Text is required. Phone is optional, but a non-empty value must be exactly 11
        // characters.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.show("请输入投诉内容");
            return;
        }
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            if (etPhone.getText().toString().length() != 11) {
                ToastUtils.show("请输入正确的手机号码");
                return;
            }
        }

        // Joins every image entry, skipping the placeholder, so "a,b" plus placeholder becomes "a,b".
        // With no images the result is empty.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < imgs.size(); i++) {
            // Skips by index rather than by empty value; when `addImgPosition` is -1, no index
            // matches and every entry is included.
            if (i == addImgPosition) {
                continue;
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.append(',');
            }
            stringBuilder.append(imgs.get(i));
        }
        // The phone is sent even when empty, as an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("imageUrl", stringBuilder.toString());
        params.put("text", etContent.getText().toString());
        params.put("phone", etPhone.getText().toString());

        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .suggestion("http://user.store-service.example/rest/suggestion/add", params)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> data) {
                ToastUtils.show("提交成功，感谢您的建议，我们的会尽快与您联系！");
                // On failure the screen stays open with the input kept, so the user can submit
                // again.
                finish();
            }

            @Override
            public void onError(int httpResultCode, int exceptionType, String message) {

            }
        });

    }

    @Override
    public boolean ShowRightText() {
        // Shows the top-right text that the setup relabels as the submit action, handled in
        // `clickRightText`.
        return true;
    }

    @Override
    public int getResId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void loadData() {

    }
}
