/*
 * Walks repair orders through their step screens by UI: inspection, parts, quote, and the end
 * screen that takes the service code. It checks toasts, the screens that were started with their
 * extras, and the fake server's order record. Each test starts from an order's progress button in
 * the serving tab. Screens opened for a result are answered with returnResult, and a picked car is
 * delivered through onNewIntent. destroy runs a finished screen's teardown, so the cart bars'
 * EventBus registration can be checked afterwards.
 */
package com.norreno.store.order;

import static com.norreno.store.order.OrderListTest.enterCode;
import static com.norreno.store.order.OrderListTest.repairOrders;
import static com.norreno.store.order.OrderListTest.row;
import static com.norreno.store.order.OrderListTest.tab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.test.platform.app.InstrumentationRegistry;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.widget.OrderCommitView;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.norreno.store.widget.dialog.ImgBottomChooseDialog;
import com.norreno.store.widget.dialog.ServiceCodeInputDialog;

import java.io.File;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The repair steps: inspection, the order's parts, the quote, the later steps. */
public class RepairStepsTest extends AppTest {

    /** The progress screen that the row's progress button of the order opens. */
    static Activity progress(String phone, String sn) {
        Activity orders = repairOrders(phone);
        // The progress button opens the screen for the order's current step, so the order number
        // chooses the starting screen: 26010002 opens inspection, while 26010003 and 26010012 open
        // the parts step.
        row(tab(orders, 1), sn, R.id.tv_shop_title).findViewById(R.id.tv_servicing).performClick();
        return next(orders);
    }

