/*
 * Tests a store manager's technician screens: the working and resigned lists, adding a technician
 * who can then log in, disabling one and enabling him again, and the field rules of the add
 * screen. Fields are filled one character at a time through key(), because the phone field formats
 * its text as it changes. The lists are driven through an ActivityController and paused and
 * resumed after each save before their rows are checked. Login as a technician is checked at the
 * end with the launcher's own login screen, after the cached user and token have been cleared.
 */
package com.norreno.store.technician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.NavigationActivity;
import com.norreno.store.ui.activity.TechnicianAddEditActivity;
import com.norreno.store.ui.activity.TechnicianManagementActivity;
import com.norreno.store.ui.activity.login.LoginActivity;
import com.norreno.store.utils.Des3;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A store manager's technicians: the working and resigned lists, adding an account that can log in, editing one. */
public class TechnicianManagementTest extends AppTest {

    /** The home screen of the user, once its tiles have arrived. */
    static MainActivity home(String phone) {
        loginAs(phone);
        MainActivity main = launch(MainActivity.class);
        // The home screen counts as ready once the tile grid has at least one child.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rcv_main)).getChildCount() > 0);
        return main;
    }

    /** Taps the home tile with this name and returns the screen it opened. */
    static Activity tap(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(R.id.rcv_main);
        // Only the tiles that are laid out as children are searched, and the first whose title
        // matches exactly is tapped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(name)) {
                grid.getChildAt(i).performClick();
                return next(main);
            }
        }
        // Failing here makes a missing tile an assertion failure instead of a null screen.
        throw new AssertionError("no tile " + name);
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Types as the keyboard does, one character at a time (the phone field formats as it goes). */
    private static void key(Activity a, int id, String text) {
        EditText field = view(a, id);
        // Each append is a separate change to the field's text, so a formatter reacting to changes
        // sees every step.
        for (char ch : text.toCharArray()) field.append(String.valueOf(ch));
    }

    private static TechnicianAddEditActivity addScreen() {
        loginAs("13800000001");
        Activity list = launch(TechnicianManagementActivity.class);
        click(list, R.id.ll_add_technician);
        // The add entry on the working list opens the add and edit screen.
        return (TechnicianAddEditActivity) next(list);
    }

    @Test
    public void managerListsWorkingAndResignedTechnicians() throws Exception {
        Activity list = tap(home("13800000001"), "技师管理");
        waitFor(() -> shown(list).contains("周师傅"));
        screenshot(list, "technicians");
        assertTrue(shown(list).contains("12次"));
        // Resigned technicians are kept off the working list.
        assertFalse(shown(list).contains("陈师傅") || shown(list).contains("已离职"));

        click(list, R.id.tv_right);
        Activity resigned = next(list);
        waitFor(() -> shown(resigned).contains("陈师傅"));
        assertTrue(shown(resigned).contains("已离职"));
        // The resigned list has no add entry.
        assertFalse(shown(resigned).contains("周师傅") || shown(resigned).contains("添加技师"));
    }

    @Test
    public void addedTechnicianLogsInThroughTheLauncherToATechniciansHome() throws Exception {
        loginAs("13800000001");
        // A controller is kept so that the list can be paused and resumed after the save.
        ActivityController<TechnicianManagementActivity> controller =
                Robolectric.buildActivity(TechnicianManagementActivity.class).setup();
        click(controller.get(), R.id.ll_add_technician);
        Activity add = next(controller.get());
        key(add, R.id.et_name, "郭师傅");
        key(add, R.id.et_phone, "13900000015");
        key(add, R.id.et_pwd, "guo20260");
        // Typed digit by digit, the eleven-digit phone is grouped 3, 4 and 4 with tabs in between.
        assertEquals("139\t0000\t0015", ((TextView) view(add, R.id.et_phone)).getText().toString());
        screenshot(add, "technician-add");
        click(add, R.id.tv_right);
        waitFor(add::isFinishing);

        JsonObject user = server.find("users", "phone", "13900000015");
        // The server stores the password in the same encoded form that login compares.
        assertEquals(Des3.encode("guo20260"), user.get("password").getAsString());
        assertEquals(1, user.get("storeId").getAsInt());
        // The new row is expected after the list is resumed.
        controller.pause().resume();
        waitFor(() -> shown(controller.get()).contains("郭师傅"));

        // The manager's cached user and token are cleared, so the login screen starts without a
        // session.
        CacheManager.loginOut();
        TokenManager.removeToken();
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_Accountlogin);
        type(login, R.id.et_phone, "13900000015");
        type(login, R.id.et_code, "guo20260");
        click(login, R.id.tv_login);
        // A successful login passes through one screen before reaching the home screen.
        Activity main = next(next(login));
        assertTrue(main instanceof MainActivity);
        waitFor(() -> shown(main).contains("扫一扫"));
        // The technician's home has the scan tile but no technician management tile.
        assertFalse(shown(main).contains("技师管理"));
    }

    @Test
    public void editedTechnicianSwitchedOffLeavesTheWorkingListAndLogsInOnlyWhenSwitchedOnAgain() {
        loginAs("13800000001");
        ActivityController<TechnicianManagementActivity> controller =
                Robolectric.buildActivity(TechnicianManagementActivity.class).setup();
        RecyclerView rows = ((SwipeRecyclerView) controller.get().findViewById(R.id.swiperecyclerview)).getRecyclerView();
        // The working list has exactly one row, the technician edited here.
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Activity edit = next(controller.get());
        assertEquals("周师傅", ((TextView) view(edit, R.id.et_name)).getText().toString());
        assertTrue(view(edit, R.id.tv_right).isClickable());
        // Switching him off while editing.
        view(edit, R.id.switch_ios).performClick();
        key(edit, R.id.et_pwd, "zhou88");
        // Six characters are too few, so the done button stops being clickable.
        assertFalse(view(edit, R.id.tv_right).isClickable());
        // Appending "88x" makes "zhou8888x", which has letters and digits and is long enough.
        key(edit, R.id.et_pwd, "88x");
        click(edit, R.id.tv_right);
        waitFor(edit::isFinishing);

        // Status 1 is what the switched-off state saves, and the new password is stored encoded.
        assertEquals(1, server.find("teachers", "userId", "6").get("status").getAsInt());
        assertEquals(Des3.encode("zhou8888x"), server.find("users", "id", "6").get("password").getAsString());
        controller.pause().resume();
        // With him gone the working list is empty and shows its placeholder.
        waitFor(() -> shown(controller.get()).contains("快来添加金牌技师吧"));

        // the launcher refuses him, by SMS code and by password
        CacheManager.loginOut();
        TokenManager.removeToken();
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, "13800000006");
        click(login, R.id.getcode);
        // The SMS code is read from the server once it has sent one.
        waitFor(() -> server.smsCode("13800000006") != null);
        type(login, R.id.et_code, server.smsCode("13800000006"));
        click(login, R.id.tv_login);
        waitFor(() -> "该账号已被门店停用，请联系店长".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting toasts makes the second wait see only the toast from the password attempt.
        ShadowToast.reset();
        click(login, R.id.tv_Accountlogin);
        type(login, R.id.et_code, "zhou8888x");
        click(login, R.id.tv_login);
        waitFor(() -> "该账号已被门店停用，请联系店长".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CacheManager.isLogin());

        // switched on again from the resigned list, he logs in
        loginAs("13800000001");
        // A fresh manager login is needed because the login attempts above cleared the session.
        // His row is then opened from the resigned list.
        click(controller.get(), R.id.tv_right);
        Activity resigned = next(controller.get());
        RecyclerView left = ((SwipeRecyclerView) resigned.findViewById(R.id.swiperecyclerview)).getRecyclerView();
        // The resigned list now holds two rows, and he is the first of them.
        waitFor(() -> left.getChildCount() == 2);
        left.getChildAt(0).performClick();
        Activity again = next(resigned);
        assertEquals("周师傅", ((TextView) view(again, R.id.et_name)).getText().toString());
        // The switch turns him on again, and the save restores him.
        view(again, R.id.switch_ios).performClick();
        click(again, R.id.tv_right);
        waitFor(again::isFinishing);
        CacheManager.loginOut();
        TokenManager.removeToken();
        // The login screen still holds his phone and password, so logging in again now passes to
        // the navigation screen.
        click(login, R.id.tv_login);
        assertTrue(next(login) instanceof NavigationActivity);
    }

    @Test
    public void completeNeedsNameElevenDigitPhoneAndPasswordOfLettersAndDigitsOfEight() {
        TechnicianAddEditActivity add = addScreen();
        View done = view(add, R.id.tv_right);
        key(add, R.id.et_name, "郭师傅");
        // Ten digits do not enable the done button, even with a valid name and password.
        key(add, R.id.et_phone, "1390000001");
        key(add, R.id.et_pwd, "guo20260");
        assertFalse(done.isClickable());
        // The eleventh digit enables it and selects it.
        key(add, R.id.et_phone, "5");
        assertTrue(done.isClickable() && done.isSelected());
        // Each of these is refused: seven characters, digits only and letters only.
        for (String weak : new String[]{"guo2026", "20262026", "guoguoguo"}) {
            type(add, R.id.et_pwd, weak);
            assertFalse(weak, done.isClickable());
        }
    }

    @Test
    public void phoneOfAnExistingUserIsRefusedAndTheScreenStays() {
        TechnicianAddEditActivity add = addScreen();
        key(add, R.id.et_name, "周师傅");
        // This phone already belongs to a user, so the server refuses it.
        key(add, R.id.et_phone, "13800000006");
        key(add, R.id.et_pwd, "zhou8888x");
        click(add, R.id.tv_right);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the screen open so the entries can be corrected.
        assertFalse(add.isFinishing());
    }
}
