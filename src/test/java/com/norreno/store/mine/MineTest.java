/*
 * Covers the profile tab and the screens it reaches: the user refresh, orders, the about page,
 * settings with password change and logout, the avatar and name editors, the suggestion form,
 * sharing from web pages, and the image viewer. mineTab switches to the tab and returns the
 * MineFragment's view once it exists; settings chains login, main screen and tab to reach
 * SettingActivity. Screens started for a result are answered with receiveResult, and the name
 * editor is launched by hand with the intent that was asked for. pwdLogin calls the login endpoint
 * directly to show which password the server accepts.
 */
package com.norreno.store.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.LoginRequest;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.MyOrderActivity;
import com.norreno.store.ui.activity.SettingActivity;
import com.norreno.store.ui.activity.UpdateNameActivity;
import com.norreno.store.ui.activity.UserInfoActivity;
import com.norreno.store.ui.fragment.MineFragment;
import com.norreno.store.utils.Des3;
import com.norreno.store.utils.WebviewCallAndroidJs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile tab and what it opens: profile, avatar and name, settings, suggestions, web pages, image viewer. */
public class MineTest extends AppTest {

    /** Opens the profile tab of the main screen; returns the tab's view. */
    private static View mineTab(MainActivity main) {
        // rb_5 is the profile tab; the fragment may be created by this click, so its view is
        // awaited before use.
        view(main, R.id.rb_5).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                waitFor(() -> f.getView() != null);
                return f.getView();
            }
        }
        throw new AssertionError("no profile tab");
    }

    /**
     * Same as MallTest.tap: the click must have a listener, and the looper then runs what it
     * posted.
     */
    private static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the gallery choice (choose2) of the photo dialog, with storage and camera granted. */
    private static void chooseGallery() {
        // Granted beforehand so the gallery choice is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose2));
    }

    private static int pwdLogin(String phone, String password) {
        // The password is passed through Des3.encode before sending; the result is the server's
        // code, 200 when accepted and 401 when refused, as the password test shows.
        Root<?> root = RetrofitManager.getInstance().create(HttpService.class)
                .loginByPwd(new LoginRequest.Login(phone, Des3.encode(password))).blockingFirst();
        return root.getCode();
    }

    @Test
    public void profileTabShowsTheUserAndOpensOrdersAboutUsAndSettings() {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        // The nickname is changed on the server after launch, so the tab's refresh must fetch it
        // into the cache.
        server.find("users", "phone", "13800000001").addProperty("nickname", "王老板");
        View mine = mineTab(main);
        waitFor(() -> "王老板".equals(CacheManager.getUserInfo().getNickname()));
        // Whitespace is removed before comparing, so spacing in the displayed number does not
        // matter.
        assertEquals("13800000001", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString().replaceAll("\\s", ""));
        tap(mine.findViewById(R.id.ll_my_order));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(mine.findViewById(R.id.ll_contactus));
        Activity web = next(main);
        assertEquals("关于我们", web.getIntent().getStringExtra("title"));
        // The web screen loads exactly the url it was started with.
        assertEquals(web.getIntent().getStringExtra("url"), shadowOf((WebView) view(web, R.id.webView)).getLastLoadedUrl());
        tap(mine.findViewById(R.id.ll_setting));
        assertEquals(SettingActivity.class, next(main).getClass());
    }

    @Test
    public void technicianSeesNoOrders() {
        loginAs("13800000006");
        View mine = mineTab(launch(MainActivity.class));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_my_order).getVisibility());
    }

    @Test
    public void avatarIsCutSquareUploadedAndSavedAndNicknameToo() throws Exception {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(mineTab(main).findViewById(R.id.avatar));
        UserInfoActivity info = (UserInfoActivity) next(main);
        assertTrue(texts(info.getWindow().getDecorView()).contains("王店长"));
        click(info, R.id.img_avatar);
        chooseGallery();
        // the gallery answers with a 12x8 picture
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "wide.png");
        Bitmap wide = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers with the 12x8 PNG; the uploaded image must come out 8x8, a square of the shorter
        // side.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        JsonObject user = server.find("users", "phone", "13800000001");
        // The server's avatar field is empty until the upload and save finish; it then holds the
        // name under which the bytes were stored.
        waitFor(() -> !user.get("avatar").getAsString().isEmpty());
        String avatar = user.get("avatar").getAsString();
        byte[] sent = server.uploaded(avatar);
        Bitmap square = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals(8, square.getWidth());
        assertEquals(8, square.getHeight());
        waitFor(() -> avatar.equals(CacheManager.getUserInfo().getAvatar()));

        click(info, R.id.name_conent);
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        // The name editor is started for REQUEST_UPDATENAME with the current name. It is launched
        // by hand with that intent, and its result is fed back to the profile screen afterwards.
        assertEquals(UserInfoActivity.REQUEST_UPDATENAME, request.requestCode);
        assertEquals("王店长", request.intent.getStringExtra("name"));
        Activity edit = launch(UpdateNameActivity.class, request.intent);
        type(edit, R.id.name, "王大明");
        click(edit, R.id.save);
        waitFor(edit::isFinishing);
        assertEquals("王大明", user.get("nickname").getAsString());
        assertEquals("王大明", CacheManager.getUserInfo().getNickname());
        shadowOf(info).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("王大明", ((TextView) view(info, R.id.name_conent)).getText().toString());
    }

    @Test
    public void emptyNameIsNotSent() {
        loginAs("13800000001");
        Activity edit = launch(UpdateNameActivity.class,
                new Intent().putExtra("name", "请输入姓名"));
        // A name equal to the hint text is not put in the field, which starts empty, so saving is
        // refused.
        assertEquals("", ((TextView) view(edit, R.id.name)).getText().toString());
        click(edit, R.id.save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The server keeps the seeded nickname.
        assertEquals("王店长", server.find("users", "phone", "13800000001").get("nickname").getAsString());
    }

    /** The setting screen as the profile tab opens it. */
    private SettingActivity settings(String phone) {
        loginAs(phone);
        MainActivity main = launch(MainActivity.class);
        tap(mineTab(main).findViewById(R.id.ll_setting));
        return (SettingActivity) next(main);
    }

    @Test
    public void changePasswordThenTheNewOneLogsIn() {
        SettingActivity setting = settings("13800000002");
        click(setting, R.id.ll_edit_password);
        Activity edit = next(setting);
        // The editor is told it comes from the logged-in modify path, so it asks for the current
        // password.
        assertEquals(ActivityJumpManager.FROM_LOGIN_MODIFY, edit.getIntent().getIntExtra("fromWhere", 0));
        type(edit, R.id.et_password, "wrong1234");
        type(edit, R.id.et_password_new, "xyz98765");
        click(edit, R.id.tv_next);
        // A wrong current password is refused and the screen stays open; retyping only the current
        // field and sending again succeeds.
        waitFor(() -> "当前密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_password, PASSWORD);
        click(edit, R.id.tv_next);
        waitFor(edit::isFinishing);
        assertEquals(200, pwdLogin("13800000002", "xyz98765"));
        assertEquals(401, pwdLogin("13800000002", PASSWORD));
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLoginScreen() {
        SettingActivity setting = settings("13800000001");
        // the main screen's user refreshes are answered first: a late one would cache the user again
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        click(setting, R.id.tv_logout);
        Intent login = shadowOf(setting).getNextStartedActivity();
        // Compared by the bare class name, with any package part removed.
        assertEquals("LoginActivity", login.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // CLEAR_TASK, so back cannot return to the logged-in screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(CacheManager.isLogin());
        assertNull(CacheManager.getUserInfo());
        assertNull(TokenManager.getData());
    }

    @Test
    public void suggestionWithPhoneAndPhotosIsRecorded() throws Exception {
        SettingActivity setting = settings("13800000006");
        click(setting, R.id.ll_suggestion);
        Activity form = next(setting);
        RecyclerView grid = view(form, R.id.rv_img);
        // Sending before any text is entered is refused with a toast.
        click(form, R.id.tv_right);
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        // The grid's first cell opens the photo dialog; after two photos are picked the grid holds
        // three items.
        tap(grid.getChildAt(0));
        chooseGallery();
        pickPhotos(form, 2);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        type(form, R.id.et_content, "配件发货太慢");
        type(form, R.id.et_phone, "13900001111");
        click(form, R.id.tv_right);
        waitFor(form::isFinishing);
        JsonObject row = server.table("suggestions").get(0).getAsJsonObject();
        assertEquals("配件发货太慢", row.get("text").getAsString());
        assertEquals("13900001111", row.get("phone").getAsString());
        // The suggestion is stored against the logged-in user, id 6, along with the phone typed in
        // the form.
        assertEquals(6, row.get("userId").getAsInt());
        assertEquals(2, row.getAsJsonArray("images").size());
        // Each stored image name refers to bytes the server received.
        assertTrue(server.uploaded(row.getAsJsonArray("images").get(1).getAsString()).length > 0);
    }

    @Test
    public void webPageShareGoesThroughTheShareBoard() throws Exception {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(mineTab(main).findViewById(R.id.ll_contactus));
        Activity web = next(main);
        // The page reaches the app through the JavaScript interface named app; calling it directly
        // acts as the page's script would.
        WebviewCallAndroidJs app = (WebviewCallAndroidJs) shadowOf((WebView) view(web, R.id.webView)).getJavascriptInterface("app");
        app.share("标题", "描述", "http://img.example/t.png", "http://www.example/page.html");
        // With no sharing app installed, a toast is shown and nothing starts.
        assertEquals("没有安装微信或者QQ无法分享", ShadowToast.getTextOfLatestToast());
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Once a package of that name is installed, the second share starts ACTION_SEND aimed at
        // it. The text is the title, description and page url on separate lines; the image url is
        // left out.
        shadowOf(web.getPackageManager()).installPackage(weixin);
        app.share("标题", "描述", "http://img.example/t.png", "http://www.example/page.html");
        Intent send = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("标题\n描述\nhttp://www.example/page.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void imageViewerStartsAtThePositionAndSwipes() {
        // opened by screens of other areas (store photos, product detail, questions, ...) as this helper opens it
        Activity from = launch(Activity.class);
        // Index 1 of three opens on the second picture, shown as 2/3, because the counter is
        // one-based.
        ActivityJumpManager.startLargerImage(from, new String[]{"a.png", "b.png", "c.png"}, 1);
        Activity viewer = next(from);
        assertEquals("2/3", ((TextView) view(viewer, R.id.tv_pos)).getText().toString());
        ViewPager pager = view(viewer, R.id.viewpager);
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) view(viewer, R.id.tv_pos)).getText().toString());
        // The overload taking a list behaves the same: index 0 of two shows 1/2.
        ActivityJumpManager.startLargerImage(from, new ArrayList<>(Arrays.asList("x.png", "y.png")), 0);
        Activity list = next(from);
        assertEquals("1/2", ((TextView) view(list, R.id.tv_pos)).getText().toString());
    }
}
