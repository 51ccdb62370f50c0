/*
 * Checks the order detail screen, the service-fee breakdown, and a detail that reloads after its
 * order moves on, all by driving the UI. Each test logs in by phone and opens the repair list
 * through the helpers from OrderListTest. It picks an order's row by its number and follows the
 * screen that the tap started. The fake server's records are read to check results, or edited to
 * trigger a reload.
 */
package com.norreno.store.order;

import static com.norreno.store.order.OrderListTest.enterCode;
import static com.norreno.store.order.OrderListTest.repairOrders;
import static com.norreno.store.order.OrderListTest.row;
import static com.norreno.store.order.OrderListTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.event.ServiceEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order detail with its buttons, and the service-fee breakdown. */
public class OrderDetailTest extends AppTest {

    static Activity detail(Activity orders, int tab, String sn) {
        // The row's container opens the detail. Waiting until the detail's view tree shows the
        // order number means later lookups read the loaded order, not an empty layout.
        row(tab(orders, tab), sn, R.id.tv_shop_title).findViewById(R.id.cl_container).performClick();
        Activity detail = next(orders);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(sn));
        return detail;
    }

    @Test
    public void detailShowsTheOrderAndOffersItsStepsActions() throws Exception {
        Activity detail = detail(repairOrders("13800000006"), 1, "26010006");
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("孙先生") && shown.contains("奥迪A4L 2018款 2.0T") && shown.contains("¥160.00"));
        screenshot(detail, "BaseOrderDetailActivity");
        detail.findViewById(R.id.tv_servicing).performClick();
        Activity end = next(detail);
        assertEquals("ServiceProgressEndActivity", end.getClass().getSimpleName());
        // The detail starts the end screen with fromWhere 2. The progress buttons in
        // RepairStepsTest pass 1 or 3 instead.
        assertEquals(2, end.getIntent().getIntExtra("fromWhere", 0));
        // the owner's service code, entered on the detail, finishes the order and the detail shows it done
        detail.findViewById(R.id.tv_input_service_code).performClick();
        enterCode(ShadowDialog.getLatestDialog(), "2468");
        waitFor(() -> "服务码填写成功，该订单已完成".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for the entry button to hide, not just for the toast, makes sure the detail has
        // redrawn as done before tv_servicing is checked.
        waitFor(() -> detail.findViewById(R.id.tv_input_service_code).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_servicing).getVisibility());
    }

    @Test
    public void feeBreakdownListsTheLabourItems() throws Exception {
        Activity orders = repairOrders("13800000001");
        // The row's tv_check_detail button, not its container, opens the fee breakdown.
        row(tab(orders, 1), "26010006", R.id.tv_shop_title).findViewById(R.id.tv_check_detail).performClick();
        Activity fees = next(orders);
        View list = ((SwipeRecyclerView) fees.findViewById(R.id.swiperecyclerview)).getRecyclerView();
        waitFor(() -> texts(list).contains("更换前刹车片"));
        assertTrue(texts(list).contains("160.00元"));
        screenshot(fees, "ServicefeeDetailsActivity");
    }

    @Test
    public void aRepairOrderReloadedPastItsPartsStepShowsItsPrices() {
        Activity detail = detail(repairOrders("13800000006"), 1, "26010003");
        assertEquals(View.GONE, detail.findViewById(R.id.confirmpricelayout).getVisibility());
        // Moving the fake server's record to step 3 and posting a ServiceEvent makes the open
        // detail reload. settle lets the reload finish. After it, the price confirmation layout,
        // hidden at the earlier step, shows.
        server.find("repairOrders", "sn", "26010003").addProperty("steps", 3);
        EventBus.getDefault().post(new ServiceEvent());
        settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.confirmpricelayout).getVisibility());
    }
}
