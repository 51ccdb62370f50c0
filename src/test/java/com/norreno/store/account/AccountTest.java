/*
 * Walks through the account of store 1's manager from the home screen: the amounts, the paged
 * money flow, withdrawal to Alipay, binding payout accounts with SMS codes, and the bank list.
 * Screens are reached as a user would reach them, by clicks followed by next. The local server's
 * tables and SMS codes are read directly to check what was stored. The helpers wait on shown text
 * rather than on time, because replies come from io threads and land only when the main looper
 * runs.
 */
package com.norreno.store.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.ui.activity.MainActivity;

import backend.StoreServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store's account (home tile 4): amounts, money flow, withdrawal and the payout accounts. */
public class AccountTest extends AppTest {

    /**
     * Phone of the seeded manager of store 1, who is logged in for every case and receives the SMS
     * codes.
     */
    private static final String MANAGER = "13800000001";

    /** The account screen as home tile 4 opens it for the manager of store 1, once its amounts have arrived. */
    private static Activity account() {
        // the permissions the home screen asks for, as the user granted them before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        loginAs(MANAGER);
        MainActivity main = launch(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.rcv_main);
        // The grid is filled from a reply, so its tiles exist only once the adapter has items.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // The tile is found by its title text, not its position, and any child whose title matches
        // is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.tv_title).equals("账户管理")) grid.getChildAt(i).performClick();
        }
        Activity account = next(main);
        // tv_money stays empty until the amounts have arrived.
        waitFor(() -> text(account, R.id.tv_money).length() > 0);
        return account;
    }

    /** The withdrawal screen, opened from the account screen. */
    private static Activity withdraw() {
        Activity account = account();
        click(account, R.id.ll_withdraw);
        return next(account);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The view of the withdrawal screen's page (0 Alipay, 1 WeChat), once the page's quote has arrived. */
    private static View page(Activity withdraw, int index) {
        Fragment f = ((FragmentActivity) withdraw).getSupportFragmentManager().getFragments().get(index);
        // A page counts as ready once its view exists and et_money has been filled.
        waitFor(() -> f.getView() != null && text(f.getView(), R.id.et_money).length() > 0);
        return f.getView();
    }

    /** Taps a view of a page (the tap's debounce ends when the main looper runs). */
    private static void tap(View parent, int id) {
        // performClick returns true only when a click listener ran.
        assertTrue(parent.findViewById(id).performClick());
        waitFor(() -> true);
    }

    /** Delivers the result the finished screen set to the screen that started it. */
    private static void back(Activity child, Activity parent) {
        // The child has finished itself. The result code and intent it set are delivered to the
        // parent by hand, then the main looper runs so the parent can react.
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    private JsonObject alipay() {
        // An Alipay account is the payoutAccounts row with type 1; null means none is bound.
        for (Object o : server.table("payoutAccounts")) {
            if (((JsonObject) o).get("type").getAsInt() == 1) return (JsonObject) o;
        }
        return null;
    }

    /** The SMS step: code sent by the server, typed, submitted. */
    private void confirm(Activity verify) {
        // Asking for a code makes the server record one for MANAGER, and the test reads it from
        // the server instead of from an SMS.
        click(verify, R.id.tv_getcode);
        waitFor(() -> server.smsCode(MANAGER) != null);
        type(verify, R.id.et_code, server.smsCode(MANAGER));
        click(verify, R.id.tv_next);
    }

    @Test
    public void showsBalanceIncomeAndWithdrawn() throws Exception {
        Activity account = account();
        // Balance is income minus withdrawn: 1910.00 − 500.00 = 1410.00.
        assertEquals("1410.00", text(account, R.id.tv_money));
        assertEquals("¥1910.00", text(account, R.id.tv_income));
        assertEquals("¥500.00", text(account, R.id.tv_withdraw_money));
        screenshot(account, "account");
    }

    @Test
    public void moneyFlowIsPagedAndARowWithAnOrderOpensIt() throws Exception {
        Activity account = account();
        click(account, R.id.tv_detail);
        Activity details = next(account);
        RecyclerView list = ((SwipeRecyclerView) details.findViewById(R.id.swiperecyclerviewz)).getRecyclerView();
        // The first page holds 10 rows; scrolling to the end loads a second page of 2, giving 12.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        String first = texts(list.getChildAt(0));
        // texts gives one line per visible non-empty TextView, so this checks the row's first and
        // last lines.
        assertTrue(first, first.startsWith("订单收入\n") && first.endsWith("+230.00\n"));
        screenshot(details, "account_details");
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        // After the second scroll the last child is the final row, 120.00, and tapping it opens
        // that order's detail screen.
        View last = list.getChildAt(list.getChildCount() - 1);
        assertTrue(texts(last).endsWith("+120.00\n"));
        last.performClick();
        Activity order = next(details);
        assertEquals("BaseOrderDetailActivity", order.getClass().getSimpleName());
        // The detail screen loads its order by request, so the test waits for the order number
        // before checking the rest of the shown text.
        waitFor(() -> texts(order.getWindow().getDecorView()).contains("26010001"));
        String shown = texts(order.getWindow().getDecorView());
        assertTrue(shown, shown.contains("陈先生") && !shown.contains("订单不存在"));
    }

    @Test
    public void aFailedFirstLoadOfTheMoneyFlowOffersARetry() throws Exception {
        Activity account = account();
        // The property points the app's requests at a port with no server, so the first load of
        // the money flow fails and shows its retry text.
        System.setProperty(StoreServer.SETTING, "http://127.0.0.1:1"); // no server there
        click(account, R.id.tv_detail);
        Activity details = next(account);
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("点击可重试"));
        // Restored before the retry tap, so the retry reaches the test server and loads the first
        // 10 rows.
        System.setProperty(StoreServer.SETTING, server.url());
        ((View) details.findViewById(R.id.lcfn_error_text).getParent()).performClick();
        RecyclerView list = ((SwipeRecyclerView) details.findViewById(R.id.swiperecyclerviewz)).getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void withdrawsTheBalanceToAlipayAndShowsTheSuccessScreen() throws Exception {
        Activity account = account();
        click(account, R.id.ll_withdraw);
        Activity withdraw = next(account);
        View alipay = page(withdraw, 0);
        // The amount field starts out holding the whole balance.
        assertEquals("1410.00", text(alipay, R.id.et_money));
        assertEquals("支付宝账户\t\t王小明", text(alipay, R.id.tv_bankcontent));
        // For 1410.00 the handling fee is 8.46 (0.6%) and the tax 84.60 (6%), which leaves 1410.00
        // − 8.46 − 84.60 = 1316.94.
        assertEquals("直接提现：手续费¥8.46，税费¥84.60，实际到账¥1316.94", text(alipay, R.id.tv_handlingfee));
        screenshot(withdraw, "account_withdraw");
        tap(alipay, R.id.tv_withdraw);
        Activity success = next(withdraw);
        assertEquals("1410.00", text(success, R.id.tv_money));
        assertEquals("8.46", text(success, R.id.tv_handlingfee));
        assertEquals("支付宝账户\t\t王小明", text(success, R.id.tv_account));
        screenshot(success, "account_withdraw_success");
        // Index 1 is the new withdrawal; the table already held one row before it.
        JsonObject w = server.table("withdrawals").get(1).getAsJsonObject();
        // The server keeps money in cents: price 141000 is the 1410.00 asked for, and amount
        // 131694 is the 1316.94 paid out.
        assertEquals("1 1 141000 131694 wangxm@example.com", w.get("type") + " " + w.get("state") + " " + w.get("price")
                + " " + w.get("amount") + " " + w.get("accountNumber").getAsString());
        // 完成 opens the account screen, which is singleTask: the system closes the screens above the open one
        // and hands it the intent
        click(success, R.id.tv_finish);
        // The started intent is read here and handed to the open account screen through
        // callActivityOnNewIntent, so that same screen reloads its amounts.
        Intent done = shadowOf(success).getNextStartedActivity();
        assertEquals(account.getComponentName(), done.getComponent());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, account.getPackageManager().getActivityInfo(done.getComponent(), 0).launchMode);
        new Instrumentation().callActivityOnNewIntent(account, done);
        // After the reload the balance is 0.00 and withdrawn has grown by 1410.00, from 500.00 to
        // 1910.00.
        waitFor(() -> text(account, R.id.tv_money).equals("0.00"));
        assertEquals("¥1910.00", text(account, R.id.tv_withdraw_money));
    }

    @Test
    public void anUnboundAccountCannotWithdraw() {
        Activity withdraw = withdraw();
        // tv_wxpay switches to the WeChat page, whose account is not bound.
        click(withdraw, R.id.tv_wxpay);
        View wechat = page(withdraw, 1);
        assertEquals("未绑定", text(wechat, R.id.tv_isbind));
        tap(wechat, R.id.tv_withdraw_invoice);
        assertEquals("请绑定微信账户", ShadowToast.getTextOfLatestToast());
        // The table still holds only its one earlier row, so no withdrawal was stored.
        assertEquals(1, server.table("withdrawals").size());
    }

    /** The withdrawal screen and the Alipay binding screen that its first page opens. */
    private Activity[] alipayBinding() {
        Activity withdraw = withdraw();
        tap(page(withdraw, 0), R.id.ll_bank);
        Activity bind = next(withdraw);
        return new Activity[]{withdraw, bind};
    }

    @Test
    public void changesTheAlipayAccountWithSmsCodes() throws Exception {
        Activity[] screens = alipayBinding();
        Activity bind = screens[1];
        // With an Alipay account bound, the binding screen shows its name, its account and the
        // change button.
        assertEquals("王小明 wangxm@example.com 修改", text(bind, R.id.et_name) + " " + text(bind, R.id.et_bankname)
                + " " + text(bind, R.id.tv_next));
        click(bind, R.id.tv_next);
        Activity unbind = next(bind);
        assertEquals("解绑", text(unbind, R.id.tv_next));
        // Unbinding needs an SMS code. The unbind screen's result goes back to the binding screen,
        // which then offers to bind.
        confirm(unbind);
        back(unbind, bind);
        // The server's Alipay row is gone after unbinding.
        assertNull(alipay());
        assertEquals("绑定", text(bind, R.id.tv_next));
        type(bind, R.id.et_name, "李华");
        type(bind, R.id.et_bankname, "lihua@example.com");
        screenshot(bind, "account_bind_alipay");
        click(bind, R.id.tv_next);
        Activity verify = next(bind);
        screenshot(verify, "account_bind_sms");
        // The new account is confirmed the same way, then both results travel back so that the
        // withdrawal page shows the new name.
        confirm(verify);
        back(verify, bind);
        back(bind, screens[0]);
        assertEquals("支付宝账户\t\t李华", text(page(screens[0], 0), R.id.tv_bankcontent));
        assertEquals("李华 lihua@example.com", alipay().get("openBankName").getAsString() + " "
                + alipay().get("accountNumber").getAsString());
    }

    @Test
    public void aShortOrWrongSmsCodeIsRefused() {
        Activity bind = alipayBinding()[1];
        click(bind, R.id.tv_next);
        Activity verify = next(bind);
        // A five-character code leaves tv_next unclickable.
        type(verify, R.id.et_code, "12345");
        assertFalse(verify.findViewById(R.id.tv_next).isClickable());
        click(verify, R.id.tv_getcode);
        waitFor(() -> server.smsCode(MANAGER) != null);
        // Picks a six-digit code that cannot equal the one sent.
        type(verify, R.id.et_code, server.smsCode(MANAGER).equals("000000") ? "111111" : "000000");
        click(verify, R.id.tv_next);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code keeps the verify screen open and leaves the stored account name
        // unchanged.
        assertFalse(verify.isFinishing());
        assertEquals("王小明", alipay().get("openBankName").getAsString());
    }

    @Test
    public void wechatSignInReportsTheMissingApp() throws Exception {
        Activity withdraw = withdraw();
        click(withdraw, R.id.tv_wxpay);
        tap(page(withdraw, 1), R.id.ll_bank);
        Activity bind = next(withdraw);
        assertTrue(texts(bind.getWindow().getDecorView()).startsWith("绑定微信\n"));
        type(bind, R.id.et_bankname, "王小明");
        screenshot(bind, "account_bind_wechat");
        click(bind, R.id.tv_next);
        // Without the WeChat package installed, tapping tv_next only shows a toast.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        // with the WeChat app the stand-in's sign-in ends in an error, which the screen ignores
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        ShadowToast.reset();
        click(bind, R.id.tv_next);
        waitFor(() -> true);
        // With the package installed, no toast appears, the screen stays open, and payoutAccounts
        // still holds its single Alipay row.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(bind.isFinishing());
        assertEquals(1, server.table("payoutAccounts").size());
    }

    @Test
    public void bankListUnbindDialogAndTheRulePages() throws Exception {
        Activity account = account();
        click(account, R.id.ll_bank);
        Activity banks = next(account);
        RecyclerView list = ((SwipeRecyclerView) banks.findViewById(R.id.recyclerview)).getRecyclerView();
        // Three children: two rows, with the add-card row last.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("+添加银行卡\n", texts(list.getChildAt(2)));
        screenshot(banks, "account_banks");
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_untied).performClick());
        // tv_untied opens a confirmation dialog, and confirming dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_bank_untied_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The withdrawal screen is opened from the account screen, which is still alive under the
        // bank list.
        click(account, R.id.ll_withdraw);
        Activity withdraw = next(account);
        View alipay = page(withdraw, 0);
        tap(alipay, R.id.tv_howtoinvoice);
        Activity billing = next(withdraw);
        assertTrue(texts(billing.getWindow().getDecorView()).contains("“门店名称及提现日期”"));
        screenshot(billing, "account_billing");
        tap(alipay, R.id.tv_rule);
        // The rule page's URL and title are passed as intent extras, which are checked here
        // without launching that page.
        Intent rule = shadowOf(withdraw).getNextStartedActivity();
        assertEquals("https://rules.example/withdraw/withDrawRule.html", rule.getStringExtra("url"));
        assertEquals("手续费和发票费计算规则", rule.getStringExtra("title"));
    }
}
