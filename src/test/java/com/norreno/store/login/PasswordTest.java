/*
 * Covers the password flows against the test server. Forgot password goes through the slide
 * captcha dialog, the SMS code (first a wrong one, then the real one) and the reset screen.
 * Setting a password follows a code login, and the fromWhere extra on EditPasswordActivity tells
 * these paths apart. solveCaptcha reads the captcha's hidden hole position by reflection and turns
 * it into a touch on the seek bar. pwdLogin then checks the outcome on the server directly through
 * the HTTP service, without the UI.
 */
package com.norreno.store.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.request.LoginRequest;
import com.norreno.store.ui.activity.ChooseIdentityActivity;
import com.norreno.store.ui.activity.NavigationActivity;
import com.norreno.store.ui.activity.login.EditPasswordActivity;
import com.norreno.store.ui.activity.login.ForgetPasswordActivity;
import com.norreno.store.ui.activity.login.LoginActivity;
import com.norreno.store.utils.Des3;
import com.norreno.store.widget.RxSwipeCaptcha;
import com.norreno.store.widget.dialog.LoginCodeDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Passwords: forgot password (slide check, code, reset) and setting one after a code login. */
public class PasswordTest extends AppTest {

    /**
     * Eight characters mixing letters and digits, so it passes the checks in
     * passwordNeedsLettersAndDigits; it differs from PASSWORD, so the old password can be shown to
     * be refused.
     */
    private static final String NEW_PASSWORD = "xyz98765";

    /**
     * Calls the password-login endpoint directly and blocks on the first reply, with the password
     * Des3-encoded. Returns the reply code, which these tests expect to be 200 when accepted and
     * 401 when refused.
     */
    private static int pwdLogin(String phone, String password) {
        Root<?> root = RetrofitManager.getInstance().create(HttpService.class)
                .loginByPwd(new LoginRequest.Login(phone, Des3.encode(password))).blockingFirst();
        return root.getCode();
    }

    /** Drags the slider to the captcha's hole and lets go, as a user would. */
    private static void solveCaptcha(Dialog dialog) throws Exception {
        RxSwipeCaptcha captcha = dialog.findViewById(R.id.swipeCaptchaView);
        SeekBar bar = dialog.findViewById(R.id.dragBar);
        // holeX is private to RxSwipeCaptcha, so it is read by reflection.
        Field hole = RxSwipeCaptcha.class.getDeclaredField("holeX");
        hole.setAccessible(true);
        // The usable track is the bar's width minus both paddings.
        int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Maps the hole from captcha units (0 to getMaxSwipeValue) to a pixel on the bar. For
        // example, width 300 with paddings of 10 gives 280; with holeX 50 and a maximum of 100, x
        // = 10 + 280 * 50 / 100 = 150.
        float x = bar.getPaddingLeft() + available * hole.getInt(captcha) / (float) captcha.getMaxSwipeValue();
        long t = SystemClock.uptimeMillis();
        // A press and a release 100 ms later at the same x is a drag that lets go over the hole.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static Dialog captchaDialog() {
        // Returns the first LoginCodeDialog still showing, or null while none is up, so waitFor
        // can poll it.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoginCodeDialog && d.isShowing()) return d;
        return null;
    }

