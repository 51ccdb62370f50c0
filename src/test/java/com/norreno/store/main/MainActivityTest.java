/*
 * Exercises MainActivity as a whole: radio buttons mapped to ViewPager pages, the two-press back
 * exit, notification tags delivered through newIntent, EventBus events that dial or start a
 * service, and the update dialog. forgetStartedScreens empties the record of started activities so
 * the next assertion sees only the start it expects. tap runs the main looper after a click
 * because the dialogs' handlers act on a posted task.
 */
package com.norreno.store.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.event.EventClass;
import com.norreno.store.service.MusicService;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.widget.dialog.NewVersionDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, leaving it, the screens a notification opens, its events and the update prompt. */
public class MainActivityTest extends AppTest {

    /** Drops the screens started so far (the permission request at start). */
    private static void forgetStartedScreens() {
        // Each call pops one recorded start, and the empty body loops until none are left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** A click on a view of a dialog; the looper then runs what the click posted (ButterKnife's debouncing). */
    private static void tap(View view) {
        assertTrue(view.performClick());
        // Idling the main looper runs the task the click posted; without it, the dialog would not
        // react yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void radioGroupSwitchesTheTabs() {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        ViewPager pages = view(main, R.id.fl_container);
        view(main, R.id.rb_3).performClick();
        // rb_3 maps to page 1, rb_5 to page 2 and rb_1 back to page 0.
        assertEquals(1, pages.getCurrentItem());
        view(main, R.id.rb_5).performClick();
        assertEquals(2, pages.getCurrentItem());
        view(main, R.id.rb_1).performClick();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void backTwiceLeaves() {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first back press only shows a toast; the second one finishes the screen.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationTagsOpenTheOrdersWithTheirStatus() {
        loginAs("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // newIntent delivers the tag to the running activity: 300 opens the orders with status 4,
        // and 400 with status 3.
        controller.newIntent(new Intent().putExtra("MAINTAG", 300));
        Activity orders = next(controller.get());
        assertEquals("MyOrderActivity", orders.getClass().getSimpleName());
        assertEquals(4, orders.getIntent().getIntExtra("status", 0));
        controller.newIntent(new Intent().putExtra("MAINTAG", 400));
        assertEquals(3, next(controller.get()).getIntent().getIntExtra("status", 0));
    }

    @Test
    public void eventsDialTheServicePhoneAndStartTheTone() {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        // Clears the permission request from start-up so the next started activity is the dial
        // intent.
        forgetStartedScreens();
        // A plain string event "callphone" opens the dialler with a tel: number.
        EventBus.getDefault().post("callphone");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // A ServiceStart event starts MusicService.
        EventBus.getDefault().post(new EventClass.ServiceStart());
        assertEquals(MusicService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void publishedUpdateIsOfferedWhenIdle() {
        // Setting show to 1 on the server's appVersion record before launch makes the version
        // check offer the update.
        server.db.getAsJsonObject("appVersion").addProperty("show", 1);
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        // the announcement's pop-up may come after it
        Dialog[] shown = new Dialog[1];
        waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof NewVersionDialog).findFirst().orElse(null)) != null);
        Dialog dialog = shown[0];
        // The dialog shows the version notes served with it.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("优化订单流程"));
        tap(dialog.findViewById(R.id.tv_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void replyWithCode300ForcesTheUpdateThroughTheMarket() {
        loginAs("13800000001");
        // Sets the server flag under which the version check demands the update.
        server.updateRequired = true;
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close button is hidden, so the forced dialog cannot be dismissed.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_close).getVisibility());
        forgetStartedScreens();
        // Update opens a view intent, and the dialog stays on screen afterwards.
        tap(dialog.findViewById(R.id.tv_update));
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(dialog.isShowing());
    }
}
