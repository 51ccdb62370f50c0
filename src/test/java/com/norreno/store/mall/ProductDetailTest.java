/*
 * Opens a part's detail screen from the mall list and checks its rows, dialogs and bottom actions:
 * adding to the cart, buying now, a part without a price, and the customer service chat. openPart
 * is the shared entry point. It opens the mall as the manager, optionally switches category, taps
 * a part, waits for the detail list to hold an expected row count, and leaves that list in the
 * rows field for later lookups. pull fires SwipeRefreshLayout's refresh listener through
 * reflection. The chat tests compare the logged-in chat user against the server's ringLetters
 * table.
 */
package com.norreno.store.mall;

import static com.norreno.store.mall.MallTest.count;
import static com.norreno.store.mall.MallTest.list;
import static com.norreno.store.mall.MallTest.row;
import static com.norreno.store.mall.MallTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.helpdesk.ChatClient;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.ui.activity.AccessoriesConfirmOrderByShopCarActivity;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.norreno.store.widget.dialog.ConfirmOrderDialog;
import com.norreno.store.widget.dialog.VehicleDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product detail: pictures and video, price, compatible cars, reviews, add to cart, buy now. */
public class ProductDetailTest extends AppTest {

    /**
     * The detail list of the screen openPart opened last; every test calls openPart first, so it
     * is set before it is read.
     */
    private RecyclerView rows;

    /** Opens the mall as the store manager, then the part at the position of a category's first page. */
    private Activity openPart(int category, int position, int rowCount) {
        MainActivity main = MallTest.openMall("13800000001");
        RecyclerView parts = list(main, R.id.rv_accessories);
        waitFor(() -> count(parts) == 15);
        // Category 0 is the list shown on entry; any other is tapped in the category list and is
        // expected to show two parts, as the second category does.
        if (category > 0) {
            tap(row(list(main, R.id.rv_accessories_type), category, 0));
            waitFor(() -> count(parts) == 2);
        }
        tap(row(parts, position, 0));
        Activity detail = next(main);
        rows = list(detail, R.id.recyclerView);
        // The row count differs by part (9 for the first listed part, 6 for the part without a
        // price), so it also confirms the right part opened.
        waitFor(() -> count(rows) == rowCount);
        return detail;
    }

    @Test
    public void detailShowsPicturesPriceCarsAndReviews() throws Exception {
        Activity detail = openPart(0, 0, 9);
        screenshot(detail, "product_detail");
        // video first, then the two pictures
        assertEquals(3, ((ViewPager) row(rows, 0, R.id.viewpager)).getAdapter().getCount());
        assertTrue(texts(row(rows, 1, 0)).contains("126人已付款"));
        assertTrue(texts(row(rows, 2, 0)).contains("壳牌 灰喜力 HX7 5W-40 4L 机油"));
        View cars = row(rows, 6, 0);
        assertTrue(texts(cars).contains("适配2个品牌3款车型"));
        // The brand list inside the compatible cars row was laid out by row, so its children can
        // be read directly by index.
        RecyclerView brands = cars.findViewById(R.id.vehicle_rv);
        assertEquals("大众", ((TextView) brands.getChildAt(0).findViewById(R.id.tv_key)).getText().toString());
        tap(brands.getChildAt(0).findViewById(R.id.tv_key));
        // Tapping a brand opens a VehicleDialog; its model text is awaited because it loads after
        // the dialog shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VehicleDialog);
        waitFor(() -> texts(dialog.getWindow().getDecorView()).contains("速腾 2019款 1.4T 自动豪华型"));
        screenshot(dialog.getWindow().getDecorView(), "vehicle_dialog");
        dialog.dismiss();
        // the two newest reviews, then all of them, 5 a page
        assertTrue(texts(row(rows, 8, 0)).contains("物流有点慢"));
        tap(row(rows, 8, R.id.showallevaluate));
        RecyclerView reviews = list(detail, R.id.swiperecyclerview);
        // Reviews come five to a page: scrolling to the end brings the total to seven, and a
        // refresh returns to the first page of five.
        waitFor(() -> count(reviews) == 5);
        row(reviews, 0, 0);
        assertTrue(texts(view(detail, R.id.swiperecyclerview)).contains("物流有点慢"));
        screenshot(detail, "reviews");
        reviews.scrollBy(0, 100000);
        waitFor(() -> count(reviews) == 7);
        assertTrue(texts(row(reviews, 6, 0)).contains("油品不错"));
        pull(reviews);
        waitFor(() -> count(reviews) == 5);
        assertTrue(texts(row(reviews, 0, 0)).contains("物流有点慢"));
    }

