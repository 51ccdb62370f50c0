/*
 * Checks the message centre opened from the home screen's bell. It covers unread counts per kind,
 * marking all read, the notification settings prompt, the paged order message list, announcements
 * by role, and how reading lowers the counts and changes the bell's icon. bell finds the home
 * fragment among the main screen's fragments. centre taps the bell and waits for the latest order
 * message to show. The local list helper waits for the RecyclerView to have children, because tap
 * and open pick rows by child index. The server's messages and bulletins tables are read to prove
 * that reads reach the server.
 */
package com.norreno.store.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.MsgListActivity;
import com.norreno.store.ui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The message centre, reached by the home screen's bell: order and audit messages, announcements. */
public class MessageTest extends AppTest {

    /**
     * Only the MainFragment's view holds the bell; without that fragment the test fails with an
     * assertion error rather than a null.
     */
    private static ImageView bell(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return f.getView().findViewById(R.id.tv_righ_img);
        }
        throw new AssertionError("no home page");
    }

    /** The message centre as the bell opens it, once its counts have arrived. */
    private static Activity centre(MainActivity main) {
        bell(main).performClick();
        Activity centre = next(main);
        // The centre's counts and latest message arrive after it opens; this message text shows
        // they have loaded.
        waitFor(() -> texts(centre.getWindow().getDecorView()).contains("新的服务订单"));
        return centre;
    }

    private static RecyclerView list(Activity a, int id) {
        View v = a.findViewById(id);
        RecyclerView rv = v instanceof SwipeRecyclerView ? ((SwipeRecyclerView) v).getRecyclerView() : (RecyclerView) v;
        // Waits for at least one child, since tap and open take children by index. Unlike
        // MallTest.list it neither scrolls nor lays out, so only views already present count.
        waitFor(() -> rv.getChildCount() > 0);
        return rv;
    }

    /** Taps a row (or tile) of the list and gives the screen it started. */
    private static Intent tap(Activity a, RecyclerView rv, int position) {
        // getChildAt indexes the views present, which match adapter positions only while the list
        // is scrolled to its top.
        rv.getChildAt(position).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static Activity open(Activity a, RecyclerView rv, int position) {
        rv.getChildAt(position).performClick();
        return next(a);
    }

    /**
     * Returns the message's isRead flag from the server's table; the tests wait for it to become
     * 1.
     */
    private static int unread(JsonObject message) {
        return message.get("isRead").getAsInt();
    }

    @Test
    public void centreShowsCountsAndLatestMarksAllReadAndAsksForNotifications() throws Exception {
        loginAs("13800000001");
        // With notifications off, the centre offers tv_open, which is later checked to start the
        // app's details settings.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity centre = centre(launch(MainActivity.class));
        String shown = texts(centre.getWindow().getDecorView());
        // One unread order message and one unread announcement; texts joins the views' text with
        // newlines, so each tile's count follows its title.
        assertTrue(shown, shown.contains("订单消息\n1\n公告\n1\n") && shown.contains("订单编号：26010001"));
        screenshot(centre, "message_centre");

        // The header's right action marks everything read. Afterwards the tiles show no counts,
        // message 1 is read on the server, and user 1 is in the bulletin's readBy.
        click(centre, R.id.tv_righ_img);
        waitFor(() -> "全部已读".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView tiles = list(centre, R.id.recyclerview_h);
        waitFor(() -> texts(tiles).equals("订单消息\n公告\n"));
        assertEquals(1, unread(server.find("messages", "id", "1")));
        assertEquals(1, server.find("bulletins", "id", "1").getAsJsonArray("readBy").get(0).getAsInt());

        click(centre, R.id.tv_open);
        Intent settings = shadowOf(centre).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.norreno.store", settings.getDataString());
        assertTrue(tap(centre, list(centre, R.id.recyclerview_v), 0).getComponent().getClassName().endsWith(".StoreStationActivity"));
    }

    @Test
    public void orderMessagesArePagedAndOpenTheOrderOrTheAdmissionScreen() throws Exception {
        // Ten copies of message 2, with new ids and falling createTime, make 12 order messages,
        // more than one page of 10.
        for (int i = 0; i < 10; i++) {
            JsonObject m = server.find("messages", "id", "2").deepCopy();
            m.addProperty("id", 10 + i);
            m.addProperty("createTime", 1767000000000L - i);
            server.table("messages").add(m);
        }
        loginAs("13800000001");
        Activity centre = centre(launch(MainActivity.class));
        Activity msgs = open(centre, list(centre, R.id.recyclerview_h), 0);
        assertEquals(1, msgs.getIntent().getIntExtra("mode", 0));
        RecyclerView rv = list(msgs, R.id.swiperecyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        screenshot(msgs, "message_orders");
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // Back to the top, so child 0 is once more the message list's first row.
        rv.scrollToPosition(0);
        waitFor(() -> rv.getChildAt(0) != null && texts(rv.getChildAt(0)).contains("新的服务订单"));

        Intent order = tap(msgs, rv, 0);
        // Compared by name because the class is not imported; the order number travels as a String
        // extra named id.
        assertEquals("com.norreno.store.ui.base.BaseOrderDetailActivity", order.getComponent().getClassName());
        assertEquals("26010001", order.getStringExtra("id"));
        waitFor(() -> unread(server.find("messages", "id", "1")) == 1);

        // The next row, an audit message, opens the admission screen with fromwhere 2.
        Intent audit = tap(msgs, rv, 1);
        assertEquals("com.norreno.store.ui.activity.storestation.StoreStationActivity", audit.getComponent().getClassName());
        assertEquals(2, audit.getIntExtra("fromwhere", 0));
    }

    @Test
    public void announcementsOfTheRoleOpenTheirText() throws Exception {
        loginAs("13800000001");
        Activity centre = centre(launch(MainActivity.class));
        Activity notices = open(centre, list(centre, R.id.recyclerview_h), 1);
        RecyclerView rv = list(notices, R.id.swiperecyclerview);
        waitFor(() -> rv.getChildCount() == 2);
        String shown = texts(rv);
        // Only announcements for this user's role are listed, in this order; the technicians' one
        // is absent.
        assertTrue(shown, shown.indexOf("平台服务费调整通知") < shown.indexOf("春节期间物流安排") && !shown.contains("技师认证须知"));
        screenshot(notices, "message_announcements");

        Activity detail = open(notices, rv, 0);
        // The detail screen receives the announcement id as the extra Id and loads its body
        // afterwards.
        assertEquals(1, detail.getIntent().getIntExtra("Id", 0));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("自下月起，配件订单的平台服务费调整为订单金额的3%。"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("平台服务费调整通知"));
        screenshot(detail, "message_announcement_detail");
    }

    @Test
    public void readingMessagesLowersTheirCountsAndTheBellFollows() {
        loginAs("13800000001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // While anything is unread the bell uses the dot drawable; the shadow records the resource
        // the drawable was made from.
        waitFor(() -> shadowOf(bell(home.get()).getDrawable()).getCreatedFromResId() == R.drawable.home_icon_inform_dot);
        Activity centre = centre(home.get());
        RecyclerView msgs = list(open(centre, list(centre, R.id.recyclerview_h), 0), R.id.swiperecyclerview);
        msgs.getChildAt(0).performClick();
        waitFor(() -> unread(server.find("messages", "id", "1")) == 1);
        // Reopens the centre from the same home screen to reload counts: the order count is gone
        // and only the announcement's 1 remains.
        centre = centre(home.get());
        assertEquals("订单消息\n公告\n1\n", texts(list(centre, R.id.recyclerview_h)));

        Activity notices = open(centre, list(centre, R.id.recyclerview_h), 1);
        Activity detail = open(notices, list(notices, R.id.swiperecyclerview), 0);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("自下月起"));
        assertEquals("订单消息\n公告\n", texts(list(centre(home.get()), R.id.recyclerview_h)));
        // Pausing and resuming the home screen lets it refresh the bell, which then shows the
        // plain icon because nothing is unread.
        home.pause().resume();
        waitFor(() -> shadowOf(bell(home.get()).getDrawable()).getCreatedFromResId() == R.drawable.home_icon_inform);
    }

    @Test
    public void anotherStoresMessagesAreNotListed() {
        loginAs("13800000003");
        // Another store's account opening the order messages directly gets the empty state, so
        // messages are kept per store.
        Activity msgs = launch(MsgListActivity.class, new Intent().putExtra("mode", 1));
        waitFor(() -> texts(msgs.getWindow().getDecorView()).contains("没有新的订单，\n到汽修专家去抢单"));
    }
}
