/*
 * Runs a two-item store-entry checklist shown in a RecyclerView. loadData calls getCountStore,
 * which fills the image paths and each item's state from any earlier entry. Tapping an item opens
 * StoreStationFileUploadActivity, and onActivityResult stores the returned paths and marks that
 * item uploaded. The path fields, the ok flags in mData and the protocol checkbox together decide
 * whether submit is enabled, and addEntryInformation sends the paths. When the screen was opened
 * from login, backing out logs the user out and returns to LoginActivity.
 */
package com.norreno.store.ui.activity.storestation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreEnterInfo;
import com.norreno.store.entity.StoreReviewEntity;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.UploadInfoRequest;
import com.norreno.store.ui.activity.login.LoginActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.HxIMUtils;
import com.norreno.store.utils.LogUtils;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店入驻
 */


public class StoreStationActivity extends ButtBaseActivity {

    /**
     * Values of the "fromwhere" intent extra; FROM_LOGIN is the default when the extra is absent.
     */
    private static final int FROM_LOGIN = 1;
    private static final int FROM_MSG_CENTER = 2;
    /**
     * Request codes passed to startNext; onActivityResult switches on the first two to tell which
     * item's result came back.
     */
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 100;
    private static final int REQUEST_CODE_ID_CARD = 101;
    private static final int REQUEST_CODE_LICENSE = 102;


    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;


    /**
     * Set once in initViews; it decides whether back logs out, whether status texts are overridden
     * in setData and which branch a successful submit takes.
     */
    private int fromwhere;
    /**
     * Holds exactly two items, index 0 for the business license and index 1 for the ID card; the
     * code indexes them directly, so the order must not change.
     */
    private ArrayList<StoreReviewEntity> mData;
    private BaseQuickAdapter<StoreReviewEntity, BaseViewHolder> baseQuickAdapter;
    private String imgBusinessLicensePath;
    /**
     * The three ID card paths travel to and from the upload screen joined by the literal separator
     * "lcfnAndroid"; only imgIDCardPath takes part in the submit checks.
     */
    private String imgIDCardPath;
    private String imgIDCardBACKPath;
    private String imgIDCardHalfBody;
    /**
     * Null until getCountStore succeeds; addEntryInformation then sends its id, otherwise 0.
     */
    private StoreEnterInfo storeEnterInfo;

