/*
 * Exercises the mall tab against the test server. It covers category and tag filtering with paged
 * part lists, adding to the cart, the role limit on buying, and the search screen with its three
 * tabs and history. The static helpers openMall, list, count, row and tap are shared with the
 * other mall and picker tests through static imports. row is the one to call before touching a
 * list item, since it runs pending main-looper work and forces a layout so the holder exists.
 * cartRow reads the server's cartItems table, so assertions check what the server stored and not
 * only what the screen shows.
 */
package com.norreno.store.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.SearchHistoryCache;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.request.OrderRequest;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.SearchActivity;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mall tab: categories and paged parts, adding to the cart, and search. */
public class MallTest extends AppTest {

    /** Logs in, opens the main screen and its mall tab (tab 2). */
    static MainActivity openMall(String phone) {
        // the bound car is kept in the app's cache, which outlives a test
        CacheManager.saveCar(null);
        loginAs(phone);
        MainActivity main = launch(MainActivity.class);
        // the permission request at start
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // rb_3 is the mall tab's button; the click only starts the pager's scroll, which the idle
        // below lets finish.
        view(main, R.id.rb_3).performClick();
        // the pager's smooth scroll to the tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    static RecyclerView list(Activity a, int id) {
        View v = view(a, id);
        // Lists wrapped in the library's SwipeRecyclerView yield their inner RecyclerView; any
        // other view must itself be a RecyclerView, or the cast throws.
        return v instanceof SwipeRecyclerView ? ((SwipeRecyclerView) v).getRecyclerView() : (RecyclerView) v;
    }

