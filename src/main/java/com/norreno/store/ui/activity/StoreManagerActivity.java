/*
 * Shows a store maintenance screen with six fixed setting rows. Each row's completion state and
 * status text come from the store record, which is fetched from the server every time the screen
 * resumes. Tapping a row opens a picker or another screen. Edits to business hours and brands are
 * sent back as partial JSON updates, then the record is fetched again and the rows are redrawn.
 * The field `data` holds the latest record and is read by the click handler, the renderers and the
 * adapter, while row positions 0–5 are hard-wired in all of them.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norreno.store.R;
import com.norreno.store.entity.BrandEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreImageEntity;
import com.norreno.store.entity.StoreInfoEntity;
import com.norreno.store.entity.StoreReviewEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.storestation.submit.StoreImgActivity;
import com.norreno.store.ui.activity.storestation.submit.StoreNameAndDescActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.widget.CarLogoView;
import com.norreno.store.widget.dialog.TimeRangPicker;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 门店维护
 */
public class StoreManagerActivity extends ButtBaseActivity {
    private static final int REQUEST_CODE_STORE_INTRODUCE = 104; //门店简介
    private static final int REQUEST_CODE_STORE_PICTURES = 105; //门店图片
    private static final int REQUEST_CODE_STORE_CARLOGO = 106; //经营品牌
    private static final int REQUEST_CODE_STORE_PHONE = 107; //门店电话
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.storename)
    TextView storename;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    private StoreAdapter storeAdapter;
    /**
     * Latest store record; it starts as an empty entity so that taps before the first response
     * read that entity instead of null.
     */
    private StoreInfoEntity data = new StoreInfoEntity();
    /**
     * Image entries parsed from the record's photo-details JSON in setStoreImg and handed to the
     * image screen as they are.
     */
    private List<StoreImageEntity> imgData = new ArrayList<>();


    @Override
    protected void initViews() {
        showActionBarBottomLine();
        setTitle("门店维护");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Row order is a contract: indices 0–5 here are the positions used by the click switch,
        // setDisplayContent and getItemViewType, so inserting or reordering rows means updating
        // all of them.
        List<StoreReviewEntity> list = new ArrayList<>();
        list.add(new StoreReviewEntity(false, "营业时间", "去填写"));
        list.add(new StoreReviewEntity(false, "门店图片", "去填写"));
        list.add(new StoreReviewEntity(false, "门店简介", "去填写"));
        list.add(new StoreReviewEntity(false, "经营品牌", "去填写"));
        list.add(new StoreReviewEntity(false, "门店电话", "去填写"));
        list.add(new StoreReviewEntity(false, "门店名称", "去填写"));
        storeAdapter = new StoreAdapter(list);
        recyclerview.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0: //营业时间
                        // The picker is seeded with row 0's current status text, which is either
                        // the "start-close" string or the fill-in prompt.
                        new TimeRangPicker(StoreManagerActivity.this,
                                storeAdapter.getData().get(position).getStatus(),
                                new TimeRangPicker.TimeCallBack() {
                                    @Override
                                    public void timeRestlt(String time) {
                                        LogUtils.e(time);
                                        // The picker result is split on "-" into opening and
                                        // closing time, e.g. "08:00-18:00" gives "08:00" and
                                        // "18:00".
                                        String[] times = time.split("-");
                                        // Row 0 is changed before the request; if the update
                                        // fails, updateStoreDetails re-renders from data, which
                                        // puts the old hours back.
                                        storeAdapter.getData().get(0).setStatus(time);
                                        // A fresh entity with only the id and the two times set
                                        // describes just this change.
                                        StoreInfoEntity entity = new StoreInfoEntity();
                                        entity.setId(data.getId());
                                        entity.setStoreTime(times[0]);
                                        entity.setClosedShopTime(times[1]);
                                        updateStoreDetails(entity, 1);
                                    }
                                }).show();
                        break;
                    case 1: //门店图片
                        startImgActivity(bundle);
                        break;
                    case 2://门店简介
                        ActivityJumpManager.startNameAndDesActivity(StoreManagerActivity.this,
                                storeAdapter.getData().get(position).getProjectName(),
                                StoreNameAndDescActivity.STORE_DESC,
                                data.getDescriptions(),
                                data.getId());
                        break;
                    case 3://经营品牌
                        // The brand screen is started for a result; the chosen list comes back in
                        // onActivityResult under REQUEST_CODE_STORE_CARLOGO.
                        bundle.putSerializable("data", (Serializable) data.getBrands());
                        bundle.putInt("Id", data.getId());
                        bundle.putInt("StoreID", data.getId());
                        bundle.putBoolean("submitdata", true);
                        startNext(bundle, BrandListActivity.class, REQUEST_CODE_STORE_CARLOGO);
                        break;
                    case 4://门店电话
                        // The phone and image screens are started without a request code; their
                        // changes appear because onResume fetches the record again.
                        bundle.putString("data", data.getRescueCall());
                        bundle.putInt("Id", data.getId());
                        startNext(bundle, StorePhoneActivity.class);
                        break;
                    case 5://门店名称
                        // A name whose review status is 0 is pending, so the name screen is not
                        // opened; the inner break leaves the switch.
                        if (data.getServiceStoreName() != null) {
                            if (data.getServiceStoreName().getStatus() == 0) {
                                ToastUtils.show("店铺名称正在审核中,请耐心等待");
                                break;
                            }
                        }
                        ActivityJumpManager.startNameAndDesActivity(StoreManagerActivity.this,
                                storeAdapter.getData().get(position).getProjectName(),
                                StoreNameAndDescActivity.STORE_NAME_CHANGE,
                                data.getName(),
                                data.getId());
                        break;
                }

            }
        });

    }

    /*门店图片*/
    private void startImgActivity(Bundle bundle) {
        // Before the first response this is the initial empty list; afterwards it is whatever
        // setStoreImg parsed.
        bundle.putSerializable("Storedata", (Serializable) imgData);
        bundle.putBoolean("PageMode", false);
        bundle.putBoolean("submitdata", true);
        bundle.putString("mainphoto", data.getPhoto());
        bundle.putInt("Id", data.getId());
        bundle.putInt("status", data.getCloum1());
        startNext(bundle, StoreImgActivity.class);
    }

    /**
     * 设置页面展示内容
     */
    private void setDisplayContent() {
        // Refreshes every row from data, then one notifyDataSetChanged redraws the list; this is
        // also the rollback path when an update fails.
        storename.setText(data.getName());
        tvAddress.setText(data.getAddress());
        setBusinessHours();
        // The description row shows no status text once filled, only the completed icon.
        storeAdapter.getData().get(2)
                .setStatus(TextUtils.isEmpty(data.getDescriptions()) ?
                        "去填写" : "");
        storeAdapter.getData().get(2).setOk(!TextUtils.isEmpty(data.getDescriptions()));
        setBrands();
        setStoreImg();
        if (TextUtils.isEmpty(data.getRescueCall())) {
            storeAdapter.getData().get(4).setStatus("去填写");
            storeAdapter.getData().get(4).setOk(false);
        } else {
            storeAdapter.getData().get(4).setStatus(data.getRescueCall());
            storeAdapter.getData().get(4).setOk(true);
        }

        // Name row: an empty name prompts filling; otherwise review status 0 shows "审核中", while
        // any other status or no review record shows "去修改".
        if (TextUtils.isEmpty(data.getName())) {
            storeAdapter.getData().get(5).setStatus("去填写");
            storeAdapter.getData().get(5).setOk(false);
        } else {
            if (data.getServiceStoreName() != null) {
                if (data.getServiceStoreName().getStatus() == 0) {
                    storeAdapter.getData().get(5).setStatus("审核中");
                } else {
                    storeAdapter.getData().get(5).setStatus("去修改");
                }
            } else {
                storeAdapter.getData().get(5).setStatus("去修改");
            }
            storeAdapter.getData().get(5).setOk(true);
        }
        storeAdapter.notifyDataSetChanged();

    }

    /*经营品牌*/
    private void setBrands() {
        // With brands present the row keeps its status text in the item, but convert replaces it
        // with logos in the brand layout.
        if (ListUtils.isNull(data.getBrands())) {
            storeAdapter.getData().get(3).setStatus("去填写");
            storeAdapter.getData().get(3).setOk(false);
        } else {
            List<BrandEntity> brands = data.getBrands();
            storeAdapter.getData().get(3).setList(brands);
            storeAdapter.getData().get(3).setOk(true);
        }
    }

    /*门店图片*/
    private void setStoreImg() {
        /*转换数据*/
        Gson gson = new GsonBuilder().create();
        // Gson returns null for a null JSON string, so a record without photo details leaves
        // imgData null here.
        imgData = gson.fromJson(data.getPhotoDetails(),
                new TypeToken<ArrayList<StoreImageEntity>>() {
                }.getType());
        if (ListUtils.isNull(imgData)) {
            storeAdapter.getData().get(1).setStatus("去填写");
            storeAdapter.getData().get(1).setOk(false);
        } else {
            setStoreImgStatus();
        }
    }

    /*门店图片状态判断*/
    private void setStoreImgStatus() {
        // num counts the images that have a URL and are under review.
        int num = 0;
        storeAdapter.getData().get(1).setStatus("");
        storeAdapter.getData().get(1).setOk(true);
        // Row 1 label: "审核失败" as soon as any image with a URL has failed review, "审核中" only when
        // every entry is counted as under review, otherwise empty. Example: three entries all
        // under review give num 3, equal to size, so "审核中"; if one has an empty URL, num is 2 and
        // the label stays empty.
        for (int i = 0; i < imgData.size(); i++) {
            if (!TextUtils.isEmpty(imgData.get(i).getImgurl())) {
                Integer status = imgData.get(i).getImgStatus();
                if (status == StoreImageEntity.IMAG_STATUS_AUDIT_FAILURE) {
                    storeAdapter.getData().get(1).setStatus("审核失败");
                    storeAdapter.getData().get(1).setOk(true);
                    break;
                } else if (status == StoreImageEntity.IMAG_STATUS_UNDER_REVIEW) {
                    num++;
                }
            }
        }
        // A failed entry is never counted, so after a failure num stays below size and the failure
        // label is not overwritten.
        if (imgData.size() == num) {
            storeAdapter.getData().get(1).setStatus("审核中");
            storeAdapter.getData().get(1).setOk(true);
        }
    }


    //营业时间
    private void setBusinessHours() {
        // Both times are required; if either is missing the row shows the prompt and is marked
        // incomplete.
        if (!TextUtils.isEmpty(data.getStoreTime()) && !TextUtils.isEmpty(data.getClosedShopTime())) {
            storeAdapter.getData().get(0).setStatus(data.getStoreTime() + "-" + data.getClosedShopTime());
            boolean stauts = !TextUtils.isEmpty(data.getStoreTime()) && !TextUtils.isEmpty(data.getClosedShopTime());
            storeAdapter.getData().get(0).setOk(stauts);
        } else {
            storeAdapter.getData().get(0).setStatus("去填写");
            storeAdapter.getData().get(0).setOk(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, with the loading state shown, so changes saved in
        // child screens are picked up.
        requestData(true);
    }

    /**
     * 网络请求获取数据
     */
    private void requestData(final boolean isshowdialog) {
        // The flag controls only the loading and content states; a null payload or an error
        // switches to the retry view either way.
        if (isshowdialog) {
            showLoading();
        }
        HttpManager.request(RetrofitManager.getInstance()
                .create(HttpService.class)
                .getStoreDetails()
                .compose(new HttpTransformer<>(this)), new HttpObserver<StoreInfoEntity>(this) {
            @Override
            public void onSuccess(final Root<StoreInfoEntity> rootEntity) {
                if (rootEntity.getData() != null) {
                    // Replaces the whole record, so the renderers and the adapter all read the new
                    // values.
                    data = rootEntity.getData();
                    setDisplayContent();
                    if (isshowdialog) {
                        showContent();
                    }
                } else {
                    showRetry();
                }
            }

            @Override
            public void onError(int httpcode, int code, String msg) {
                showRetry();
            }
        });
    }


    @Override
    protected void loadData() {

    }

    @Override
    public int getResId() {
        return R.layout.activity_store_managr;
    }

    /**
     * Inner, non-static adapter so that convert can read the activity's current data for brand
     * icons.
     */
    class StoreAdapter extends BaseQuickAdapter<StoreReviewEntity, BaseViewHolder> {

        public StoreAdapter(@Nullable List<StoreReviewEntity> data) {
            super(data);
            // The delegate always answers 1; the real type split is in getItemViewType below,
            // which returns 2 for row 3.
            setMultiTypeDelegate(new MultiTypeDelegate<StoreReviewEntity>() {
                @Override
                protected int getItemType(StoreReviewEntity storeLabelEntity) {
                    return 1;
                }
            });
            // Type 1 uses the plain row layout and type 2 the brand row with the logo view.
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_store_manager)
                    .registerItemType(2, R.layout.item_store_manager_carlogo);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreReviewEntity item) {
            // Parts common to every row: the name, the completed icon selected by isOk, and the
            // status text.
            helper.setVisible(R.id.tv_error, false);
            helper.setText(R.id.tv_name, item.getProjectName());
            helper.getView(R.id.img_icon).setSelected(item.isOk());
            if (TextUtils.isEmpty(item.getStatus())) {
                helper.setText(R.id.tv_status, "");
            } else {
                helper.setText(R.id.tv_status, item.getStatus());
            }
            switch (helper.getItemViewType()) {
                case 2:
                    // Brand icons come from data, not from the row item. They are de-duplicated
                    // through a HashSet, which drops their order, and at most three are shown.
                    // Example: [a, b, a, c, d] becomes four distinct icons, of which three reach
                    // the logo view.
                    if (!ListUtils.isNull(data.getBrands())) {
                        helper.setText(R.id.tv_status, "");
                        CarLogoView carLogoView = helper.getView(R.id.carlogoview);
                        List<String> list = new ArrayList<>();
                        for (BrandEntity entity : data.getBrands()) {
                            list.add(entity.getBrandIcon());
                        }
                        HashSet h = new HashSet(list);
                        list.clear();
                        list.addAll(h);
                        if (list.size() > 3) { //限制个数
                            carLogoView.setCarLogo(list.subList(0, 3));
                        } else {
                            carLogoView.setCarLogo(list);
                        }
                    } else {
                        helper.setText(R.id.tv_status, "去填写");
                        helper.getView(R.id.img_icon).setSelected(false);
                    }
                    break;

            }

        }

        @Override
        public int getItemViewType(int position) {
            // Position 3 must stay the brand row's index in the list built by initViews.
            if (position == 3) {
                return 2;
            }
            return 1;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        // Only the brand screen's OK result is handled; all other results are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_STORE_CARLOGO) {
            List<BrandEntity> result = (List<BrandEntity>) data1.getSerializableExtra("result");
            // An unchanged selection sends no request.
            if (!isNewDataCarLogo(result)) {
                return;
            }
            // A fresh entity with only the id and the brands set becomes the update body.
            StoreInfoEntity entity = new StoreInfoEntity();
            entity.setId(data.getId());
            entity.setBrands(result);
            updateStoreDetails(entity, 4);
        }
    }

    /**
     * Returns true when the stored brands are null, the sizes differ, or some returned brand is
     * not contained, by equals, in the stored list. Example: stored [A, B] and returned [B, A]
     * give false, so no update is sent.
     */
    private boolean isNewDataCarLogo(List<BrandEntity> result) {
        /*判断是否有修改*/
        if (data.getBrands() == null) {
            return true;
        }
        if (data.getBrands().size() == result.size()) {
            for (BrandEntity entity : result) {
                if (!data.getBrands().contains(entity)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    /**
     * 网络请求更新数据
     */
    private void updateStoreDetails(StoreInfoEntity submitEntity,
                                    int request_code) {
        // The entity is posted as a UTF-8 JSON body, with a progress bar shown while the request
        // runs.
        Gson gson = new Gson();
        String s = gson.toJson(submitEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        HttpManager.request(RetrofitManager.getInstance()
                .create(HttpService.class)
                .updateStoreDetails(body)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(StoreManagerActivity.this) {

            @Override
            public void onSuccess(Root<String> entity) {
                ToastUtils.show("门店信息更新成功");
                // Success reloads the record so that all rows reflect the server's state.
                requestData(true);
            }

            @Override
            public void onError(int httpcode, int code, String msg) {
                // Failure re-renders from the unchanged data, undoing any row that was edited
                // before the request.
                setDisplayContent();
            }
        });
    }

    @Override
    public void onReTry() {
        // The retry view reloads the record with the loading state shown.
        requestData(true);
    }
}