    @Test
    public void inspectionWithMileagePhotoAndSolutionLeadsToTheParts() throws Exception {
        Activity check = progress("13800000006", "26010002");
        type(check, R.id.et_mileage, "100000");
        ((EditText) check.findViewById(R.id.et_mileage)).getText().insert(0, "5");
        assertEquals("最大公里数为两百万", ShadowToast.getTextOfLatestToast());
        assertEquals("100000", ((TextView) check.findViewById(R.id.et_mileage)).getText().toString());
        // Typing 2000001, one over the limit, is refused too, but this time the field is left
        // empty instead of keeping an earlier value.
        type(check, R.id.et_mileage, "2000001");
        assertEquals("最大公里数为两百万", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) check.findViewById(R.id.et_mileage)).getText().toString());
        type(check, R.id.et_mileage, "56000");
        click(check, R.id.tv_next);
        // Next is refused with a toast while no odometer photo is set.
        assertEquals("请上传车辆行驶里程照片", ShadowToast.getTextOfLatestToast());
        click(check, R.id.iv_img);
        // The second choice in the image chooser leads to the gallery. pickPhotos answers it with
        // one file, which is later compared byte for byte with the upload.
        dialog(ImgBottomChooseDialog.class).findViewById(R.id.choose2).performClick();
        File[] photo = pickPhotos(check, 1);
        waitFor(() -> check.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        type(check, R.id.et_desc, "空调滤芯堵塞，需更换");
        screenshot(check, "ServiceProgressDetectionActivity");
        while (shadowOf(check).getNextStartedActivity() != null) ; // the gallery, answered above
        click(check, R.id.tv_next);
        Activity parts = next(check);
        assertEquals("ServiceProgressDistributionActivity", parts.getClass().getSimpleName());
        // The parts screen is opened with mode 1.
        assertEquals(1, parts.getIntent().getIntExtra("mode", 0));
        JsonObject order = server.find("repairOrders", "sn", "26010002");
        // The fake server now records step 2, the mileage as typed, and an odometer image whose
        // uploaded bytes must equal the picked file.
        assertEquals(2, order.get("steps").getAsInt());
        assertEquals("56000", order.get("mileage").getAsString());
        assertArrayEquals(Files.readAllBytes(photo[0].toPath()), server.uploaded(order.get("odometerImg").getAsString()));
        waitFor(() -> texts(parts.getWindow().getDecorView()).contains("奥迪A4L 2018款 2.0T"));
        // The inspection screen finishes itself once the parts step opens.
        assertTrue(check.isFinishing());
    }

    /** The last shown dialog of the class, once it shows. */
    static Dialog dialog(Class<? extends Dialog> cls) {
        // The one-element array lets the lambda store the match, because a lambda can only capture
        // effectively final locals. reduce((a, b) -> b) keeps the last matching dialog, which is
        // the most recently shown. Waiting covers dialogs that show some time after the tap.
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(d -> cls.isInstance(d) && d.isShowing())
                .reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    /** Hands the result the screen finished with back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity done) {
        waitFor(done::isFinishing);
        // receiveResult finds the caller's request by the intent that started the finished screen,
        // and delivers the result intent that screen set, with RESULT_OK, to the caller's
        // onActivityResult.
        shadowOf(caller).receiveResult(done.getIntent(), Activity.RESULT_OK, shadowOf(done).getResultIntent());
        // Idling runs whatever the caller posts while it handles the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quoteWithSearchedAndOwnLabourIsSentToTheOwner() throws Exception {
        Activity parts = progress("13800000001", "26010012");
        waitFor(() -> texts(parts.getWindow().getDecorView()).contains("奥迪A4L 2018款 2.0T"));
        parts.findViewById(R.id.ocv_shop_car).findViewById(R.id.tv_submit).performClick();
        // no parts in the order's cart: the app asks before going on
        dialog(CancelOrderDialog.class).findViewById(R.id.tv_cancel_order_cancel).performClick();
        Activity quote = next(parts);
        waitFor(() -> texts(quote.getWindow().getDecorView()).contains("何先生"));
        View labour = quote.findViewById(R.id.rsfv_service_project);
        // The labour section's header opens the labour search. The searched item is picked there
        // and handed back to the quote.
        labour.findViewById(R.id.tv_head).performClick();
        Activity search = next(quote);
        type(search, R.id.et_search, "刹车");
        RecyclerView found = ((SwipeRecyclerView) search.findViewById(R.id.swiperecyclerview)).getRecyclerView();
        waitFor(() -> texts(found).contains("更换前刹车片"));
        screenshot(search, "ServiceProjecSearchActivity");
        // The first laid-out row is taken as the searched item.
        found.getChildAt(0).performClick();
        returnResult(quote, search);
        // ll_add opens the form for the shop's own labour item, which lives on page 1 of that
        // screen's pager.
        labour.findViewById(R.id.ll_add).performClick();
        Activity own = next(quote);
        ((ViewPager) own.findViewById(R.id.vp_project)).setCurrentItem(1);
        type(own, R.id.tv_pj_name, "更换雨刮片");
        type(own, R.id.tv_pj_time, "1");
        click(own, R.id.tv_submit);
        returnResult(quote, own);
        String shown = texts(quote.getWindow().getDecorView());
        // labour: 2 h and 1 h at 80.00 an hour
        assertTrue(shown, shown.contains("更换前刹车片") && shown.contains("更换雨刮片") && shown.contains("¥240.00"));
        screenshot(quote, "ServiceOrderPushActivity");
        click(quote, R.id.tv_send_order);
        // Sending asks again, and again the button named cancel goes on.
        dialog(CancelOrderDialog.class).findViewById(R.id.tv_cancel_order_cancel).performClick();
        // The end screen is started from the parts screen, not the quote. It gets fromWhere 1, the
        // value that the waiting-for-payment stage also shows below. Both the quote and the parts
        // screens close.
        Activity end = next(parts);
        assertEquals("ServiceProgressEndActivity", end.getClass().getSimpleName());
        assertEquals(1, end.getIntent().getIntExtra("fromWhere", 0));
        assertTrue(quote.isFinishing() && parts.isFinishing());
        JsonObject order = server.find("repairOrders", "sn", "26010012");
        // The server now records step 3 and the two labour items.
        assertEquals(3, order.get("steps").getAsInt());
        assertEquals(2, order.getAsJsonArray("workingHours").size());
    }

    /** The end screen of the order's progress button, once it shows the order's stage. */
    static Activity end(Activity orders, String sn, String stage) {
        // The same progress button opens the end screen for orders past the parts step. The helper
        // returns once the stage text shows.
        row(tab(orders, 1), sn, R.id.tv_shop_title).findViewById(R.id.tv_servicing).performClick();
        Activity end = next(orders);
        waitFor(() -> texts(end.getWindow().getDecorView()).contains(stage));
        return end;
    }

    @Test
    public void laterStepsShowTheOrdersStageAndTakeTheServiceCode() throws Exception {
        Activity orders = repairOrders("13800000006");
        Activity waitingPay = end(orders, "26010004", "报价已提交，等待车主付款");
        assertEquals(1, waitingPay.getIntent().getIntExtra("fromWhere", 0));
        // At the waiting-for-payment stage the service code button is hidden.
        assertEquals(View.GONE, waitingPay.findViewById(R.id.tv_service_code).getVisibility());
        // The stage in which the plan waits for the owner's confirmation opens with fromWhere 3.
        assertEquals(3, end(orders, "26010005", "维修方案已提交，等待车主确认").getIntent().getIntExtra("fromWhere", 0));
        Activity paid = end(orders, "26010006", "车主已付款，维修完成后请填写车主提供的服务码");
        screenshot(paid, "ServiceProgressEndActivity");
        click(paid, R.id.tv_service_code);
        // An accepted code redraws this screen as done and hides its service code button.
        enterCode(dialog(ServiceCodeInputDialog.class), "2468");
        waitFor(() -> texts(paid.getWindow().getDecorView()).contains("服务已完成"));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_service_code).getVisibility());
        click(paid, R.id.tv_order_detail);
        // The order detail is opened with the order number as the "id" extra.
        assertEquals("26010006", next(paid).getIntent().getStringExtra("id"));
    }

    @Test
    public void partsStepRemovesPartsChangesTheCarWhichEmptiesTheCartSearchesAddsAndSubmits() throws Exception {
        Activity parts = progress("13800000001", "26010003");
        waitFor(() -> texts(parts.getWindow().getDecorView()).contains("速腾 2019款 1.4T 手动舒适型"));
        OrderCommitView bar = parts.findViewById(R.id.ocv_shop_car);
        // Order 26010003 starts with 2 in the cart bar's count.
        waitFor(() -> "2".equals(((TextView) bar.findViewById(R.id.tv_num)).getText().toString()));
        bar.findViewById(R.id.iv_shop_car).performClick();
        // The cart list shows only after iv_shop_car is tapped. Reducing this part brings its own
        // count to 1.
        row(bar.getRecyclerView(), "美孚 速霸1000 5W-30 4L", R.id.tv_title).findViewById(R.id.iv_reduce).performClick();
        waitFor(() -> "1".equals(((TextView) row(bar.getRecyclerView(), "美孚 速霸1000 5W-30 4L", R.id.tv_title)
                .findViewById(R.id.tv_num)).getText().toString()));
        screenshot(parts, "ServiceProgressDistributionActivity");
        // Back is used here to leave the opened cart list; the parts screen stays in use
        // afterwards.
        parts.onBackPressed();
        // a new car empties the order's cart: the app asks first, then opens the car picker
        click(parts, R.id.tv_change_car);
        // Here the confirm button accepts the emptied cart, unlike the flows that go on through
        // the button named cancel.
        dialog(CancelOrderDialog.class).findViewById(R.id.tv_cancel_order_confirm).performClick();
        Activity picker = next(parts);
        assertEquals("AddCarActivity", picker.getClass().getSimpleName());
        // the picker's last screen hands the car back to this screen (singleTask: onNewIntent)
        VehicleBean car = new Gson().fromJson("{vehicleId: '1112', vehicleName: '速腾 2019款 1.4T 自动豪华型'}", VehicleBean.class);
        // The jump manager starts the parts screen from the picker. Robolectric only records that
        // intent, so it is taken from the picker's started activities and handed to the parts
        // screen's onNewIntent.
        ActivityJumpManager.startMaintenanceProgressDistributionActivity(picker, car);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(parts, shadowOf(picker).getNextStartedActivity());
        waitFor(() -> texts(parts.getWindow().getDecorView()).contains("速腾 2019款 1.4T 自动豪华型"));
        // With the new car, the cart bar's count is hidden. The server's order now has vehicleId
        // 1112, and no cart item mentions the order.
        waitFor(() -> bar.findViewById(R.id.tv_num).getVisibility() == View.GONE);
        JsonObject order = server.find("repairOrders", "sn", "26010003");
        assertEquals("1112", order.get("vehicleId").getAsString());
        assertTrue(server.table("cartItems").toString(), !server.table("cartItems").toString().contains("26010003"));
        // search parts for the new car and add one to the order's cart
        type(parts, R.id.et_text, "机油");
        click(parts, R.id.tv_search);
        Activity search = next(parts);
        RecyclerView found = ((SwipeRecyclerView) search.findViewById(R.id.srv_accessories)).getRecyclerView();
        // The part is added from the search screen, and the parts screen's bar below it shows 1.
        row(found, "壳牌 灰喜力 HX7 5W-40 4L", R.id.name_accessories).findViewById(R.id.iv_add).performClick();
        waitFor(() -> "1".equals(((TextView) bar.findViewById(R.id.tv_num)).getText().toString()));
        screenshot(search, "SearchResultActivity");
        bar.findViewById(R.id.tv_submit).performClick();
        Activity quote = next(parts);
        assertEquals("ServiceOrderPushActivity", quote.getClass().getSimpleName());
        // The quote receives the new car's id.
        assertEquals("1112", quote.getIntent().getStringExtra("vehicleId"));
        waitFor(() -> texts(quote.getWindow().getDecorView()).contains("更换机油机滤"));
    }

    @Test
    public void quoteWithAnUnpricedPartGoesToPlanReview() throws Exception {
        // The same order as in the previous test, under the other account's phone. The searched
        // part has no price and shows a contact text instead.
        Activity parts = progress("13800000006", "26010003");
        type(parts, R.id.et_text, "后刹车片");
        click(parts, R.id.tv_search);
        Activity search = next(parts);
        View unpriced = row(((SwipeRecyclerView) search.findViewById(R.id.srv_accessories)).getRecyclerView(),
                "天合 后刹车片 GDB1550", R.id.name_accessories);
        assertEquals("联系客服询价", ((TextView) unpriced.findViewById(R.id.price_accessories)).getText().toString());
        unpriced.findViewById(R.id.iv_add).performClick();
        // Adding the unpriced part raises the cart count from 2 to 3.
        waitFor(() -> "3".equals(((TextView) parts.findViewById(R.id.ocv_shop_car).findViewById(R.id.tv_num)).getText().toString()));
        parts.findViewById(R.id.ocv_shop_car).findViewById(R.id.tv_submit).performClick();
        Activity quote = next(parts);
        waitFor(() -> texts(quote.getWindow().getDecorView()).contains("更换机油机滤"));
        click(quote, R.id.tv_send_order);
        dialog(CancelOrderDialog.class).findViewById(R.id.tv_cancel_order_cancel).performClick();
        // With an unpriced part, sending moves the order to step 7, and the end screen gets
        // fromWhere 3, the plan-review value that 26010005 also shows.
        assertEquals(3, next(parts).getIntent().getIntExtra("fromWhere", 0));
        assertEquals(7, server.find("repairOrders", "sn", "26010003").get("steps").getAsInt());
    }

    @Test
    public void leavingThePartsSearchAndThePartsStepUnregistersTheirCartBars() throws Exception {
        Activity parts = progress("13800000006", "26010003");
        OrderCommitView bar = parts.findViewById(R.id.ocv_shop_car);
        waitFor(() -> "2".equals(((TextView) bar.findViewById(R.id.tv_num)).getText().toString()));
        type(parts, R.id.et_text, "机油");
        click(parts, R.id.tv_search);
        Activity search = next(parts);
        // The search screen has its own cart bar, kept here so its registration can be checked
        // after teardown.
        OrderCommitView searchBar = search.findViewById(R.id.ocm_commit);
        search.onBackPressed();
        destroy(search);
        // Once the search screen has been torn down, its bar must no longer be registered with
        // EventBus.
        assertFalse(EventBus.getDefault().isRegistered(searchBar));
        // the quote sent to the owner closes the parts step
        bar.findViewById(R.id.tv_submit).performClick();
        Activity quote = next(parts);
        waitFor(() -> texts(quote.getWindow().getDecorView()).contains("更换机油机滤"));
        click(quote, R.id.tv_send_order);
        dialog(CancelOrderDialog.class).findViewById(R.id.tv_cancel_order_cancel).performClick();
        assertEquals("ServiceProgressEndActivity", next(parts).getClass().getSimpleName());
        // The parts screen finishes when the end screen starts, so its teardown can run here.
        destroy(parts);
        assertFalse(EventBus.getDefault().isRegistered(bar));
    }

    /** Takes the finished screen down as the system does (an exception of its teardown fails the test). */
    static void destroy(Activity activity) {
        // Waits until the screen is finishing, then calls pause, stop and destroy in the order the
        // system uses. Calling destroy alone would skip the pause and stop callbacks.
        waitFor(activity::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
    }
}
