/*
 * Lets the user set or change a password in one of four modes, which it reads from the launching
 * intent: registration, forgotten-password reset, setting a password after a password-less login,
 * and changing a known password. initViews reads the mode and the phone number, then adapts labels
 * and visibility through initViewsWithFromWhere. It also wires both password fields to judgment,
 * which enables the submit button only once the length rule is met. A tap on submit checks that
 * the text holds both a letter and a digit, then routes to retrievePassword, registerSetPwd or
 * changePassword; each posts passwords passed through Des3.encode and decides where to go on
 * success.
 */
package com.norreno.store.ui.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.NavigationActivity;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.Des3;
import com.norreno.store.utils.LogUtils;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置密码
 */
public class EditPasswordActivity extends ButtBaseActivity {

    @BindView(R.id.tv_jump_over)
    TextView tvJumpOver;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_eye)
    ImageView ivEye;//设置密码可见
    @BindView(R.id.tv_2_1)
    TextView tvnnewpwdTitle;
    @BindView(R.id.ll_edit_new_pwd)
    LinearLayout llnewPwd;

    @BindView(R.id.et_password_new)
    EditText etPasswordNew;

    @BindView(R.id.iv_eye_new)
    ImageView ivEyeNew;//设置新密码可见
    @BindView(R.id.tv_2)
    TextView tvpwdtitle;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_1)
    TextView tv1;

    private int fromWhere = ActivityJumpManager.FROM_REGISTER;//2注册，3找回密码, 4设置密码  5，修改密码
    private String phone;
    /**
     * Only filled in forgot-password mode by initViewsWithFromWhere; retrievePassword sends it, so
     * in other modes it stays null.
     */
    private String identificationCode;
    /**
     * Toggled by the eye icons; false means masked, which is the state setPasswordVisible and
     * setNewPasswordVisible restore.
     */
    private boolean isPasswordVisible = false;
    private boolean isNewPasswordVisible = false;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays
        // while passwords are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public int getResId() {
        return R.layout.activity_edit_password;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitle("设置密码");
        // Falls back to registration mode when the extra is missing; this must run before
        // initViewsWithFromWhere and before any watcher fires, since both read fromWhere.
        fromWhere = getIntent().getIntExtra("fromWhere", ActivityJumpManager.FROM_REGISTER);
        phone = getIntent().getStringExtra("phone");

        initViewsWithFromWhere();

        // The button starts off until judgment sees enough characters; the selected state drives
        // its enabled look.
        tvNext.setClickable(false);
        tvNext.setSelected(false);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes this field's own text; outside change mode judgment checks only that
                // string.
                judgment(s.toString());
            }
        });
        etPasswordNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In change mode judgment ignores the argument and reads both fields, so an edit
                // to either one re-evaluates the pair.
                judgment(s.toString());
            }
        });
    }

    /**
     * Turns the submit button on at 8 or more characters. In change mode both fields must reach 8,
     * so a current "abc12345" with a new "abc1234" keeps it off. In other modes only str counts,
     * so the button follows whichever field changed last. The letter and digit rules are checked
     * later, on click, not here.
     */
    private void judgment(String str) {

        if (fromWhere == ActivityJumpManager.FROM_LOGIN_MODIFY) {

            if (etPassword.getText().toString().length() >= 8 && etPasswordNew.getText().toString().length() >= 8) {
                tvNext.setSelected(true);
                tvNext.setClickable(true);
            } else {
                tvNext.setSelected(false);
                tvNext.setClickable(false);
            }

        } else {
            if (str.length() >= 8) {
                tvNext.setSelected(true);
                tvNext.setClickable(true);
            } else {
                tvNext.setClickable(false);
                tvNext.setSelected(false);
            }
        }
    }

    /**
     * 根据来源的不同，显示UI
     */
    private void initViewsWithFromWhere() {
        // Mode values not listed keep the layout's defaults. Only the forgot-password branch reads
        // identificationCode, and only the change branch shows the second password row.
        switch (fromWhere) {
            case ActivityJumpManager.FROM_REGISTER:
                tvJumpOver.setVisibility(View.VISIBLE);
                break;
            case ActivityJumpManager.FROM_FORGET_PASSWORD:
                identificationCode = getIntent().getStringExtra("identificationCode");
                tvNext.setText("完成");
                tvJumpOver.setVisibility(View.GONE);
                break;
            case ActivityJumpManager.FROM_LOGIN_NOPWD:
                tvJumpOver.setVisibility(View.GONE);
                tvNext.setText("提交");
                break;
            case ActivityJumpManager.FROM_LOGIN_MODIFY:
                setTitle("更改密码");
                tvpwdtitle.setText("输入当前密码");
                tvnnewpwdTitle.setText("输入新密码");
                tvnnewpwdTitle.setVisibility(View.VISIBLE);
                llnewPwd.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);

                tvJumpOver.setVisibility(View.GONE);
                tv1.setText("更改密码");
                tvNext.setText("提交");
                break;
        }
    }

    @OnClick({R.id.tv_jump_over, R.id.tv_next, R.id.iv_eye, R.id.iv_eye_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump_over:
                //注册跳过时去导航页面
                startNext(NavigationActivity.class);
                break;
            case R.id.tv_next:
                // Change mode validates both fields inside changePassword; the other modes
                // validate just etPassword below.
                if (fromWhere == ActivityJumpManager.FROM_LOGIN_MODIFY) {
                    changePassword();//更改密码的提交
                } else {
                    //完成密码设置，根据不同的ui状态，改变功能
                    Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
                    Pattern p2 = Pattern.compile("[0-9]+");
                    // find() with the letter pattern succeeds if any ASCII letter appears; the
                    // matcher is then reset and switched to the digit pattern, which find()
                    // locates anywhere. "abcdefgh" passes the letter test and stops at the digit
                    // toast, "12345678" stops at the letter toast, and "abc12345" goes on to the
                    // mode's request.
                    Matcher m = p.matcher(etPassword.getText().toString());
                    if (m.find()) {
                        m.reset().usePattern(p2);
                        // When both tests pass, the mode picks the request. Registration uses
                        // registerSetPwd(true), password-less login uses registerSetPwd(false),
                        // and forgot-password uses retrievePassword; any other mode value does
                        // nothing.
                        if (m.find()) {
                            //包含数字和字母，成功
                            if (fromWhere == ActivityJumpManager.FROM_REGISTER) {
                                //注册时设置密码注册
                                registerSetPwd(true);
                            } else if (fromWhere == ActivityJumpManager.FROM_FORGET_PASSWORD) {
                                //找回密码设置
                                retrievePassword();
                            } else if (fromWhere == ActivityJumpManager.FROM_LOGIN_NOPWD) {
                                //设置密码后关闭页面
                                registerSetPwd(false);
                            }
                        } else {
                            //不包含数字
                            ToastUtils.show("密码中必须包含数字");
                        }
                    } else {
                        //不包含字母
                        ToastUtils.show("密码中必须包含字母");
                    }

                }
                break;
            case R.id.iv_eye:
                //密码是否可见
                isPasswordVisible = !isPasswordVisible;
                // The flag is flipped first so setPasswordVisible applies the new state.
                setPasswordVisible();
                break;
            case R.id.iv_eye_new:
                isNewPasswordVisible = !isNewPasswordVisible;
                setNewPasswordVisible();
                break;
            default:
                break;
        }
    }

    /**
     * 找回密码设置
     */
    private void retrievePassword() {
        // Any exception thrown while building or sending the request, for example by Des3.encode,
        // is only logged, and the user sees no message.
        try {
            HashMap<String, String> map = new HashMap<>();
            // phone and identificationCode come from the intent and are sent as they are; only the
            // password is encoded.
            map.put("phone", phone);
            map.put("identificationCode", identificationCode);
            map.put("password", Des3.encode(etPassword.getText().toString()));

            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                    .updatePassword(map)
                    .compose(ProgressUtils.applyProgressBar(this))
                    .compose(new HttpTransformer<String>(this)), new HttpObserver<String>(this) {
                @Override
                public void onSuccess(Root<String> stringRoot) {
                    // On success, LoginActivity is passed to startNext.
                    startNext(LoginActivity.class);
                }

                @Override
                public void onError(int reqNO, int errorCode, String msg) {
                    // The server's error text is shown directly.
                    ToastUtils.show(msg);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 注册设置密码
     */
    private void registerSetPwd(boolean isgoNavi) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Only the new password is sent; unlike retrievePassword, the request carries no phone
            // or identification code.
            map.put("password", Des3.encode(etPassword.getText().toString()));


            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                    .setPwd(map)
                    .compose(ProgressUtils.applyProgressBar(this))
                    .compose(new HttpTransformer<String>(this)), new HttpObserver<String>(this) {
                @Override
                public void onSuccess(Root<String> stringRoot) {
                    // Both branches set the cached user info's flag to 0 and write it back, so
                    // later reads from CacheManager see the change. isgoNavi true (registration)
                    // then opens NavigationActivity, while false (password-less login) closes this
                    // page.
                    if (isgoNavi) {
                        UserInfoEntity mineEntity = CacheManager.getUserInfo();
                        mineEntity.setFlag(0);
                        CacheManager.setUserInfo(mineEntity);
                        startNext(NavigationActivity.class);
                    } else {
                        UserInfoEntity mineEntity = CacheManager.getUserInfo();
                        mineEntity.setFlag(0);
                        CacheManager.setUserInfo(mineEntity);
                        finish();
                    }
                }

                @Override
                public void onError(int reqNO, int errorCode, String msg) {
                    ToastUtils.show(msg);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Validates the current password and then the new one with the same letter-then-digit rule as
     * onViewClicked, returning at the first failure with a toast that names the field. Only if
     * both pass does it post the encoded pair to updatePwdByOldPwd and close the page on success.
     * Unlike the other request methods, it has no try block around the request.
     */
    protected void changePassword() {
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
        Pattern p2 = Pattern.compile("[0-9]+");

        //原密码
        String oldPassword = etPassword.getText().toString();
        Matcher m = p.matcher(oldPassword);
        if (m.find()) {
            m.reset().usePattern(p2);
            if (m.find()) {
            } else {
                ToastUtils.show("密码中必须包含数字");
                return;
            }
        } else {
            ToastUtils.show("当前密码中必须包含字母");
            return;
        }

        // The same two rules are applied to the new-password field with its own patterns and
        // matcher.
        Pattern pNew = Pattern.compile(".*[a-zA-Z]+.*");
        Pattern p2New = Pattern.compile("[0-9]+");
        String newPassword = etPasswordNew.getText().toString();
        Matcher mNew = pNew.matcher(newPassword);
        if (mNew.find()) {
            mNew.reset().usePattern(p2New);
            if (mNew.find()) {

            } else {
                ToastUtils.show("新密码中必须包含数字");
                return;
            }

        } else {
            ToastUtils.show("新密码中必须包含字母");
            return;
        }


        HashMap<String, String> map = new HashMap<>();
        map.put("oldPwd", Des3.encode(oldPassword));
        map.put("newPwd", Des3.encode(newPassword));
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .updatePwdByOldPwd(map)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<String>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> stringRoot) {
                finish();
            }

            @Override
            public void onError(int reqNO, int errorCode, String msg) {
            }
        });
    }

    /**
     * Switches etPassword between the visible-password and masked input types and marks the eye
     * icon selected while the text is visible.
     */
    private void setPasswordVisible() {
        if (isPasswordVisible) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye.setSelected(true);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye.setSelected(false);
        }
        // Moves the cursor to the end of the text after the input type change, so further typing
        // appends.
        etPassword.setSelection(etPassword.getText().length());
    }

    /**
     * Mirrors setPasswordVisible for the new-password field, its own eye icon and its own flag.
     */
    private void setNewPasswordVisible() {
        if (isNewPasswordVisible) {
            etPasswordNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEyeNew.setSelected(true);
        } else {
            etPasswordNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEyeNew.setSelected(false);
        }
        etPasswordNew.setSelection(etPasswordNew.getText().length());
    }

}
