/*
 * Drives the store management screen opened from its home tile, changing each row in turn and
 * checking the server's store record after each save. Rows that open a child screen are handled by
 * open(), and each check waits until that child is finishing. The opening hours use a wheel dialog
 * instead. The other tests cover a photo save that fails with the server stopped, a name change
 * that is still under review, the brand count limits, and retrying after a failed load.
 */
package com.norreno.store.storestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.StoreServer;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norreno.store.R;
import com.norreno.store.entity.BrandEntity;
import com.norreno.store.ui.activity.BrandListActivity;
import com.norreno.store.ui.activity.StoreManagerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store's upkeep from the home tile: hours, photos, intro, brands, phone, and the name (reviewed). */
public class MaintainStoreTest extends StoreTest {

    /**
     * Collects all the text currently visible in the activity's window.
     */
    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void maintainTheStore() throws Exception {
        // Opens the store management tile on the home screen of this store manager.
        Activity manager = CompleteStoreTest.tile("13800000001", new Intent(), "店铺管理");
        waitFor(() -> shown(manager).contains("08:30-18:00"));
        assertTrue(shown(manager).contains("02388880001"));
        RecyclerView rows = view(manager, R.id.recyclerview);
        // The waits below read this object again after each save, so it is the same record the
        // server updates.
        JsonObject store = server.find("stores", "id", "1");

        row(rows, 0);
        // The first row opens a wheel dialog. Item 9 of the hour wheel yields "09:30", which the
        // server stores and the row then shows.
        Dialog hours = ShadowDialog.getLatestDialog();
        ((WheelView) hours.findViewById(R.id.hour)).setCurrentItem(9);
        assertTrue(hours.findViewById(R.id.tv_sure).performClick());
        // The change must reach both the server record and the row's text "09:30-18:00".
        waitFor(() -> "09:30".equals(store.get("storeTime").getAsString()) && shown(manager).contains("09:30-18:00"));

        row(rows, 1);
        Activity photos = open(manager);
        // The third tile of the photo grid opens the photo chooser. One picked photo enables the
        // finish button once it has been uploaded.
        row(view(photos, R.id.recyclerview), 2);
        pick(photos, 1, view(photos, R.id.finish)::isSelected);
        click(photos, R.id.finish);
        waitFor(photos::isFinishing);
        // The photo list is stored as a JSON string. After adding one photo it holds three
        // entries, and the new first entry has status 0.
        JsonArray list = new JsonParser().parse(store.get("photoDetails").getAsString()).getAsJsonArray();
        assertEquals(3, list.size());
        assertNotNull(server.uploaded(list.get(0).getAsJsonObject().get("image").getAsString()));
        assertEquals(0, list.get(0).getAsJsonObject().get("status").getAsInt());

        row(rows, 2);
        Activity intro = open(manager);
        type(intro, R.id.storename, "二十年老店");
        click(intro, R.id.finish);
        waitFor(intro::isFinishing);
        assertEquals("二十年老店", store.get("descriptions").getAsString());

        row(rows, 3);
        Activity brands = open(manager);
        RecyclerView brandList = view(brands, R.id.rv_brand);
        waitFor(() -> brandList.getAdapter().getItemCount() > 0);
        row(brandList, 4); // 奔驰 off
        row(brandList, 7); // 大众 on
        click(brands, R.id.tv_right);
        waitFor(brands::isFinishing);
        // After one brand is switched off and another switched on, the store keeps ids 1 and 5, in
        // that order.
        assertEquals("[1,5]", store.get("brandIds").toString());

        row(rows, 4);
        Activity phone = open(manager);
        type(phone, R.id.et_phone, "023-66668888");
        click(phone, R.id.finish);
        waitFor(phone::isFinishing);
        assertEquals("023-66668888", store.get("rescueCall").getAsString());

        row(rows, 5);
        Activity name = open(manager);
        type(name, R.id.storename, "王记汽修旗舰店");
        click(name, R.id.finish);
        waitFor(name::isFinishing);
        // A new name is only applied for: the store keeps its old name, and the requested one
        // waits under serviceStoreName.
        assertEquals("申请成功,请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("王记汽修", store.get("name").getAsString());
        assertEquals("王记汽修旗舰店", store.getAsJsonObject("serviceStoreName").get("name").getAsString());
    }

    /** After a failed photo update the add tile is still there and opens the chooser. */
    @Test
    public void failedPhotoUpdateKeepsTheAddTile() throws Exception {
        Activity manager = CompleteStoreTest.tile("13800000001", new Intent(), "店铺管理");
        waitFor(() -> shown(manager).contains("08:30-18:00"));
        row(view(manager, R.id.recyclerview), 1);
        Activity photos = open(manager);
        RecyclerView grid = view(photos, R.id.recyclerview);
        row(grid, 2);
        pick(photos, 1, view(photos, R.id.finish)::isSelected);
        // Stopping the server makes the save request fail after the photo has been picked.
        server.stop();
        click(photos, R.id.finish);
        settle();
        // Position 3 must still bring up the chooser dialog with its gallery option.
        row(grid, 3);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing() && chooser.findViewById(R.id.choose2) != null);
    }

    @Test
    public void nameUnderReviewCannotBeChanged() {
        Activity manager = CompleteStoreTest.tile("13800000009", new Intent(), "店铺管理");
        // This store already has a name change pending, and the screen shows that.
        waitFor(() -> shown(manager).contains("审核中"));
        // The name row then only shows a toast and opens no screen.
        row(view(manager, R.id.recyclerview), 5);
        assertEquals("店铺名称正在审核中,请耐心等待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brandsAreOneAtLeastAndAtMostTheLimit() {
        loginAs("13800000007");
        // as TechnicianInfoActivity opens it for the brands the technician is good at
        Activity brands = launch(BrandListActivity.class, new Intent().putExtra("maxNum", 3).putExtra("isFromTechnician", true));
        RecyclerView list = view(brands, R.id.rv_brand);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Confirming with no brand selected is refused.
        click(brands, R.id.tv_right);
        assertEquals("至少选择一个经营品牌", ShadowToast.getTextOfLatestToast());
        // The fourth tap goes past the limit of 3 and is refused, so positions 1, 3 and 4 stay
        // selected.
        for (int position : new int[]{1, 3, 4, 5}) row(list, position);
        assertEquals("最多只能选择3个", ShadowToast.getTextOfLatestToast());
        // Deselecting position 4 makes room for position 5, so 1, 3 and 5 are selected.
        row(list, 4);
        row(list, 5);
        click(brands, R.id.tv_right);
        List<BrandEntity> chosen = (List<BrandEntity>) shadowOf(brands).getResultIntent().getSerializableExtra("result");
        // Positions 1, 3 and 5 come back as the brands with ids 1, 2 and 4, in list order.
        assertEquals(Arrays.asList(new BrandEntity(1), new BrandEntity(2), new BrandEntity(4)), chosen);
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() throws Exception {
        loginAs("13800000001");
        // The server is down when the screen loads, so its first request fails.
        server.stop();
        Activity manager = launch(StoreManagerActivity.class); // as tile 2 opens it
        // The click handler sits on the parent of the error text, so that view is watched and
        // tapped.
        View error = (View) view(manager, R.id.lcfn_error_text).getParent();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // A fresh server replaces the stopped one, and the user logs in again against it before
        // the retry.
        server = StoreServer.start();
        loginAs("13800000001");
        // Tapping the error view loads again, and the store name appears once the load succeeds.
        assertTrue(error.performClick());
        waitFor(() -> shown(manager).contains("王记汽修"));
    }
}
