// Part of the backend server's replacement (stubs/backend): scanning: what a scanned order code stands for (its
// type and repair step), the store's receipt of an order's shipped parts, and the parts' anti-counterfeit codes.
// Orders are the "repairOrders" rows (the app's id of an order is its sn); the codes are the "acCodes" rows, each
// the count codes prefix001, prefix002, ... shipped with a part (goodsId) of an order (orderId = its sn).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ScanApi {

    private final StoreServer s;

    private ScanApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        ScanApi a = new ScanApi(s);
        s.on("GET", "/rest/order/getOrderSn/([^/]+)", c -> a.orderSn(a.order(c, c.param(1))));
        s.on("GET", "/rest/order/takeGoods/([^/]+)", c -> a.takeGoods(a.order(c, c.param(1))));
        s.on("POST", "/rest/order/v13/getAcCode", a::acCodes);
    }

    /** The order with this sn of the signed-in user's store, or a refusal. */
    private JsonObject order(StoreServer.Call c, String sn) {
        JsonObject user = s.user(c), o = s.find("repairOrders", "sn", sn);
        if (o == null || !o.get("storeId").equals(user.get("storeId"))) throw StoreServer.refuse(404, -1, "订单不存在");
        return o;
    }

    /** What the scanner routes by: the order's type and step, as strings. */
    private Object orderSn(JsonObject o) {
        JsonObject out = new JsonObject();
        out.addProperty("orderId", o.get("sn").getAsString());
        out.addProperty("type", o.get("type").getAsString());
        out.addProperty("steps", o.get("steps").getAsString());
        return out;
    }

    /** The shipped parts (step 8) have arrived: a repair goes on to the owner's service code (step 4). */
    private Object takeGoods(JsonObject o) {
        if (o.get("steps").getAsInt() != 8) throw StoreServer.refuse(400, -1, "该订单没有待收货的配件");
        o.addProperty("steps", o.get("type").getAsInt() == 4 ? 4 : 0);
        JsonObject a = new JsonObject();
        a.addProperty("actionNote", "门店已确认收货");
        a.addProperty("actionTime", System.currentTimeMillis());
        o.getAsJsonArray("actions").add(a);
        return "收货成功";
    }

    /** A page of the codes of an order's part, the part named by goodsSn (its catalogue code) or goodsId, else all. */
    private Object acCodes(StoreServer.Call c) {
        JsonObject o = order(c, c.arg("sn"));
        String goodsId = c.arg("goodsId");
        if (c.arg("goodsSn") != null) {
            JsonObject p = s.find("parts", "code", c.arg("goodsSn"));
            goodsId = p == null ? "" : p.get("id").getAsString();
        }
        JsonArray all = StoreServer.GSON.toJsonTree(codes(s, o.get("sn").getAsString(), goodsId)).getAsJsonArray();
        return StoreServer.page(c, all, Integer.parseInt(c.arg("page")), Integer.parseInt(c.arg("pageSize")));
    }

    /** The codes shipped with the part goodsId (any part when null) of the order sn. */
    static List<String> codes(StoreServer s, String sn, String goodsId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : s.table("acCodes")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("orderId").getAsString().equals(sn) || goodsId != null && !r.get("goodsId").getAsString().equals(goodsId)) continue;
            for (int k = 1; k <= r.get("count").getAsInt(); k++) out.add(r.get("prefix").getAsString() + String.format("%03d", k));
        }
        return out;
    }
}
