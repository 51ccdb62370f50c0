package com.norreno.store.order;

import static com.norreno.store.order.OrderListTest.repairOrders;
import static com.norreno.store.order.OrderListTest.row;
import static com.norreno.store.order.OrderListTest.tab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The repair steps: inspection, the order's parts, the quote, the later steps. */
public class RepairStepsTest extends AppTest {

    /** The progress screen that the row's progress button of the order opens. */
    static Activity progress(String phone, String sn) {
        Activity orders = repairOrders(phone);
        row(tab(orders, 1), sn, R.id.tv_shop_title).findViewById(R.id.tv_servicing).performClick();
        return next(orders);
    }

    @Test
    public void inspectionWithMileagePhotoAndSolutionLeadsToTheParts() throws Exception {
        Activity check = progress("13800000006", "26010002");
        type(check, R.id.et_mileage, "2000001");
        assertEquals("最大公里数为两百万", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) check.findViewById(R.id.et_mileage)).getText().toString());
        type(check, R.id.et_mileage, "56000");
        click(check, R.id.tv_next);
        assertEquals("请上传车辆行驶里程照片", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(check, R.id.iv_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose2).performClick();
        File[] photo = pickPhotos(check, 1);
        waitFor(() -> check.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        type(check, R.id.et_desc, "空调滤芯堵塞，需更换");
        screenshot(check, "ServiceProgressDetectionActivity");
        click(check, R.id.tv_next);
        Activity parts = next(check);
        assertEquals("ServiceProgressDistributionActivity", parts.getClass().getSimpleName());
        assertEquals(1, parts.getIntent().getIntExtra("mode", 0));
        JsonObject order = server.find("repairOrders", "sn", "26010002");
        assertEquals(2, order.get("steps").getAsInt());
        assertEquals("56000", order.get("mileage").getAsString());
        assertArrayEquals(Files.readAllBytes(photo[0].toPath()), server.uploaded(order.get("odometerImg").getAsString()));
        waitFor(() -> texts(parts.getWindow().getDecorView()).contains("丰田 卡罗拉 2019款 1.2T 自动先锋版"));
        assertTrue(check.isFinishing());
    }
}
