/*
 * Drives the purchase-cart and confirm-order screens against the local store server. put seeds
 * cart rows straight into the server's cartItems table, and the tests then check both the screen
 * and that table. cart logs in as the manager and blocks until the loaded total matches. row and
 * tap find a list item by the exact text it shows and click a control inside it, so a test must
 * let the list load before tapping. The expected totals imply these part prices: part 1 at ¥258,
 * part 2 at ¥99, part 10 at ¥35, part 19 at zero.
 */
package com.norreno.store.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.StoreServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.ui.activity.AccessoriesConfirmOrderByShopCarActivity;
import com.norreno.store.ui.activity.ProductDetailActivity;
import com.norreno.store.ui.activity.ShopCarActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The purchase cart: selection, quantities, deleting, the total; confirming and submitting an order. */
public class CartTest extends AppTest {

    /** Puts num of a part into the manager's store's purchase cart, as the mall does. */
    void put(int partId, int num, int select) {
        JsonObject r = new JsonObject();
        // Each row takes the table's next free id. orderId 0 is what cartRows uses to tell a
        // purchase-cart row from an order's cart, and select 1 or 0 sets whether the row starts
        // checked.
        r.addProperty("id", server.nextId("cartItems"));
        r.addProperty("storeId", 1);
        r.addProperty("orderId", 0);
        r.addProperty("partId", partId);
        r.addProperty("num", num);
        r.addProperty("select", select);
        // The app only sees a row written here on its next load, so put must come before the
        // screen opens or before a reload.
        server.table("cartItems").add(r);
    }

    String title(int partId) {
        // Looks the part up by its id as a string and returns its title, which is the text that
        // row and tap match on.
        return server.find("parts", "id", String.valueOf(partId)).get("title").getAsString();
    }

    /** The cart screen as home tile 5 opens it, once it shows this total. */
    static ShopCarActivity cart(String total) {
        loginAs(MyOrderTest.MANAGER);
        ShopCarActivity cart = launch(ShopCarActivity.class);
        // Waiting for the exact total is how a test knows the cart's asynchronous load has
        // finished. A different seed needs a different expected total, or the wait never succeeds.
        waitFor(() -> total(cart).equals(total));
        return cart;
    }

    static String total(Activity cart) {
        return ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString();
    }

