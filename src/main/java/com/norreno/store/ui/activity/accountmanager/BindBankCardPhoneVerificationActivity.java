/*
 * Shows the user's cached phone number as read-only, lets the user request a verification code,
 * and submits that code together with the parameter map passed in through the "data" extra.
 * initViews reads the extras and adds a watcher that enables the submit button only when the code
 * field holds six characters. onViewClicked sends the get-code tap to sendCode, which starts a
 * 60-second countdown once the request succeeds, and sends the submit tap to bindAlipay.
 * bindAlipay adds "code" and "status" to the incoming map and, on success, returns it with the
 * isEdit flag as RESULT_OK before finishing. countDown and onDestroy share the timer's Disposable,
 * so a new countdown cancels the old one and no timer outlives the screen.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.LoginMobileCodeEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class BindBankCardPhoneVerificationActivity extends ButtBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Read from the "isEdit" extra, defaulting to false. It picks the submit label, sends status 1
     * instead of 0, and is echoed back in the result.
     */
    private boolean isEdit;
    /**
     * Request parameters from the caller. They must be present before bindAlipay runs, because
     * that method writes into this same instance.
     */
    private HashMap<String, String> map;

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        setTitle("手机验证");
        showActionBarBottomLine();
        // The cast expects the caller to have put a HashMap<String, String>. The same instance is
        // filled and returned later.
        map = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        UserInfoEntity bean = CacheManager.getUserInfo();
        if (bean!=null){
            etPhone.setText(bean.getPhone());
        }
        // The phone field is display-only, so the 11-character check in onViewClicked depends
        // entirely on the cached phone value.
        etPhone.setClickable(false);
        etPhone.setFocusable(false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            tvNext.setText("解绑");
        }else{
            tvNext.setText("绑定");
        }
        // The button starts disabled because the code field is empty. Only the watcher below turns
        // it on.
        tvNext.setSelected(false);
        tvNext.setClickable(false);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact length of six enables submission. Five or seven characters both
                // disable the button, so pasted extra text blocks it.
                if (s.toString().length() == 6) {
                    tvNext.setSelected(true);
                    tvNext.setClickable(true);
                } else {
                    tvNext.setSelected(false);
                    tvNext.setClickable(false);
                }
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_bind_bank_card_phone_verification;
    }

    @OnClick({R.id.tv_next, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String code = etCode.getText().toString();
                // tvNext is normally clickable only at six characters. This check also stops an
                // empty code from being sent.
                if (TextUtils.isEmpty(code)) return;
                bindAlipay(code);
                break;
            case R.id.tv_getcode:
                // The request goes out only when the trimmed phone has exactly 11 characters.
                // Otherwise the tap does nothing and shows no message.
                if (etPhone.getText().toString().trim().length() == 11) {
                    sendCode();
                }
                break;
        }
    }
    @BindView(R.id.tv_getcode)
    TextView getcode;
    private Disposable mdDisposable;

    private void sendCode() {//验证码
        // The request parameters come from HttpUtils.bindAlipy(), not from etPhone. A progress bar
        // is shown while the request is pending.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).BindAlipaySendcode(HttpUtils.bindAlipy())
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<LoginMobileCodeEntity>(this) {
            @Override
            public void onSuccess(Root<LoginMobileCodeEntity> result) {
                // The countdown starts only on success. After a failure the get-code button stays
                // clickable, so the user can retry at once.
                countDown();
            }

            @Override
            public void onError(int code, int subCode, String message) {
            }
        });
    }
    private void countDown() {
        // Disposing the previous timer keeps two countdowns from writing to the same label.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        getcode.setClickable(false);
        getcode.setTextColor(ContextCompat.getColor(this, R.color.tcolor_AA));
        // intervalRange(0, 61, 0, 1 s) emits 0 through 60, the first value immediately and then
        // one per second. The label therefore runs from "60s" down to "0s" over about 60 seconds,
        // and completion then restores the button.
        mdDisposable= Flowable.intervalRange(0, 61, 0, 1,
                TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) throws Exception {
                        // The subtraction is evaluated before the string concatenation. For
                        // example, o = 15 gives 45 and shows "45s".
                        getcode.setText(60 - o + "s");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        getcode.setClickable(true);
                        getcode.setText("发送");
                        getcode.setTextColor(ContextCompat.getColor(BindBankCardPhoneVerificationActivity.this, R.color.tcolor_66));
                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending timer callbacks from touching views after the activity is
        // destroyed.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        super.onDestroy();
    }
    protected void bindAlipay(String code) {
        map.put("code", code);
        // isEdit true sends status "1", and false sends "0".
        map.put("status", String.valueOf(isEdit ? 1 : 0));

        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).bindAlipay(map)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> result) {
                Intent intent = new Intent();
                // The returned map is the same instance, now also holding "code" and "status".
                intent.putExtra("data", map);
                intent.putExtra("isEdit", isEdit);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, int subCode, String message) {

            }
        });
    }
}
