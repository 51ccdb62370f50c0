/*
 * Drives the login screen under Robolectric against the test server that AppTest holds. Each test
 * launches LoginActivity, types into the phone and code fields, and clicks. It then checks the
 * activity started next, the session that CacheManager keeps, and any toast. getCode is the shared
 * step for code login: it requests a code and reads back the one the server recorded for PHONE.
 * After the account-login link is clicked, the same et_code field takes the password.
 */
package com.norreno.store.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.activity.NavigationActivity;
import com.norreno.store.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The launcher: SMS-code login, password login, the login button's rule and refused logins. */
public class LoginTest extends AppTest {

    /**
     * Eleven digits, the length the login button requires; the server state that tests check is
     * looked up by this number.
     */
    private static final String PHONE = "13800000001";

    /** Types the phone and asks for a code; returns the code the server sent. */
    private String getCode(Activity login) {
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.getcode);
        // The code request completes asynchronously, so reading smsCode straight after the click
        // could return null; polling until the server has a code avoids that.
        waitFor(() -> server.smsCode(PHONE) != null);
        return server.smsCode(PHONE);
    }

    @Test
    public void smsCodeLoginCachesSessionAndOpensNavigation() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        String code = getCode(login);
        TextView getcode = view(login, R.id.getcode);
        // Waits for the label to take its countdown suffix, because only once the countdown is
        // running does the button stop being clickable.
        waitFor(() -> getcode.getText().toString().endsWith("重新获取"));  // the countdown from 60
        assertFalse(getcode.isClickable());
        type(login, R.id.et_code, code);
        screenshot(login, "login-code");
        click(login, R.id.tv_login);

        // A successful code login opens navigation, and the session and phone are then held in
        // CacheManager.
        assertTrue(next(login) instanceof NavigationActivity);
        assertTrue(CacheManager.isLogin());
        assertEquals(PHONE, CacheManager.getUserInfo().getPhone());
        // the cached token is the server's session of this user
        assertEquals(PHONE, RetrofitManager.getInstance().create(HttpService.class).getUserinfo()
                .blockingFirst().getData().getPhone());
    }

    @Test
    public void passwordLoginFromCodeLogin() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_Accountlogin);
        type(login, R.id.et_phone, PHONE);
        // After switching to account login, et_code holds the password; PASSWORD comes from
        // AppTest.
        type(login, R.id.et_code, PASSWORD);
        screenshot(login, "login-password");
        click(login, R.id.tv_login);

        assertTrue(next(login) instanceof NavigationActivity);
        assertEquals(PHONE, CacheManager.getUserInfo().getPhone());
    }

    @Test
    public void loginButtonNeedsElevenDigitPhoneAndFourDigitCodeOrEightCharPassword() {
        LoginActivity login = launch(LoginActivity.class);
        TextView button = view(login, R.id.tv_login);
        // Ten digits, one short of eleven, so the button stays disabled even though a four-digit
        // code is present.
        type(login, R.id.et_phone, "1380000000");
        type(login, R.id.et_code, "1234");
        assertFalse(button.isClickable());
        type(login, R.id.et_phone, PHONE);
        // The enabled state sets both clickable and selected.
        assertTrue(button.isClickable() && button.isSelected());
        // Five digits break the four-digit code rule and disable the button again.
        type(login, R.id.et_code, "12345");
        assertFalse(button.isClickable());

        click(login, R.id.tv_Accountlogin);
        // Seven characters, one short of the eight the password rule needs.
        type(login, R.id.et_code, "abc1234");
        assertFalse(button.isClickable());
        type(login, R.id.et_code, PASSWORD);
        assertTrue(button.isClickable() && button.isSelected());
        // Back in code login, the eight-character text left in et_code fails the four-digit rule,
        // so the button is disabled.
        click(login, R.id.tv_code_login);
        assertFalse(button.isClickable());
    }

    @Test
    public void wrongCodeOrPasswordShowsServerMessageAndStays() {
        LoginActivity login = launch(LoginActivity.class);
        String code = getCode(login);
        TextView getcode = view(login, R.id.getcode);
        waitFor(() -> getcode.getText().toString().endsWith("重新获取"));
        // Picks a code sure to differ from the real one: if the server sent "0000", "1111" is
        // typed, and otherwise "0000".
        type(login, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.tv_login);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code resets the countdown, making the button clickable again with its first
        // label.
        assertTrue(getcode.isClickable());
        assertEquals("获取验证码", getcode.getText().toString());

        // Clears the earlier toast, so the next wait only ends on the toast from the password
        // attempt.
        ShadowToast.reset();
        click(login, R.id.tv_Accountlogin);
        type(login, R.id.et_code, "abc123456");
        click(login, R.id.tv_login);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // Neither refusal started a screen or cached a session.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(CacheManager.isLogin());
    }
}
