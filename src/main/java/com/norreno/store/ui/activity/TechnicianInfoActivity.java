/*
 * Shows the technician's profile from the server and lets the user change one field at a time.
 * requestData fetches the profile into expertListEntity, and setDisplay copies it into the rows. A
 * row click in onViewClicked opens a dialog, or starts another screen with a request code that
 * onActivityResult turns into one server key. Every edit ends in updateTeacherInfo, which sends
 * only the changed keys and then reloads the profile quietly, so the rows always end up showing
 * what the server holds. The three ID-card image paths live in fields between the load and the
 * upload screen's result.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.BrandEntity;
import com.norreno.store.entity.CityData;
import com.norreno.store.entity.ExpertListEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.storestation.StoreStationFileUploadActivity;
import com.norreno.store.ui.activity.storestation.submit.StoreNameAndDescActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.widget.InfoEditItemView;
import com.norreno.store.widget.dialog.AddressSelector;
import com.norreno.store.widget.dialog.BottomDialog;
import com.norreno.store.widget.dialog.OnAddressSelectedListener;
import com.norreno.store.widget.dialog.WorkYearsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description ：技师资料
 */
public class TechnicianInfoActivity extends ButtBaseActivity {
    @BindView(R.id.own_store)
    InfoEditItemView ownStore;
    @BindView(R.id.own_area)
    InfoEditItemView ownArea;
    @BindView(R.id.phone)
    InfoEditItemView phone;
    @BindView(R.id.work_year)
    InfoEditItemView workYear;
    @BindView(R.id.good_at_brand)
    InfoEditItemView goodAtBrand;
    @BindView(R.id.title_certificate)
    InfoEditItemView titleCertificate;
    @BindView(R.id.resume)
    InfoEditItemView resume;
    @BindView(R.id.id_card)
    InfoEditItemView idCard;
    @BindView(R.id.name)
    InfoEditItemView name;


    /**
     * Profile from the last load. It is null before any load, and also after a load that returned
     * no data. onViewClicked puts an empty entity here in that case so its getters have an object
     * to read.
     */
    private ExpertListEntity expertListEntity;


    /**
     * Each screen opened for a result gets its own code, so onActivityResult can tell which one
     * returned and which server key to fill.
     */
    private static final int REQUEST_CODE_RESUME = 10227;
    private static final int REQUEST_CODE_TITLE_CERTIFICATE = 10228;
    private static final int REQUEST_CODE_TITLE_GOOD_AT_BRAND = 10229;
    private static final int REQUEST_CODE_PHONE = 10230;
    private static final int REQUEST_CODE_ID_CARD = 10231;
    private static final int REQUEST_CODE_NAME= 10232;

    /**
     * ID-card image paths. They are filled from the profile in setDisplay, or from the upload
     * screen's result, and are sent to the upload screen joined into one string.
     */
    private String imgIDCardPath;
    private String imgIDCardBACKPath;
    private String imgIDCardHalfBody;

    @Override
    public int getResId() {
        return R.layout.activity_technician_info;
    }

    @Override
    protected void initViews() {
        setTitle("技师资料");
        showActionBarBottomLine();
    }

    @Override
    protected void loadData() {
        // The first load uses the full loading screen, and a failure switches to the retry screen.
        requestData(true);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh keeps the current content on screen, and a failure does not replace it
        // with the retry screen.
        requestData(false);
    }

    @Override
    public void onReTry() {
        super.onReTry();
        requestData(true);
    }

