/*
 * Lets the user edit a store's pictures: one main storefront photo shown in imgMainphoto, and up
 * to six interior photos in a three-column grid backed by imgs. While the grid has room, the add
 * tile additem is the last entry of imgs. loadData seeds the main photo URL, its review status and
 * the existing grid entries from intent extras. Tapping the main photo or the add tile sets
 * isuploadmainphoto and opens the shared chooser dialog; onActivityResult uses that flag to send
 * the pick to uploadMainPhoto or uploadImg, and both call btnCheck to decide whether finish is
 * enabled. Finish turns the store id, main photo and grid entries into JSON and posts them to
 * updateStoreDetails.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreImageEntity;
import com.norreno.store.entity.StoreInfoEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.adapter.ImgAdapter;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.ListUtils;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoreImgActivity extends BaseStoreInfoSubmitActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Backing list shared with imgAdapter. Image entries come first and additem, when present, is
     * last, so inserting at index 0 keeps it at the end and removing index 6 at size 7 drops it.
     */
    List<StoreImageEntity> imgs = new ArrayList<>();

    private ImgAdapter imgAdapter;
    /**
     * Grid tile that opens the picker. It is removed when six images fill the grid and re-added
     * when one is deleted.
     */
    private StoreImageEntity additem;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Grid cell edge in pixels, set in initViews; loadData sizes the empty main-photo icon from
     * it.
     */
    private int width;
    @BindView(R.id.img)
    ImageView imgMainphoto;
    @BindView(R.id.img_status)
    TextView imgStatus;
    /**
     * Set before the chooser dialog opens, then read in choose2Back and onActivityResult to tell a
     * main-photo pick from a grid pick.
     */
    private boolean isuploadmainphoto=false;

    private String mainphotourl;
    /**
     * Review status of the main photo. It is read from the intent, set to 0 after a new main photo
     * uploads, and a value of 1 disables finish in btnCheck.
     */
    private int mainimgstatus=-1;
    private int storeid;
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("门店图片");
        // Finish starts disabled; only btnCheck enables it, after an upload or a deletion.
        tvfinish.setSelected(false);
        tvfinish.setClickable(false);
        tvUpload.setText("上传");
        tvUploadContent.setText("门店图片");
        tvHintContent.setText("包括门脸图片，店铺内的图片；其中门脸图片能看见完整的门匾，门框，作为首图只上传1张；店铺内的图片能显示店铺的环境，不能超过6张");
        additem=new StoreImageEntity(StoreImageEntity.ADD_TYPE,R.drawable.icon_store_add_img);
        // The grid starts with only the add tile; loadData inserts existing images ahead of it.
        imgs.add(additem);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setNestedScrollingEnabled(false);
        imgAdapter = new ImgAdapter(imgs,this,false);
        imgAdapter.bindToRecyclerView(recyclerview);
        imgAdapter.setOnItemClickListener(this);
        imgAdapter.setOnItemChildClickListener(this);
        // Three cells share the screen width less 56dp. For example, a 1080px screen at density 3
        // gives (1080 - 168) / 3 = 304px.
        width=(DisplayUtil.getScreenWidth(this)-DisplayUtil.dip2px(this,56))/3;
        // The activity itself handles this tap, in onClick under R.id.img.
        imgMainphoto.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        mainphotourl= getIntent().getStringExtra("mainphoto");
        // Defaults to 4, which getStatusText maps to an empty label.
        mainimgstatus=getIntent().getIntExtra("status",4);
        storeid=getIntent().getIntExtra("Id",0);
        if(!TextUtils.isEmpty(mainphotourl)){
            // This local width shadows the field: the banner is the screen width minus 50dp, with
            // height 52% of that. At 930px wide that is 930 * 52 / 100 = 483px.
            int width=DisplayUtil.getScreenWidth(this)-DisplayUtil.dip2px(this,50);
            int height=width * 52 / 100;
            ShowImageUtils.showImageView(this,-1,mainphotourl,imgMainphoto,width, height);
            imgStatus.setText(getStatusText());
            // Approved or unknown statuses give empty text, so the label is hidden rather than
            // shown blank.
            if(TextUtils.isEmpty(getStatusText())){
                imgStatus.setVisibility(View.GONE);
            }
        }else{
            imgStatus.setVisibility(View.GONE);
            // With no main photo yet, the add icon is shown as a square the size of a grid cell
            // less 8dp.
            ShowImageUtils.showImageView(this,-1, R.drawable.icon_store_add_img,imgMainphoto,width-DisplayUtil.dip2px(this,8),width-DisplayUtil.dip2px(this,8));
        }
        List<StoreImageEntity> list = (List<StoreImageEntity>) getIntent().getSerializableExtra("Storedata");
        if(!ListUtils.isNull(list)){
            // Inserting at index 0 keeps additem after the loaded entries.
            imgs.addAll(0,list);
        }
        // With exactly six images the list holds six entries plus the add tile, so index 6 is
        // additem; removing it stops further additions.
        if(imgs.size()==7){
            imgs.remove(6);
        }
        imgAdapter.notifyDataSetChanged();
    }
    // status: 0 = under review, 1 = rejected, 2 = approved
    public String getStatusText(){
        if(mainimgstatus==0){
            return "审核中";
        }else if(mainimgstatus==1){
            return "审核失败";
        }else if(mainimgstatus==2){
            return "";
        }
        // Any other value, such as the intent default 4, gets no label.
        return "";
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.finish){
            List<String> tempimgs=new ArrayList<>();
            for(StoreImageEntity j: imgs){
                if(j.getType()==StoreImageEntity.IMGTYPE){
                    tempimgs.add(j.getImgurl());
                    // New images (IMAG_STATUS_NO) are marked under review before sending, and the
                    // entries keep that status even if the request fails.
                    if(j.getImgStatus()==StoreImageEntity.IMAG_STATUS_NO){
                        j.setImgStatus(StoreImageEntity.IMAG_STATUS_UNDER_REVIEW);
                    }
                }
            }
            // The add tile must not be sent as a store photo; onError puts it back.
            imgs.remove(additem);
            LogUtils.e(mainphotourl);
            StoreInfoEntity storeInfoEntity=new StoreInfoEntity();
            storeInfoEntity.setId(storeid);
            // The main photo and its status (as cloum1) are sent only when a URL exists; otherwise
            // those fields stay unset.
            if(!TextUtils.isEmpty(mainphotourl)){
                storeInfoEntity.setPhoto(mainphotourl);
                storeInfoEntity.setCloum1(mainimgstatus);
            }
            storeInfoEntity.setPhotoDetailsList(imgs);
            // Any field named type or ResId, in any class being serialized, is left out of the
            // JSON.
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getName().equals("type") ||f.getName().equals("ResId");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();
            String json = gson.toJson(storeInfoEntity);
            RequestBody jsonformat = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).updateStoreDetails(jsonformat)
                    .compose(ProgressUtils.applyProgressBar(this))
                    .compose(new HttpTransformer<String>(this)), new HttpObserver<String>(this) {
                @Override
                public void onSuccess(Root<String> root) {
                    ToastUtils.show("门店信息更新成功");
                    // The screen closes only after the update succeeds.
                    StoreImgActivity.this.finish();
                }

                @Override
                public void onError(int errorType, int responseCode, String msg) {
                    // Restores the add tile removed before the request, but only while fewer than
                    // six images remain; a full grid stays without it.
                    if(imgs.indexOf(additem)<0 && imgs.size()<6){
                        imgs.add(additem);
                    }
                    imgAdapter.notifyDataSetChanged();
                }
            });
        }else if(v.getId()==R.id.img){
            // The flag must be set before showDialog so that the picker result goes to
            // uploadMainPhoto.
            isuploadmainphoto=true;
            showDialog();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StoreImageEntity item= imgs.get(position);
        if(item.getType()== StoreImageEntity.ADD_TYPE){
            isuploadmainphoto=false;
            showDialog();
        }else{
            List<String> tempurl=new ArrayList<>();
            // Collects every non-empty URL, which skips the add tile, so the viewer can page
            // through all the images.
            for(StoreImageEntity ss:imgs){
                if(!TextUtils.isEmpty(ss.getImgurl())){
                    tempurl.add(ss.getImgurl());
                }

            }
            // Position of the tapped image among those URLs; if two entries share a URL, the first
            // match is used.
            int position1=tempurl.indexOf(item.getImgurl());
            ActivityJumpManager.startLargerImage(this, tempurl.toArray(new String[tempurl.size()]),position1);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Removes the tapped entry, then re-adds the add tile at the end if it was missing because
        // the grid was full.
        imgs.remove(position);
        if(imgs.indexOf(additem)<0){
            imgs.add(additem);
        }
        imgAdapter.notifyDataSetChanged();
        // Finish is rechecked because removing a rejected image can enable it.
        btnCheck();
    }

    private ImgBottomChooseDialog imgBottomChooseDialog;
    public void showDialog() {
        // The dialog is built once and reused. Its callbacks read isuploadmainphoto and imgs at
        // the moment of the tap, so later opens see the current state.
        if (imgBottomChooseDialog!=null){
            imgBottomChooseDialog.show();
        }else{
            imgBottomChooseDialog = new ImgBottomChooseDialog(StoreImgActivity.this, new ImgBottomChooseDialog.ChooseCallBack() {
                @Override
                public void choose1Back() {
                    PictureSelectorUtils.openCamera(StoreImgActivity.this,false,true);
                }

                @Override
                public void choose2Back() {
                    // The main photo allows one pick. The grid allows the remaining slots, 7 minus
                    // the list size including the add tile; for example, two images plus the tile
                    // gives 7 - 3 = 4.
                    int maxi=isuploadmainphoto?1:7-imgs.size();
                    PictureSelectorUtils.openGallery(StoreImgActivity.this, false, true,maxi);
                }
            });
            imgBottomChooseDialog.show();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for PictureConfig.CHOOSE_REQUEST are handled, and the main photo
        // uses only the first selection.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(isuploadmainphoto){
                uploadMainPhoto(selectList.get(0).getCompressPath());
            }else{
                uploadImg(selectList);
            }
        }
    }

    private void uploadMainPhoto(String compressPath){
        // Sends the compressed file as a single multipart part named file.
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), new File(compressPath));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file",  new File(compressPath).getName(), photo);
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).imgUpload(body)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<String>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                isuploadmainphoto=false;
                // The server returns the stored URL, which is kept for the finish request while
                // the view shows the local file.
                mainphotourl=root.getData();
                int width=DisplayUtil.getScreenWidth(StoreImgActivity.this)-DisplayUtil.dip2px(StoreImgActivity.this,50);
                int height=width * 52 /100;
                ShowImageUtils.showImageView(StoreImgActivity.this,-1,compressPath,imgMainphoto,width,height);
                imgStatus.setVisibility(View.GONE);
                // A new main photo counts as under review: the old status label is hidden and a
                // previous rejection no longer blocks finish in btnCheck.
                mainimgstatus=0;
                btnCheck();
            }

            @Override
            public void onError(int errorType, int responseCode, String msg) {
                isuploadmainphoto=false;
            }
        });
    }

    private void uploadImg(List<LocalMedia> selectlist){
        List<MultipartBody.Part> list = new ArrayList<>();
        for (LocalMedia localMedia : selectlist) {
            String path=localMedia.getCompressPath();
            // Each path goes through getFileisNeedcompress before it is added as a part named
            // files, and all parts go in one request.
            path=PictureSelectorUtils.getFileisNeedcompress(path);

            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", new File(path).getName(), photo);
            list.add(body);
        }
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).uploadImages(list)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<String>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> root) {
                // The response data is a comma-separated list of URLs. Each is inserted at index
                // 0, so new images appear first in reverse order and additem stays last.
                String arr[]=root.getData().split(",");
                for(String s:arr){
                    imgs.add(0,new StoreImageEntity(StoreImageEntity.IMGTYPE,s,StoreImageEntity.IMAG_STATUS_NO));
                }
                // For example, four images plus the tile with two uploads gives size 7, so the add
                // tile at index 6 is removed.
                if(imgs.size()==7){
                    imgs.remove(6);
                }
                imgAdapter.notifyDataSetChanged();
                btnCheck();

            }

            @Override
            public void onError(int errorType, int responseCode, String msg) {

            }
        });
    }

    /**
     * Enables finish by default, then disables it if any grid image failed review, if the main
     * photo failed (status 1), or if the grid holds only the add tile while the main photo is
     * under review.
     */
    private void btnCheck(){
        tvfinish.setSelected(true);
        tvfinish.setClickable(true);
        boolean hasRejected=false;
        for(StoreImageEntity entity: imgs){
            // The add tile is excluded so that its status never blocks finish.
            if(entity.getImgStatus()== StoreImageEntity.IMAG_STATUS_AUDIT_FAILURE && entity.getType()!=StoreImageEntity.ADD_TYPE){

                hasRejected=true;
                break;
            }
        }
        if(hasRejected || mainimgstatus==1){
            tvfinish.setSelected(false);
            tvfinish.setClickable(false);
        }

        if(imgs.size()==1){//只有一个加号
            // An empty grid plus a main photo under review keeps finish off.
            if(mainimgstatus==0){
                tvfinish.setSelected(false);
                tvfinish.setClickable(false);
            }
        }
    }
    @Override
    public int getChildResId() {
        return R.layout.activity_store_img;
    }


}