    @Override
    protected void initViews() {
        setTitle("入驻门店");
        fromwhere = getIntent().getIntExtra("fromwhere", FROM_LOGIN);
        // Must run before the checkbox listener is set, because that listener reads mData.
        initRecyclerview();
        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean isRes = false;

                // Both the license path and the front ID path must be non-empty before the item
                // flags count; e.g. a license path with an empty front path leaves isRes false
                // even when both items are ok.
                if (!(TextUtils.isEmpty(imgBusinessLicensePath) || TextUtils.isEmpty(imgIDCardPath))) {
                    isRes = mData.get(0).isOk() && mData.get(1).isOk();
                }
                // Same rule as setSubmitClickAble, but it uses the new checked state passed to the
                // listener.
                isRes = isRes && isChecked;
                // setClickable decides whether a tap reaches onViewClicked; setSelected only
                // changes the button's look.
                tvSubmit.setClickable(isRes);
                tvSubmit.setSelected(isRes);
            }
        });
    }

    private void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mData = new ArrayList<>();
        // Both items start not ok; getCountStore or onActivityResult later overwrite them through
        // setData.
        mData.add(new StoreReviewEntity(false, "营业执照", "未上传"));
        mData.add(new StoreReviewEntity(false, "法人身份证正反面", "未上传"));
        baseQuickAdapter = new BaseQuickAdapter<StoreReviewEntity, BaseViewHolder>(R.layout.item_store_manager, mData) {
            @Override
            protected void convert(BaseViewHolder helper, StoreReviewEntity item) {
                helper.setText(R.id.tv_name, item.getProjectName());
                helper.getView(R.id.img_icon).setSelected(item.isOk());
                helper.setText(R.id.tv_status, item.getStatus());
                helper.setText(R.id.tv_error, item.getTvError());
                // The arrow shows only on items that are not ok yet, and a selected icon marks an
                // ok item.
                helper.setGone(R.id.iv_arrow, !item.isOk());
            }

        };
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();

                switch (position) {
                    case 0: {
                        // The upload screen reads its mode under its own simple class name: this
                        // item puts REQUEST_CODE_BUSINESS_LICENSE there, while the ID card item
                        // puts StoreStationFileUploadActivity.UPLOAD_ID_CARD.
                        bundle.putInt(StoreStationFileUploadActivity.class.getSimpleName(), REQUEST_CODE_BUSINESS_LICENSE);
                        bundle.putString("BusinessLicense", imgBusinessLicensePath);
                        bundle.putBoolean("isOK", mData.get(0).isOk());
                        startNext(bundle, StoreStationFileUploadActivity.class, REQUEST_CODE_BUSINESS_LICENSE);
                        break;
                    }
                    case 1: {

                        bundle.putInt(StoreStationFileUploadActivity.class.getSimpleName(), StoreStationFileUploadActivity.UPLOAD_ID_CARD);
                        // String concatenation turns a null path into the text "null", so before
                        // any upload this passes "nulllcfnAndroidnulllcfnAndroidnull".
                        bundle.putString("IDCARD", imgIDCardPath + "lcfnAndroid" + imgIDCardBACKPath + "lcfnAndroid" + imgIDCardHalfBody);
                        bundle.putBoolean("isOK", mData.get(1).isOk());
                        // The result returns in onActivityResult under REQUEST_CODE_ID_CARD.
                        startNext(bundle, StoreStationFileUploadActivity.class, REQUEST_CODE_ID_CARD);
                        break;
                    }
                    default:
                }


            }
        });

    }

    @Override
    public void Click_Back(View view) {
        // The base back handling runs first; for FROM_LOGIN this then clears the cached login, the
        // token and the IM session before opening LoginActivity.
        super.Click_Back(view);
        if (fromwhere == FROM_LOGIN) {
            CacheManager.loginOut();
            TokenManager.removeToken();
            HxIMUtils.logout();
            startNext(LoginActivity.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 makes a held key log out only once; the base call still
        // handles the key in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fromwhere == FROM_LOGIN) {
                //登录回退=退出登录
                CacheManager.loginOut();
                TokenManager.removeToken();
                HxIMUtils.logout();
                startNext(LoginActivity.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadData() {
        getCountStore();
    }

    @OnClick({R.id.tv_submit, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Only the presence of the paths is checked here; the protocol box and the item
                // flags are enforced through the button's clickable state.
                if (TextUtils.isEmpty(imgBusinessLicensePath)) {
                    ToastUtils.show("请上传营业执照");
                    return;
                }
                if (TextUtils.isEmpty(imgIDCardPath)) {
                    ToastUtils.show("请上传身份证图片");
                    return;
                }
                addEntryInformation();
                break;
            case R.id.tv_protocol:
                ActivityJumpManager.startInformationWebViewActivity(this, "https://img.store.example/admissionArennmentPhone.html", "商家入驻协议");
                break;
        }
    }

    /***
     * 获取门店审核信息
     */
    private void getCountStore() {
        HttpUtils.getCountStore(this, new HttpObserver<StoreEnterInfo>(StoreStationActivity.this) {
            @Override
            public void onSuccess(Root<StoreEnterInfo> response) {
                storeEnterInfo = response.getData();
                // Paths from the server seed the fields, so a later submit resends unchanged
                // images without uploading them again.
                imgBusinessLicensePath = storeEnterInfo.getBusinessLicense();
                imgIDCardPath = storeEnterInfo.getFacadeCard();
                imgIDCardBACKPath = storeEnterInfo.getBackCard();
                imgIDCardHalfBody = storeEnterInfo.getHalfCard();
                // When getIsAdmission is above 0, each item's state comes from its rejection
                // reason: an empty reason gives ok, otherwise not ok with the reason shown as the
                // error text.
                if (storeEnterInfo.getIsAdmission() > 0) {

                    if (TextUtils.isEmpty(storeEnterInfo.getBusinessNotBecause())) {
                        setData(0, true, "审核成功", "");
                    } else {
                        setData(0, false, "审核失败", storeEnterInfo.getBusinessNotBecause());
                    }
                    if (TextUtils.isEmpty(storeEnterInfo.getCardNotBecause())) {
                        setData(1, true, "审核成功", "");
                    } else {
                        setData(1, false, "审核失败", storeEnterInfo.getCardNotBecause());
                    }
                    tvHint.setText("请修改资料！");
                    // Both the paths and the item flags have just changed, so the submit state is
                    // recomputed.
                    setSubmitClickAble();
                } else {
                    // Otherwise both items are reset to not ok with the upload prompt as their
                    // status.
                    for (int i = 0; i < mData.size(); i++) {
                        setData(i, false, "去上传", "");
                    }
                }
            }

            @Override
            public void onError(int errorType, int code, String msg) {
            }
        });

    }

    /***
     *
     * @param position 列表item下标
     * @param isOk     是否已上传
     * @param status   右边状态 字段内容
     *
     * @param error    右边错误内容 字段
     */
    public void setData(int position, boolean isOk, String status, String error) {
        // From the message center every status is replaced by the same edit prompt, whatever the
        // caller passed.
        if (fromwhere == FROM_MSG_CENTER) {
            status = "去修改";
        }
        mData.get(position).setOk(isOk);
        mData.get(position).setStatus(status);
        mData.get(position).setTvError(error);
        // Only the changed row is rebound.
        baseQuickAdapter.notifyItemChanged(position);
    }

    @Override
    public int getResId() {
        return R.layout.activity_store_station;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so data is read only when the upload screen
        // reported success.
        if (resultCode == Activity.RESULT_OK) {
            String pic = data.getStringExtra("result");
            switch (requestCode) {
                case REQUEST_CODE_BUSINESS_LICENSE: {
                    imgBusinessLicensePath = pic;
                    setData(0, true, "已上传", "");
                    break;
                }
                case REQUEST_CODE_ID_CARD: {
                    // Splits the joined string back into front, back and half-body paths;
                    // String.split drops trailing empty parts, so an empty last path gives two
                    // parts, the old paths are kept, and the item is still marked uploaded.
                    String[] arr = pic.split("lcfnAndroid");
                    if (arr.length == 3) {
                        imgIDCardPath = arr[0];
                        imgIDCardBACKPath = arr[1];
                        imgIDCardHalfBody = arr[2];
                    }
                    setData(1, true, "已上传", "");
                    break;
                }
                default:
            }

            // Runs after either case so the button reflects the new paths and flags.
            setSubmitClickAble();

        }
    }

    /****
     *  控制提交按钮是否可以点击
     */
    private void setSubmitClickAble() {
        boolean isRes = false;
        // Both paths must be present, both items ok and the protocol box checked; any one missing
        // leaves the button unclickable.
        if (!(TextUtils.isEmpty(imgBusinessLicensePath) || TextUtils.isEmpty(imgIDCardPath))) {
            isRes = mData.get(0).isOk() && mData.get(1).isOk();
        }
        isRes = isRes && cbProtocol.isChecked();
        tvSubmit.setClickable(isRes);
        tvSubmit.setSelected(isRes);
    }

    /**
     * 商家入驻
     */
    private void addEntryInformation() {
        HttpService httpService = RetrofitManager.getInstance().create(HttpService.class);
        UploadInfoRequest.UploadStoreLicense uploadStoreLicense;
        // With no earlier entry loaded, 0 is sent as the id.
        if (storeEnterInfo == null) {
            uploadStoreLicense = new UploadInfoRequest.UploadStoreLicense(0, imgBusinessLicensePath, imgIDCardPath, imgIDCardBACKPath, imgIDCardHalfBody);
        } else {
            uploadStoreLicense = new UploadInfoRequest.UploadStoreLicense(storeEnterInfo.getId(), imgBusinessLicensePath, imgIDCardPath, imgIDCardBACKPath, imgIDCardHalfBody);
        }
        // The progress bar and HttpTransformer wrap the call before HttpManager.request runs it
        // with the observer.
        HttpManager.request(httpService.addEntryInformation(uploadStoreLicense)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> response) {
                // The message-center flow posts MsgRefresh and closes without touching the cached
                // user.
                if (fromwhere == FROM_MSG_CENTER) {
                    EventBus.getDefault().post(new EventClass.MsgRefresh());
                    finish();
                    ToastUtils.show("提交成功");
                    return;
                }
                try {
                    // The response data is parsed as the account status; a non-numeric value
                    // throws and is only logged, and the toast and result screen still follow.
                    int accountStatus = Integer.valueOf(response.getData());
                    UserInfoEntity userInfoEntity = CacheManager.getUserInfo();
                    List<UserInfoEntity.UserAuth> list = new ArrayList<>();
                    list.add(new UserInfoEntity.UserAuth(accountStatus, ""));
                    // The whole auth list is replaced with a single entry holding the new status.
                    userInfoEntity.setUserAuth(list);
                    CacheManager.setUserInfo(userInfoEntity);
                } catch (Exception ex) {
                    LogUtils.e(ex.getMessage());
                }
                ToastUtils.show(response.getMsg());
                // Opens the result screen with 1 and closes this one, so back does not return
                // here.
                ActivityJumpManager.startStoreStationResultActivity(StoreStationActivity.this, 1);
                finish();
            }

            @Override
            public void onError(int errorType, int code, String msg) {

            }
        });
    }


}
