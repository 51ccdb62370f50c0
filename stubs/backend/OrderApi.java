// Part of the backend server's replacement (stubs/backend): the store's service (repair) orders: counts per order
// type, lists by status tab, detail, status history, the owner's service code, and the repair steps: inspection,
// the order's car and parts cart, the labour quote sent to the owner. Orders are the "repairOrders" table, the
// app's id of an order is its sn; the order cart is the "cartItems" rows with the order's sn as orderId.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class OrderApi {

    /** Rows of a page of the order list. */
    static final int ROWS = 5;
    /** The labour price per hour (cents) of a project a store enters itself, unless the store sets hourPrice. */
    static final int HOUR_PRICE = 8000;

    private final StoreServer s;

    private OrderApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        OrderApi a = new OrderApi(s);
        s.on("GET", "/rest/order/getOrderCount", a::counts);
        s.on("GET", "/rest/order/getOrder/V4/(\\d+)/(\\d+)/(\\d+)", a::list);
        s.on("GET", "/orderStatus/getOrderStatus", c -> a.statusNames());
        // the same two paths serve the store's purchase orders (CartApi), whose numbers start with PO
        s.on("GET", "/rest/order/getOrderAction/V4/([^/]+)", c -> CartApi.purchase(s, c) != null
                ? CartApi.purchase(s, c).get("actions") : a.order(c, c.param(1)).get("actions"));
        s.on("GET", "/rest/order/V4/(\\w+)", c -> CartApi.purchase(s, c) != null
                ? CartApi.view(CartApi.purchase(s, c)) : a.detail(a.order(c, c.param(1))));
        s.on("GET", "/rest/order/v4/wx/service/([^/]+)", c -> a.labour(a.order(c, c.param(1))));
        s.on("POST", "/rest/details-maintenance/v4/checkCode", a::checkCode);
        s.on("POST", "/rest/details-maintenance/v4/check", a::inspect);
        s.on("GET", "/rest/details-maintenance/v4/([^/]+)", a::car);
        s.on("POST", "/rest/details-maintenance/v4/updateVehicleId", a::changeCar);
        s.on("GET", "/rest/shopcar/v4/store/query/([^/]+)", c -> a.cart(c, c.param(1)));
        s.on("POST", "/rest/shopcar/v4/store/cut", a::cut);
        s.on("GET", "/rest/shopcar/v4/store/del/([^/]+)", a::clear);
        s.on("POST", "/rest/store/cart/search/project", a::searchProjects);
        s.on("POST", "/rest/store/cart/add/project", a::addProject);
        s.on("GET", "/rest/store/cart/v4/sendquery/([^/]+)", c -> a.quote(c, a.order(c, c.param(1))));
        s.on("POST", "/rest/store/cart/v4/send", a::send);
    }

    // ---- helpers ----

    private static int i(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : 0;
    }

    private static String str(JsonObject o, String... fields) {
        for (String f : fields) if (o.has(f) && !o.get(f).isJsonNull()) return o.get(f).getAsString();
        return null;
    }

    /** The store of the signed-in manager or technician. */
    private int storeId(StoreServer.Call c) {
        JsonObject user = s.user(c);
        if (!user.has("storeId")) throw StoreServer.refuse(403, -1, "您还没有门店");
        return user.get("storeId").getAsInt();
    }

    /** The store's order with this sn, or a refusal. */
    private JsonObject order(StoreServer.Call c, String sn) {
        JsonObject o = s.find("repairOrders", "sn", sn);
        if (o == null || i(o, "storeId") != storeId(c)) throw StoreServer.refuse(404, -1, "订单不存在");
        return o;
    }

    /** Tab of the list (0 to serve, 1 in service, 2 done) an order status falls in. */
    private static int tab(int orderStatus) {
        return orderStatus == 0 ? 0 : orderStatus == 5 || orderStatus == 2 ? 2 : 1;
    }

    private static void act(JsonObject order, String note) {
        JsonObject a = new JsonObject();
        a.addProperty("actionNote", note);
        a.addProperty("actionTime", System.currentTimeMillis());
        order.getAsJsonArray("actions").add(a);
    }

    private static void step(JsonObject order, int steps, int orderStatus, String note) {
        order.addProperty("steps", steps);
        order.addProperty("orderStatus", orderStatus);
        act(order, note);
    }

    /** The part of the catalogue ("parts") with this id, or null when it is not there. */
    private JsonObject part(JsonObject item) {
        return s.find("parts", "id", item.get("partId").getAsString());
    }

    /** The cart rows of a repair order (or of whatever else names its cart by an id, as a question's parts, which
     * only the user who picked them sees). */
    private JsonArray cartRows(String orderId, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("cartItems")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("orderId").getAsString().equals(orderId) && MallApi.owns(user, r)) out.add(r);
        }
        return out;
    }

    /** The labour projects chosen for the order. */
    private JsonArray labour(JsonObject order) {
        JsonArray out = new JsonArray();
        if (order.has("workingHours")) {
            for (JsonElement id : order.getAsJsonArray("workingHours")) {
                JsonObject p = s.find("labourProjects", "id", id.getAsString());
                if (p != null) out.add(project(p, false));
            }
        }
        return out;
    }

    /** A labour project as ServiceWorkinghourEntity. */
    private static JsonObject project(JsonObject p, boolean userAdd) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "maintanenceProject", "price", "hours"}) o.add(f, p.get(f));
        o.addProperty("isUseradd", userAdd);
        return o;
    }

    private static int sum(JsonArray rows, String a, String b) {
        int total = 0;
        for (JsonElement e : rows) total += i(e.getAsJsonObject(), a) * i(e.getAsJsonObject(), b);
        return total;
    }

    // ---- counts, lists, detail ----

    private Object counts(StoreServer.Call c) {
        int store = storeId(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("orderTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int all = 0, fresh = 0;
            for (JsonElement o : s.table("repairOrders")) {
                JsonObject r = o.getAsJsonObject();
                if (i(r, "storeId") != store || i(r, "type") != i(t, "id")) continue;
                all++;
                if (i(r, "orderStatus") == 0) fresh++;
            }
            t.addProperty("orderCount", all);
            t.addProperty("newCount", fresh);
            out.add(t);
        }
        return out;
    }

    private Object list(StoreServer.Call c) {
        int store = storeId(c), tab = Integer.parseInt(c.param(2)), type = Integer.parseInt(c.param(3));
        JsonArray all = new JsonArray();
        for (JsonElement e : s.table("repairOrders")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "storeId") == store && i(r, "type") == type && tab(i(r, "orderStatus")) == tab) all.add(detail(r));
        }
        return StoreServer.page(c, all, Integer.parseInt(c.param(1)), ROWS);
    }

    private Object statusNames() {
        JsonArray out = new JsonArray();
        String[] names = {"-1", "待核销", "0", "待服务", "4", "服务中", "5", "已完成"};
        for (int k = 0; k < names.length; k += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("orderStatus", Integer.parseInt(names[k]));
            o.addProperty("name", names[k + 1]);
            out.add(o);
        }
        return out;
    }

    /** The order as OrderDetailEntity: its parts and prices once it is quoted, its latest action. */
    private JsonObject detail(JsonObject r) {
        JsonObject o = r.deepCopy();
        for (String f : new String[]{"id", "storeId", "serviceCode", "serviceCodeUsed", "workingHours", "actions", "odometerImg"}) o.remove(f);
        if (!o.has("payId")) o.addProperty("payId", -1);
        JsonArray actions = r.getAsJsonArray("actions");
        if (actions.size() > 0) o.add("responseOrderAction", actions.get(actions.size() - 1));
        if (i(r, "type") == 4) {
            JsonArray items = new JsonArray();
            int steps = i(r, "steps");
            if (steps >= 3) {
                for (JsonElement e : cartRows(r.get("sn").getAsString(), null)) {
                    JsonObject p = part(e.getAsJsonObject());
                    if (p == null) continue;
                    JsonObject it = new JsonObject();
                    it.add("goodsId", p.get("id"));
                    it.addProperty("goodsName", str(p, "partName", "name"));
                    it.addProperty("goodsPrice", i(p, "price"));
                    it.addProperty("goodsNumber", i(e.getAsJsonObject(), "num"));
                    it.addProperty("thumb", str(p, "imageUrl", "thumb"));
                    it.addProperty("goodsSn", str(p, "code"));
                    it.addProperty("acCode", String.join(",", ScanApi.codes(s, r.get("sn").getAsString(), p.get("id").getAsString())));
                    items.add(it);
                }
            }
            int goods = sum(items, "goodsPrice", "goodsNumber");
            int service = steps >= 3 ? sum(labour(r), "price", "hours") : 0;
            o.add("item", items);
            o.addProperty("num", countOf(items));
            o.addProperty("goodsAmount", goods);
            o.addProperty("serviceCharge", service);
            o.addProperty("orderAmount", goods + service);
        } else if (!o.has("item")) {
            JsonArray items = new JsonArray();
            JsonObject it = new JsonObject();
            it.addProperty("goodsName", str(r, "maintainTitle"));
            it.addProperty("goodsPrice", i(r, "orderAmount"));
            it.addProperty("goodsNumber", 1);
            items.add(it);
            o.add("item", items);
            o.addProperty("num", 1);
            o.addProperty("goodsAmount", i(r, "orderAmount"));
        }
        return o;
    }

    private static int countOf(JsonArray items) {
        int n = 0;
        for (JsonElement e : items) n += i(e.getAsJsonObject(), "goodsNumber");
        return n;
    }

    // ---- service code ----

    /** The owner's code finishes an order that waits for it (repair step 4; other types paid, waiting for it). */
    private Object checkCode(StoreServer.Call c) {
        JsonObject o = order(c, c.arg("orderId"));
        if (o.has("serviceCodeUsed") && o.get("serviceCodeUsed").getAsBoolean()) throw StoreServer.refuse(400, -1, "该服务码已使用");
        boolean waiting = i(o, "type") == 4 ? i(o, "steps") == 4 : i(o, "orderStatus") == -1 || i(o, "orderStatus") == 4 && i(o, "steps") != 8;
        if (!waiting) throw StoreServer.refuse(400, -1, "该订单当前不能填写服务码");
        if (!o.get("serviceCode").getAsString().equals(c.arg("serviceCode"))) throw StoreServer.refuse(400, -1, "服务码错误，请向车主核对");
        o.addProperty("serviceCodeUsed", true);
        step(o, i(o, "type") == 4 ? 5 : i(o, "steps"), 5, "服务已完成");
        return "服务码填写成功";
    }

    // ---- step 2: inspection ----

    private Object inspect(StoreServer.Call c) {
        JsonObject o = order(c, c.arg("orderId"));
        if (i(o, "type") != 4 || i(o, "steps") > 1) throw StoreServer.refuse(400, -1, "该订单已完成检测");
        String mileage = c.arg("mileage"), img = c.arg("img"), desc = c.arg("description");
        double km = mileage == null ? -1 : Double.parseDouble(mileage);
        if (km <= 0 || km > 2000000) throw StoreServer.refuse(400, -1, "请填写正确的行驶里程");
        if (img == null || img.isEmpty() || s.uploaded(img) == null) throw StoreServer.refuse(400, -1, "请上传车辆行驶里程照片");
        if (desc == null || desc.trim().isEmpty()) throw StoreServer.refuse(400, -1, "请填写车辆解决方案");
        o.addProperty("mileage", String.valueOf((long) km));
        o.addProperty("odometerImg", img);
        o.addProperty("description", desc);
        step(o, 2, 4, "已完成车辆检测");
        return "提交成功";
    }

    // ---- step 3: the order's car and parts ----

    private Object car(StoreServer.Call c) {
        JsonObject o = order(c, c.param(1));
        JsonObject v = new JsonObject();
        v.add("vehicleId", o.get("vehicleId"));
        v.add("vehicleName", o.get("model"));
        JsonObject out = new JsonObject();
        out.add("vehicleId", o.get("vehicleId"));
        out.add("vehicle", v);
        return out;
    }

    /** A new car for the order: its name from the car models ("vehicles"); the order's cart is emptied. */
    private Object changeCar(StoreServer.Call c) {
        JsonObject o = order(c, c.arg("orderId"));
        if (i(o, "steps") != 2) throw StoreServer.refuse(400, -1, "当前进度不能更换车型");
        JsonObject v = s.find("vehicles", "vehicleId", String.valueOf(c.arg("vehicleId")));
        if (v == null) throw StoreServer.refuse(404, -1, "车型不存在");
        o.addProperty("vehicleId", c.arg("vehicleId"));
        o.addProperty("model", str(v, "vehicleName"));
        emptyCart(o.get("sn").getAsString(), null);
        act(o, "门店更换了车型");
        return "更换成功";
    }

    private void emptyCart(String orderId, JsonObject user) {
        for (JsonElement e : cartRows(orderId, user)) s.table("cartItems").remove(e);
    }

    /** The order cart (AccessoriesSearchResultEntity rows); rows whose part is not in the catalogue are left out. */
    private JsonArray cart(StoreServer.Call c, String orderId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cartRows(orderId, s.user(c))) {
            JsonObject r = e.getAsJsonObject(), p = part(r);
            if (p == null) continue;
            JsonObject o = new JsonObject();
            o.add("goodsId", p.get("id"));
            o.add("partid", p.get("id"));
            o.addProperty("goodsName", str(p, "partName", "name"));
            o.addProperty("partName", str(p, "partName", "name"));
            o.addProperty("goodsPrice", i(p, "price"));
            o.addProperty("price", i(p, "price"));
            o.addProperty("goodsNumber", i(r, "num"));
            o.addProperty("number", i(r, "num"));
            o.addProperty("imageUrl", str(p, "imageUrl", "thumb"));
            o.addProperty("serviceMoney", i(p, "serviceMoney"));
            out.add(o);
        }
        return out;
    }

    /** One less of a part in the order cart; the row goes at none. */
    private Object cut(StoreServer.Call c) {
        for (JsonElement e : cartRows(c.arg("orderId"), s.user(c))) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("partId").getAsString().equals(c.arg("goodsId"))) continue;
            r.addProperty("num", i(r, "num") - 1);
            if (i(r, "num") <= 0) s.table("cartItems").remove(r);
            return "已减少";
        }
        throw StoreServer.refuse(400, -1, "购物车中没有该配件");
    }

    private Object clear(StoreServer.Call c) {
        emptyCart(c.param(1), s.user(c));
        return "已清空";
    }

    // ---- the quote ----

    private Object searchProjects(StoreServer.Call c) {
        int store = storeId(c);
        String name = c.arg("searchname") == null ? "" : c.arg("searchname").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("labourProjects")) {
            JsonObject p = e.getAsJsonObject();
            int owner = i(p, "storeId");
            if ((owner == 0 || owner == store) && p.get("maintanenceProject").getAsString().contains(name)) out.add(project(p, false));
        }
        return out;
    }

    /** A project the store enters itself: its name and hours, priced at the store's hourly rate. */
    private Object addProject(StoreServer.Call c) {
        int store = storeId(c);
        String name = c.arg("searchname"), hours = c.arg("hours");
        if (name == null || name.trim().isEmpty()) throw StoreServer.refuse(400, -1, "请填写维修项目名称");
        if (hours == null || !hours.matches("[1-9]\\d{0,2}")) throw StoreServer.refuse(400, -1, "请填写正确的工时");
        JsonObject st = s.find("stores", "id", String.valueOf(store));
        JsonObject p = new JsonObject();
        p.addProperty("id", s.nextId("labourProjects"));
        p.addProperty("storeId", store);
        p.addProperty("partId", 0);
        p.addProperty("maintanenceProject", name.trim());
        p.addProperty("price", st != null && st.has("hourPrice") ? i(st, "hourPrice") : HOUR_PRICE);
        p.addProperty("hours", Integer.parseInt(hours));
        s.table("labourProjects").add(p);
        return project(p, false);
    }

    /** What the quote screen shows (BaseOrderDetailsEntity): owner, inspection, parts, the projects matched to them. */
    private Object quote(StoreServer.Call c, JsonObject o) {
        JsonArray parts = cart(c, o.get("sn").getAsString());
        JsonArray matched = new JsonArray();
        StringBuilder unmatched = new StringBuilder();
        for (JsonElement e : parts) {
            JsonObject part = e.getAsJsonObject();
            JsonObject p = s.find("labourProjects", "partId", part.get("partid").getAsString());
            if (p != null) matched.add(project(p, false));
            else unmatched.append(unmatched.length() > 0 ? "、" : "").append(part.get("partName").getAsString());
        }
        JsonObject out = new JsonObject();
        out.add("orderId", o.get("sn"));
        out.add("name", o.get("consignee"));
        out.add("phone", o.get("mobile"));
        JsonObject info = new JsonObject();
        info.add("model", o.get("model"));
        info.add("mileage", o.get("mileage"));
        info.add("description", o.get("description"));
        out.add("repariOrderInfo", info);
        JsonObject msg = new JsonObject();
        msg.add("leaveMessage", o.get("leaveMessage"));
        msg.add("leaveImage", o.get("leaveImage"));
        out.add("reparilMessage", msg);
        out.add("repairPartsEntiys", parts);
        JsonObject price = new JsonObject();
        price.addProperty("allPartsPrice", sum(parts, "price", "number"));
        price.addProperty("preferential", 0);
        out.add("repariPrice", price);
        out.add("lcfnWorkingHours", matched);
        out.addProperty("unmatchedParts", unmatched.toString());
        return out;
    }

    /**
     * Sends the quote to the owner: the chosen projects are kept. A part without a price has to be priced by the
     * platform first (plan review, step 7), otherwise the owner is asked to pay (step 3). Answers the new step.
     */
    private Object send(StoreServer.Call c) {
        JsonObject o = order(c, c.arg("orderId"));
        if (i(o, "steps") != 2) throw StoreServer.refuse(400, -1, "该订单已发送报价");
        JsonArray ids = new JsonArray();
        if (c.body.has("id") && c.body.get("id").isJsonArray()) {
            for (JsonElement id : c.body.getAsJsonArray("id")) {
                if (s.find("labourProjects", "id", id.getAsString()) == null) throw StoreServer.refuse(400, -1, "维修项目不存在");
                ids.add(id);
            }
        }
        o.add("workingHours", ids);
        boolean unpriced = false;
        for (JsonElement e : cart(c, o.get("sn").getAsString())) unpriced |= i(e.getAsJsonObject(), "price") == 0;
        if (unpriced) step(o, 7, 4, "门店已提交维修方案，等待审核");
        else step(o, 3, 4, "门店已报价，等待车主付款");
        return i(o, "steps");
    }
}
