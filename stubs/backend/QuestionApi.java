// Part of the backend server's replacement (stubs/backend): car owners' questions (table "questions") and the
// replies of the platform's users (table "questionReplies"): the question list and a question with its replies
// (paged), the question's car, answering; the recommended store a user picks for a question before answering
// ("questionPicks"), chosen among the recommended stores ("recStores", filtered by area and brand, ordered by
// distance, score or sales) and the areas of a city ("areas").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class QuestionApi {

    /** Replies a page of a question's detail. */
    private static final int ROWS = 5;
    private final StoreServer s;

    private QuestionApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        QuestionApi a = new QuestionApi(s);
        s.on("POST", "/rest/get/questionList", a::list);
        s.on("POST", "/rest/get/question/info", a::details);
        s.on("GET", "/rest/get/questionvehicle/(\\d+)", a::vehicle);
        s.on("GET", "/rest/get/question/storeid/(-?\\d+)", a::pick);
        s.on("POST", "/rest/update/question/storeid", a::changeStore);
        s.on("POST", "/rest/add/question", a::answer);
        s.on("POST", "/goods/recstore", a::stores);
        s.on("GET", "/areas/getlist/(\\d+)", a::areas);
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject question(String askId) {
        JsonObject q = askId == null ? null : s.find("questions", "id", askId);
        if (q == null) throw StoreServer.refuse(404, -1, "问题不存在");
        return q;
    }

    /** The user's reply to the question, or null. */
    private JsonObject replyOf(JsonObject question, JsonObject user) {
        for (JsonElement e : s.table("questionReplies")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("askId").getAsInt() == id(question) && r.get("userId").getAsInt() == id(user)) return r;
        }
        return null;
    }

    /** A question as QuestionListEntity: replyId -1 when the user has not replied, -2 when replied, else the
     * id of the user's adopted reply (status 3). */
    private JsonObject entry(JsonObject q, JsonObject user) {
        JsonObject out = q.deepCopy();
        out.remove("vehicleId");
        out.remove("vehicleName");
        JsonObject r = replyOf(q, user);
        out.addProperty("replyId", r == null ? -1 : r.get("status").getAsInt() == 3 ? id(r) : -2);
        return out;
    }

    /** A page of all questions (flag 0) or of those the user replied to (flag -1), newest first. */
    private Object list(StoreServer.Call c) {
        JsonObject user = s.user(c);
        boolean mine = "-1".equals(c.arg("flag"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (!mine || replyOf(q, user) != null) rows.add(entry(q, user));
        }
        rows.sort(Comparator.comparingLong(q -> -q.get("createtime").getAsLong()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        String page = c.arg("page");
        return StoreServer.page(c, out, page == null ? 1 : Integer.parseInt(page), ROWS);
    }

    /** A question (askQuestion, with the isAny asked) and a page of its replies: all of them (isAny 1) or the
     * user's (isAny 0), oldest first. */
    private Object details(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonObject q = question(c.arg("askId"));
        boolean all = "1".equals(c.arg("isAny"));
        JsonArray replies = new JsonArray();
        for (JsonElement e : s.table("questionReplies")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("askId").getAsInt() != id(q) || !all && r.get("userId").getAsInt() != id(user)) continue;
            JsonObject out = r.deepCopy();
            for (String f : new String[]{"id", "askId", "userId", "storeId"}) out.remove(f);
            out.addProperty("vehicleName", str(q, "vehicleName"));
            JsonObject store = s.find("recStores", "id", str(r, "storeId"));
            out.addProperty("storeName", store == null ? "" : str(store, "name"));
            int total = 0;
            for (JsonElement g : r.getAsJsonArray("cart")) {
                total += g.getAsJsonObject().get("goodsPrice").getAsInt() * g.getAsJsonObject().get("goodsNumber").getAsInt();
            }
            out.addProperty("allprice", total);
            replies.add(out);
        }
        JsonObject ask = entry(q, user);
        ask.addProperty("isAny", all ? 1 : 0);
        JsonObject out = new JsonObject();
        out.add("askQuestion", ask);
        String page = c.arg("page");
        out.add("replyQuestions", StoreServer.page(c, replies, page == null ? 1 : Integer.parseInt(page), ROWS));
        return out;
    }

    /** The question's car (VehicleBean). */
    private Object vehicle(StoreServer.Call c) {
        s.user(c);
        JsonObject q = question(c.param(1));
        JsonObject out = new JsonObject();
        out.addProperty("vehicleId", str(q, "vehicleId"));
        out.addProperty("vehicleName", str(q, "vehicleName"));
        return out;
    }

    private JsonObject pickOf(int askId, JsonObject user) {
        for (JsonElement e : s.table("questionPicks")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("askId").getAsInt() == askId && p.get("userId").getAsInt() == id(user)) return p;
        }
        return null;
    }

    /** The parts the user picked for the question at the store: his cart rows (cartItems) of the question there. */
    private List<JsonObject> cart(int askId, int storeId, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("cartItems")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "orderId").equals(String.valueOf(askId)) && r.get("storeId").getAsInt() == storeId
                    && MallApi.owns(user, r)) out.add(r);
        }
        return out;
    }

    /** The user's choices for a question (QuestionData): the recommended store and the number of parts picked
     * there, -1 for none. */
    private Object pick(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonObject p = pickOf(id(question(c.param(1))), user);
        int storeId = p == null ? -1 : p.get("storeId").getAsInt();
        int parts = p == null ? 0 : cart(p.get("askId").getAsInt(), storeId, user).size();
        JsonObject out = new JsonObject();
        out.addProperty("storeid", storeId);
        out.addProperty("isSelect", parts == 0 ? -1 : parts);
        return out;
    }

    /** Keeps the recommended store the user picked for the question (orderId is the question's id). */
    private Object changeStore(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonObject q = question(c.arg("orderId"));
        JsonObject store = s.find("recStores", "id", String.valueOf(c.arg("storeId")));
        if (store == null) throw StoreServer.refuse(404, -1, "门店不存在");
        JsonObject p = pickOf(id(q), user);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("askId", id(q));
            p.addProperty("userId", id(user));
            s.table("questionPicks").add(p);
        }
        p.addProperty("storeId", id(store));
        return "修改成功";
    }

    /** The user's reply: the solution, the store picked and the parts he picked there, which leave the cart. */
    private Object answer(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonObject q = question(c.arg("askId"));
        String solution = c.arg("solution");
        if (solution == null || solution.trim().isEmpty()) throw StoreServer.refuse(400, -1, "请输入解决方法");
        if (replyOf(q, user) != null) throw StoreServer.refuse(400, -1, "您已回答过该问题");
        JsonObject p = pickOf(id(q), user);
        JsonObject r = new JsonObject();
        r.addProperty("id", s.nextId("questionReplies"));
        r.addProperty("askId", id(q));
        r.addProperty("userId", id(user));
        r.addProperty("storeId", p == null ? -1 : p.get("storeId").getAsInt());
        r.addProperty("avatar", str(user, "avatar"));
        r.addProperty("nickname", str(user, "nickname"));
        r.addProperty("goldMedal", "0");
        r.addProperty("status", 0);
        r.addProperty("solution", solution);
        r.addProperty("creatimeTime", System.currentTimeMillis());
        JsonArray cart = new JsonArray();
        if (p != null) {
            for (JsonObject row : cart(id(q), p.get("storeId").getAsInt(), user)) {
                s.table("cartItems").remove(row);
                JsonObject part = s.find("parts", "id", str(row, "partId"));
                if (part == null) continue;
                JsonObject g = new JsonObject();
                g.addProperty("goodsName", str(part, "name"));
                g.addProperty("goodsPrice", part.get("price").getAsInt());
                g.addProperty("goodsNumber", row.get("num").getAsInt());
                g.addProperty("groupStatus", part.has("groupStatus") ? part.get("groupStatus").getAsInt() : 0);
                g.addProperty("serviceCharge", part.has("serviceMoney") ? part.get("serviceMoney").getAsInt() : 0);
                cart.add(g);
            }
        }
        r.add("cart", cart);
        s.table("questionReplies").add(r);
        return "回答成功";
    }

    /** Metres between two points. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The recommended stores (ServiceEntity) in the area (provinceCode) that serve the brand (brandid), by
     * distance from the point given (sequence 0), score (1) or sales (2), a page of pageSize. */
    private Object stores(StoreServer.Call c) {
        s.user(c);
        String area = c.arg("provinceCode"), brand = c.arg("brandid");
        double lat = Double.parseDouble(c.arg("latitude")), lng = Double.parseDouble(c.arg("longitude"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("recStores")) {
            JsonObject st = e.getAsJsonObject();
            if (area != null && !area.isEmpty() && !str(st, "areaCode").equals(area)) continue;
            if (brand != null && !brand.isEmpty() && !st.getAsJsonArray("brandIds").contains(new JsonPrimitive(Integer.parseInt(brand)))) continue;
            JsonObject out = st.deepCopy();
            out.addProperty("distance", String.valueOf(Math.round(distance(lat, lng,
                    st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble()))));
            rows.add(out);
        }
        String seq = c.arg("sequence");
        rows.sort("1".equals(seq) ? Comparator.comparingDouble(st -> -st.get("appraisal").getAsDouble())
                : "2".equals(seq) ? Comparator.comparingInt(st -> -st.get("sales").getAsInt())
                : Comparator.comparingDouble(st -> st.get("distance").getAsDouble()));
        JsonArray all = new JsonArray();
        for (JsonObject st : rows) {
            for (String f : new String[]{"latitude", "longitude", "areaCode", "brandIds", "sales"}) st.remove(f);
            List<String> urls = new ArrayList<>();
            st.getAsJsonArray("brandurls").forEach(u -> urls.add(u.getAsString()));
            st.addProperty("brandurl", String.join(",", urls));
            all.add(st);
        }
        return StoreServer.page(c, all, Integer.parseInt(c.arg("page")), Integer.parseInt(c.arg("pageSize")));
    }

    /** The areas (AreaEntity) of a city or province. */
    private Object areas(StoreServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "parent").equals(c.param(1))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(a, "name"));
                o.addProperty("code", str(a, "code"));
                out.add(o);
            }
        }
        return out;
    }
}
