/*
 * Checks the work the home screen does on launch apart from its tiles. It pops an announcement for
 * the logged-in role, refreshes the cached user from the server, stores a push alias in shared
 * preferences, and swaps the bell icon between its dot and plain drawables by read state. Each
 * test logs in, changes or reads the server's tables, and polls with waitFor because these loads
 * are asynchronous.
 */
package com.norreno.store.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.fragment.MainFragment;
import com.norreno.store.widget.dialog.AnnouncementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the home page loads besides its tiles: the announcement, the user and push alias, the message dot. */
public class HomeTest extends AppTest {

    @Test
    public void unreadAnnouncementOfTheRolePopsUp() {
        loginAs("13800000006");
        launch(MainActivity.class);
        // findFirst().get() throws if no AnnouncementDialog was shown, which fails the test.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AnnouncementDialog).findFirst().get();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("技师认证须知"));
        dialog.findViewById(R.id.tv_announcement_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userIsRefreshedAndBoundAsPushAlias() {
        loginAs("13800000001");
        // The nickname changes on the server after login, so the cache only matches once the home
        // screen fetches the user again.
        server.find("users", "phone", "13800000001").addProperty("nickname", "王经理");
        launch(MainActivity.class);
        waitFor(() -> "王经理".equals(CacheManager.getUserInfo().getNickname()));
        // The alias is kept in the "jpush_alias" preferences under "alias"; this account is
        // expected to get "1".
        waitFor(() -> "1".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_alias", Context.MODE_PRIVATE).getString("alias", null)));
    }

    @Test
    public void bellShowsADotWhileSomethingIsUnread() {
        loginAs("13800000001");
        // A controller is kept instead of launch so the test can pause and resume the same
        // activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView bell = bell(controller.get());
        waitFor(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.drawable.home_icon_inform_dot);
        settle();

        // Marks every message read and adds 1 to each bulletin's readBy, leaving nothing unread.
        for (JsonElement m : server.table("messages")) m.getAsJsonObject().addProperty("isRead", 1);
        for (JsonElement b : server.table("bulletins")) b.getAsJsonObject().getAsJsonArray("readBy").add(1);
        // Pausing and resuming makes the screen check its unread state again.
        controller.pause().resume();
        waitFor(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.drawable.home_icon_inform);
    }

    private static ImageView bell(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The bell is the home fragment's tv_righ_img view.
            if (f instanceof MainFragment) return f.getView().findViewById(R.id.tv_righ_img);
        }
        throw new AssertionError("no home page");
    }
}
