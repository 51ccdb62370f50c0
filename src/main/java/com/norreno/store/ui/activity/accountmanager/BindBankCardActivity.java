/*
 * Runs one screen in three modes picked by the MODE extra: 100 for a bank card, which only
 * forwards to a phone-verification screen, 200 for Alipay and 300 for WeChat. Mode 200 sends the
 * name and account with type 1 to that screen and handles its answer in onActivityResult, either
 * returning them to the caller or clearing the form after an edit. Mode 300 reuses the bank-name
 * field for the real name, fetches the WeChat openid through the Umeng SDK and posts both with
 * type 2 to the server itself. The next button counts as enabled when it is clickable and
 * selected, and textWatcher keeps that state in step with the inputs.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.BindResultEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class BindBankCardActivity extends ButtBaseActivity {


    // 100: bank card, 200: Alipay, 300: WeChat
    @IntDef({100, 200, 300})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {

    }

    @BindView(R.id.tv_h1)
    TextView tvH1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_cardnumber)
    TextView tvCardnumber;
    @BindView(R.id.et_cardnumber)
    EditText etCardnumber;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.et_bankname)
    EditText etBankname;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Read once in initViews from the MODE extra, defaulting to 100. The watcher, the layout setup
     * and the click handler all switch on it, and for a value other than 100, 200 or 300 a click
     * does nothing.
     */
    private int mode;

    /**
     * True only in Alipay mode when an existing binding was prefilled. It decides the button
     * label, is sent to the verification screen and is reset once that screen reports an edit.
     */
    private boolean isEdit = false;

    @Override
    protected void initViews() {
        mode = getIntent().getIntExtra("MODE", 100);
        if (mode == 100) {
            setTitle("绑定银行卡");
            tvNext.setText("下一步");

        } else if (mode == 200) {
            setAlipaymodeInfo();
        } else if (mode == 300) {
            setWxPayMode();
        }

    }

    /**
     * Hides the name and card-number rows and relabels the bank-name row as the name input, so in
     * WeChat mode etBankname carries the real name. The button starts enabled only when the passed
     * binding already has a non-empty openBankName.
     */
    private void setWxPayMode() {
        setTitle("绑定微信");
        tvH1.setText("请输入微信实名制的姓名");
        tvCardnumber.setVisibility(View.GONE);
        etCardnumber.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        etName.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        tvBankname.setVisibility(View.VISIBLE);
        etBankname.setVisibility(View.VISIBLE);
        tvBankname.setText("姓名");
        tvNext.setText("绑定");
        etBankname.addTextChangedListener(textWatcher);
        BindResultEntity.StoreUserBankBean bindInfo = (BindResultEntity.StoreUserBankBean) getIntent().getSerializableExtra("data");
        if (bindInfo != null) {
            if (!TextUtils.isEmpty(bindInfo.getOpenBankName())) {
                etBankname.setText(bindInfo.getOpenBankName());
                etBankname.setSelection(bindInfo.getOpenBankName().length());
                tvNext.setClickable(true);
                tvNext.setSelected(true);
            } else {
                tvNext.setClickable(false);
                tvNext.setSelected(false);
            }
        } else {
            tvNext.setClickable(false);
            tvNext.setSelected(false);
        }

    }

    /**
     * Keeps the name and bank-name rows, relabelled as name and Alipay account, and hides the
     * card-number row. When both fields of the passed binding are non-empty it prefills them,
     * locks both inputs and marks the screen as an edit; otherwise the button starts disabled.
     */
    private void setAlipaymodeInfo() {
        setTitle("绑定支付宝");
        tvH1.setText("请仔细核对账号信息 以免转账失败");
        tvName.setText("姓名");
        tvBankname.setText("支付宝账号");
        line1.setVisibility(View.GONE);
        tvCardnumber.setVisibility(View.GONE);
        etCardnumber.setVisibility(View.GONE);
        tvNext.setText("绑定");

        // Both fields share one watcher, so the prefills below fire it twice. The first call
        // leaves the button disabled because etBankname is still empty, and the second enables it.
        etName.addTextChangedListener(textWatcher);
        etBankname.addTextChangedListener(textWatcher);

        BindResultEntity.StoreUserBankBean bindInfo = (BindResultEntity.StoreUserBankBean) getIntent().getSerializableExtra("data");

        if (bindInfo != null) {
            if (!TextUtils.isEmpty(bindInfo.getOpenBankName()) && !TextUtils.isEmpty(bindInfo.getAccountNumber())) {
                etName.setText(bindInfo.getOpenBankName());
                etName.setSelection(bindInfo.getOpenBankName().length());
                etBankname.setText(bindInfo.getAccountNumber());
                etBankname.setSelection(bindInfo.getAccountNumber().length());
                tvNext.setClickable(true);
                tvNext.setSelected(true);
                isEdit = true;
                etName.setClickable(false);
                etName.setFocusable(false);
                etBankname.setClickable(false);
                etBankname.setFocusable(false);
                tvNext.setText("修改");
            } else {
                tvNext.setClickable(false);
                tvNext.setSelected(false);
                isEdit = false;
            }
        } else {
            isEdit = false;
            tvNext.setClickable(false);
            tvNext.setSelected(false);
        }
        // Sets the label again from isEdit alone, so it overrides the texts set above in every
        // branch.
        if (isEdit) {
            tvNext.setText("修改");
        } else {
            tvNext.setText("绑定");
        }
    }


    @Override
    public int getResId() {
        return R.layout.activity_bind_bank_card;
    }


    @Override
    protected void loadData() {

    }


    /**
     * Recomputes the enabled state after every edit. Mode 200 needs both etName and etBankname
     * non-empty, mode 300 needs only etBankname, and any other combination disables the button.
     * For example, in mode 200 with a name but an empty account the button stays off.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(etBankname.getText().toString())
                    && mode == 200) {
                tvNext.setClickable(true);
                tvNext.setSelected(true);
            } else if (mode == 300 && !TextUtils.isEmpty(etBankname.getText().toString())) {
                tvNext.setClickable(true);
                tvNext.setSelected(true);
            } else {
                tvNext.setClickable(false);
                tvNext.setSelected(false);
            }

        }
    };


    /**
     * Routes the click by mode: 100 goes straight to verification with no extras, 200 hands off to
     * bindAlipay and 300 to getWchatInfo.
     */
    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        if (mode == 100) {
            startNext(BindBankCardPhoneVerificationActivity.class);
        } else if (mode == 200) {//绑定支付宝
            bindAlipay();
        } else if (mode == 300) {//绑定微信
            getWchatInfo();
        }
    }

    /**
     * Stops with a toast when WeChat is not installed. Otherwise it asks the Umeng SDK for the
     * user's WeChat profile and binds with its openid entry. The start, error and cancel callbacks
     * are empty, so a failed or cancelled login leaves the screen unchanged.
     */
    protected void getWchatInfo() {
        boolean install = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!install) {
            ToastUtils.show("请安装微信");
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String openid = map.get("openid");
                bindWchatPay(openid);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Makes no network call itself: the name, the account, type 1 and isEdit travel in a Bundle to
     * the verification screen, and 200 is the request code that onActivityResult looks for.
     */
    protected void bindAlipay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("openBankName", etName.getText().toString());
        map.put("accountNumber", etBankname.getText().toString());
        map.put("type", "1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",  map);
        bundle.putBoolean("isEdit",isEdit);
        startNext(bundle, BindBankCardPhoneVerificationActivity.class,200);

    }

    /**
     * Posts the name from etBankname and the openid with type 2 to the bindAlipay endpoint,
     * wrapped with a progress bar and the app's response transformer. On success it toasts the
     * server's message, returns name and number to the caller and finishes. Errors are ignored,
     * which leaves the screen open.
     */
    protected void bindWchatPay(final String openid) {

        HashMap<String, String> map = new HashMap<>();
        map.put("openBankName", etBankname.getText().toString());
        map.put("accountNumber", openid);
        map.put("type", "2");
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).bindAlipay(map)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> data) {
                ToastUtils.show(data.getData());
                Intent intent = new Intent();
                intent.putExtra("name",etBankname.getText().toString());
                intent.putExtra("number",openid);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onError(int code, int errorCode, String error) {

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK answer to request 200, the one bindAlipay starts.
        if (requestCode == 200 && resultCode == RESULT_OK){
            HashMap<String,String> map = (HashMap<String, String>) data.getSerializableExtra("data");
            boolean isEditFlag= data.getBooleanExtra("isEdit",false);
            // A confirmed edit turns the form back into a fresh bind: the inputs become editable
            // again, are cleared, and the label reverts. Clearing them fires textWatcher, which
            // disables the button.
            if (isEditFlag){
                isEdit = false;
                etName.setFocusableInTouchMode(true);
                etName.setClickable(true);
                etName.setFocusable(true);

                etBankname.setFocusableInTouchMode(true);
                etBankname.setClickable(true);
                etBankname.setFocusable(true);
                tvNext.setText("绑定");
                etName.setText("");
                etBankname.setText("");


            }else {
                // A new binding is returned to the caller as name and number, read from the map
                // the verification screen sent back, and this screen closes.
                Intent intent = new Intent();
                intent.putExtra("name",map.get("openBankName"));
                intent.putExtra("number",map.get("accountNumber"));
                setResult(RESULT_OK,intent);
                finish();
            }

        }
    }

}
