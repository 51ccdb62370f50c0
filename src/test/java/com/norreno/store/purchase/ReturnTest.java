/*
 * Opens the detail of the received order PO202612010001 and follows a part's return button. Which
 * screen opens depends on the return state the server holds for that part: the request form, a
 * state screen, or the parcel screen. The tests fill the form, add gallery photos through
 * addPhotos, and enter tracking details. They then check the toasts shown, the server's returns
 * table and its uploads.
 */
package com.norreno.store.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.entity.OrderItemEntity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Returning a part of a received purchase order: the request, its states, the address and the parcel sent back. */
public class ReturnTest extends AppTest {

    /** The screen that the return button of a part's row opens, in the detail of the received order. */
    static Activity returnOf(String part) {
        // The part rows come from the adapter's data. Scrolling to the part's position lays its
        // row out, since tap only finds rows that exist as views; the loop goes on past a match,
        // so the last matching position wins.
        Activity detail = MyOrderTest.detail(MyOrderTest.orders(300), 4, 3, "PO202612010001");
        RecyclerView parts = view(detail, R.id.rv_product);
        List<?> lines = ((BaseQuickAdapter<?, ?>) parts.getAdapter()).getData();
        for (int i = 0; i < lines.size(); i++) if (((OrderItemEntity) lines.get(i)).getGoodsName().equals(part)) parts.scrollToPosition(i);
        CartTest.tap(detail, part, R.id.tv_return);
        return next(detail);
    }

    /** Adds photos through the add slot of the request's photo grid and the gallery. */
    static void addPhotos(Activity request, int n) throws Exception {
        RecyclerView grid = view(request, R.id.rcv_img);
        // The last item is the add slot. Waiting until every item is laid out makes the child at
        // before - 1 that slot.
        int before = grid.getAdapter().getItemCount();
        waitFor(() -> grid.getChildCount() == before);
        grid.getChildAt(before - 1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // The dialog's choose2 option leads on to pickPhotos, which supplies n images.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose2).performClick();
        pickPhotos(request, n);
        // Takes one started activity off the queue, so a later next call can't mistake it for the
        // next screen.
        shadowOf(request).getNextStartedActivity();
        // Done once the grid's item count changes.
        waitFor(() -> grid.getAdapter().getItemCount() != before);
    }

    @Test
    public void requestAReturnWithAReasonAndPhotos() throws Exception {
        Activity request = returnOf("壳牌 灰喜力 HX7 5W-40 4L");
        assertTrue(texts(request.getWindow().getDecorView()).contains("PO202612010001"));
        click(request, R.id.announcement);
        // The announcement opens a web screen whose url extra is the returns page.
        assertEquals("https://img.store.example/xeyi/returnGoods.html", next(request).getIntent().getStringExtra("url"));
        type(request, R.id.et_message, "包装破损");
        addPhotos(request, 2);
        screenshot(request, "return_request");
        click(request, R.id.submit);
        Activity result = next(request);
        assertTrue(texts(result.getWindow().getDecorView()).contains("退货申请已提交，请耐心等待审核"));
        // The request is stored under onlyid "1" with its message. images holds comma-separated
        // uploaded names, and the second of them must exist on the server.
        JsonObject r = server.find("returns", "onlyid", "1");
        assertEquals("包装破损", r.get("message").getAsString());
        assertNotNull(server.uploaded(r.get("images").getAsString().split(",")[1]));
    }

    @Test
    public void eachStateOfAReturnShowsItsScreen() {
        // Two parts of the order hold returns in different states, so each opens its own screen:
        // one pending, one rejected.
        assertTrue(texts(returnOf("曼牌 空滤 C30005 滤清器").getWindow().getDecorView()).contains("请耐心等待审核"));
        assertTrue(texts(returnOf("马勒 空滤 LX1566 滤清器").getWindow().getDecorView()).contains("审核失败，具体问题请咨询客服！"));
    }

    @Test
    public void sendThePartBackToTheReturnAddress() throws Exception {
        // This part opens the parcel screen, which shows the return address once it has loaded.
        Activity logistics = returnOf("曼牌 机滤 W712/95");
        waitFor(() -> texts(logistics.getWindow().getDecorView()).contains("地址：重庆市渝北区空港大道88号配件仓库"));
        click(logistics, R.id.tv_single_number);
        Activity edit = next(logistics);
        type(edit, R.id.et_company, "顺丰速运");
        type(edit, R.id.et_number, "SF2000300040");
        type(edit, R.id.et_phone, "13800000001");
        click(edit, R.id.tv_next);
        // The edit screen finishing marks the send as done, and its OK result is handed back to
        // the parcel screen by hand.
        waitFor(edit::isFinishing);
        shadowOf(logistics).receiveResult(shadowOf(logistics).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> texts(logistics.getWindow().getDecorView()).contains("退货中"));
        screenshot(logistics, "return_logistics");
        assertTrue(texts(logistics.getWindow().getDecorView()).contains("物流单号：SF2000300040"));
        // The return's status moves to 1 on the server.
        assertEquals(1, server.find("returns", "id", "1").get("status").getAsInt());
    }

    @Test
    public void aReturnNeedsAReasonAndAtMostThreePhotos() throws Exception {
        Activity request = returnOf("壳牌 灰喜力 HX7 5W-40 4L");
        // Submitting with neither a reason nor a photo is refused with a toast.
        click(request, R.id.submit);
        waitFor(() -> "请填写退货说明或上传照片".equals(ShadowToast.getTextOfLatestToast()));
        // Adding 1 and then 3 photos makes 4, one over the limit, so the submit is refused again
        // and no return is stored.
        addPhotos(request, 1);
        addPhotos(request, 3);
        click(request, R.id.submit);
        waitFor(() -> "最多上传3张照片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("returns", "onlyid", "1"));
        RecyclerView grid = view(request, R.id.rcv_img);
        // Deleting the first photo leaves 3 photos and 3 grid items, and the third is still a
        // photo with its delete control, so no add slot shows at the limit.
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void anEmptyTrackingNumberIsNotSent() {
        Activity logistics = returnOf("曼牌 机滤 W712/95");
        waitFor(() -> texts(logistics.getWindow().getDecorView()).contains("填写退货物流单号"));
        click(logistics, R.id.tv_single_number);
        Activity edit = next(logistics);
        type(edit, R.id.et_company, "顺丰速运");
        type(edit, R.id.et_phone, "13800000001");
        // With the tracking number left empty, the form refuses to send, and the return's status
        // stays 0.
        click(edit, R.id.tv_next);
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.find("returns", "id", "1").get("status").getAsInt());
    }
}