    /** Refreshes the list as pulling it down does once the spinner is in place (Robolectric draws no animation). */
    private static void pull(RecyclerView list) throws Exception {
        // mListener is a private field of the support library's SwipeRefreshLayout; the list's
        // parent must be that layout, or the cast fails.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    @Test
    public void quantityGoesToTheCartAndBuyNowToTheOrder() throws Exception {
        Activity detail = openPart(0, 0, 9);
        // reservation opens the quantity dialog for the cart; the screen's btn_buy later shows the
        // same dialog object again for buying now.
        click(detail, R.id.reservation);
        ConfirmOrderDialog dialog = (ConfirmOrderDialog) ShadowDialog.getLatestDialog();
        // One tap on add takes the quantity from 1 to 2, so the cart badge and the new server row
        // both show 2.
        tap(dialog.findViewById(R.id.iv_add));
        screenshot(dialog.getWindow().getDecorView(), "confirm_order_dialog");
        tap(dialog.findViewById(R.id.btn_buy));
        waitFor(() -> "2".equals(((TextView) view(detail, R.id.tv_shop_num)).getText().toString()));
        // The last cartItems row is the one just added.
        JsonObject item = server.table("cartItems").get(server.table("cartItems").size() - 1).getAsJsonObject();
        assertEquals(1, item.get("partId").getAsInt());
        assertEquals(2, item.get("num").getAsInt());
        click(detail, R.id.btn_buy);
        assertTrue(dialog.isShowing());
        // Buying now starts the order screen directly, with the part as a Serializable extra. The
        // price 25800 matches the ¥258.00 shown in the chat card, read as a count of fen.
        tap(dialog.findViewById(R.id.btn_buy));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(AccessoriesConfirmOrderByShopCarActivity.class.getName(), order.getComponent().getClassName());
        AccessoriesEntity part = (AccessoriesEntity) order.getSerializableExtra("accessories");
        assertEquals(1, part.getId());
        assertEquals(1, part.getCount());
        assertEquals(0, part.getDeliver());
        assertEquals(25800, part.getPrice());
    }

    @Test
    public void partWithoutPriceAsksToContactTheService() throws Exception {
        // Category 1, position 1 is the part without a price, whose detail list has 6 rows.
        Activity detail = openPart(1, 1, 6);
        assertTrue(texts(row(rows, 1, 0)).contains("获取不到价格,请联系客服"));
        click(detail, R.id.btn_buy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CancelOrderDialog);
        // The dialog words the message with a full-width comma, unlike the price row.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("获取不到价格，请联系客服"));
        screenshot(dialog.getWindow().getDecorView(), "no_price_dialog");
    }

    @Test
    public void serviceIconOpensTheChatWithTheProductAsTheUsersImAccount() throws Exception {
        Activity detail = openPart(0, 0, 9);
        click(detail, R.id.img_customerservice_normal);
        Activity chat = next(detail);
        String shown = texts(chat.getWindow().getDecorView());
        assertTrue(shown, shown.contains("壳牌 灰喜力 HX7 5W-40 4L 机油") && shown.contains("¥258.00"));
        // User 1's account in ringLetters gives the name the chat client must be logged in as.
        JsonObject account = server.find("ringLetters", "rletUserId", "1");
        assertEquals(account.get("rletUserName").getAsString(), ChatClient.getInstance().getCurrentUserName());
    }

    @Test
    public void refusedImAccountShowsTheServersMessage() throws Exception {
        Activity detail = openPart(0, 0, 9);
        // A second, disabled account for user 1 is added after the screen opens. Tapping the
        // service icon then shows a toast instead of starting the chat, and the chat client stays
        // logged out.
        server.table("ringLetters").add(new JsonParser().parse("{rletUserId: 1, rletUserName: store1, disabled: true}"));
        click(detail, R.id.img_customerservice_normal);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("客服账号已停用，请联系平台", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertFalse(ChatClient.getInstance().isLoggedIn());
    }
}
