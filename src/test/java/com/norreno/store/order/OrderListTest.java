/*
 * Checks the order management screen and the repair list, and provides the navigation helpers that
 * the other order tests import. The helpers chain from the home screen, through the order tile and
 * the repair entry, to one status tab. From there a row is found by its text, and the list is
 * paged when needed. Tests then assert order counts, which row buttons are visible, toasts, and
 * the fake server's records after the service code is entered.
 */
package com.norreno.store.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.widget.dialog.OrderStatusDialog;

import java.util.HashMap;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.fragment.order.OrderCommonFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order counts per type, the lists by status tab with their row buttons, the service code, the status history. */
public class OrderListTest extends AppTest {

    /** The order management screen as the user opens it: home, then the order tile. */
    static Activity orderManager(String phone) {
        // the permissions the home screen asks for, as the user has granted them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The user is logged in before MainActivity starts, so the home screen opens under that
        // phone's account.
        loginAs(phone);
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView tiles = main.findViewById(R.id.rcv_main);
        // The tiles arrive after launch, so the adapter is polled until it holds at least one.
        waitFor(() -> tiles.getAdapter().getItemCount() > 0);
        return open(main, tiles, "订单管理", R.id.tv_title);
    }

    /** Taps the row of the list whose view textId shows text, and returns the screen it opened. */
    static Activity open(Activity from, RecyclerView list, String text, int textId) {
        // The row is tapped, and the screen that tap started is returned.
        row(list, text, textId).performClick();
        return next(from);
    }

