/*
 * Checks the home tile grid that RecyclerView rcv_main fills from the server. home logs in,
 * launches MainActivity with the given intent and waits until the adapter has tiles. tap finds a
 * tile by its title text, clicks it, and returns the next started screen. The state of the account
 * and store decides which tiles appear and which screen a tile opens.
 */
package com.norreno.store.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home grid: each tile opens the screen its id names; the store tile and the guide follow the store's state. */
public class HomeTilesTest extends AppTest {

    /** The home screen as NavigationActivity opens it, once its tiles have arrived. */
    static MainActivity home(String phone, Intent intent) {
        loginAs(phone);
        MainActivity main = launch(MainActivity.class, intent);
        // Tiles arrive asynchronously, so tap must wait until the adapter has at least one item.
        waitFor(() -> grid(main).getAdapter().getItemCount() > 0);
        return main;
    }

    static RecyclerView grid(Activity main) {
        return main.findViewById(R.id.rcv_main);
    }

    /** Taps the tile with this name and returns the screen it opened. */
    static Activity tap(MainActivity main, String name) {
        RecyclerView grid = grid(main);
        // Only attached child views are searched, so a tile must be laid out on screen to be
        // found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(name)) {
                grid.getChildAt(i).performClick();
                return next(main);
            }
        }
        // A missing title fails the test instead of returning null.
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void eachTileOpensTheScreenItsIdNames() {
        // the camera and storage permissions the scan tile asks for, as the user grants them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = home("13800000001", new Intent());
        // Each pair is a tile title and the simple class name of the screen it must open.
        String[][] tiles = {
                {"订单管理", "OrderManagerActivity"}, {"店铺管理", "StoreManagerActivity"},
                {"技师管理", "TechnicianManagementActivity"}, {"账户管理", "AccountManagerActivity"},
                {"我的购物车", "ShopCarActivity"}, {"扫一扫", "ZXingActivity"}, {"车主提问", "CarQuestionActivity"},
                {"推荐邀请", "InformationWebViewActivity"}};
        for (String[] tile : tiles) {
            assertEquals(tile[1], tap(main, tile[0]).getClass().getSimpleName());
        }
        // This tile opens its screen with mode 2.
        assertEquals(2, tap(main, "我的回答").getIntent().getIntExtra("mode", 0));
        // The invite tile passes its page through the url extra.
        assertEquals("http://www.store.example/invite.html",
                tap(main, "推荐邀请").getIntent().getStringExtra("url"));
    }

    @Test
    public void storeTileOfAnAdmittedStoreWithoutDetailsGuidesToTheDetailsScreen() {
        // examineState 3 with this account gives the store-details guide and reroutes the store
        // tile.
        MainActivity main = home("13800000005", new Intent().putExtra("examineState", 3));
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("您需要完善门店信息才可以开店哟！"));
        assertEquals("StoreInformationNeedSubmitActivity", tap(main, "店铺管理").getClass().getSimpleName());
    }

    @Test
    public void platformTechnicianWithAnIncompleteProfileIsGuidedToIt() {
        MainActivity main = home("13800000007", new Intent());
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("您需要完善技师资料才可以成为技师哦！"));
        String tiles = texts(grid(main));
        // The grid text is passed as the failure message: this account shows the technician tile
        // and no store tile.
        assertTrue(tiles, tiles.contains("技师认证") && !tiles.contains("店铺管理"));
        assertEquals("TechnicianInfoActivity", tap(main, "技师认证").getClass().getSimpleName());
    }
}