    /**
     * isFirstRequest decides only whether the loading screen and the error-path retry screen are
     * used. The success path behaves the same either way.
     */
    private void requestData(final boolean isFirstRequest) {
        if (isFirstRequest) {
            showLoading();
        }
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getTeacherInfo()
                .compose(new HttpTransformer<Root<ExpertListEntity>>(this)),
                new HttpObserver<ExpertListEntity>(this) {
                    @Override
                    public void onSuccess(Root<ExpertListEntity> root) {
                        loadComplete();
                        if (root.getData() == null) {
                            showRetry();
                        } else {
                            showContent();
                        }
                        expertListEntity = root.getData();
                        if (expertListEntity==null){
                            return;
                        }
                        setDisplay();
                    }

                    @Override
                    public void onError(int code, int errorCode, String message) {
                        super.onError(code, errorCode, message);
                        if (isFirstRequest) {
                            showRetry();
                        }
                    }
                });
    }


    /**
     * A row's completion flag is set only from whether its source text is non-empty. The store row
     * shows "无" when there is no store name. With a non-zero store id, the area row shows its
     * arrow and its completion flag is left untouched.
     */
    private void setDisplay() {
        name.setContent(expertListEntity.getName());
        name.setIsComplete(!TextUtils.isEmpty(expertListEntity.getName()));
        ownStore.setContent(TextUtils.isEmpty(expertListEntity.getStoreName()) ? "无" : expertListEntity.getStoreName());
        ownStore.setRightArrowGone(false);
        if (expertListEntity.getStoreId() != 0) {
            ownArea.setRightArrowGone(false);
        } else {
            ownArea.setIsComplete(!TextUtils.isEmpty(expertListEntity.getAreaName()));
        }
        ownArea.setContent(expertListEntity.getAreaName());
        phone.setIsComplete(!TextUtils.isEmpty(expertListEntity.getPhone()));
        phone.setContent(expertListEntity.getPhone());
        workYear.setIsComplete(!TextUtils.isEmpty(expertListEntity.getWorkingYears()));
        workYear.setContent(expertListEntity.getWorkingYears());
        titleCertificate.setIsComplete(!TextUtils.isEmpty(expertListEntity.getTitleCertificate()));
        resume.setIsComplete(!TextUtils.isEmpty(expertListEntity.getResume()));
        // Only the first three brand icons are shown; for example, five brands give the icons of
        // brands 0, 1 and 2. This matches the limit of 3 sent to the brand list.
        List<String> list = new ArrayList<>();
        if (!ListUtils.isNull(expertListEntity.getBrandVo())) {
            for (int i = 0; i < expertListEntity.getBrandVo().size(); i++) {
                if (list.size() < 3) {
                    list.add(expertListEntity.getBrandVo().get(i).getBrandIcon());
                }
            }
        }
        goodAtBrand.setCarLogo(list);

        // The ID-card row is visible only when getIsOwner() is 3 and the review status is 0 or 1.
        // Status 0 shows "审核中" with the arrow, and status 1 shows "审核失败" in red. Any other
        // combination hides the row.
        if (expertListEntity.getIsOwner() == 3){
            if (expertListEntity.getReviewStatus() == 0 || expertListEntity.getReviewStatus() == 1){
                idCard.setVisibility(View.VISIBLE);
                if (expertListEntity.getReviewStatus() == 0){
                    idCard.setIsComplete(false);
                    idCard.setContent("审核中");
                    idCard.setRightArrowGone(false);
                }else if (expertListEntity.getReviewStatus() == 1){
                    idCard.setIsComplete(false);
                    idCard.setContent("审核失败");
                    idCard.setContentColor(Color.parseColor("#fb1111"));
                }
            }else{
                idCard.setVisibility(View.GONE);
            }
        }else{
            idCard.setVisibility(View.GONE);
        }

        // The paths are kept so a later ID-card click can hand them to the upload screen
        // unchanged.
        imgIDCardPath = expertListEntity.getCardPositive();
        imgIDCardBACKPath = expertListEntity.getCardBack();
        imgIDCardHalfBody = expertListEntity.getCardHalf();



    }


    @OnClick({R.id.own_area, R.id.title_certificate, R.id.name,R.id.phone, R.id.work_year, R.id.resume, R.id.id_card, R.id.good_at_brand})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        if (expertListEntity == null) {
            expertListEntity = new ExpertListEntity();
        }
        switch (view.getId()) {
            case R.id.own_area:
                // The area can be picked only when the store id is 0. Otherwise the click does
                // nothing, which matches the arrow set in setDisplay.
                if (expertListEntity.getStoreId() != 0) {
                    return;
                }
                // The dialog is kept in a field so both listeners can dismiss it. A selection
                // shows the district name at once but sends the district code under "area".
                dialog = new BottomDialog(this);
                dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(CityData province, CityData city, CityData district, CityData street) {
                        LogUtils.e(province.getName() + city.getName() + district.getName());
                        ownArea.setContent(district.getName());
                        dialog.dismiss();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("area", district.getCode());
                        updateTeacherInfo(map);
                    }
                });
                dialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
                    @Override
                    public void dialogclose() {
                        dialog.dismiss();
                    }
                });
                dialog.setTextSize(14f);
                dialog.setIndicatorBackgroundColor(android.R.color.transparent);
                dialog.setTextSelectedColor(R.color.tcolor_33);
                dialog.setTextUnSelectedColor(R.color.bg_fb1111);
                dialog.show();
                break;
            case R.id.title_certificate:
                bundle.putInt(StoreStationFileUploadActivity.class.getSimpleName(), StoreStationFileUploadActivity.UPLOAD_TITLE_CERTIFICATE);
                bundle.putString("Titlecertificate", expertListEntity.getTitleCertificate());
                startNext(bundle, StoreStationFileUploadActivity.class, REQUEST_CODE_TITLE_CERTIFICATE);
                break;
            case R.id.name:
                // The name and phone rows share StorePhoneActivity and are told apart by
                // "fromWhere", 2 for name and 1 for phone. Both read their answer from the
                // "result" extra.
                bundle.putInt("fromWhere", 2);
                startNext(bundle, StorePhoneActivity.class,REQUEST_CODE_NAME);
                break;
            case R.id.phone:
                bundle.putInt("fromWhere", 1);
                bundle.putString("data", expertListEntity.getPhone());
                startNext(bundle, StorePhoneActivity.class,REQUEST_CODE_PHONE);
                break;
            case R.id.work_year:
                // The dialog starts from the current years. Its callback updates the row and saves
                // "workingYears" directly, without going through onActivityResult.
                WorkYearsDialog workYearsDialog = new WorkYearsDialog(this, expertListEntity.getWorkingYears(), new WorkYearsDialog.WorkYearListener() {
                    @Override
                    public void workYearData(String years) {
                        workYear.setContent(years);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("workingYears", years);
                        updateTeacherInfo(map);
                    }
                });
                workYearsDialog.show();
                break;
            case R.id.resume:
                ActivityJumpManager.startNameAndDesActivityResult(this, "工作履历", StoreNameAndDescActivity.WORK_DESC, expertListEntity.getResume(), -1, REQUEST_CODE_RESUME);
                break;
            case R.id.id_card:
                // Only a failed review (status 1) opens the upload screen. Under status 0 the row
                // is visible but clicks do nothing.
                if (expertListEntity.getReviewStatus() != 1){
                    return;
                }
                bundle.putInt(StoreStationFileUploadActivity.class.getSimpleName(), StoreStationFileUploadActivity.UPLOAD_ID_CARD);
                // Java string concatenation turns a null path into the text "null" inside the
                // joined value.
                bundle.putString("IDCARD", imgIDCardPath + "lcfnAndroid" + imgIDCardBACKPath + "lcfnAndroid" + imgIDCardHalfBody);
                bundle.putBoolean("isNeedUploadNow", false);
                bundle.putInt("fromWhere",StoreStationFileUploadActivity.FROM_INFO_EDITER);
                startNext(bundle, StoreStationFileUploadActivity.class,REQUEST_CODE_ID_CARD);
                break;
            case R.id.good_at_brand:
                // The current brands are passed with a maximum of 3, the same limit setDisplay
                // uses for icons.
                bundle.putSerializable("data", expertListEntity.getBrandVo());
                bundle.putInt("maxNum", 3);
                bundle.putBoolean("isFromTechnician",true);
                startNext(bundle, BrandListActivity.class, REQUEST_CODE_TITLE_GOOD_AT_BRAND);
                break;
        }
    }

    private BottomDialog dialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            HashMap<String, Object> map = new HashMap<>();
            switch (requestCode) {
                case REQUEST_CODE_RESUME:
                    map.put("resume", data.getStringExtra("result"));
                    break;
                case REQUEST_CODE_TITLE_CERTIFICATE:
                    map.put("titleCertificate", data.getStringExtra("result"));
                    break;
                case REQUEST_CODE_PHONE:
                    map.put("phone", data.getStringExtra("result"));
                    break;
                case REQUEST_CODE_NAME:
                    map.put("name", data.getStringExtra("result"));

                    break;
                case REQUEST_CODE_ID_CARD:
                    // front, back and half-body image paths joined by a divider
                    String[] aresult = data.getStringExtra("result").split("lcfnAndroid");
                    // String.split drops trailing empty parts. So "alcfnAndroidblcfnAndroid" gives
                    // 2 parts, and the earlier paths are sent again unchanged. Only exactly 3
                    // parts, as in "alcfnAndroidblcfnAndroidc", replace all three paths.
                    if (aresult.length == 3) {
                        imgIDCardPath = aresult[0];
                        imgIDCardBACKPath = aresult[1];
                        imgIDCardHalfBody = aresult[2];
                    }
                    map.put("cardPositive", imgIDCardPath);
                    map.put("cardBack", imgIDCardBACKPath);
                    map.put("cardHalf", imgIDCardHalfBody);
                    break;
                case REQUEST_CODE_TITLE_GOOD_AT_BRAND:
                    // The brand list comes back as a serialized extra and is cast back to the list
                    // type before it is sent.
                    map.put("brandVo", (ArrayList<BrandEntity>) data.getSerializableExtra("result"));
                    break;
            }
            updateTeacherInfo(map);
        }
    }


    /**
     * The map holds only the changed fields. On success the page reloads quietly without a loading
     * screen. On error the page reloads quietly too, so the screen shows the saved values again.
     */
    public void updateTeacherInfo(HashMap<String, Object> map) {
        // The progress bar is composed before HttpTransformer, so it covers the whole save. The
        // reload that follows then runs without the loading screen.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).updateTeacherInfo(map)
                        .compose(ProgressUtils.<String>applyProgressBar(this))
                        .compose(new HttpTransformer<String>(this)),
                new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> root) {
                        requestData(false);
                    }

                    @Override
                    public void onError(int code, int errorCode, String message) {
                        requestData(false);
                    }
                });
    }


}
