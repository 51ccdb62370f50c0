// Part of the backend server's replacement (stubs/backend): the store's purchase cart (cartItems rows with orderId 0,
// parts read by id from the mall's "parts"), the order confirmation (price quote and submit), the pay calls and the
// leave hint, and the store's purchase orders ("purchaseOrders": list by status, cancel, buy again; their detail and
// status history through OrderApi, which answers those paths for both kinds of order).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class CartApi {

    static final String ORDERS = "purchaseOrders";
    /** An unpaid purchase order is cancelled after this time (ms). */
    static final long PAY_WINDOW = 24 * 3600 * 1000L;

    private final StoreServer s;
    /** uuid of a price quote -> what it priced: the store, the cart rows or the part bought now, and the price. */
    private final Map<String, JsonObject> quotes = new ConcurrentHashMap<>();

    private CartApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        CartApi a = new CartApi(s);
        s.on("GET", "/rest/shopcar/v4/query/(\\d+)/0", c -> a.cart(a.store(c), c.param(1).equals("1")));
        s.on("POST", "/rest/shopcar/v4/select", a::select);
        s.on("GET", "/rest/shopcar/v4/user/(add|cut)/(\\d+)/0", a::step);
        s.on("POST", "/rest/shopcar/v4/store/updatenum", a::setNum);
        s.on("GET", "/rest/shopcar/v4/del/(\\d+)", a::delete);
        s.on("POST", "/rest/goods/V4/getCard", a::quote);
        s.on("POST", "/rest/goods/V4/submit", a::submit);
        s.on("POST", "/rest/app/(wx|ali)/pay", a::pay);
        s.on("GET", "/v19/monthcard/hint/(\\w+)", a::leaveHint);
        s.on("GET", "/rest/order/getOrderAll/V4/(\\d+)/(\\d+)", a::orders);
        s.on("GET", "/rest/order/V4/cancel/(\\w+)", a::cancel);
        s.on("GET", "/rest/v20/cart/add/(\\w+)", a::buyAgain);
    }

    static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The store whose purchase cart and orders the user (a store manager) keeps. */
    static int store(StoreServer s, StoreServer.Call c) {
        JsonObject user = s.user(c);
        if (HomeApi.role(user) != 1 || !user.has("storeId")) throw StoreServer.refuse(403, -1, "只有店长可以采购配件");
        return user.get("storeId").getAsInt();
    }

    private int store(StoreServer.Call c) {
        return store(s, c);
    }

    /** The store's purchase-cart rows (orderId 0) whose part is known. */
    private List<JsonObject> rows(int storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("cartItems")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "storeId") == storeId && str(r, "orderId").equals("0") && part(r) != null) out.add(r);
        }
        return out;
    }

    private JsonObject part(JsonObject row) {
        return s.find("parts", "id", str(row, "partId"));
    }

    private static boolean onSale(JsonObject part) {
        return !part.has("isSale") || part.get("isSale").getAsInt() == 1;
    }

    private JsonObject row(int storeId, String id) {
        for (JsonObject r : rows(storeId)) if (str(r, "id").equals(id)) return r;
        throw StoreServer.refuse(404, -1, "购物车中没有该商品");
    }

    /**
     * The cart as ShopCarEntity: one group for the store, the rows grouped by the car model they were added for (mode);
     * goodsAmount is the sum of the selected rows on sale. selectedOnly: only those rows.
     */
    private JsonObject cart(int storeId, boolean selectedOnly) {
        JsonObject groups = new JsonObject();
        int amount = 0;
        for (JsonObject r : rows(storeId)) {
            JsonObject p = part(r);
            boolean selected = num(r, "select") == 1 && onSale(p);
            if (selected) amount += num(p, "price") * num(r, "num");
            if (selectedOnly && !selected) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", num(r, "id"));
            item.addProperty("goodsId", num(p, "id"));
            item.addProperty("goodsName", str(p, "title"));
            item.addProperty("goodsPrice", num(p, "price"));
            item.addProperty("goodsNumber", num(r, "num"));
            item.addProperty("thumb", str(p, "thumb"));
            item.addProperty("sellingPoint", str(p, "sellingPoint"));
            item.addProperty("serviceCharge", 0);
            item.addProperty("isSale", onSale(p) ? 1 : 0);
            item.addProperty("checked", selected);
            String mode = str(r, "mode");
            if (!groups.has(mode)) groups.add(mode, new JsonArray());
            groups.getAsJsonArray(mode).add(item);
        }
        JsonArray home = new JsonArray();
        if (groups.size() > 0) {
            JsonObject store = s.find("stores", "id", String.valueOf(storeId));
            JsonObject h = new JsonObject();
            h.addProperty("sotreName", store == null ? "" : str(store, "name"));
            h.addProperty("type", 0);
            JsonArray infos = new JsonArray();
            for (Map.Entry<String, JsonElement> g : groups.entrySet()) {
                JsonObject info = new JsonObject();
                info.addProperty("modeName", g.getKey());
                info.add("carts", g.getValue());
                infos.add(info);
            }
            h.add("cartsInfo", infos);
            home.add(h);
        }
        JsonObject out = new JsonObject();
        out.add("home", home);
        out.addProperty("goodsAmount", amount);
        return out;
    }

    /** status 1 / 0: select or unselect every row; 3 / 4: the row id. */
    private Object select(StoreServer.Call c) {
        int storeId = store(c);
        int status = Integer.parseInt(c.arg("status"));
        List<JsonObject> rows = status == 3 || status == 4 ? java.util.Collections.singletonList(row(storeId, c.arg("id")))
                : rows(storeId);
        for (JsonObject r : rows) r.addProperty("select", status == 1 || status == 3 ? 1 : 0);
        return cart(storeId, false);
    }

    private Object step(StoreServer.Call c) {
        int storeId = store(c);
        JsonObject r = row(storeId, c.param(2));
        return setNum(storeId, r, num(r, "num") + (c.param(1).equals("add") ? 1 : -1));
    }

    private Object setNum(StoreServer.Call c) {
        int storeId = store(c);
        return setNum(storeId, row(storeId, c.arg("id")), Integer.parseInt(c.arg("goodsNumber")));
    }

    private Object setNum(int storeId, JsonObject r, int n) {
        if (n < 1 || n > 300) throw StoreServer.refuse(400, -1, "商品数量须在1到300之间");
        r.addProperty("num", n);
        return cart(storeId, false);
    }

    private Object delete(StoreServer.Call c) {
        s.table("cartItems").remove(row(store(c), c.param(1)));
        return "删除成功";
    }

    /**
     * Prices the cart rows named by cartIds (submit 0) or the part bought now (submit 1, parame goodsId and count)
     * as OrderPriceResult, and keeps the quote under a new uuId for the submit.
     */
    private Object quote(StoreServer.Call c) {
        int storeId = store(c);
        JsonObject q = new JsonObject();
        q.addProperty("storeId", storeId);
        JsonArray items = new JsonArray();
        if (c.body.has("parame") && num(c.body, "submit") == 1) {
            JsonObject parame = c.body.getAsJsonObject("parame");
            JsonObject p = s.find("parts", "id", str(parame, "goodsId"));
            if (p == null || !onSale(p)) throw StoreServer.refuse(404, -1, "商品不存在或已下架");
            items.add(item(p, num(parame, "count")));
        } else {
            JsonArray ids = c.body.has("cartIds") ? c.body.getAsJsonArray("cartIds") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject r = row(storeId, id.getAsString());
                items.add(item(part(r), num(r, "num")));
            }
            q.add("cartIds", ids);
        }
        int price = 0;
        for (JsonElement e : items) price += num(e.getAsJsonObject(), "goodsPrice") * num(e.getAsJsonObject(), "goodsNumber");
        q.add("items", items);
        q.addProperty("price", price);
        String uuid = UUID.randomUUID().toString();
        quotes.put(uuid, q);
        JsonObject out = new JsonObject();
        out.addProperty("totolPrice", price);
        out.addProperty("price", price);
        out.addProperty("postage", 0);
        out.addProperty("serivcePrice", 0);
        out.addProperty("preferential", 0);
        out.addProperty("uuId", uuid);
        return out;
    }

    /** An order line as OrderItemEntity, copied from the part as it is sold now. */
    private static JsonObject item(JsonObject part, int count) {
        if (count < 1) throw StoreServer.refuse(400, -1, "商品数量有误");
        JsonObject i = new JsonObject();
        i.addProperty("goodsId", num(part, "id"));
        i.addProperty("goodsSn", str(part, "code"));
        i.addProperty("goodsName", str(part, "title"));
        i.addProperty("goodsPrice", num(part, "price"));
        i.addProperty("goodsNumber", count);
        i.addProperty("thumb", str(part, "thumb"));
        i.addProperty("returnStatus", 0);
        return i;
    }

    /** Creates the unpaid purchase order of a quote (CarBeautyOrderResult.orderId = its sn); the cart loses its rows. */
    private Object submit(StoreServer.Call c) {
        int storeId = store(c);
        JsonObject q = quotes.get(str(c.body, "uuid"));
        if (q == null || num(q, "storeId") != storeId) throw StoreServer.refuse(400, -1, "订单已失效，请重新确认");
        if (num(q, "price") <= 0) throw StoreServer.refuse(400, -1, "价格为0 不能支付");
        if (str(c.body, "custName").isEmpty() || !str(c.body, "custPhone").matches("1\\d{10}")) {
            throw StoreServer.refuse(400, -1, "请填写正确的联系人和手机号");
        }
        List<JsonObject> ordered = new ArrayList<>();
        if (q.has("cartIds")) for (JsonElement id : q.getAsJsonArray("cartIds")) ordered.add(row(storeId, id.getAsString()));
        quotes.remove(str(c.body, "uuid"));
        long now = System.currentTimeMillis();
        int id = s.nextId(ORDERS);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("sn", "PO" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", id));
        o.addProperty("storeId", storeId);
        o.addProperty("type", 5);
        o.addProperty("orderStatus", 0);
        o.addProperty("shippingStatus", 0);
        o.addProperty("payId", -1);
        o.addProperty("createTime", now);
        o.addProperty("consignee", str(c.body, "custName"));
        o.addProperty("mobile", str(c.body, "custPhone"));
        o.addProperty("leaveMessage", str(c.body, "custMessage"));
        o.addProperty("address", str(c.body, "address"));
        o.add("item", q.get("items"));
        o.add("actions", new JsonArray());
        act(o, "订单已提交，等待付款", now);
        s.table(ORDERS).add(o);
        for (JsonObject r : ordered) s.table("cartItems").remove(r);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", str(o, "sn"));
        return out;
    }

    private static void act(JsonObject order, String note, long time) {
        JsonObject a = new JsonObject();
        a.addProperty("actionNote", note);
        a.addProperty("actionTime", time);
        order.getAsJsonArray("actions").add(a);
    }

    /** The store's purchase order with this sn, or null. */
    static JsonObject order(StoreServer s, int storeId, String sn) {
        for (JsonElement e : s.table(ORDERS)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "sn").equals(sn) && num(o, "storeId") == storeId) return o;
        }
        return null;
    }

    private JsonObject order(StoreServer.Call c, String sn) {
        JsonObject o = order(s, store(c), sn);
        if (o == null) throw StoreServer.refuse(404, -1, "订单不存在");
        return o;
    }

    private JsonObject unpaid(StoreServer.Call c, String sn) {
        JsonObject o = order(c, sn);
        if (num(o, "orderStatus") != 0) throw StoreServer.refuse(400, -1, "该订单已支付或已取消");
        return o;
    }

    private static int amount(JsonObject order) {
        int sum = 0;
        for (JsonElement e : order.getAsJsonArray("item")) {
            sum += num(e.getAsJsonObject(), "goodsPrice") * num(e.getAsJsonObject(), "goodsNumber");
        }
        return sum;
    }

    /**
     * The request to the payment provider for an unpaid order: WeChat's PayReq fields (WechatPayEntity) or Alipay's
     * order string, signed with the MD5 of their parameters. Payment itself is confirmed by the provider, not here.
     */
    private Object pay(StoreServer.Call c) throws Exception {
        JsonObject o = unpaid(c, c.arg("orderNum"));
        String total = String.format("%.2f", amount(o) / 100.0);
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (c.param(1).equals("ali")) {
            String params = "app_id=store&biz_content={\"out_trade_no\":\"" + str(o, "sn") + "\",\"total_amount\":\""
                    + total + "\",\"subject\":\"配件订单\"}&method=alipay.trade.app.pay&timestamp=" + stamp;
            return params + "&sign=" + md5(params);
        }
        JsonObject w = new JsonObject();
        w.addProperty("partnerId", "store");
        w.addProperty("prepayId", "wx" + md5(str(o, "sn") + stamp).substring(0, 20));
        w.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        w.addProperty("timeStamp", stamp);
        w.addProperty("packageValue", "Sign=WXPay");
        w.addProperty("sign", md5(w.toString()).toUpperCase());
        return w;
    }

    private static String md5(String text) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    /** The hint shown before leaving the cashier: the time left before an unpaid order is cancelled, else none. */
    private Object leaveHint(StoreServer.Call c) {
        JsonObject o = order(c, c.param(1));
        long left = o.get("createTime").getAsLong() + PAY_WINDOW - System.currentTimeMillis();
        if (num(o, "orderStatus") != 0 || left <= 0) return "";
        return "您的订单在" + left / 3600000 + "小时" + left / 60000 % 60 + "分内未支付将被取消，请尽快支付";
    }

    /**
     * A purchase order as OrderEntity / OrderDetailEntity: amounts summed from its lines, isBuy once it is no longer
     * unpaid, its latest action, and what each line's return needs (ItemsBean). Status: 0 unpaid, 1 paid, 2 received,
     * 4 cancelled.
     */
    static JsonObject view(JsonObject order) {
        JsonObject v = order.deepCopy();
        v.remove("actions");
        for (JsonElement e : v.getAsJsonArray("item")) {
            JsonObject i = e.getAsJsonObject();
            i.addProperty("title", str(i, "goodsName"));
            i.addProperty("onlyid", str(i, "goodsId"));
            i.addProperty("picPath", str(i, "thumb"));
        }
        int amount = amount(order);
        int n = 0;
        for (JsonElement e : order.getAsJsonArray("item")) n += num(e.getAsJsonObject(), "goodsNumber");
        v.addProperty("goodsAmount", amount);
        v.addProperty("orderAmount", amount);
        v.addProperty("num", n);
        v.addProperty("isBuy", num(order, "orderStatus") == 0 ? 0 : 1);
        JsonArray actions = order.getAsJsonArray("actions");
        if (actions.size() > 0) v.add("responseOrderAction", actions.get(actions.size() - 1));
        return v;
    }

    /**
     * The purchase order of the user's store that the call's first path parameter names, or null: OrderApi answers
     * the order detail and status-history paths for both kinds of order.
     */
    static JsonObject purchase(StoreServer s, StoreServer.Call c) {
        JsonObject user = s.user(c);
        return user.has("storeId") ? order(s, user.get("storeId").getAsInt(), c.param(1)) : null;
    }

    /** The list tab's status: 4 all, 3 unpaid, 0 paid but not yet distributed, 1 distributed. */
    private static boolean inTab(JsonObject o, int tab) {
        int status = num(o, "orderStatus");
        switch (tab) {
            case 3:
                return status == 0;
            case 0:
                return (status == 1 || status == 2) && num(o, "shippingStatus") == 0;
            case 1:
                return (status == 1 || status == 2) && num(o, "shippingStatus") == 1;
            default:
                return true;
        }
    }

    /** The store's purchase orders of a tab, newest first, 10 a page. */
    private Object orders(StoreServer.Call c) {
        int storeId = store(c);
        int tab = Integer.parseInt(c.param(2));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table(ORDERS)) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "storeId") == storeId && inTab(o, tab)) list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject o : list) all.add(view(o));
        return StoreServer.page(c, all, Integer.parseInt(c.param(1)), 10);
    }

    private Object cancel(StoreServer.Call c) {
        JsonObject o = unpaid(c, c.param(1));
        o.addProperty("orderStatus", 4);
        act(o, "订单已取消", System.currentTimeMillis());
        return "订单取消成功";
    }

    /** Puts the order's parts that are still sold back into the store's purchase cart, selected. */
    private Object buyAgain(StoreServer.Call c) {
        int storeId = store(c);
        JsonObject o = order(c, c.param(1));
        int added = 0;
        for (JsonElement e : o.getAsJsonArray("item")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject p = s.find("parts", "id", str(i, "goodsId"));
            if (p == null || !onSale(p)) continue;
            JsonObject r = null;
            for (JsonObject x : rows(storeId)) if (num(x, "partId") == num(p, "id")) r = x;
            if (r == null) {
                r = new JsonObject();
                r.addProperty("id", s.nextId("cartItems"));
                r.addProperty("storeId", storeId);
                r.addProperty("orderId", 0);
                r.addProperty("partId", num(p, "id"));
                r.addProperty("num", 0);
                s.table("cartItems").add(r);
            }
            r.addProperty("num", Math.min(300, num(r, "num") + num(i, "goodsNumber")));
            r.addProperty("select", 1);
            added++;
        }
        if (added == 0) throw StoreServer.refuse(400, -1, "订单中的商品已下架");
        return "加入购物车成功";
    }
}