    static int count(RecyclerView rv) {
        // A list with no adapter yet counts as empty, so waitFor conditions can poll before data
        // arrives without a null check.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A row of the list (scrolled to and laid out), or a view of it. */
    static View row(RecyclerView rv, int position, int id) {
        // Running the main looper first applies adapter updates already posted, so the position
        // exists before it is scrolled to.
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollToPosition(position);
        View root = rv.getRootView();
        // Robolectric does not lay views out by itself. Measuring and laying out the whole window
        // at a fixed 720 by 1280 lets the RecyclerView create a holder for the scrolled-to
        // position. Without it, findViewHolderForAdapterPosition returns null and the next line
        // throws.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // Id 0 means the whole row; any other id is looked up inside it and gives null if the row
        // has no such view.
        return id == 0 ? item : item.findViewById(id);
    }

    static void tap(View v) {
        // performClick returns false when no listener is set, so a row that is not clickable fails
        // here; the idle then runs whatever the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the server's cart row for a store, order and part; it gives null when none matches, so
     * chained get calls then throw a NullPointerException.
     */
    JsonObject cartRow(int storeId, int orderId, int partId) {
        for (JsonElement e : server.table("cartItems")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("storeId").getAsInt() == storeId && r.get("orderId").getAsInt() == orderId
                    && r.get("partId").getAsInt() == partId) return r;
        }
        return null;
    }

    @Test
    public void managerBrowsesCategoriesAndPagesAndAddsToTheCart() throws Exception {
        MainActivity main = openMall("13800000001");
        RecyclerView parts = list(main, R.id.rv_accessories);
        waitFor(() -> count(parts) == 15);
        assertEquals(3, count(list(main, R.id.rv_accessories_type)));
        assertEquals(View.VISIBLE, view(main, R.id.tagRecyclerView).getVisibility());
        screenshot(main, "mall");
        // Laying the list out once lets it scroll; the large scrollBy then reaches its end, and
        // the count growing from 15 to 17 shows the second page arrived.
        row(parts, 0, 0);
        parts.scrollBy(0, 100000);
        waitFor(() -> count(parts) == 17);
        // the sub-tag 滤清器 of 保养件
        tap(row(list(main, R.id.tagRecyclerView), 1, 0));
        // The tag filters the current category down to 8 parts.
        waitFor(() -> count(parts) == 8);
        assertTrue(texts(row(parts, 0, 0)).contains("曼牌 机滤 W712/95"));
        // category 制动系统, then "+" on its first part
        tap(row(list(main, R.id.rv_accessories_type), 1, 0));
        waitFor(() -> count(parts) == 2);
        tap(row(parts, 0, R.id.img_addcar));
        waitFor(() -> "1".equals(((TextView) view(main, R.id.tv_shop_num)).getText().toString()));
        // Store 1, order 0, part 18 is the cart row that tap created, with quantity 1.
        assertEquals(1, cartRow(1, 0, 18).get("num").getAsInt());
    }

    @Test
    public void onlyStoreManagersBuyParts() {
        MainActivity main = openMall("13800000006");
        RecyclerView parts = list(main, R.id.rv_accessories);
        waitFor(() -> count(parts) == 15);
        // For this account, the cart bar, each row's add button and the detail screen's bottom bar
        // are all hidden.
        assertEquals(View.GONE, view(main, R.id.rl_shop_car).getVisibility());
        assertEquals(View.GONE, row(parts, 0, R.id.img_addcar).getVisibility());
        tap(row(parts, 0, 0));
        assertEquals(View.GONE, view(next(main), R.id.bttom).getVisibility());
        // Counts the rows before calling the add endpoint directly with this account's session.
        // This shows the server refuses with 403 and stores nothing, not only that the buttons are
        // hidden.
        int rows = server.table("cartItems").size();
        OrderRequest.AddShopCarRequest add = new OrderRequest.AddShopCarRequest();
        add.setGoodsId(1);
        add.setGoodsNumber(1);
        Root<String> reply = RetrofitManager.getInstance().create(HttpService.class)
                .addShopCarByGoods("http://api.mall-shop.example/rest/shopcar/v4/add", add).blockingFirst();
        assertEquals(403, reply.getCode());
        assertEquals(rows, server.table("cartItems").size());
    }

    @Test
    public void searchByOeNumberCodeAndNameKeepsTheHistory() throws Exception {
        // History is kept across tests, so it is cleared first to make the order asserted later
        // exact.
        SearchHistoryCache.clear();
        MainActivity main = openMall("13800000001");
        click(main, R.id.ll_search);
        Activity search = next(main);
        RecyclerView hot = list(search, R.id.fl_hot);
        waitFor(() -> count(hot) == 2);
        assertEquals("06A115561B", ((TextView) row(hot, 0, R.id.tv_btn)).getText().toString());
        screenshot(search, "search");
        RecyclerView results = list(search, R.id.rv_history);
        // OE number (the first tab) from a hot search, then a code typed on the OE tab finds nothing ...
        tap(row(hot, 0, 0));
        waitFor(() -> count(results) == 1);
        assertTrue(texts(row(results, 0, 0)).contains("壳牌 灰喜力"));
        type(search, R.id.search_content, "jy0004");
        click(search, R.id.search_content);
        click(search, R.id.tv_search);
        waitFor(() -> count(results) == 0);
        // ... and on the commodity code tab it does
        view(search, R.id.rb2).performClick();
        // Switching tab reruns the current keyword on the new tab, so jy0004 now finds one part by
        // code.
        waitFor(() -> count(results) == 1);
        assertTrue(texts(row(results, 0, 0)).contains("长城 金吉星"));
        view(search, R.id.rb3).performClick();
        waitFor(() -> count(results) == 0); // the name tab searches jy0004 again: no part is named so
        type(search, R.id.search_content, "刹车片");
        click(search, R.id.search_content);
        click(search, R.id.tv_search);
        waitFor(() -> count(results) == 2);
        // Newest first, and jy0004 appears once even though it was searched on all three tabs.
        assertEquals(Arrays.asList("刹车片", "jy0004", "06A115561B"), SearchHistoryCache.getSearchHistoryData());
        tap(row(results, 0, R.id.iv_add));
        waitFor(() -> "1".equals(((TextView) view(search, R.id.tv_num)).getText().toString()));
        assertEquals(1, cartRow(1, 0, 18).get("num").getAsInt());
        // the hot list counts the searches made
        assertEquals(10, server.table("hotSearches").get(0).getAsJsonObject().get("count").getAsInt());
        // The field is emptied, then refilled and searched on the code tab, to check that the
        // result list becomes visible again once a search finds a row.
        type(search, R.id.search_content, "");
        type(search, R.id.search_content, "jy0004");
        view(search, R.id.rb2).performClick();
        waitFor(() -> count(results) == 1);
        assertEquals(View.VISIBLE, view(search, R.id.rv_history).getVisibility());
    }

    /** Without the hot searches (the server down), another tab can still be chosen. */
    @Test
    public void tabChangesWithoutHotSearches() {
        loginAs("13800000001");
        // Stopping the server before the search screen starts makes the hot-search request fail;
        // the tab must still switch and show the car label.
        server.stop();
        Activity search = launch(SearchActivity.class);
        view(search, R.id.rb3).performClick();
        assertEquals(View.VISIBLE, view(search, R.id.tv_brandName).getVisibility());
    }

    @Test
    public void emptyKeywordIsNotSearched() {
        SearchHistoryCache.clear();
        MainActivity main = openMall("13800000001");
        click(main, R.id.ll_search);
        Activity search = next(main);
        click(search, R.id.tv_search);
        // A toast asks for input, the result list stays hidden and the empty keyword does not
        // enter the history.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(search, R.id.rv_history).getVisibility());
        assertTrue(SearchHistoryCache.getSearchHistoryData().isEmpty());
    }
}
