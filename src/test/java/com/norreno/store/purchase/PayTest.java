/*
 * Drives the cashier for the unpaid order PO202612110003, reached through its row in my orders,
 * and checks how each payment answer moves the screen and the server's order status. Alipay goes
 * through PayTask, which the PaidAlipay shadow replaces only in the test that names it in @Config;
 * in the other tests Alipay ends in the failure toast. WeChat's send fails here, and wechatAnswers
 * then delivers a pay result to WXPayEntryActivity through the SDK's own message channel, as if it
 * came from WeChat. successScreen checks the paid path for both methods.
 */
package com.norreno.store.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.ui.activity.MyOrderActivity;
import com.norreno.store.ui.activity.PayActivity;
import com.norreno.store.widget.dialog.CancelOrderDialog;
import com.norreno.store.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.StoreServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an unpaid purchase order: WeChat and Alipay without a payment, Alipay or WeChat answering paid, leaving the
 * cashier.
 */
public class PayTest extends AppTest {

    /** Alipay answering paid: only this test's code may make the billing stand-in do so. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) {
            // Returns a result map with resultStatus 9000 and the order info echoed back as
            // result, in place of the real SDK call.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            return result;
        }
    }

    /** The cashier of the unpaid order, opened from its row in my orders. */
    static PayActivity cashier() {
        // Tag 400 opens the unpaid list, and that order's row button opens the cashier as the next
        // started activity.
        MyOrderActivity orders = MyOrderTest.orders(400);
        RecyclerView unpaid = MyOrderTest.list(orders, 3, 1);
        MyOrderTest.row(unpaid, "PO202612110003").findViewById(R.id.tv_btn).performClick();
        return (PayActivity) next(orders);
    }

    @Test
    public void withoutAPaymentTheOrderStaysUnpaid() {
        PayActivity pay = cashier();
        // The cashier shows the order's ¥260.00. Paying without choosing a method goes to WeChat.
        assertTrue(texts(pay.getWindow().getDecorView()).contains("¥260.00"));
        click(pay, R.id.btn_pay);
        // the WeChat SDK (served) finds no WeChat app here and says so
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // Choosing Alipay and paying ends in the failure toast.
        click(pay, R.id.ll_alipay);
        click(pay, R.id.btn_pay);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Two more seconds of idle time show that no screen is started afterward, and orderStatus
        // stays 0 on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0, server.find("purchaseOrders", "sn", "PO202612110003").get("orderStatus").getAsInt());
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void paidByAlipayShowsTheSuccessScreenThenTheOrders() {
        PayActivity pay = cashier();
        click(pay, R.id.ll_alipay);
        click(pay, R.id.btn_pay);
        Activity success = successScreen(pay);
        // Checking the order goes to the main screen with MAINTAG 300, the all-orders tag.
        click(success, R.id.checkorder);
        Activity main = next(success);
        assertEquals(300, main.getIntent().getIntExtra("MAINTAG", 0));
    }

    /** After a paid answer: the cashier says so and opens the success screen. */
    static Activity successScreen(PayActivity pay) {
        // Each poll idles the main looper for 100 ms so that delayed work after the paid answer
        // runs. peek leaves the started activity queued for the next call below.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(pay).peekNextStartedActivity() != null;
        });
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // next takes the queued success screen off the queue.
        Activity success = next(pay);
        assertEquals("OrderSubmitSuccessActivity", success.getClass().getSimpleName());
        return success;
    }

    /** WeChat's part: it sends its pay result to the app's WXPayEntryActivity with the SDK's own channel, as WeChat. */
    static Activity wechatAnswers(int errCode) {
        // The response carries only the error code, which toBundle writes into the message bundle
        // below.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed to this app's WXPayEntryActivity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The SDK's token key and message value go into the bundle along with the response.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The wrapper reports WeChat's package name, so the send looks as if WeChat made it.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        };
        // send starts the activity through the application. The test takes that intent, checks its
        // target, and launches WXPayEntryActivity with it.
        assertTrue(MMessageActV2.send(wechat, args));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), sent.getComponent().getClassName());
        return launch(WXPayEntryActivity.class, sent);
    }

    @Test
    public void wechatCancelledStaysOnTheCashierPaidShowsTheSuccessScreen() {
        PayActivity pay = cashier();
        click(pay, R.id.btn_pay);
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // A cancelled answer finishes the entry screen at once, and over the next two seconds the
        // cashier starts nothing.
        assertTrue(wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // An OK answer then leads the cashier to the success screen.
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        successScreen(pay);
    }

    @Test
    public void leavingAsksWithTheServersHint() {
        // createTime is moved back an hour (3,600,000 ms), so the server works out its hint for an
        // order that is an hour old.
        server.find("purchaseOrders", "sn", "PO202612110003").addProperty("createTime", System.currentTimeMillis() - 3600000);
        PayActivity pay = cashier();
        click(pay, R.id.iv_back);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CancelOrderDialog);
        Dialog leave = ShadowDialog.getLatestDialog();
        String hint = ((TextView) leave.findViewById(R.id.tv_cancel_order_title)).getText().toString();
        // Only the hours and the tens of minutes are matched, so seconds passing during the test
        // don't break the match.
        assertTrue(hint, hint.startsWith("您的订单在22小时5"));
        // The dialog's cancel button leaves the cashier for the main screen with MAINTAG 400.
        leave.findViewById(R.id.tv_cancel_order_cancel).performClick();
        assertEquals(400, next(pay).getIntent().getIntExtra("MAINTAG", 0));
    }

    @Test
    public void leavingWithoutTheServersHintStillAsks() {
        PayActivity pay = cashier();
        // Pointing the server setting at an unreachable port makes the hint request fail. It is
        // restored only after the dialog is up, so later calls in this test reach the server
        // again.
        System.setProperty(StoreServer.SETTING, "http://127.0.0.1:1");
        click(pay, R.id.iv_back);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CancelOrderDialog);
        System.setProperty(StoreServer.SETTING, server.url());
        Dialog leave = ShadowDialog.getLatestDialog();
        // Without a hint, the dialog keeps its default title.
        assertEquals("确认离开收银台吗?", ((TextView) leave.findViewById(R.id.tv_cancel_order_title)).getText().toString());
        leave.findViewById(R.id.tv_cancel_order_cancel).performClick();
        assertEquals(400, next(pay).getIntent().getIntExtra("MAINTAG", 0));
    }
}
