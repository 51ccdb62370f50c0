/*
 * Opens the purchase orders the way the main screen does when handed a MAINTAG extra, then checks
 * the status tabs, a row's detail and a row's actions against the server's purchaseOrders table.
 * orders must run first: it grants permissions, logs in and returns the screen. list then picks a
 * tab and waits for that fragment's list to hold an exact count. row and detail find an order by
 * the end of its title text, and the cart, pay and return tests reuse these helpers.
 */
package com.norreno.store.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.MyOrderActivity;
import com.norreno.store.widget.dialog.OrderStatusDialog;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My purchase orders: the lists by status, paging, and the actions of a row. */
public class MyOrderTest extends AppTest {

    /**
     * The manager's login, shared by the cart, pay and return tests.
     */
    static final String MANAGER = "13800000001";

    /** The purchase orders as the main screen opens them for a notification tag (MAINTAG 300 all, 400 unpaid). */
    static MyOrderActivity orders(int mainTag) {
        // the permissions the main screen and the photo picker ask for, as the user grants them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        loginAs(MANAGER);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivering MAINTAG as a new intent to the already set-up main screen makes it start the
        // orders screen, which next then returns.
        main.newIntent(new Intent().putExtra("MAINTAG", mainTag));
        return (MyOrderActivity) next(main.get());
    }

    /** Selects the tab of this status (4 all, 3 unpaid, 0, 1) and returns its list, once it has loaded count rows. */
    static RecyclerView list(MyOrderActivity orders, int status, int count) {
        ((TabLayout) view(orders, R.id.tl_tab)).getTabAt(Arrays.asList(4, 3, 0, 1).indexOf(status)).select();
        // The tabs run in the order 4, 3, 0, 1, so status 3 selects the second tab. The list is
        // found through the fragment whose status argument matches, and the -1 default keeps
        // fragments without one from matching.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("status", -1) == status) {
                RecyclerView rv = ((SwipeRecyclerView) f.getView().findViewById(R.id.rv_my_order)).getRecyclerView();
                // Waits for an exact count, so a wrong expectation makes the wait fail rather than
                // the test failing at once.
                waitFor(() -> rv.getAdapter().getItemCount() == count);
                return rv;
            }
        }
        // Reached when no fragment for that status exists.
        throw new AssertionError("no tab " + status);
    }

    /** The row of the order with this number. */
    static View row(RecyclerView rv, String sn) {
        // Only laid-out children are searched, so the order must be on screen. Titles end with the
        // order number after a label, hence endsWith.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_shop_title)).getText().toString().endsWith(sn)) return row;
        }
        // The list's text goes into the message to show what was there instead.
        throw new AssertionError("no row " + sn + " in " + texts(rv));
    }

    /** The detail of an order, opened from its row in the tab of this status. */
    static Activity detail(MyOrderActivity orders, int status, int count, String sn) {
        // Waiting for the order number in the detail screen marks its load as finished.
        row(list(orders, status, count), sn).performClick();
        Activity detail = next(orders);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(sn));
        return detail;
    }

    @Test
    public void ordersOfEachStatus() throws Exception {
        // Tag 400 opens on the unpaid list, which holds the single order PO202612110003.
        MyOrderActivity orders = orders(400);
        String unpaid = texts(list(orders, 3, 1));
        assertTrue(unpaid, unpaid.contains("订单编号：PO202612110003\n订单已提交，等待付款\n2026-12-11 14:40:00"));
        assertTrue(unpaid, unpaid.contains("博世 前刹车片 0986AB 刹车片\n共 1 件\n实付：\n¥260.00\n立即支付"));
        screenshot(orders, "my_orders_unpaid");
        // The all tab holds three orders, with PO202612110003 first.
        RecyclerView all = list(orders, 4, 3);
        assertEquals("订单编号：PO202612110003", ((TextView) all.getChildAt(0).findViewById(R.id.tv_shop_title)).getText());
        assertTrue(texts(row(all, "PO202612010001")).contains("门店已收货\n2026-12-03 12:13:20\n共 8 件\n实付：\n¥740.00\n再次购买"));
        assertTrue(texts(list(orders, 0, 1)).contains("PO202612060002"));
        assertTrue(texts(list(orders, 1, 1)).contains("PO202612010001"));
    }

    @Test
    public void ordersComeTenAPage() {
        for (int i = 0; i < 10; i++) {
            // Ten copies of order 2, with ids 10 to 19 and distinct sns, bring the all list to 13
            // orders.
            JsonObject o = server.find("purchaseOrders", "id", "2").deepCopy();
            o.addProperty("id", 10 + i);
            o.addProperty("sn", "PO2026120700" + (10 + i));
            server.table("purchaseOrders").add(o);
        }
        MyOrderActivity orders = orders(300);
        // The first page loads 10. Scrolling to the bottom loads the next page: 10 + 3 = 13.
        RecyclerView all = list(orders, 4, 10);
        all.scrollBy(0, 100000);
        waitFor(() -> all.getAdapter().getItemCount() == 13);
    }

    @Test
    public void cancelAnUnpaidOrderInItsDetail() throws Exception {
        Activity detail = detail(orders(400), 3, 1, "PO202612110003");
        screenshot(detail, "my_order_detail");
        // Cancelling through the confirm dialog sets orderStatus 4 on the server and brings up the
        // buy-again button.
        click(detail, R.id.tv_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_order_confirm).performClick();
        waitFor(() -> view(detail, R.id.tv_buyagin).getVisibility() == View.VISIBLE);
        assertEquals(4, server.find("purchaseOrders", "sn", "PO202612110003").get("orderStatus").getAsInt());
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStatusHistoryOfAnOrder() {
        RecyclerView all = list(orders(300), 4, 3);
        // A row's status area opens an OrderStatusDialog that lists the order's history.
        row(all, "PO202612010001").findViewById(R.id.cl_service_status_container).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderStatusDialog);
        String history = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(history, history.contains("微信支付成功") && history.contains("商品已配货发出") && history.contains("门店已收货"));
    }

    @Test
    public void buyAgainPutsTheOrdersPartsIntoTheCart() {
        MyOrderActivity orders = orders(300);
        // The row button of PO202612060002 opens the cart, whose first purchase-cart row is then
        // that order's part 2 in quantity 1.
        row(list(orders, 4, 3), "PO202612060002").findViewById(R.id.tv_btn).performClick();
        assertEquals("ShopCarActivity", next(orders).getClass().getSimpleName());
        JsonObject row = CartTest.cartRows(server).get(0);
        assertEquals("2 1", row.get("partId").getAsString() + " " + row.get("num").getAsString());
    }
}
