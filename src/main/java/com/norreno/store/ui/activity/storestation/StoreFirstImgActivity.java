/*
 * Edits a store's images: one main storefront photo plus up to six interior images in a
 * three-column grid, which are then returned to the caller. The grid list imgs holds image entries
 * followed by an add tile (additem) while there is room, and loadData seeds it from intent extras.
 * Choosing a camera or gallery source goes through showDialog, and onActivityResult uploads the
 * chosen files. The isuploadmainphoto flag, set just before the dialog opens, decides whether they
 * go to the main photo or the grid. Upload results update imgs or mainphotourl and enable finish;
 * finish strips the add tile and returns images, main photo URL and status with RESULT_OK.
 */
package com.norreno.store.ui.activity.storestation;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreImageEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.storestation.submit.BaseStoreInfoSubmitActivity;
import com.norreno.store.ui.adapter.ImgAdapter;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.PictureSelectorUtils;
import com.norreno.store.widget.dialog.ImgBottomChooseDialog;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoreFirstImgActivity extends BaseStoreInfoSubmitActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Grid data shared with imgAdapter; image entries come first and additem, when present, is
     * last, so six images plus the tile briefly make seven before trimming.
     */
    List<StoreImageEntity> imgs = new ArrayList<>();
    private StoreImageEntity additem;
    private ImgAdapter imgAdapter;
    /**
     * Grid cell width: the screen width minus 56dp of padding, split three ways. For example, a
     * 1080px screen at density 3 gives (1080 - 168) / 3 = 304px.
     */
    private int width;
    @BindView(R.id.img)
    ImageView imgMainphoto;
    @BindView(R.id.img_status)
    TextView imgStatus;
    /**
     * Chooses which upload onActivityResult runs: tapping the main photo sets it true and the add
     * tile sets it false. It is reset after a main photo upload succeeds or fails.
     */
    private boolean isuploadmainphoto = false;
    private String mainphotourl;
    /**
     * Read from the status extra (default 4) and returned unchanged on finish.
     */
    private int mainimgstatus;
    private ImgBottomChooseDialog imgBottomChooseDialog;

    @Override
    public int getChildResId() {
        return R.layout.activity_store_img;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("门店图片");
        // Finish stays disabled until a main photo URL arrives with the extras or an upload
        // succeeds.
        tvfinish.setSelected(false);
        tvfinish.setClickable(false);
        tvUpload.setText("上传");
        tvUploadContent.setText("门店图片");
        tvHintContent.setText("包括门脸图片，店铺内的图片；其中门脸图片能看见完整的门匾，门框，作为首图只上传1张；店铺内的图片能显示店铺的环境，不能超过6张");
        // The same add-tile instance is added, searched for and removed throughout, so it must be
        // created only once.
        additem = new StoreImageEntity(StoreImageEntity.ADD_TYPE, R.drawable.icon_store_add_img);
        imgs.add(additem);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setNestedScrollingEnabled(false);
        imgAdapter = new ImgAdapter(imgs, this, true);
        imgAdapter.bindToRecyclerView(recyclerview);
        imgAdapter.setOnItemClickListener(this);
        imgAdapter.setOnItemChildClickListener(this);
        imgMainphoto.setOnClickListener(this);
        width = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 56)) / 3;

    }

    @Override
    protected void loadData() {
        mainphotourl = getIntent().getStringExtra("mainphoto");
        mainimgstatus = getIntent().getIntExtra("status", 4);
        imgStatus.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mainphotourl)) {
            // A loaded main photo spans the screen minus 50dp at a 100:52 aspect; for example,
            // 1000px wide gives 520px high.
            int width = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 50);
            ShowImageUtils.showImageView(this, -1, mainphotourl, imgMainphoto
                    , width, width * 52 / 100);
        } else {
            // Without a URL, the placeholder is drawn as a square of the cell width minus 8dp.
            ShowImageUtils.showImageView(this, -1, R.drawable.icon_store_add_img, imgMainphoto
                    , width - DisplayUtil.dip2px(this, 8), width - DisplayUtil.dip2px(this, 8));
        }
        List<StoreImageEntity> data = (List<StoreImageEntity>) getIntent().getSerializableExtra("Storedata");
        if (!TextUtils.isEmpty(mainphotourl)) {
            tvfinish.setSelected(true);
            tvfinish.setClickable(true);
        }
        // Inserting at index 0 keeps the add tile last. With six incoming images the list reaches
        // seven, and the tile at index 6 is dropped because no room remains.
        imgs.addAll(0, data);
        // the add button is the last item; drop it once six images are present
        if (imgs.size() == 7) {
            imgs.remove(6);
        }
        imgAdapter.notifyDataSetChanged();
    }


    /**
     * super.onClick runs first for the base class's own views; this method then handles finish and
     * the main photo.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.finish) {
            List<String> nameList = new ArrayList();
            for (StoreImageEntity storeImageEntity : imgs) {
                if (storeImageEntity.getType() == StoreImageEntity.IMGTYPE) {
                    nameList.add(storeImageEntity.getImgurl());
                }
            }
            Intent intent = new Intent();
            // The add tile is removed before imgs itself is put into the result, so the caller
            // receives only image entries.
            imgs.remove(additem);
            intent.putExtra("data", (Serializable) imgs);
            intent.putExtra("mainphoto", mainphotourl);
            intent.putExtra("status", mainimgstatus);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.img) {
            isuploadmainphoto = true;
            showDialog();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes imgs directly because the adapter shows that same list.
        StoreImageEntity storeImageEntity = imgs.get(position);
        if (storeImageEntity.getType() == StoreImageEntity.ADD_TYPE) {
            isuploadmainphoto = false;
            showDialog();
        } else {
            // Entries with an empty URL are skipped, so the viewer's start index counts only URLs,
            // not grid positions.
            List<String> precision = new ArrayList<>();
            for (StoreImageEntity entity : imgs) {
                if (!TextUtils.isEmpty(entity.getImgurl())) {
                    precision.add(entity.getImgurl());
                }
            }
            int i = precision.indexOf(storeImageEntity.getImgurl());
            ActivityJumpManager.startLargerImage(this, precision.toArray(new String[precision.size()]),
                    i);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Deleting an entry frees a slot, so the add tile is appended again if it had been dropped
        // at six images.
        imgs.remove(position);
        if (imgs.indexOf(additem) < 0) {
            imgs.add(additem);
        }
        imgAdapter.notifyDataSetChanged();
        // A size of one or less means only the add tile remains, and finish is disabled regardless
        // of any main photo.
        if (imgs.size() <= 1) {
            tvfinish.setSelected(false);
            tvfinish.setClickable(false);
        } else {
            tvfinish.setSelected(true);
            tvfinish.setClickable(true);
        }
    }

    /**
     * The dialog is built once and reused; its callbacks read isuploadmainphoto and imgs when a
     * choice is made, not when the dialog was built.
     */
    public void showDialog() {
        if (imgBottomChooseDialog != null) {
            imgBottomChooseDialog.show();
        } else {
            imgBottomChooseDialog = new ImgBottomChooseDialog(this, new ImgBottomChooseDialog.ChooseCallBack() {
                @Override
                public void choose1Back() {
                    PictureSelectorUtils.openCamera(StoreFirstImgActivity.this, false, true);
                }

                @Override
                public void choose2Back() {
                    // The gallery limit is one for the main photo; otherwise it is 7 minus the
                    // list size, which counts the add tile. With 2 images plus the tile the size
                    // is 3, so 4 more may be picked, reaching six.
                    PictureSelectorUtils.openGallery(StoreFirstImgActivity.this, false, true, isuploadmainphoto ? 1 : 7 - imgs.size());
                }
            });
            imgBottomChooseDialog.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; for the main photo, only the first selection's
        // compressed path is uploaded.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (isuploadmainphoto) {
                uploadMainPhoto(selectList.get(0).getCompressPath());
            } else {
                uploadImg(selectList);
            }
        }
    }

    /**
     * Sends the file as a multipart part named file. On success the returned URL becomes
     * mainphotourl, while the local file is what gets displayed, and finish is enabled.
     */
    private void uploadMainPhoto(String filePath) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
        MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("file", new File(filePath).getName(), requestBody);
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).imgUpload
                (uploadFile).compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> data) {
                isuploadmainphoto = false;
                mainphotourl = data.getData();
                int width = DisplayUtil.getScreenWidth(StoreFirstImgActivity.this) - DisplayUtil.dip2px(StoreFirstImgActivity.this, 50);
                int height = width * 52 / 100;
                ShowImageUtils.showImageView(StoreFirstImgActivity.this, -1, filePath, imgMainphoto
                        , width, height);
                imgStatus.setVisibility(View.GONE);
                tvfinish.setSelected(true);
                tvfinish.setClickable(true);
            }

            @Override
            public void onError(int code, int errorCode, String errorMsg) {
                isuploadmainphoto = false;
            }
        });
    }


    /**
     * Each selection passes through PictureSelectorUtils.getFileisNeedcompress and is sent as a
     * part named files, all in one request.
     */
    private void uploadImg(List<LocalMedia> filelist) {
        List<MultipartBody.Part> files = new ArrayList<>();
        for (LocalMedia localMedia : filelist) {
            String filePath = PictureSelectorUtils.getFileisNeedcompress(localMedia.getCompressPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", new File(filePath).getName(), requestBody);
            files.add(part);
        }
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).uploadImages
                (files).compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> data) {
                // The response is one comma-separated URL string. Each URL is inserted at index 0,
                // so a reply of a,b lists b then a, ahead of earlier images, with the add tile
                // still last.
                String[] split = data.getData().split(",");
                for (String imgurl : split) {
                    imgs.add(0, new StoreImageEntity(StoreImageEntity.IMGTYPE, imgurl, StoreImageEntity.IMAG_STATUS_NO));
                }
                // Six images plus the tile give size seven, so the tile at index 6 is removed.
                if (imgs.size() == 7) {
                    imgs.remove(6);
                }
                imgAdapter.notifyDataSetChanged();
                tvfinish.setSelected(true);
                tvfinish.setClickable(true);
            }

            @Override
            public void onError(int code, int errorCode, String errorMsg) {

            }
        });
    }


}
