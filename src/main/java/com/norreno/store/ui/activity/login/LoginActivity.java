/*
 * Runs a login screen with two modes, SMS code and password, which share the phone field and the
 * second input field. Each text change runs judgment, which enables the login button only when
 * both inputs fit the current mode. Tapping get-code requests a code and, only on success, starts
 * a 60-second countdown held in mdDisposable; submitting or destroying the screen stops it. Login
 * sends the phone with either the Des3-encoded password or the raw code. On a reply with data it
 * caches the token and user, then opens NavigationActivity, or password setup after a code login
 * whose user flag is 1.
 */
package com.norreno.store.ui.activity.login;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.entity.LoginMobileCodeEntity;
import com.norreno.store.entity.LoginResponseEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.LoginRequest;
import com.norreno.store.ui.activity.NavigationActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.Des3;
import com.garleria.lcfn_library.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 描述:     登录
 */

public class LoginActivity extends ButtBaseActivity {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_Accountlogin)
    TextView tvAccountlogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.line_v)
    View lineV;
    @BindView(R.id.ll_code_login)
    ConstraintLayout llCodeLogin;
    /**
     * True means code-login mode: judgment then needs exactly 4 characters in etCode, false means
     * password mode with at least 8. It starts true, which matches the number input type set in
     * initViews.
     */
    private boolean VerificationcodeloginMode = true;
    /**
     * Only meaningful in password mode; it is reset to false each time the user switches into
     * password mode.
     */
    private boolean isPasswordVisible = false;
    /**
     * The running countdown, or null before the first code request; it is disposed before a new
     * countdown, on submit and in onDestroy.
     */
    private Disposable mdDisposable;

    @Override
    protected void initViews() {
        hideActionBar();
        hideStatusBar();
        hideActionBarBottomLine();
        //  这边没选择手机号码之前 先禁用掉 确认按钮 选中登录按钮
        tvLogin.setClickable(false);
        tvLogin.setSelected(false);
        //  输入框的显示方式修改下
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Both fields share one watcher, so an edit in either one re-runs the button check.
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    /**
     * 判断界面上的数据是否输入完全，决定当前按钮的状态
     */
    private void judgment() {
        // Lengths are taken after trim, so spaces around the input do not count toward 11 or 4.
        int phoneNumberTempLength = etPhone.getText().toString().trim().length();
        int getEtCode = etCode.getText().toString().trim().length();
        //  手机号码为11位 并且验证码为4位或密码不少于8位时 选中按钮
        if (phoneNumberTempLength == 11 && ((getEtCode == 4 && VerificationcodeloginMode) || (getEtCode >= 8 && !VerificationcodeloginMode))) {
            tvLogin.setClickable(true);
            tvLogin.setSelected(true);
        } else {
            tvLogin.setClickable(false);
            tvLogin.setSelected(false);
        }
    }

    /**
     * Created as a field initializer, so it already exists when initViews registers it on the two
     * fields.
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
            judgment();
        }
    };

    @Override
    public int getResId() {
        return R.layout.activity_test;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Disposing here stops the timer's callbacks from writing to getcode after the screen is
        // gone.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        super.onDestroy();
    }


    @OnClick({R.id.tv_3, R.id.getcode, R.id.iv_eye, R.id.tv_login, R.id.tv_Accountlogin,
            R.id.tv_code_login, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.getcode:  //  获取验证码
                sendCode();
                break;
            case R.id.iv_eye:   //  是否显示密码
                // XOR with true flips the flag, for example false becomes true.
                isPasswordVisible ^= true;
                setPasswordVisible();
                break;
            case R.id.tv_3: // 点击用户协议
                ActivityJumpManager.startInformationWebViewActivity(this,
                        "https://img.store-app.example/docs/userAgreement.html","用户协议");
                break;
            case R.id.tv_Accountlogin:  //  点击 "账号密码登录",切换布局显示
                // Switches into password mode: the eye icon replaces the get-code button, and the
                // account-login link gives way to the code-login and forgot-password row.
                getcode.setVisibility(View.GONE);
                ivEye.setVisibility(View.VISIBLE);
                tvAccountlogin.setVisibility(View.GONE);
                llCodeLogin.setVisibility(View.VISIBLE);
                //  下面三个控件的显示与隐藏
                tv1.setText("账号密码登录");
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                //  切换密码登录 模式
                VerificationcodeloginMode = false;
                etCode.setHint("请输入密码");
                //  切换为默认隐藏状态
                isPasswordVisible = false;
                ivEye.setSelected(false);
                // The text already in etCode is kept across the switch and is now masked as a
                // password.
                etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                //  将光标移到文字末尾
                etCode.setSelection(etCode.getText().length());
                // Needed because the length rule changed with the mode. For example, phone
                // "13812345678" with "1234" typed enables the button in code mode, and the same
                // input disables it here, since 4 is less than 8.
                judgment();
                break;
            case R.id.tv_code_login:  //  点击 "验证码登录",切换布局显示
                tv1.setText("手机验证码登录");
                llCodeLogin.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                getcode.setVisibility(View.VISIBLE);
                ivEye.setVisibility(View.GONE);
                tvAccountlogin.setVisibility(View.VISIBLE);
                //  切换验证码登录 模式
                VerificationcodeloginMode = true;
                //  切换为默认显示状态
                etCode.setHint("请输入验证码");
                etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Re-checked for the new rule: an 8-character password left in the field is not 4
                // characters long, so the button turns off.
                judgment();
                break;
            case R.id.tv_forget_password:  //  跳转到忘记密码的界面
                startNext(ForgetPasswordActivity.class);
                break;
            case R.id.tv_login:   //  登录
                SubmitData();
                break;
        }
    }

    /**
     * 倒计时实现获取验证码
     */
    private void countDown() {
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        getcode.setClickable(false);
        getcode.setTextColor(ContextCompat.getColor(this, R.color.tcolor_AA));
        // Emits 0 to 60, 61 values in all, the first at once and then one per second; the ticks
        // are moved to the main thread because they change views.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Counts down from the tick: tick 0 shows "(60)重新获取" and tick 60 shows
                        // "(0)重新获取", just before completion.
                        getcode.setText("(" + (60 - aLong) + ")重新获取");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only when all 61 ticks have been emitted; a disposed countdown
                        // never gets here, so SubmitData restores the button itself.
                        getcode.setClickable(true);
                        getcode.setText("获取验证码");
                        getcode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.tcolor_66));
                    }
                })
                .subscribe();
    }

    /**
     * 切换密码的显示与隐藏
     */
    private void setPasswordVisible() {
        // Each branch sets the input type and the eye's selected state together, so the icon
        // always matches the masking.
        if (isPasswordVisible) {
            etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye.setSelected(true);
        } else {
            etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye.setSelected(false);
        }
        // Moves the cursor to the end of the text after the input type has changed.
        etCode.setSelection(etCode.getText().length());
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        // The phone is sent exactly as typed. The request goes through the progress-bar
        // transformer and then HttpTransformer, which is bound to this activity.
        HttpManager.request(
                RetrofitManager.getInstance().create(HttpService.class)
                        .loginMobileCode(etPhone.getText().toString(), "")
                        .compose(ProgressUtils.applyProgressBar(this))
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<LoginMobileCodeEntity>(this) {
                    @Override
                    public void onSuccess(Root<LoginMobileCodeEntity> root) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves get-code tappable.
                        countDown();
                    }

                    @Override
                    public void onError(int code, int subCode, String message) {
                    }
                });
    }

    /**
     * 提交登录
     */
    private void SubmitData() {
        // Disposing ends the countdown without running doOnComplete, so the get-code button is
        // restored here.
        if (mdDisposable != null) {
            mdDisposable.dispose();
            getcode.setClickable(true);
            getcode.setText("获取验证码");
            getcode.setTextColor(ContextCompat.getColor(this, R.color.tcolor_66));
        }
        //  密码登录
        if (!VerificationcodeloginMode) {
            // Only the password is passed through Des3.encode; the code-login branch below sends
            // its code as typed.
            HttpManager.request(
                    RetrofitManager.getInstance().create(HttpService.class)
                            .loginByPwd(new LoginRequest.Login(etPhone.getText().toString(),
                                    Des3.encode(etCode.getText().toString())))
                            .compose(ProgressUtils.applyProgressBar(this))
                            .compose(new HttpTransformer<>(this)),
                    new HttpObserver<LoginResponseEntity>(this) {
                        @Override
                        public void onSuccess(Root<LoginResponseEntity> root) {
                            // With null data nothing is stored and the screen does not change.
                            // Otherwise the token, the login flag and the user are saved before
                            // the next screen opens.
                            if (root.getData() != null) {
                                TokenManager.setTokenData(root.getData());
                                CacheManager.setLoginSuccess();
                                CacheManager.setUserInfo(root.getData().getUser());//  保存个人用户的基本信息
                                startNext(NavigationActivity.class);
                            }
                        }

                        @Override
                        public void onError(int code, int subCode, String message) {
                            super.onError(code, subCode, message);
                            // Calls super first, then adds a toast of the server message only for
                            // code 401.
                            if (code == 401) {
                                ToastUtils.show(message);
                            }
                        }

                    });
        } else {    //  验证码登录
            HttpManager.request(
                    RetrofitManager.getInstance().create(HttpService.class)
                            .loginByVerificationCode(new LoginRequest.Login(etPhone.getText().toString(),
                                    etCode.getText().toString()))
                            .compose(ProgressUtils.applyProgressBar(this))
                            .compose(new HttpTransformer<>(this)),
                    new HttpObserver<LoginResponseEntity>(this) {
                        @Override
                        public void onSuccess(Root<LoginResponseEntity> root) {
                            if (root.getData() != null) {
                                TokenManager.setTokenData(root.getData());
                                CacheManager.setLoginSuccess();
                                CacheManager.setUserInfo(root.getData().getUser());//  保存个人用户的基本信息
                                // Flag 1 opens password setup with FROM_REGISTER and the typed
                                // phone; any other flag goes straight to NavigationActivity.
                                if (root.getData().getUser().getFlag() == 1) {  //  新注册：先设置密码（可跳过）
                                    ActivityJumpManager.jumpToEditPasswordActivity(LoginActivity.this,
                                            ActivityJumpManager.FROM_REGISTER, etPhone.getText().toString(), null);
                                } else {
                                    startNext(NavigationActivity.class);
                                }
                            }
                        }

                        @Override
                        public void onError(int code, int subCode, String message) {
                            super.onError(code, subCode, message);
                            // The toast appears only when code is 401 and subCode is 13 together;
                            // other errors get only the handling in super.
                            if (subCode == 13 && code == 401) {
                                ToastUtils.show(message);
                            }
                        }

                    });
        }
    }
}
