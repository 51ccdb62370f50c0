/*
 * Walks an approved store's manager from the "店铺管理" home tile through each row of the store
 * information list, filling in each screen it opens, and then submits. Each row is opened with row
 * and open, and done returns to the list. Row 5 opens a dialog instead of a screen. The test ends
 * by checking the submitted store's fields and uploaded files on the server.
 */
package com.norreno.store.storestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.google.gson.JsonObject;
import com.norreno.store.R;
import com.norreno.store.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Completing the store after approval, from the home tile, through every row, to the submit. */
public class CompleteStoreTest extends StoreTest {

    /** The home screen of the user, as NavigationActivity opens it, and the screen its tile opens. */
    static Activity tile(String phone, Intent intent, String name) {
        // MainActivity gets the given intent, here one carrying the examineState that
        // NavigationActivity would pass on.
        loginAs(phone);
        MainActivity main = launch(MainActivity.class, intent);
        RecyclerView grid = main.findViewById(R.id.rcv_main);
        waitFor(() -> grid.getChildCount() > 0);
        // Unlike the tile helper in QuestionTest, this returns at the first matching tile, and a
        // failed search ends in an AssertionError naming the tile.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(name)) {
                grid.getChildAt(i).performClick();
                return next(main);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void completeTheApprovedStore() throws Exception {
        // examineState 3 puts the home screen in its approved state.
        Activity info = tile("13800000005", new Intent().putExtra("examineState", 3), "店铺管理");
        RecyclerView rows = ((SwipeRecyclerView) view(info, R.id.swiperecyclerview)).getRecyclerView();

        row(rows, 0);
        Activity name = open(info);
        type(name, R.id.storename, "孙师傅快修中心");
        click(name, R.id.finish);
        done(info, name);

        row(rows, 1);
        Activity address = open(info);
        // The province row opens a map screen, where the street address is typed; the detail typed
        // afterwards is appended, giving "…金开大道5号2楼".
        click(address, R.id.tv_province_content);
        Activity map = open(address);
        type(map, R.id.et_address, "重庆市渝北区金开大道5号");
        click(map, R.id.tv_right);
        done(address, map);
        type(address, R.id.et_address, "2楼");
        click(address, R.id.finish);
        done(info, address);

        row(rows, 2);
        Activity tax = open(info);
        // The tax certificate screen is ready once its finish button is selected.
        photos(tax, R.id.img, 1, view(tax, R.id.finish)::isSelected);
        click(tax, R.id.finish);
        done(info, tax);

        row(rows, 3);
        Activity photos = open(info);
        photos(photos, R.id.img, 1, view(photos, R.id.finish)::isSelected);
        RecyclerView grid = view(photos, R.id.recyclerview);
        row(grid, 0);
        // Two more photos are picked from the grid's first cell, and the test waits until the grid
        // holds three items.
        pick(photos, 2, () -> grid.getAdapter().getItemCount() == 3);
        click(photos, R.id.finish);
        done(info, photos);

        row(rows, 4);
        Activity intro = open(info);
        type(intro, R.id.storename, "专注日系车保养");
        click(intro, R.id.finish);
        done(info, intro);

        row(rows, 5);
        // performClick returns true only when a click listener ran, so the assertion proves the
        // dialog's confirm button is wired; the hours it keeps show up as "08:30-18:00".
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick());

        row(rows, 6);
        Activity bank = open(info);
        type(bank, R.id.et_accountnumber, "6222020000001");
        type(bank, R.id.et_blankname, "工商银行渝北支行");
        click(bank, R.id.finish);
        done(info, bank);

        row(rows, 7);
        Activity brands = open(info);
        RecyclerView list = view(brands, R.id.rv_brand);
        // The brand list loads asynchronously, so rows are clicked only once it has items.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, 1);
        // The brands at rows 1 and 3 end up stored as brandIds [1,2].
        row(list, 3);
        click(brands, R.id.tv_right);
        done(info, brands);

        String shown = texts(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("08:30-18:00"));
        click(info, R.id.tv_submit);
        waitFor(info::isFinishing);
        // The submitted info screen finishes and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        JsonObject store = server.find("stores", "id", "5");
        // examineState 4 follows the approved state 3 the test started from.
        assertEquals(4, store.get("examineState").getAsInt());
        assertEquals("孙师傅快修中心", store.get("name").getAsString());
        assertEquals("重庆市渝北区金开大道5号2楼", store.get("address").getAsString());
        assertEquals("专注日系车保养", store.get("descriptions").getAsString());
        assertEquals("18:00", store.get("closedShopTime").getAsString());
        assertEquals("[1,2]", store.get("brandIds").toString());
        assertEquals("工商银行渝北支行", store.get("openBankName").getAsString());
        assertNotNull(server.uploaded(store.get("taxRegistrationCertificate").getAsString()));
        assertNotNull(server.uploaded(store.get("photo").getAsString()));
        // photoDetails is stored as a JSON string, so the check is on its text.
        assertTrue(store.get("photoDetails").getAsString().contains("\"status\":0"));
    }
}
