/*
 * Collects a message and a small set of uploaded image URLs for a service form. imgs backs a
 * three-column grid and may end with an empty string that stands for the add slot; addImgPosition
 * holds that slot's index, or -1 when three or more images are held and no slot is shown. Tapping
 * the slot opens a camera or gallery chooser, the picked files are uploaded, and the returned URLs
 * replace the slot before a new one is appended. Callers read the result through getImages and
 * getLeaveMsg.
 */
package com.norreno.store.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.norreno.store.ui.base.ButtBaseFragment;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.utils.PictureSelectorUtils;
import com.norreno.store.widget.ServiceMessageView;
import com.norreno.store.widget.dialog.ImgBottomChooseDialog;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ServiceMessageFragment extends ButtBaseFragment {
    @BindView(R.id.smv)
    ServiceMessageView smvMessage;
    private BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter;
    private List<String> imgs = new ArrayList<>();
    /**
     * Starts at 0, matching the placeholder that initViews adds as the only item.
     */
    private int addImgPosition;
    private ImgBottomChooseDialog bottomChooseDialog;


    /**
     * Title and hint are stored as arguments and applied to the message view in onViewCreated.
     */
    public static ServiceMessageFragment newInstance(String title, String contentHint) {
        Bundle args = new Bundle();
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        args.putString("title", title);
        args.putString("contentHint", contentHint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String contentHint = getArguments().getString("contentHint");
            // Empty or missing values leave the view's own title and hint unchanged.
            if (!TextUtils.isEmpty(title)) smvMessage.setTitle(title);
            if (!TextUtils.isEmpty(contentHint)) smvMessage.setContentHint(contentHint);
        }
    }

    @Override
    public void initViews() {
        bottomChooseDialog = new ImgBottomChooseDialog(getContext(), new ImgBottomChooseDialog.ChooseCallBack() {
            @Override
            public void choose1Back() {
                PictureSelectorUtils.openCamera(ServiceMessageFragment.this, false, true);
            }

            @Override
            public void choose2Back() {
                // Gallery picking is capped at 3 files per pick.
                PictureSelectorUtils.openGallery(ServiceMessageFragment.this, false, true, 3);
            }
        });
        // Seeds the list with the add slot so an empty form still shows it at index 0.
        imgs.add("");
        RecyclerView recyclerView = smvMessage.getRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setNestedScrollingEnabled(false);
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_img, imgs) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                // Rows compare their position with addImgPosition, not with the item text; image
                // rows show the delete button and the add slot hides it.
                if (helper.getAdapterPosition() != addImgPosition) {
                    ShowImageUtils.showImageView(getContext(), -1, item, imageView);
                    helper.setGone(R.id.iv_delete, true);
                } else {
                    ShowImageUtils.showImageView(getContext(), -1, R.drawable.icon_store_add_img, imageView);
                    helper.setGone(R.id.iv_delete, false);
                }
                helper.addOnClickListener(R.id.iv_delete);
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add slot reacts to row taps; image rows react only through their delete
                // button.
                if (position == addImgPosition)
                    bottomChooseDialog.show();
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the image, then restores the placeholder if the list was full and is now
                // under three. When present, the add slot is always the last index.
                imgs.remove(position);
                // For example, [a, b, c] with slot -1 minus b becomes [a, c] and regains the slot
                // as [a, c, ""] at index 2, while [a, ""] with slot 1 minus a becomes [""] with
                // slot 0.
                if (addImgPosition == -1 && imgs.size() < 3) {
                    imgs.add("");
                    addImgPosition = imgs.size() - 1;
                } else if (addImgPosition != -1)
                    addImgPosition = imgs.size() - 1;
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result code of 0 is RESULT_CANCELED, so a cancelled camera or gallery returns without
        // uploading.
        if (resultCode == 0) return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(intent);
            uploadImg(localMedias);
        }
    }

    private void uploadImg(List<LocalMedia> localMedias) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (LocalMedia localMedia : localMedias) {
            // Each picked file is resolved from its compressed path through getFileisNeedcompress
            // before it is uploaded.
            String filePath = PictureSelectorUtils.getFileisNeedcompress(localMedia.getCompressPath());
            LogUtils.e(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
            // Every file goes in its own form part; all parts are named "files" and carry the
            // file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", new File(filePath).getName(), requestFile);
            parts.add(part);
        }
        // The upload shows a progress bar on the activity; on failure only a toast appears and
        // imgs stays as it was.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).uploadImages(parts).compose(ProgressUtils.applyProgressBar(getActivity())).compose(new HttpTransformer<Root<String>>(this)), new HttpObserver<String>(this) {

            @Override
            public void onSuccess(Root<String> root) {
                notifyImgDataChanged(root);
            }

            @Override
            public void onError(int code, int subCode, String errorMsg) {
                ToastUtils.show("上传图片失败，请重试");
            }
        });
    }

    /**
     * 通知图片数据改变
     *
     * @param root
     */
    private void notifyImgDataChanged(Root<String> root) {
        // The slot is removed first so the new URLs follow the existing images in order.
        imgs.remove(addImgPosition);
        String data = root.getData();
        // The response is a comma-separated URL string; with imgs [""] and data "u1,u2", imgs
        // becomes [u1, u2, ""] with addImgPosition 2, while "u1,u2,u3" gives three images and -1.
        String[] imgStr = data.split(",");
        imgs.addAll(Arrays.asList(imgStr));
        if (imgs.size() < 3) {
            imgs.add("");
            addImgPosition = imgs.size() - 1;
        } else addImgPosition = -1;
        baseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * 获取图片
     *
     * @return
     */
    public List<String> getImages() {
        // Filters out the empty add slot, so only uploaded URLs are returned, in display order.
        List<String> imgs = new ArrayList<>();
        for (String s : this.imgs) {
            if (!TextUtils.isEmpty(s)) imgs.add(s);
        }
        return imgs;
    }

    public String getLeaveMsg() {
        return smvMessage.getMessage();
    }

    /**
     * Nothing is fetched here; all content comes from user input and uploads.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public int getResId() {
        return R.layout.fragment_service_message;
    }

}
