/*
 * Collects a store's profile through a checklist of eight rows, each opening a sub-screen or a
 * time picker and writing the returned value into one shared upload request object, which is then
 * posted as JSON. initViews builds the rows and routes taps, loadData fetches existing store
 * details to prefill the photo, brands and cloum1, and onActivityResult stores each result, marks
 * its row through setData and rechecks whether submit is allowed. Submit stays unclickable until
 * name, address, tax certificate and main photo are all non-empty. A successful save opens
 * MainActivity, posts a refresh event and closes this screen.
 */
package com.norreno.store.ui.activity.storestation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreImageEntity;
import com.norreno.store.entity.StoreInfoEntity;
import com.norreno.store.entity.StoreReviewEntity;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.UploadInfoRequest;
import com.norreno.store.ui.activity.BrandListActivity;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.storestation.submit.StoreAddressActivity;
import com.norreno.store.ui.activity.storestation.submit.StoreBlankLegalPersonActivity;
import com.norreno.store.ui.activity.storestation.submit.StoreMaintenancePermitActivity;
import com.norreno.store.ui.activity.storestation.submit.StoreNameAndDescActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.widget.dialog.TimeRangPicker;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class StoreInformationNeedSubmitActivity extends ButtBaseActivity {

    /**
     * Row models for the checklist; the same list instance is handed to Myadapter, so the edits
     * setData makes here are exactly what the adapter renders.
     */
    private ArrayList<StoreReviewEntity> mData;
    private Myadapter myadapter;
    /**
     * Holds every value the user supplies; it both seeds each sub-screen with the current value
     * and is the object serialized on submit.
     */
    private UploadInfoRequest.UploadStoreInfo uploadStoreInfo = new UploadInfoRequest.UploadStoreInfo();

    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Each request code is also the item id of its row, so one constant routes the tap in
     * initViews, the result in onActivityResult and the row update in setData; the values are
     * distinct, so each code matches one row.
     */
    private static final int REQUEST_CODE_STORE_NAME = 100;
    private static final int REQUEST_CODE_STORE_ADDRESS = 101;
    private static final int REQUEST_CODE_TAX_REGISTRATION_CERTIFICATE = 102;
    private static final int REQUEST_CODE_STORE_PICTURES = 105;
    private static final int REQUEST_CODE_STORE_INTRODUCE = 104;
    private static final int REQUEST_CODE_BUSINESS_HOURS = 107;
    private static final int REQUEST_CODE_BANK_ACCOUNT = 106;
    private static final int REQUEST_CODE_BRAND_MANAGEMENT = 108;
    /**
     * Replaced by the server copy in requestBrands; only its photo, cloum1, brands and photo
     * details are read.
     */
    private StoreInfoEntity storeInfoEntity = new StoreInfoEntity();
    /**
     * Store image list, parsed from the server JSON in requestBrands or returned by the pictures
     * screen, and passed back into that screen on the next tap; null until one of those happens.
     */
    private List<StoreImageEntity> imgData;

    @Override
    public int getResId() {
        return R.layout.activity_store_information_need_submit;
    }

    @Override
    protected void initViews() {
        setTitle("填写资料");
        showActionBarBottomLine();
        tvSubmit.setOnClickListener(this);
        // Submit starts disabled and unselected; only isSubmitAble turns it on.
        tvSubmit.setSelected(false);
        tvSubmit.setClickable(false);
        swipeRecyclerView.setDisnable();
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mData = new ArrayList<>();
        // Row order matters: Myadapter marks positions 0 to 3 as required, and these first four
        // rows are exactly the fields isSubmitAble checks, so inserting a row above them moves the
        // markers off the required fields.
        mData.add(new StoreReviewEntity(REQUEST_CODE_STORE_NAME, false, "门店名称", "未填写"));
        mData.add(new StoreReviewEntity(REQUEST_CODE_STORE_ADDRESS, false, "门店地址", "未填写"));
        mData.add(new StoreReviewEntity(REQUEST_CODE_TAX_REGISTRATION_CERTIFICATE, false, "税务登记证", "未上传"));
        mData.add(new StoreReviewEntity(REQUEST_CODE_STORE_PICTURES, false, "门店图片", "未上传"));
        mData.add(new StoreReviewEntity(REQUEST_CODE_STORE_INTRODUCE, false, "门店简介", "未填写"));
        mData.add(new StoreReviewEntity(REQUEST_CODE_BUSINESS_HOURS, false, "营业时间", "未上传"));
        mData.add(new StoreReviewEntity(REQUEST_CODE_BANK_ACCOUNT, false, "公司法人账户", "未填写"));
        mData.add(new StoreReviewEntity(REQUEST_CODE_BRAND_MANAGEMENT, false, "经营品牌", "未选择"));

        myadapter = new Myadapter(mData);
        swipeRecyclerView.getRecyclerView().setAdapter(myadapter);
        swipeRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        myadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A fresh bundle per tap; each branch fills only the keys its target screen reads.
                Bundle bundle = new Bundle();
                // Routing by item id rather than position keeps each tap on the right screen even
                // if rows are reordered.
                switch (mData.get(position).getItemId()) {
                    case REQUEST_CODE_STORE_NAME:
                        ActivityJumpManager.startNameAndDesActivityResult(StoreInformationNeedSubmitActivity.this,
                                myadapter.getData().get(position).getProjectName(), StoreNameAndDescActivity.STORE_NAME, uploadStoreInfo.getName(), 0, REQUEST_CODE_STORE_NAME);
                        break;
                    case REQUEST_CODE_STORE_ADDRESS:
                        // Current address, coordinates and area id are passed so the address
                        // screen can show the previous choice; the result comes back in
                        // onActivityResult.
                        bundle.putString("data", uploadStoreInfo.getAddress());
                        bundle.putString("latitude", uploadStoreInfo.getLatitude());
                        bundle.putString("longitude", uploadStoreInfo.getLongitude());
                        bundle.putString("adCode", uploadStoreInfo.getAreaId());
                        startNext(bundle, StoreAddressActivity.class, REQUEST_CODE_STORE_ADDRESS);
                        break;
                    case REQUEST_CODE_TAX_REGISTRATION_CERTIFICATE:
                        bundle.putString("TITLE", myadapter.getData().get(position).getProjectName());
                        // The tax certificate and bank account screens share the "TITLE",
                        // "PageMode" and "data" keys; PageMode is false here and true for the bank
                        // account row.
                        bundle.putBoolean("PageMode", false);
                        bundle.putString("data", uploadStoreInfo.getTaxRegistrationCertificate());
                        startNext(bundle, StoreMaintenancePermitActivity.class, REQUEST_CODE_TAX_REGISTRATION_CERTIFICATE);
                        break;
                    case REQUEST_CODE_STORE_PICTURES:
                        // Passes the current image list as is, which is null if neither
                        // requestBrands nor a pictures result has set it yet.
                        bundle.putSerializable("Storedata", (Serializable) imgData);
                        bundle.putString("mainphoto", uploadStoreInfo.getPhoto());
                        startNext(bundle, StoreFirstImgActivity.class, REQUEST_CODE_STORE_PICTURES);
                        break;
                    case REQUEST_CODE_STORE_INTRODUCE:
                        ActivityJumpManager.startNameAndDesActivityResult(StoreInformationNeedSubmitActivity.this,
                                myadapter.getData().get(position).getProjectName(), StoreNameAndDescActivity.STORE_DESC, uploadStoreInfo.getDescriptions(), 0, REQUEST_CODE_STORE_INTRODUCE);
                        break;
                    case REQUEST_CODE_BUSINESS_HOURS:
                        // Business hours are picked in place, with no sub-activity. The row's
                        // status text seeds the picker, and after a choice that status holds the
                        // full range, so reopening shows it. The callback splits on the hyphen:
                        // "09:00-18:00" gives store time "09:00" and closing time "18:00".
                        TimeRangPicker timeRangPicker = new TimeRangPicker(StoreInformationNeedSubmitActivity.this, myadapter.getData().get(position).getStatus(), new TimeRangPicker.TimeCallBack() {
                            @Override
                            public void timeRestlt(String timeResult) {
                                LogUtils.e(timeResult);
                                String[] timeArr = timeResult.split("-");
                                setData(REQUEST_CODE_BUSINESS_HOURS, true, timeResult, "");
                                uploadStoreInfo.setStoreTime(timeArr[0]);
                                uploadStoreInfo.setClosedShopTime(timeArr[1]);
                            }
                        });
                        timeRangPicker.show();
                        break;
                    case REQUEST_CODE_BANK_ACCOUNT:
                        bundle.putString("TITLE", myadapter.getData().get(position).getProjectName());
                        bundle.putBoolean("PageMode", true);
                        // Account number and bank name are joined with the literal separator
                        // "lcfnAndroid" only when both are non-empty, e.g. "123" and "Bank" become
                        // "123lcfnAndroidBank"; onActivityResult splits the returned string on the
                        // same separator.
                        if (!TextUtils.isEmpty(uploadStoreInfo.getAccountNumber()) &&
                                !TextUtils.isEmpty(uploadStoreInfo.getOpenBankName())) {
                            bundle.putString("data", uploadStoreInfo.getAccountNumber() + "lcfnAndroid" + uploadStoreInfo.getOpenBankName());
                        }
                        startNext(bundle, StoreBlankLegalPersonActivity.class, REQUEST_CODE_BANK_ACCOUNT);
                        break;
                    case REQUEST_CODE_BRAND_MANAGEMENT:
                        // Sends the current brand list, which is whatever requestBrands or the
                        // last brand result stored, possibly null.
                        bundle.putSerializable("data", (Serializable) uploadStoreInfo.getBrands());
                        startNext(bundle, BrandListActivity.class, REQUEST_CODE_BRAND_MANAGEMENT);
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The only load-time request; despite its name, requestBrands fetches the whole store
        // detail record.
        requestBrands();
    }

    private void requestBrands() {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getStoreDetails()
                .compose(new HttpTransformer<>(this))
                , new HttpObserver<StoreInfoEntity>(this) {
                    @Override
                    public void onSuccess(Root<StoreInfoEntity> root) {
                        // With no data the defaults stay, and every row keeps its unfilled status.
                        if (root.getData() != null) {
                            storeInfoEntity = root.getData();
                            Gson gson = new GsonBuilder().create();
                            // Photo details arrive as a JSON string holding an array of
                            // StoreImageEntity; Gson returns null for null or empty input, which
                            // is replaced by an empty list below.
                            imgData = gson.fromJson(storeInfoEntity.getPhotoDetails(), new TypeToken<ArrayList<StoreImageEntity>>() {
                            }.getType());

                            // Only photo, cloum1 and brands are prefilled; name, address and the
                            // rest start empty. isSubmitAble is not run here, so a prefilled photo
                            // alone does not enable submit until the next result arrives.
                            uploadStoreInfo.setPhoto(storeInfoEntity.getPhoto());
                            uploadStoreInfo.setCloum1(storeInfoEntity.getCloum1());
                            // imgData is not copied into the request's photo details list here;
                            // only a pictures result sets that list.
                            uploadStoreInfo.setBrands(storeInfoEntity.getBrands());


                            if (imgData == null) {
                                imgData = new ArrayList<>();
                            }
                            // Only the brand row is marked from server data; the pictures row
                            // stays unmarked even when a photo was loaded.
                            if (!ListUtils.isNull(storeInfoEntity.getBrands())) {
                                setData(REQUEST_CODE_BRAND_MANAGEMENT, true, "已选择", "");
                            }
                        }
                    }

                    @Override
                    public void onError(int code, int errorType, String error) {
                        // A failed load shows the base activity's retry state and leaves all rows
                        // unfilled.
                        showRetry();
                    }
                });
    }

    /**
     * Binds each row's name and status text, and reflects isOk as the selected state of img1.
     */
    class Myadapter extends BaseQuickAdapter<StoreReviewEntity, BaseViewHolder> {

        public Myadapter(@Nullable List<StoreReviewEntity> data) {
            super(R.layout.item_storeinfor_submit, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreReviewEntity item) {
            // tvError, which setData also stores, is not bound here; only name, status and isOk
            // reach the view.
            helper.setText(R.id.tv_dataname, item.getProjectName());
            helper.setText(R.id.tv_datastatus, item.getStatus());
            helper.getView(R.id.img1).setSelected(item.isOk());
            // the first four items are required
            switch (helper.getAdapterPosition()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    helper.setVisible(R.id.tv1, true);
                    break;
                default:
                    helper.setVisible(R.id.tv1, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving previous values and row states untouched.
        if (resultCode == RESULT_OK) {
            // Read once for all branches; the pictures branch ignores it, and the brand branch
            // reads the same "result" key again as a serializable list.
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case REQUEST_CODE_STORE_NAME:
                    //门店名称
                    uploadStoreInfo.setName(result);
                    setData(REQUEST_CODE_STORE_NAME, true, "已填写", "");
                    break;
                case REQUEST_CODE_STORE_ADDRESS:
                    //门店地址
                    uploadStoreInfo.setAddress(result);
                    // Coordinates arrive as double extras and are stored as strings; a missing
                    // extra becomes "0.0".
                    uploadStoreInfo.setLatitude(String.valueOf(data.getDoubleExtra("latitude", 0)));
                    uploadStoreInfo.setLongitude(String.valueOf(data.getDoubleExtra("longitude", 0)));
                    uploadStoreInfo.setAreaId(data.getStringExtra("adCode"));
                    setData(REQUEST_CODE_STORE_ADDRESS, true, "已填写", "");
                    break;
                case REQUEST_CODE_TAX_REGISTRATION_CERTIFICATE:
                    //税务登记证
                    uploadStoreInfo.setTaxRegistrationCertificate(result);
                    setData(REQUEST_CODE_TAX_REGISTRATION_CERTIFICATE, true, "已上传", "");
                    break;
                case REQUEST_CODE_STORE_INTRODUCE:
                    //门店简介
                    uploadStoreInfo.setDescriptions(result);
                    setData(REQUEST_CODE_STORE_INTRODUCE, true, "已填写", "");
                    break;
                case REQUEST_CODE_BUSINESS_HOURS:
                    //营业时间
                    break;
                case REQUEST_CODE_STORE_PICTURES:
                    //门店图片
                    setData(REQUEST_CODE_STORE_PICTURES, true, "已上传", "");
                    String mainphoto = data.getStringExtra("mainphoto");
                    int cloum1 = data.getIntExtra("status", 0);
                    uploadStoreInfo.setPhoto(mainphoto);
                    uploadStoreInfo.setCloum1(cloum1);
                    imgData = (List<StoreImageEntity>) data.getSerializableExtra("data");
                    uploadStoreInfo.setPhotoDetailsList(imgData);
                    break;
                case REQUEST_CODE_BANK_ACCOUNT:
                    //公司法人账户
                    String[] split = result.split("lcfnAndroid");
                    if (split.length == 2) {
                        uploadStoreInfo.setAccountNumber(split[0]);
                        uploadStoreInfo.setOpenBankName(split[1]);
                        setData(REQUEST_CODE_BANK_ACCOUNT, true, "已填写", "");
                    }
                    break;
                case REQUEST_CODE_BRAND_MANAGEMENT:
                    //经营品牌
                    List selectBrands = (List) data.getSerializableExtra("result");
                    uploadStoreInfo.setBrands(selectBrands);
                    setData(REQUEST_CODE_BRAND_MANAGEMENT, true, "已选择", "");
                    break;
            }
            // Rechecked after every OK result, including results for optional rows.
            isSubmitAble();
        }
    }

    private void isSubmitAble() {
        // TextUtils.isEmpty treats null and "" alike, so a field counts as present only when it is
        // non-empty; the selected state drives the button's look and clickable gates the tap.
        boolean submitOk = true;
        if (TextUtils.isEmpty(uploadStoreInfo.getName()))
            submitOk = false;
        if (TextUtils.isEmpty(uploadStoreInfo.getAddress()))
            submitOk = false;
        if (TextUtils.isEmpty(uploadStoreInfo.getTaxRegistrationCertificate()))
            submitOk = false;
        if (TextUtils.isEmpty(uploadStoreInfo.getPhoto()))
            submitOk = false;
        tvSubmit.setSelected(submitOk);
        tvSubmit.setClickable(submitOk);
    }

    /**
     * Rows are matched by item id, which equals the request code used for that row. An id with no
     * row changes nothing, and every row with a matching id is updated.
     */
    public void setData(int itemId, boolean isOk, String errorStr, String tvError) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemId() == itemId) {
                mData.get(i).setOk(isOk);
                mData.get(i).setStatus(errorStr);
                mData.get(i).setTvError(tvError);
                // Rebinds only the changed row rather than the whole list.
                myadapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the submit button is handled here; other clicks go only to the base class handler.
        switch (view.getId()) {
            case R.id.tv_submit:
                submitStoreInfo();
                break;
        }
    }

    private void submitStoreInfo() {
        // Every photo detail is marked as under review before serializing; these are the same
        // objects held in imgData, so the change also shows if the pictures screen is reopened.
        if (!ListUtils.isNull(uploadStoreInfo.getPhotoDetailsList())) {
            for (StoreImageEntity storeImageEntity : uploadStoreInfo.getPhotoDetailsList()) {
                storeImageEntity.setImgStatus(StoreImageEntity.IMAG_STATUS_UNDER_REVIEW);
            }
        }
        // Whenever a main photo exists, cloum1 is forced to 0, overriding the value from the
        // pictures screen or the server.
        if (!TextUtils.isEmpty(uploadStoreInfo.getPhoto()))
            uploadStoreInfo.setCloum1(0);

        // Drops any field named "type" or "ResId" in every class reached while serializing,
        // including the nested image entities.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("type") || f.getName().equals("ResId");//这里作判断，返回true为排除
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        String jsonStr = gson.toJson(uploadStoreInfo);
        // The JSON string is sent as the raw request body with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // The progress bar is applied before HttpTransformer, so it wraps the whole save request.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).savePerfect(body)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                , new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        ToastUtils.show(root.getMsg());
                        // On success the server message is toasted, MainActivity is opened and the
                        // refresh event is posted before this screen finishes, so subscribers
                        // receive it while the flow is still open.
                        startNext(MainActivity.class);
                        EventBus.getDefault().post(new EventClass.StoreDataRefresh());
                        finish();
                    }

                    @Override
                    public void onError(int code, int errorType, String error) {

                    }
                });
    }
}
