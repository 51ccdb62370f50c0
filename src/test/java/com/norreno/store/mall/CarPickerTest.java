/*
 * Drives the car picker through its four lists (brand, family, year group and configuration) and
 * checks which screen the final pick is sent back to. pickCar holds the shared walk. Each list is
 * awaited by its adapter count before a row is tapped, and each tap starts the next screen, which
 * next supplies. There are two entry points. One is the search screen, whose controller gets the
 * returned intent through newIntent so the result lands on the running activity. The other
 * launches AddCarActivity directly, as the repair order screen does. Both expect vehicle id 1111.
 */
package com.norreno.store.mall;

import static com.norreno.store.mall.MallTest.count;
import static com.norreno.store.mall.MallTest.list;
import static com.norreno.store.mall.MallTest.row;
import static com.norreno.store.mall.MallTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.ui.activity.AddCarActivity;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.SearchActivity;
import com.norreno.store.ui.activity.ServiceProgressDistributionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The car picker: brand, family, year, configuration, and back to the screen that asked. */
public class CarPickerTest extends AppTest {

    /** Picks 大众 速腾 2019款, its first configuration; returns what the last screen started. */
    private static Intent pickCar(Activity addCar) throws Exception {
        RecyclerView brands = list(addCar, R.id.rv_brand);
        // A 奥迪, B 本田 宝马, D 大众, each initial with its header row
        waitFor(() -> count(brands) == 7);
        screenshot(addCar, "add_car");
        // Seven rows are one header per initial plus four brands (1 + 2 + 1 + 3 headers), so
        // position 6 is the last row, the only brand under the last initial. An id of 0 makes row
        // return the whole item view.
        tap(row(brands, 6, 0));
        RecyclerView families = list(addCar, R.id.rv_brand_child);
        waitFor(() -> count(families) == 2);
        tap(row(families, 0, 0));
        // the picked family is checked, the other not
        assertEquals(View.VISIBLE, row(families, 0, R.id.iv_check).getVisibility());
        assertEquals(View.GONE, row(families, 1, R.id.iv_check).getVisibility());
        // Tapping a family starts the year screen, and its list can only be read from the activity
        // that next returns.
        Activity year = next(addCar);
        RecyclerView groups = list(year, R.id.rv_select_year);
        waitFor(() -> count(groups) == 2);
        screenshot(year, "select_year");
        tap(row(groups, 0, 0));
        Activity config = next(year);
        RecyclerView vehicles = list(config, R.id.rv_select_year_configuration);
        waitFor(() -> count(vehicles) == 2);
        screenshot(config, "select_year_configuration");
        tap(row(vehicles, 0, 0));
        // The configuration screen ends the walk by starting the screen that asked. The intent is
        // read from its shadow instead of being run, so each caller can check and deliver it
        // itself.
        return shadowOf(config).getNextStartedActivity();
    }

    @Test
    public void pickedCarNarrowsTheSearchByName() throws Exception {
        // The store manager account, the one MallTest uses for buying parts.
        MainActivity main = MallTest.openMall("13800000001");
        click(main, R.id.ll_search);
        // Builds the search screen from the intent the main screen started, rather than through
        // next, and keeps its controller so the picker's answer can later be delivered to this
        // same instance.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SearchActivity search = controller.get();
        RecyclerView results = list(search, R.id.rv_history);
        // The third tab searches by name; searching before a car is picked gives a baseline of two
        // results.
        view(search, R.id.rb3).performClick();
        type(search, R.id.search_content, "刹车片");
        click(search, R.id.tv_search);
        waitFor(() -> count(results) == 2);
        click(search, R.id.tv_brandName);
        Intent back = pickCar(next(search));
        assertEquals(SearchActivity.class.getName(), back.getComponent().getClassName());
        // newIntent hands the picker's intent to the running search screen instead of creating a
        // second one, and the search then narrows from two results to one.
        controller.newIntent(back);
        waitFor(() -> count(results) == 1);
        assertEquals("速腾 2019款 1.4T 手动舒适型", ((TextView) view(search, R.id.tv_brandName)).getText().toString());
        // The picked car is also kept in the app cache, which MallTest.openMall clears at the
        // start of each test.
        assertEquals("1111", CacheManager.getCacehCar().getVehicleId());
        assertEquals("天合 后刹车片 GDB1550 刹车片",
                ((TextView) row(results, 0, R.id.name_accessories)).getText().toString());
    }

    @Test
    public void pickedCarGoesToTheRepairOrder() throws Exception {
        // The account that MallTest shows cannot buy parts; here it reaches the picker directly,
        // without the search screen.
        loginAs("13800000006");
        // as ServiceProgressDistributionActivity starts it
        AddCarActivity addCar = launch(AddCarActivity.class);
        RecyclerView brands = list(addCar, R.id.rv_brand);
        waitFor(() -> count(brands) == 7);
        // A typed filter narrows the brand list; cancel must bring back all seven rows, because
        // pickCar's positions assume the full list.
        type(addCar, R.id.search_content, "大");
        waitFor(() -> count(brands) == 2);
        click(addCar, R.id.cancel);
        waitFor(() -> count(brands) == 7);
        Intent back = pickCar(addCar);
        assertEquals(ServiceProgressDistributionActivity.class.getName(), back.getComponent().getClassName());
        // The vehicle travels back as a Serializable extra under the key vehicleBean.
        assertEquals("1111", ((VehicleBean) back.getSerializableExtra("vehicleBean")).getVehicleId());
    }
}
