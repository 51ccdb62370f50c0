/*
 * Starts a password reset by phone: the user enters an 11-character phone number, requests a
 * verification code, types a 4-character code and submits both. A code request first checks the
 * phone with the server and then asks for the code. The server may demand an extra check through
 * LoginCodeDialog first; after the code request, a 60-second countdown locks the request button.
 * Submitting posts phone and code to resetPassword and, on success, opens EditPasswordActivity in
 * forgot-password mode with the phone and the returned data.
 */
package com.norreno.store.ui.activity.login;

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
import com.norreno.store.entity.LoginMobileCodeEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.Des3;
import com.norreno.store.widget.dialog.LoginCodeDialog;
import com.garleria.lcfn_library.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends ButtBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Subscription of the running countdown, null before the first one; null or disposed means the
     * request button may be active. onResume, onDestroy, countDown and resetPasswordCode all read
     * or dispose it.
     */
    private Disposable mdDisposable;

    /**
     * Shared by both fields, so a change to either one re-evaluates the pair.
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
            // Trimmed lengths must be exactly 11 and 4; a 10-digit phone or a 5-character code
            // keeps the button off.
            if (etPhone.getText().toString().trim().length() == 11 && etCode.getText().toString().trim().length() == 4) {
                tvNext.setSelected(true);
                tvNext.setClickable(true);
            } else {
                tvNext.setClickable(false);
                tvNext.setSelected(false);
            }
        }
    };

    @Override
    public int getResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitle("忘记密码");

        tvNext.setClickable(false);
        tvNext.setSelected(false);
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the request button only when no countdown is running, for instance after
        // resetPasswordCode disposed the timer and the user comes back from the next page; a live
        // countdown is left untouched.
        if (mdDisposable == null || mdDisposable.isDisposed()) {
            getcode.setClickable(true);
            getcode.setText("获取验证码");
            getcode.setTextColor(ContextCompat.getColor(this, R.color.tcolor_66));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks no longer update the views of a destroyed activity.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_next, R.id.getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcode:
                // Empty text, or a trimmed length other than 11, is rejected before any request.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                            .checkPhoneexist(etPhone.getText().toString())
                            .compose(ProgressUtils.applyProgressBar(ForgetPasswordActivity.this))
                            .compose(new HttpTransformer<String>(ForgetPasswordActivity.this)), new HttpObserver<String>(ForgetPasswordActivity.this) {
                        @Override
                        public void onSuccess(Root<String> stringRoot) {
                            // An empty string means no extra check has been passed yet.
                            sendCode("");
                        }
                    });
                }
                break;
            case R.id.tv_next:
                resetPasswordCode();
                break;
            default:
                break;
        }
    }

    /**
     * Requests a code for the phone, with code as the extra check value. If the response asks for
     * verification, LoginCodeDialog shows the returned xCode, and on a match sendCode runs again
     * with the matched value passed through Des3.encode; this repeats for as long as the server
     * keeps asking. Otherwise countDown starts.
     */
    private void sendCode(String code) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .loginMobileCode(etPhone.getText().toString(), code)
                .compose(ProgressUtils.applyProgressBar(ForgetPasswordActivity.this))
                .compose(new HttpTransformer<LoginMobileCodeEntity>(ForgetPasswordActivity.this)), new HttpObserver<LoginMobileCodeEntity>(ForgetPasswordActivity.this) {
            @Override
            public void onSuccess(Root<LoginMobileCodeEntity> stringRoot) {
                if (stringRoot.getData().isVerify()) {
                    new LoginCodeDialog(ForgetPasswordActivity.this, stringRoot.getData().getxCode(), new LoginCodeDialog.LoginCodeListener() {
                        @Override
                        public void matchSuccess(String xCode) {
                            sendCode(Des3.encode(xCode));
                        }
                    }).show();
                } else {
                    countDown();
                }
            }

            @Override
            public void onError(int i, int errorCode, String msg) {
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private void countDown() {
        // Disposing any previous timer keeps two countdowns from writing to the same label.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }

        getcode.setClickable(false);
        getcode.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.tcolor_AA));

        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60, the first at once and then one
        // per second. The label therefore runs from (60) down to (0) and completes about 60
        // seconds later. Values arrive on the main thread because they touch views.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long s) throws Exception {
                        getcode.setText("(" + (60 - s) + ")重新获取");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only when the countdown finishes by itself; disposing the timer
                        // skips it, which is why onResume and onError restore the button
                        // themselves.
                        getcode.setClickable(true);
                        getcode.setText("获取验证码");
                        getcode.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.tcolor_66));
                    }
                })
                .subscribe();
    }

    private void resetPasswordCode() {
        // Stops any running countdown before submitting; the button stays locked until onError or
        // the next onResume resets it.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        map.put("code", etCode.getText().toString());
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .resetPassword(map)
                .compose(ProgressUtils.applyProgressBar(ForgetPasswordActivity.this))
                .compose(new HttpTransformer<String>(ForgetPasswordActivity.this)), new HttpObserver<String>(ForgetPasswordActivity.this) {
            @Override
            public void onSuccess(Root<String> stringRoot) {
                // The response data is passed on as the last argument, together with the phone and
                // the forgot-password mode.
                ActivityJumpManager.jumpToEditPasswordActivity(ForgetPasswordActivity.this, ActivityJumpManager.FROM_FORGET_PASSWORD, etPhone.getText().toString(), stringRoot.getData());
            }

            @Override
            public void onError(int reqNO, int errorCode, String msg) {
                // The parent handler runs first; the message is shown here only for error code 13
                // with request number 401.
                super.onError(reqNO, errorCode, msg);
                getcode.setClickable(true);
                getcode.setText("获取验证码");
                getcode.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.tcolor_66));
                if (errorCode == 13 && reqNO == 401) {
                    ToastUtils.show(msg);
                }
            }
        });
    }
}