    /** Code login through the launcher; returns the login screen. */
    private LoginActivity codeLogin(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.getcode);
        waitFor(() -> server.smsCode(phone) != null);
        type(login, R.id.et_code, server.smsCode(phone));
        // Does not wait for the result; callers call next on the returned screen.
        click(login, R.id.tv_login);
        return login;
    }

    @Test
    public void forgotPasswordSlideCheckCodeAndReset() throws Exception {
        String phone = "13800000003";
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.getcode);
        // A one-element array lets the lambda store the dialog it finds, since a captured local
        // variable cannot be reassigned.
        Dialog[] shown = new Dialog[1];
        waitFor(() -> (shown[0] = captchaDialog()) != null);
        Dialog dialog = shown[0];
        screenshot(dialog.getWindow().getDecorView(), "forget-captcha");
        solveCaptcha(dialog);
        // The code is sent only once the slide check passes, and the dialog then closes.
        waitFor(() -> server.smsCode(phone) != null);
        assertTrue(!dialog.isShowing());
        TextView getcode = view(forget, R.id.getcode);
        waitFor(() -> getcode.getText().toString().endsWith("重新获取"));
        // Same trick as in LoginTest: any code other than the one the server sent.
        type(forget, R.id.et_code, server.smsCode(phone).equals("0000") ? "1111" : "0000");
        click(forget, R.id.tv_next);
        // Waits for this exact text rather than any toast, since an earlier toast may still be the
        // latest.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(getcode.isClickable());
        assertEquals("获取验证码", getcode.getText().toString());
        type(forget, R.id.et_code, server.smsCode(phone));
        screenshot(forget, "forget-password");
        click(forget, R.id.tv_next);

        Activity edit = next(forget);
        // fromWhere 3 marks the reset path; the code-login paths below use 2 and 4.
        assertEquals(3, edit.getIntent().getIntExtra("fromWhere", 0));
        type(edit, R.id.et_password, NEW_PASSWORD);
        screenshot(edit, "edit-password-reset");
        click(edit, R.id.tv_next);
        assertTrue(next(edit) instanceof LoginActivity);
        assertEquals(200, pwdLogin(phone, NEW_PASSWORD));
        // The reset replaced the old password: the new one returns 200 and PASSWORD now returns
        // 401.
        assertEquals(401, pwdLogin(phone, PASSWORD));
    }

    @Test
    public void newPhoneSetsPasswordAfterCodeLogin() throws Exception {
        String phone = "13900000001";
        LoginActivity login = codeLogin(phone);
        // After a code login with this phone, the launcher opens the password screen instead of
        // navigation.
        Activity edit = next(login);
        assertEquals(2, edit.getIntent().getIntExtra("fromWhere", 0));
        // On this path the skip link is shown; for fromWhere 4 it is hidden.
        assertEquals(View.VISIBLE, view(edit, R.id.tv_jump_over).getVisibility());
        type(edit, R.id.et_password, NEW_PASSWORD);
        screenshot(edit, "edit-password-register");
        click(edit, R.id.tv_next);

        assertTrue(next(edit) instanceof NavigationActivity);
        JsonObject user = server.find("users", "phone", phone);
        // The server stores the password Des3-encoded, the form the app sends.
        assertEquals(Des3.encode(NEW_PASSWORD), user.get("password").getAsString());
        assertEquals(0, user.get("flag").getAsInt());
    }

    @Test
    public void accountWithoutPasswordIsAskedForOneAfterRouting() throws Exception {
        String phone = "13800000008";
        Activity nav = next(codeLogin(phone));
        assertTrue(nav instanceof NavigationActivity);
        // the route first, the set-password screen on top of it
        Intent top = shadowOf(nav).getNextStartedActivity();
        assertEquals(ChooseIdentityActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        // The captured intent is used to build the set-password screen, as it would have been
        // started.
        Activity edit = launch(EditPasswordActivity.class, top);
        assertEquals(4, edit.getIntent().getIntExtra("fromWhere", 0));
        assertEquals(View.GONE, view(edit, R.id.tv_jump_over).getVisibility());
        type(edit, R.id.et_password, NEW_PASSWORD);
        click(edit, R.id.tv_next);

        // On this path saving finishes the screen instead of opening another.
        waitFor(edit::isFinishing);
        assertEquals(Des3.encode(NEW_PASSWORD), server.find("users", "phone", phone).get("password").getAsString());
    }

    @Test
    public void passwordNeedsLettersAndDigits() {
        // fromWhere 4 is given directly, so this check needs no login.
        Activity edit = launch(EditPasswordActivity.class,
                new Intent().putExtra("fromWhere", 4));
        // Eight letters with no digit, then eight digits with no letter, each refused with its own
        // toast.
        type(edit, R.id.et_password, "abcdefgh");
        click(edit, R.id.tv_next);
        assertEquals("密码中必须包含数字", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_password, "12345678");
        click(edit, R.id.tv_next);
        assertEquals("密码中必须包含字母", ShadowToast.getTextOfLatestToast());
    }
}
