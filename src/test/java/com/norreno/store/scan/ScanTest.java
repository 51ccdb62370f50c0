/*
 * Tests the scanner screen opened from the home "扫一扫" tile: scanned text is handed straight to its
 * ZXingView, and each test checks which activity starts, if any, and whether the scanner finishes.
 * Order codes are JSON with string type and orderId; type "4" leads to a service step, type "1" to
 * the order detail and type "100" to the receipt of shipped parts. The receipt tests confirm
 * receipt and check the order stored on the server, a ServiceEvent counted through EventBus, and
 * the paged list of a part's codes.
 */
package com.norreno.store.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.event.ServiceEvent;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.activity.MainActivity;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The scanner (home tile 6): where each kind of scanned text leads; receipt of shipped parts; their codes. */
public class ScanTest extends AppTest {

    /**
     * Counts ServiceEvents received while this test is registered with EventBus; only
     * managerConfirmsReceiptOfTheShippedParts registers it.
     */
    private int serviceEvents;

    @Subscribe
    public void onServiceEvent(ServiceEvent event) {
        serviceEvents++;
    }

    /** The scanner as the user opens it: home (its permissions granted), the scan tile (camera and storage). */
    static Activity scanner(String phone) {
        // The permissions are granted before anything launches, so permission checks on the home
        // screen and in the scanner succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        loginAs(phone);
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView grid = main.findViewById(R.id.rcv_main);
        waitFor(() -> texts(grid).contains("扫一扫"));
        // The loop has no bound: it returns at the tile titled "扫一扫", and if no laid-out child has
        // that title, getChildAt yields null and the loop fails with an exception.
        for (int i = 0; ; i++) {
            View tile = grid.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.tv_title)).getText().toString().equals("扫一扫")) {
                tile.performClick();
                return next(main);
            }
        }
    }

    /** Hands the text to the scanner as its camera would; false when recognition is off. */
    static boolean scan(Activity scanner, String text) {
        // The text goes in as a decode result, bypassing the camera; the returned boolean is what
        // the caller asserts.
        boolean heard = ((ZXingView) scanner.findViewById(R.id.zxingview)).decoded(text);
        // A wait whose condition already holds, run so the test goes on only after waitFor's own
        // processing has happened.
        waitFor(() -> true);
        return heard;
    }

    /**
     * The type and orderId values are quoted strings; the same fields as JSON numbers are ignored
     * and scanning restarts.
     */
    static String order(String type, String sn) {
        return "{\"type\":\"" + type + "\",\"orderId\":\"" + sn + "\"}";
    }

    @Test
    public void technicianScansARepairOrderAndReachesItsStep() throws Exception {
        // User 13800000006 scans a type "4" code and reaches ServiceProgressDetectionActivity.
        Activity scanner = scanner("13800000006");
        screenshot(scanner, "ZXingActivity");
        assertTrue(scan(scanner, order("4", "26010002")));
        Activity step = next(scanner);
        assertEquals("ServiceProgressDetectionActivity", step.getClass().getSimpleName());
        assertEquals("26010002", step.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void otherOrderTypeOpensTheOrderDetail() {
        Activity scanner = scanner("13800000001");
        // Type "1" opens BaseOrderDetailActivity, which gets the number under "id" rather than
        // "orderId".
        scan(scanner, order("1", "26010009"));
        Activity detail = next(scanner);
        assertEquals("BaseOrderDetailActivity", detail.getClass().getSimpleName());
        assertEquals("26010009", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void linkOpensTheWebPageInsteadOfTheScanner() {
        Activity scanner = scanner("13800000001");
        scan(scanner, "https://m.store.example/help/scan");
        Activity page = next(scanner);
        assertEquals("InformationWebViewActivity", page.getClass().getSimpleName());
        assertEquals("https://m.store.example/help/scan", page.getIntent().getStringExtra("url"));
        // The link opens InformationWebViewActivity, and the scanner finishes.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void otherTextAndJsonWithoutOrderIdOrWithNumbersRestartScanning() {
        Activity scanner = scanner("13800000001");
        assertTrue(scan(scanner, "hello"));
        assertTrue(scan(scanner, "{\"type\":\"4\"}"));
        // Both fields as JSON numbers are handled like plain text.
        assertTrue(scan(scanner, "{\"type\":4,\"orderId\":26010002}"));
        assertTrue(scan(scanner, "hello"));
        // Every scan returned true, so recognition stayed on, and none of them started an activity
        // or closed the scanner.
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void codeOfAnotherStoresOrderClosesTheScanner() {
        Activity scanner = scanner("13800000001");
        scan(scanner, order("4", "26010011"));
        // The scanner just finishes, with nothing started.
        waitFor(scanner::isFinishing);
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    /** The receipt screen of order 26010007 (parts shipped), as its package's code opens it. */
    static Activity receipt(String phone, String sn) {
        Activity scanner = scanner(phone);
        // Type "100" opens ConfirmReceiptActivity for the order number.
        scan(scanner, order("100", sn));
        Activity receipt = next(scanner);
        assertEquals("ConfirmReceiptActivity", receipt.getClass().getSimpleName());
        // Waiting for the order number on screen means the order has loaded before callers read or
        // click.
        waitFor(() -> texts(receipt.getWindow().getDecorView()).contains(sn));
        return receipt;
    }

    @Test
    public void managerConfirmsReceiptOfTheShippedParts() throws Exception {
        // Registering before the receipt screen opens means the event posted on confirming is
        // counted.
        EventBus.getDefault().register(this);
        Activity receipt = receipt("13800000001", "26010007");
        String shown = texts(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("周先生") && shown.contains("¥293.00") && shown.contains("FW2601JY0001-045"));
        screenshot(receipt, "ConfirmReceiptActivity");
        click(receipt, R.id.tv_confirmReceipt);
        waitFor(receipt::isFinishing);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serviceEvents);
        // Confirming advanced the stored order to step 4 and added a receipt entry to its actions.
        JsonObject o = server.find("repairOrders", "sn", "26010007");
        assertEquals(4, o.get("steps").getAsInt());
        assertTrue(o.get("actions").toString().contains("门店已确认收货"));
        // received once: the order waits for no parts any more
        Root<String> again = RetrofitManager.getInstance().create(HttpService.class).receipt("26010007").blockingFirst();
        assertEquals("该订单没有待收货的配件", again.getMsg());
    }

    @Test
    public void antiCounterfeitCodesOfAPartArePaged() throws Exception {
        Activity receipt = receipt("13800000006", "26010007");
        RecyclerView list = ((SwipeRecyclerView) receipt.findViewById(R.id.swiperecyclerview)).getRecyclerView();
        View more = null;
        // Rows without a tv_more give null and are skipped; the search stops at the first row
        // whose tv_more is visible.
        for (int i = 0; more == null; i++) {
            View v = list.getChildAt(i).findViewById(R.id.tv_more);
            if (v != null && v.getVisibility() == View.VISIBLE) more = v;
        }
        more.performClick();
        Activity codes = next(receipt);
        assertEquals("JY0001", codes.getIntent().getStringExtra("goodsSn"));
        RecyclerView grid = ((SwipeRecyclerView) codes.findViewById(R.id.swiperecyclerview)).getRecyclerView();
        // The first page holds 40 codes and the next page adds 5, for 45 in all.
        waitFor(() -> grid.getAdapter().getItemCount() == 40);
        screenshot(codes, "SecuritycodeListActivity");
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 45);
        // Index 44 is the 45th code, whose suffix is -045; scrolling there lays it out so its text
        // can be read.
        grid.scrollToPosition(44);
        waitFor(() -> texts(grid).contains("FW2601JY0001-045"));
    }
}