    /**
     * Finds a row by scrolling each adapter position into view and searching the children laid out
     * at that moment, because a RecyclerView only holds views near the visible positions. The loop
     * returns only on a match. Each time the loaded items run out, it asks for another page and
     * waits for the count to grow.
     */
    static View row(RecyclerView list, String text, int textId) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int p = 0; ; p++) {
            int count = list.getAdapter().getItemCount();
            // Example: with 5 loaded items, p runs 0 to 4. At p == 5 the list is scrolled far
            // down, so the next page arrives, as the serving tab's count going from 5 to 7 shows.
            if (p == count) { // the next page
                // Scrolling to the top and waiting for layout gives scrollBy a settled start, so
                // the large offset reaches the end of the list.
                list.scrollToPosition(0);
                waitFor(() -> !list.isLayoutRequested());
                list.scrollBy(0, 100000);
                waitFor(() -> list.getAdapter().getItemCount() > count);
            }
            list.scrollToPosition(p);
            // scrollToPosition only requests a layout. Waiting until none is pending makes sure
            // the children read below include position p.
            waitFor(() -> !list.isLayoutRequested());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                // Matching uses contains, so the first laid-out row whose view includes the text
                // wins, even if the view holds more text around it.
                if (t != null && t.getText().toString().contains(text)) return list.getChildAt(i);
            }
        }
    }

    /** The list of the index-th status tab of the order list screen. */
    static RecyclerView tab(Activity orders, int index) {
        ((ViewPager) orders.findViewById(R.id.vp_my_order)).setCurrentItem(index);
        // The pager is moved first, so the fragment for that tab exists even when it lies beyond
        // the pages kept around the current one. The index then picks among the
        // OrderCommonFragment instances in the fragment manager's order, so it matches a tab only
        // while pages are added in tab order.
        Fragment f = ((AppCompatActivity) orders).getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof OrderCommonFragment).toArray(Fragment[]::new)[index];
        RecyclerView list = ((SwipeRecyclerView) f.getView().findViewById(R.id.srv_service_order)).getRecyclerView();
        // Waits until the tab's first page of orders has laid out at least one row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** The repair orders' list (type 4) as the manager or technician opens it from order management. */
    static Activity repairOrders(String phone) {
        Activity manager = orderManager(phone);
        // The repair entry is found in the order-type grid by its project name text, then tapped.
        return open(manager, ((SwipeRecyclerView) manager.findViewById(R.id.swiperecyclerview)).getRecyclerView(), "维修", R.id.projectname);
    }

    @Test
    public void orderCountsPerTypeOpenThatTypesList() throws Exception {
        Activity manager = orderManager("13800000001");
        RecyclerView grid = ((SwipeRecyclerView) manager.findViewById(R.id.swiperecyclerview)).getRecyclerView();
        View repair = row(grid, "维修", R.id.projectname);
        // store 1 has 9 repair orders, 1 of them new; store 3's order is not counted
        assertEquals("9", ((TextView) repair.findViewById(R.id.ordernum)).getText().toString());
        assertEquals("1", ((TextView) repair.findViewById(R.id.number)).getText().toString());
        // The other order type's new-order number view is hidden, not shown as 0.
        assertEquals(View.GONE, row(grid, "美容", R.id.projectname).findViewById(R.id.number).getVisibility());
        screenshot(manager, "OrderManagerActivity");
        Activity orders = open(manager, grid, "维修", R.id.projectname);
        // The repair list is opened with fromWhere 4.
        assertEquals(4, orders.getIntent().getIntExtra("fromWhere", 0));
        assertTrue(texts(orders.getWindow().getDecorView()).contains("维修订单"));
    }

    @Test
    public void listsByStatusTabArePagedWithEachRowsButtons() throws Exception {
        Activity orders = repairOrders("13800000006");
        String tabs = texts(orders.findViewById(R.id.tl_tab));
        assertTrue(tabs, tabs.contains("待服务") && tabs.contains("服务中") && tabs.contains("已完成"));
        RecyclerView waiting = tab(orders, 0);
        // Tab 0 holds one waiting order. Its row offers the progress button but not the service
        // code entry.
        assertEquals(1, waiting.getAdapter().getItemCount());
        View fresh = row(waiting, "26010001", R.id.tv_shop_title);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.tv_servicing).getVisibility());
        assertEquals(View.GONE, fresh.findViewById(R.id.tv_input_service_code).getVisibility());

        RecyclerView serving = tab(orders, 1);
        // The serving tab first shows 5 orders. Scrolling to the end loads a second page, which
        // brings the count to 7.
        assertEquals(5, serving.getAdapter().getItemCount());
        serving.scrollBy(0, 100000);
        waitFor(() -> serving.getAdapter().getItemCount() == 7);
        View paid = row(serving, "26010006", R.id.tv_shop_title);
        // Order 26010006 is found among the 7 loaded rows, and its row offers the service code
        // entry.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_input_service_code).getVisibility());
        screenshot(orders, "ServiceOrderActivity");
        row(serving, "26010002", R.id.tv_shop_title).findViewById(R.id.tv_servicing).performClick();
        // The progress button of 26010002 opens the inspection step, where RepairStepsTest also
        // starts this order.
        assertEquals("ServiceProgressDetectionActivity", next(orders).getClass().getSimpleName());
    }

    /** Types the code into the service-code dialog. */
    static void enterCode(Dialog dialog, String code) {
        // The dialog must be up before the code is typed. No button is pressed: idling the main
        // looper runs whatever setting the text posted, and the tests expect the result toast
        // right after.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceCodeFromTheListFinishesTheOrderOnce() {
        Activity orders = repairOrders("13800000001");
        View paid = row(tab(orders, 1), "26010006", R.id.tv_shop_title);
        paid.findViewById(R.id.tv_input_service_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A wrong code leaves the dialog open, so the same dialog takes the second try.
        enterCode(dialog, "1111");
        waitFor(() -> "服务码错误，请向车主核对".equals(ShadowToast.getTextOfLatestToast()));
        enterCode(dialog, "2468");
        waitFor(() -> "服务码填写成功，该订单已完成".equals(ShadowToast.getTextOfLatestToast()));
        // The fake server records step 5 for the order once the code is accepted.
        assertEquals(5, server.find("repairOrders", "sn", "26010006").get("steps").getAsInt());
        // row returns only on a match, so this line checks that the order now shows in the
        // finished tab.
        row(tab(orders, 2), "26010006", R.id.tv_shop_title);
        // a code is taken once: the same code again is refused
        HashMap<String, String> again = new HashMap<>();
        again.put("orderId", "26010006");
        again.put("serviceCode", "2468");
        // Sends the used code again straight through the app's Retrofit HttpService. blockingFirst
        // waits for the single reply, whose message must be the refusal.
        assertEquals("该服务码已使用", RetrofitManager.getInstance().create(HttpService.class).updateServiceCode(again).blockingFirst().getMsg());
    }

    @Test
    public void statusHistoryOfAnOrder() throws Exception {
        Activity orders = repairOrders("13800000001");
        row(tab(orders, 1), "26010006", R.id.tv_shop_title).findViewById(R.id.cl_service_status_container).performClick();
        // The dialog shows after the tap, and its history loads later. So the test waits first for
        // the dialog's class, then for the history text.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderStatusDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> texts(dialog).contains("车主已付款"));
        assertTrue(texts(dialog).contains("门店已报价，等待车主付款"));
        screenshot(dialog, "OrderStatusDialog");
    }
}