    /** The row (of a nested list) that shows this text. */
    static View row(View v, String text) {
        // Searches depth-first, and the first text view whose whole text equals text wins. The
        // walk then climbs parents until the parent is a RecyclerView, so the returned view is the
        // list item itself, however deep the text sits in it.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        // Views that are not groups skip the loop at once. Null comes back when no descendant
        // matches, for example before the list has loaded.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = row(((ViewGroup) v).getChildAt(i), text);
            if (row != null) return row;
        }
        return null;
    }

    static void tap(Activity a, String text, int id) {
        // row is searched twice: first until the item exists, since rows appear only after the
        // load, then for the click. The assert fails if the control has no click listener, because
        // performClick then returns false.
        waitFor(() -> row(a.getWindow().getDecorView(), text) != null);
        assertTrue(row(a.getWindow().getDecorView(), text).findViewById(id).performClick());
    }

    /** The rows of the manager's store's purchase cart (order carts aside). */
    static List<JsonObject> cartRows(StoreServer server) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("cartItems")) {
            JsonObject r = e.getAsJsonObject();
            // orderId is read as a string so that both the numeric 0 written by put and a string
            // "0" match. Rows of other stores, or rows with an order id, are left out.
            if (r.get("storeId").getAsInt() == 1 && r.get("orderId").getAsString().equals("0")) rows.add(r);
        }
        return rows;
    }

    int cartRows() {
        return cartRows(server).size();
    }

    @Test
    public void selectChangeQuantitiesDeleteAndSettle() throws Exception {
        // Two of part 1 and one of part 10 start checked and part 2 unchecked, so the opening
        // total ¥551.00 is 2 × 258 + 35, and the all-select box starts clear.
        put(1, 2, 1);
        put(10, 1, 1);
        put(2, 1, 0);
        ShopCarActivity cart = cart("¥551.00");
        CheckBox all = view(cart, R.id.allselect);
        assertFalse(all.isChecked());
        // Checking part 2 adds its ¥99, giving 551 + 99 = 650. With every row now checked, the
        // all-select box follows.
        tap(cart, title(2), R.id.ischeck);
        waitFor(() -> total(cart).equals("¥650.00"));
        assertTrue(all.isChecked());
        // The plus control raises part 10 to two: 650 + 35 = 685.
        tap(cart, title(10), R.id.iv_add);
        waitFor(() -> total(cart).equals("¥685.00"));
        // Tapping the quantity opens a count dialog. Typing 5 for part 1 adds three more at ¥258:
        // 685 + 774 = 1459.
        tap(cart, title(1), R.id.num);
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.lcfn_et_count)).setText("5");
        count.findViewById(R.id.lcfn_tv_confirm).performClick();
        waitFor(() -> total(cart).equals("¥1459.00"));
        screenshot(cart, "shop_car");
        // Deleting part 2 takes the confirm button of the dialog that follows. The wait checks
        // both the total, 1459 − 99 = 1360, and that the server now holds two cart rows.
        tap(cart, title(2), R.id.right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_order_confirm).performClick();
        waitFor(() -> total(cart).equals("¥1360.00") && cartRows() == 2);
        // With rows checked, settling moves on to the confirm screen.
        click(cart, R.id.clearing);
        assertEquals("AccessoriesConfirmOrderByShopCarActivity", next(cart).getClass().getSimpleName());
    }

    @Test
    public void nothingSelectedIsNotSettled() {
        put(1, 2, 1);
        ShopCarActivity cart = cart("¥516.00");
        // Clearing the all-select box unchecks the only row, and the server row's select becomes
        // 0, so the selection is kept on the server and not just on screen.
        click(cart, R.id.allselect);
        waitFor(() -> total(cart).equals("¥0.00"));
        assertEquals(0, cartRows(server).get(0).get("select").getAsInt());
        // Settling with nothing checked shows the toast and starts no screen.
        click(cart, R.id.clearing);
        assertEquals("您还未选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmAndSubmitTheSelectedParts() throws Exception {
        put(1, 2, 1);
        put(2, 1, 0);
        ShopCarActivity cart = cart("¥516.00");
        // Only the checked part 1 reaches the confirm screen. Part 2, unchecked, must not be
        // listed, and the total matches the cart's ¥516.00.
        click(cart, R.id.clearing);
        Activity confirm = next(cart);
        waitFor(() -> texts(confirm.getWindow().getDecorView()).contains(title(1)));
        String shown = texts(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王店长") && shown.contains(title(1)) && !shown.contains(title(2)));
        assertEquals("¥516.00", ((TextView) view(confirm, R.id.totalprice)).getText().toString());
        // The address card opens an editing screen for a result. Robolectric does not hand that
        // result back by itself, so the test passes the edit screen's result intent to the confirm
        // screen, along with the intent the confirm screen started.
        view(confirm, R.id.userinfo_cardview).performClick();
        Activity edit = next(confirm);
        type(edit, R.id.name_conent, "张三");
        type(edit, R.id.phone_conent, "13900000009");
        click(edit, R.id.save);
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // Once the result is applied, the name and phone show on two lines of the card.
        waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("张三\n13900000009"));
        type(confirm, R.id.et_liuyan, "周五前送到");
        screenshot(confirm, "confirm_order");
        click(confirm, R.id.tv_commit_order);
        Activity pay = next(confirm);
        // The pay screen gets the total in hundredths: ¥516.00 arrives as 51600.
        assertEquals(51600, pay.getIntent().getDoubleExtra("totalPrice", 0), 0);
        JsonObject order = server.find("purchaseOrders", "sn", pay.getIntent().getStringExtra("orderId"));
        // The orderId extra holds the order's sn, and the server's order carries the edited
        // consignee, mobile and message.
        assertEquals("张三 13900000009 周五前送到", order.get("consignee").getAsString() + " "
                + order.get("mobile").getAsString() + " " + order.get("leaveMessage").getAsString());
        // Submitting removes the ordered part 1 row and leaves the unchecked part 2 row.
        assertEquals(1, cartRows());
    }

    @Test
    public void aPriceOfZeroIsNotSubmitted() {
        // Part 19 is priced at zero, so the cart total is ¥0.00, and the confirm screen shows a
        // dash instead of an amount.
        put(19, 1, 1);
        ShopCarActivity cart = cart("¥0.00");
        click(cart, R.id.clearing);
        Activity confirm = next(cart);
        waitFor(() -> ((TextView) confirm.findViewById(R.id.totalprice)).getText().toString().equals("¥——"));
        click(confirm, R.id.tv_commit_order);
        // The submit is refused with a toast, and the orders table still holds three rows, so no
        // order was created.
        assertEquals("价格为0 不能支付", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.table("purchaseOrders").size());
    }

    @Test
    public void buyNowOrdersThePartAlone() {
        put(2, 1, 1);
        loginAs(MyOrderTest.MANAGER);
        // Mode 1 with an empty vehicleId opens the detail of part 1. Its buy button opens a dialog
        // whose own buy button goes straight to the confirm screen.
        Activity detail = launch(ProductDetailActivity.class,
                new Intent().putExtra("accessoriesId", 1).putExtra("vehicleId", "").putExtra("mode", 1));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(title(1)));
        click(detail, R.id.btn_buy);
        // click(View) idles the main looper after the click, so the dialog's button has taken
        // effect before next is called.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy));
        Activity confirm = next(detail);
        waitFor(() -> "¥258.00".equals(((TextView) confirm.findViewById(R.id.totalprice)).getText().toString()));
        click(confirm, R.id.tv_commit_order);
        // The order's single line is part 1 in quantity 1, and the part 2 row seeded in the cart
        // is still there afterward.
        JsonObject order = server.find("purchaseOrders", "sn", next(confirm).getIntent().getStringExtra("orderId"));
        JsonObject line = order.getAsJsonArray("item").get(0).getAsJsonObject();
        assertEquals("1 1", line.get("goodsId").getAsString() + " " + line.get("goodsNumber").getAsString());
        assertEquals(1, cartRows());
    }

    /** A part put in the cart after it was emptied shows when the cart is shown again. */
    @Test
    public void aPartAddedToAnEmptiedCartShows() {
        put(1, 2, 1);
        loginAs(MyOrderTest.MANAGER);
        // A controller is used instead of launch because it keeps hold of the activity's
        // lifecycle, so the test can pause and resume the same screen later.
        ActivityController<ShopCarActivity> controller = Robolectric.buildActivity(ShopCarActivity.class).setup();
        ShopCarActivity cart = controller.get();
        tap(cart, title(1), R.id.right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_order_confirm).performClick();
        // After its only row is deleted, the screen shows its empty-state text.
        waitFor(() -> cartRows() == 0 && texts(cart.getWindow().getDecorView()).contains("去逛逛商城吧"));
        put(2, 1, 1);
        // Pausing and resuming makes the screen load again, and the ¥99.00 total is the newly put
        // part 2 row.
        controller.pause().resume();
        waitFor(() -> total(cart).equals("¥99.00"));
        assertNotNull(row(cart.getWindow().getDecorView(), title(2)));
    }

    /** A cart that fails to load on the confirm screen shows retry, and retry loads it. */
    @Test
    public void failedConfirmLoadShowsRetryAndRetryLoads() throws Exception {
        loginAs(MyOrderTest.MANAGER);
        // With the server stopped, the confirm screen's load fails. The clickable error area is
        // the parent of the error text.
        server.stop();
        Activity confirm = launch(AccessoriesConfirmOrderByShopCarActivity.class);
        View error = (View) view(confirm, R.id.lcfn_error_text).getParent();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The field is replaced by a newly started server, and the cart row and the login are set
        // up on it before the retry.
        server = StoreServer.start();
        put(1, 2, 1);
        loginAs(MyOrderTest.MANAGER);
        // Clicking the error area retries the load, which now finds two of part 1: ¥516.00.
        assertTrue(error.performClick());
        waitFor(() -> "¥516.00".equals(((TextView) confirm.findViewById(R.id.totalprice)).getText().toString()));
    }

    static void click(View v) {
        // Idling the main looper runs whatever the click posted, so its effect is visible before
        // the test's next step.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
