// Part of the backend server's replacement (stubs/backend): the store's account: balance, money flow,
// withdrawals and the bound payout accounts (Alipay type 1, WeChat type 2). Amounts are in fen.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves the store-account routes that register binds on the StoreServer, keeping all state in its
 * tables. Every handler except sendCode first calls account(), which refuses callers without a
 * storeId and otherwise adds a zero-balance row on first use. quote prices a withdrawal of the
 * whole balance: for 10000 fen, the fee is 60 and the tax 600, so the direct amount is 9340 and
 * the invoice amount 9940. withdraw stores that quote as a withdrawal, sets the balance to 0 and
 * adds a money-flow row. For an Alipay account, bind first needs the code that sendCode stored for
 * the phone, and each code works only once.
 */
class AccountApi {

    private static final Random RANDOM = new Random();
    /** Rows of a money-flow page. */
    static final int ROWS = 10;

    private final StoreServer s;

    private AccountApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        AccountApi a = new AccountApi(s);
        s.on("GET", "/rest/withdraw/getAccountMoney", a::money);
        s.on("GET", "/rest/withdraw/getFlaw/(\\d+)", a::flow);
        s.on("GET", "/rest/withdraw/getIsBinding/V15/([12])", a::binding);
        s.on("GET", "/rest/withdraw/save/([12])/([12])", a::withdraw);
        s.on("GET", "/rest/virtual/getUpdateCode", a::sendCode);
        s.on("POST", "/rest/withdraw/binding", a::bind);
    }

    /** The account row of the signed-in user's store (created empty on first use). */
    private JsonObject account(StoreServer.Call c) {
        JsonElement storeId = s.user(c).get("storeId");
        if (storeId == null) throw StoreServer.refuse(400, -1, "您还没有门店");
        JsonObject account = s.find("accounts", "storeId", storeId.getAsString());
        if (account == null) {
            account = new JsonObject();
            account.addProperty("storeId", storeId.getAsInt());
            account.addProperty("balance", 0);
            account.addProperty("sumPrice", 0);
            account.addProperty("withdraw", 0);
            s.table("accounts").add(account);
        }
        return account;
    }

    private static int storeId(JsonObject account) {
        return account.get("storeId").getAsInt();
    }

    private Object money(StoreServer.Call c) {
        JsonObject out = account(c).deepCopy();
        out.remove("storeId");
        return out;
    }

    /** The store's money flow, newest first, a page at a time. */
    private Object flow(StoreServer.Call c) {
        int store = storeId(account(c));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("moneyFlows")) {
            if (e.getAsJsonObject().get("storeId").getAsInt() == store) rows.add(e.getAsJsonObject().deepCopy());
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray sorted = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("storeId");
            sorted.add(row);
        }
        return StoreServer.page(c, sorted, Integer.parseInt(c.param(1)), ROWS);
    }

    /** The bound payout account of the type, or null. */
    private JsonObject bound(int store, int type) {
        for (JsonElement e : s.table("payoutAccounts")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("storeId").getAsInt() == store && o.get("type").getAsInt() == type) return o;
        }
        return null;
    }

    private static String yuan(long fen) {
        return String.format("¥%.2f", fen / 100.0);
    }

    /**
     * Whether an account of the type is bound, and what withdrawing the whole balance would bring: the channel's
     * handling fee (0.6%) either way, and without an invoice also the tax point (6%) (BindResultEntity).
     */
    private JsonObject quote(JsonObject account, int type) {
        long price = account.get("balance").getAsLong();
        long fee = Math.round(price * 0.006), tax = Math.round(price * 0.06);
        JsonObject bank = bound(storeId(account), type);
        JsonObject out = new JsonObject();
        out.addProperty("isBinding", bank == null ? 0 : 1);
        out.addProperty("price", price);
        out.addProperty("handlingFee", fee);
        out.addProperty("tax", tax);
        out.addProperty("directAmount", price - fee - tax);
        out.addProperty("invoiceAmount", price - fee);
        out.addProperty("directcontent", "直接提现：手续费" + yuan(fee) + "，税费" + yuan(tax) + "，实际到账" + yuan(price - fee - tax));
        out.addProperty("invoicecontent", "开票提现：手续费" + yuan(fee) + "，实际到账" + yuan(price - fee) + "（开票金额" + yuan(price) + "）");
        if (bank != null) {
            JsonObject b = bank.deepCopy();
            b.remove("storeId");
            out.add("storeUserBank", b);
        }
        return out;
    }

    private Object binding(StoreServer.Call c) {
        return quote(account(c), Integer.parseInt(c.param(1)));
    }

    /** Withdraws the whole balance to the bound account of the type, directly (state 1) or with an invoice (2). */
    private Object withdraw(StoreServer.Call c) {
        JsonObject account = account(c);
        int type = Integer.parseInt(c.param(1)), state = Integer.parseInt(c.param(2));
        JsonObject q = quote(account, type);
        if (!q.has("storeUserBank")) throw StoreServer.refuse(400, -1, type == 1 ? "请绑定支付宝账户" : "请绑定微信账户");
        long price = q.get("price").getAsLong();
        if (price <= 0) throw StoreServer.refuse(400, -1, "没有可提现的金额");
        long now = System.currentTimeMillis();
        JsonObject w = new JsonObject();
        w.addProperty("id", s.nextId("withdrawals"));
        w.addProperty("storeId", storeId(account));
        w.addProperty("type", type);
        w.addProperty("state", state);
        w.addProperty("price", price);
        w.addProperty("handlingFee", q.get("handlingFee").getAsLong());
        w.addProperty("amount", q.get(state == 1 ? "directAmount" : "invoiceAmount").getAsLong());
        w.add("accountNumber", q.getAsJsonObject("storeUserBank").get("accountNumber"));
        w.addProperty("createTime", now);
        s.table("withdrawals").add(w);
        account.addProperty("balance", 0);
        account.addProperty("withdraw", account.get("withdraw").getAsLong() + price);
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("moneyFlows"));
        row.addProperty("storeId", storeId(account));
        row.addProperty("createTime", now);
        row.addProperty("flaw", 2);
        row.addProperty("price", price);
        row.addProperty("content", type == 1 ? "提现到支付宝" : "提现到微信");
        row.addProperty("orderId", "");
        s.table("moneyFlows").add(row);
        return "提现申请已提交";
    }

    /** A 6-digit code to the signed-in user's phone, for binding or unbinding a payout account. */
    private Object sendCode(StoreServer.Call c) {
        String phone = s.user(c).get("phone").getAsString();
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.smsCodes.put(phone, code);
        System.out.println("[server] SMS to " + phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("verify", false);
        return data;
    }

    /**
     * Binds (status 0) or unbinds (status 1) the Alipay account after the SMS code; binds the WeChat account
     * (type 2) by the openid its sign-in gave.
     */
    private Object bind(StoreServer.Call c) {
        int store = storeId(account(c));
        int type = Integer.parseInt(c.arg("type"));
        String number = c.arg("accountNumber"), name = c.arg("openBankName");
        if (type == 1) {
            String phone = s.user(c).get("phone").getAsString();
            String sent = s.smsCodes.get(phone);
            if (sent == null || !sent.equals(c.arg("code"))) throw StoreServer.refuse(400, -1, "验证码错误");
            s.smsCodes.remove(phone);
        }
        JsonObject bank = bound(store, type);
        if ("1".equals(c.arg("status"))) {
            if (bank != null) s.table("payoutAccounts").remove(bank);
            return "解绑成功";
        }
        if (name == null || name.isEmpty() || number == null || number.isEmpty()) {
            throw StoreServer.refuse(400, -1, "请填写完整的账户信息");
        }
        if (bank == null) {
            bank = new JsonObject();
            bank.addProperty("id", s.nextId("payoutAccounts"));
            bank.addProperty("storeId", store);
            bank.addProperty("type", type);
            s.table("payoutAccounts").add(bank);
        }
        bank.addProperty("openBankName", name);
        bank.addProperty("accountNumber", number);
        return "绑定成功";
    }
}
