// Part of the backend server's replacement (stubs/backend): the parts mall: categories, the paged parts lists,
// search (with hot searches counted from the searches made), the car picker (carBrands, carFamilies, carGroups,
// vehicles), product detail with compatible cars and reviews, and adding to a cart (cartItems) with its count.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MallApi {

    private final StoreServer s;

    private MallApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        MallApi a = new MallApi(s);
        s.on("GET", "/20/parts/getCategoryAll", c -> s.table("partCategories"));
        s.on("GET", "/20/parts/getPartsList/(\\d+)/(\\d+)/(\\d+)/(\\d+)", a::partsList);
        s.on("GET", "/rest/getStoreHotSearch", a::hotSearch);
        s.on("POST", "/rest/parts/v11/getStoreSearchsParts", a::search);
        s.on("POST", "/rest/es/parts/query", a::orderSearch);
        s.on("GET", "/bound-car/getCarBrandAll", c -> s.table("carBrands"));
        s.on("POST", "/bound-car/getCarBrand", a::brandSearch);
        s.on("GET", "/rest/bound-car/getFamilyByBrandId/(\\w+)", c -> a.rows("carFamilies", "brandId", c.param(1)));
        s.on("GET", "/rest/bound-car/getCarGroupByFamilyId/(\\w+)", c -> a.rows("carGroups", "familyId", c.param(1)));
        s.on("GET", "/rest/bound-car/getVehicleByGroupId/(\\w+)", c -> a.rows("vehicles", "groupId", c.param(1)));
        s.on("GET", "/parts/V4/getParts/(\\d+)/([^/]+)/([^/]+)/([^/]+)/(\\d+)", a::details);
        s.on("GET", "/comment/getPartsComment/V4/(\\d+)/(\\d+)", a::reviews);
        s.on("GET", "/parts/getFamilyAdapter/(\\d+)/(\\w+)", a::familyAdapter);
        s.on("POST", "/rest/shopcar/v4/add", a::addToCart);
        s.on("GET", "/rest/shopcar/v4/querynum", a::cartCount);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonArray rows(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table(table)) if (str(e.getAsJsonObject(), field).equals(value)) out.add(e);
        return out;
    }

    /** The store whose carts the user fills: the user's storeId, 0 when the user has none. */
    private static int storeOf(JsonObject user) {
        return user.has("storeId") ? user.get("storeId").getAsInt() : 0;
    }

    /** Whether the user sees the cart row: a question's parts (rows with a userId) are their answerer's alone. */
    static boolean owns(JsonObject user, JsonObject row) {
        return !row.has("userId") || user != null && row.get("userId").getAsInt() == user.get("id").getAsInt();
    }

    private JsonObject cartRow(JsonObject user, int storeId, String orderId, int partId) {
        for (JsonElement e : s.table("cartItems")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("storeId").getAsInt() == storeId && str(r, "orderId").equals(orderId)
                    && r.get("partId").getAsInt() == partId && owns(user, r)) return r;
        }
        return null;
    }

    /** The store whose cart of the order the user fills: the one he picked for a question (its parts are kept
     * there), else his own. */
    private int cartStore(JsonObject user, String orderId) {
        for (JsonElement e : s.table("questionPicks")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "askId").equals(orderId) && owns(user, p)) return p.get("storeId").getAsInt();
        }
        return storeOf(user);
    }

    /** Whether the part fits the car: a part without a vehicle list fits every car. */
    private static boolean fits(JsonObject part, String vehicleId) {
        JsonArray v = part.getAsJsonArray("vehicles");
        if (v == null || v.size() == 0) return true;
        for (JsonElement e : v) if (e.getAsString().equals(vehicleId)) return true;
        return false;
    }

    /** A part as a list entry (AccessoriesListEntity): without the catalogue's own fields; isAddCar for the user. */
    private JsonObject entry(JsonObject part, JsonObject user) {
        JsonObject o = part.deepCopy();
        for (String f : new String[]{"categoryId", "subId", "oe", "code", "vehicles"}) o.remove(f);
        o.addProperty("isAddCar", cartRow(user, storeOf(user), "0", part.get("id").getAsInt()) == null ? 0 : 1);
        return o;
    }

    /** The parts of a category (and of one of its sub-categories unless sub is 0), rows a page. */
    private Object partsList(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonArray all = new JsonArray();
        for (JsonElement e : s.table("parts")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "categoryId").equals(c.param(1)) && (c.param(2).equals("0") || str(p, "subId").equals(c.param(2)))) {
                all.add(entry(p, user));
            }
        }
        return StoreServer.page(c, all, Integer.parseInt(c.param(4)), Integer.parseInt(c.param(3)));
    }

    private static final String[] HOT_LISTS = {"hotSearchOe", "hotSearchCommoditycode", "paertName"};

    /** The most searched words of each search type (1 OE number, 2 commodity code, 3 part name), 8 each. */
    private Object hotSearch(StoreServer.Call c) {
        JsonObject out = new JsonObject();
        for (int type = 1; type <= 3; type++) {
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement e : s.table("hotSearches")) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) words.add(e.getAsJsonObject());
            }
            words.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
            JsonArray list = new JsonArray();
            for (int i = 0; i < words.size() && i < 8; i++) list.add(words.get(i).get("word"));
            out.add(HOT_LISTS[type - 1], list);
        }
        return out;
    }

    private void countSearch(int type, String word) {
        for (JsonElement e : s.table("hotSearches")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("type").getAsInt() == type && str(h, "word").equalsIgnoreCase(word)) {
                h.addProperty("count", h.get("count").getAsInt() + 1);
                return;
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("type", type);
        h.addProperty("word", word);
        h.addProperty("count", 1);
        s.table("hotSearches").add(h);
    }

    /** Parts by OE number (type 1), commodity code (2) or name (3, only those fitting the car when one is sent). */
    private Object search(StoreServer.Call c) {
        JsonObject user = s.user(c);
        String name = c.arg("name") == null ? "" : c.arg("name").trim();
        int type = c.arg("type") == null ? 0 : Integer.parseInt(c.arg("type"));
        if (name.isEmpty()) throw StoreServer.refuse(400, -1, "请输入搜索内容");
        if (type < 1 || type > 3) throw StoreServer.refuse(400, -1, "搜索类型有误");
        countSearch(type, name);
        String key = name.toUpperCase();
        JsonArray all = new JsonArray();
        for (JsonElement e : s.table("parts")) {
            JsonObject p = e.getAsJsonObject();
            boolean hit = type == 1 ? str(p, "oe").toUpperCase().contains(key)
                    : type == 2 ? str(p, "code").toUpperCase().contains(key)
                    : (str(p, "name") + str(p, "title")).toUpperCase().contains(key)
                    && (c.arg("vehicleId") == null || fits(p, c.arg("vehicleId")));
            if (hit) all.add(entry(p, user));
        }
        return StoreServer.page(c, all, Integer.parseInt(c.arg("page")), Integer.parseInt(c.arg("size")));
    }

    /** A repair order's parts search (AccessoriesSearchResultEntity), with the count already in that order's cart
     * (a question's: the user's, at the store he picked). */
    private Object orderSearch(StoreServer.Call c) {
        JsonObject user = s.user(c);
        String key = c.arg("keyword") == null ? "" : c.arg("keyword").trim().toUpperCase();
        String vehicleId = c.arg("vehicleId");
        String orderId = c.arg("orderId") == null ? "0" : c.arg("orderId");
        int storeId = cartStore(user, orderId);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("parts")) {
            JsonObject p = e.getAsJsonObject();
            if (!(str(p, "name") + str(p, "title") + str(p, "oe") + str(p, "code")).toUpperCase().contains(key)) continue;
            if (vehicleId != null && !vehicleId.isEmpty() && !vehicleId.equals("0") && !fits(p, vehicleId)) continue;
            JsonObject r = new JsonObject();
            r.add("partid", p.get("id"));
            r.add("partName", p.get("title"));
            r.add("imageUrl", p.get("thumb"));
            r.add("price", p.get("price"));
            JsonObject row = cartRow(user, storeId, orderId, p.get("id").getAsInt());
            r.addProperty("number", row == null ? 0 : row.get("num").getAsInt());
            out.add(r);
        }
        return out;
    }

    /** Car brands whose name contains the text (all for an empty text). */
    private Object brandSearch(StoreServer.Call c) {
        String name = c.arg("brandName") == null ? "" : c.arg("brandName").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("carBrands")) if (str(e.getAsJsonObject(), "brandName").contains(name)) out.add(e);
        return out;
    }

    /** The vehicles (by id) a part fits, grouped by brand id then family id, in the order of the vehicles table. */
    private Map<String, Map<String, List<JsonObject>>> fitted(JsonObject part) {
        Map<String, Map<String, List<JsonObject>>> out = new LinkedHashMap<>();
        JsonArray ids = part.getAsJsonArray("vehicles");
        if (ids == null) return out;
        for (JsonElement e : s.table("vehicles")) {
            JsonObject v = e.getAsJsonObject();
            if (!ids.contains(v.get("vehicleId"))) continue;
            JsonObject group = s.find("carGroups", "groupId", str(v, "groupId"));
            JsonObject family = s.find("carFamilies", "familyId", str(group, "familyId"));
            out.computeIfAbsent(str(family, "brandId"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(str(family, "familyId"), k -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private JsonArray partReviews(String partId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows("reviews", "partId", partId)) list.add(e.getAsJsonObject());
        list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject r : list) {
            JsonObject o = r.deepCopy();
            o.remove("partId");
            out.add(o);
        }
        return out;
    }

    /** A part's detail (AccessoriesEntity): match with the car, compatible brands, the 2 newest reviews, praise rate. */
    private Object details(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonObject part = s.find("parts", "id", c.param(1));
        if (part == null) throw StoreServer.refuse(404, -1, "商品不存在");
        JsonObject o = entry(part, user);
        o.addProperty("match", !c.param(4).equals("0") && part.has("vehicles") && fits(part, c.param(4)));
        Map<String, Map<String, List<JsonObject>>> fitted = fitted(part);
        JsonObject adapter = new JsonObject();
        adapter.addProperty("adapterIsShow", !fitted.isEmpty());
        adapter.addProperty("title", "适配车型");
        int count = 0;
        JsonArray brands = new JsonArray();
        for (Map.Entry<String, Map<String, List<JsonObject>>> b : fitted.entrySet()) {
            JsonObject brand = new JsonObject();
            brand.addProperty("brandId", b.getKey());
            brand.add("brandName", s.find("carBrands", "brandId", b.getKey()).get("brandName"));
            brands.add(brand);
            for (List<JsonObject> v : b.getValue().values()) count += v.size();
        }
        adapter.addProperty("resultMsg", "适配" + fitted.size() + "个品牌" + count + "款车型");
        adapter.add("brandAdapterList", brands);
        o.add("vehicleAdapter", adapter);
        JsonArray reviews = partReviews(c.param(1));
        JsonArray newest = new JsonArray();
        int good = 0;
        for (int i = 0; i < reviews.size(); i++) {
            if (i < 2) newest.add(reviews.get(i));
            if (reviews.get(i).getAsJsonObject().get("commPartsScore").getAsInt() >= 4) good++;
        }
        o.add("commentsBeans", newest);
        o.addProperty("praiseRate", reviews.size() == 0 ? "" : good * 100 / reviews.size() + "%");
        return o;
    }

    /** A part's reviews, newest first, 5 a page (EvaluationResponseEntity). */
    private Object reviews(StoreServer.Call c) {
        JsonObject out = new JsonObject();
        out.add("responseComments", StoreServer.page(c, partReviews(c.param(1)), Integer.parseInt(c.param(2)), 5));
        return out;
    }

    /** The families of one brand that a part fits, each with the names of its vehicles (VehicleDetailsEntity). */
    private Object familyAdapter(StoreServer.Call c) {
        JsonObject part = s.find("parts", "id", c.param(1));
        JsonObject brand = s.find("carBrands", "brandId", c.param(2));
        if (part == null || brand == null) throw StoreServer.refuse(404, -1, "没有适配的车型");
        JsonArray families = new JsonArray();
        Map<String, List<JsonObject>> byFamily = fitted(part).get(c.param(2));
        if (byFamily != null) {
            for (Map.Entry<String, List<JsonObject>> f : byFamily.entrySet()) {
                JsonObject family = new JsonObject();
                family.add("familyName", s.find("carFamilies", "familyId", f.getKey()).get("familyName"));
                JsonArray engines = new JsonArray();
                for (JsonObject v : f.getValue()) engines.add(v.get("vehicleName"));
                family.add("engineList", engines);
                families.add(family);
            }
        }
        JsonObject out = new JsonObject();
        out.add("brandName", brand.get("brandName"));
        out.add("familyOfBrandDtoList", families);
        return out;
    }

    /**
     * Adds goodsNumber of a part to a cart: a repair order's cart when the request names an orderId (a question's,
     * the user's own at the store he picked, when it names a storeId too), else the store's own purchase cart
     * (orderId 0), which only a store manager may fill.
     */
    private Object addToCart(StoreServer.Call c) {
        JsonObject user = s.user(c);
        String goodsId = c.arg("goodsId");
        if (goodsId == null || s.find("parts", "id", goodsId) == null) throw StoreServer.refuse(404, -1, "商品不存在");
        int num = c.arg("goodsNumber") == null ? 0 : Integer.parseInt(c.arg("goodsNumber"));
        if (num <= 0) throw StoreServer.refuse(400, -1, "商品数量有误");
        String orderId = c.arg("orderId") == null || c.arg("orderId").isEmpty() ? "0" : c.arg("orderId");
        int storeId = storeOf(user);
        boolean question = !orderId.equals("0") && c.arg("storeId") != null && Integer.parseInt(c.arg("storeId")) > 0;
        if (orderId.equals("0")) {
            if (HomeApi.role(user) != 1) throw StoreServer.refuse(403, -1, "只有店长可以采购配件");
        } else if (question) {
            storeId = Integer.parseInt(c.arg("storeId"));
        }
        JsonObject row = cartRow(user, storeId, orderId, Integer.parseInt(goodsId));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", s.nextId("cartItems"));
            row.addProperty("storeId", storeId);
            if (question) row.add("userId", user.get("id"));
            if (orderId.matches("\\d+")) row.addProperty("orderId", Integer.parseInt(orderId));
            else row.addProperty("orderId", orderId);
            row.addProperty("partId", Integer.parseInt(goodsId));
            row.addProperty("num", num);
            row.addProperty("select", 1);
            s.table("cartItems").add(row);
        } else {
            row.addProperty("num", row.get("num").getAsInt() + num);
        }
        return "加入购物车成功";
    }

    /** The number of pieces in the user's store's purchase cart. */
    private Object cartCount(StoreServer.Call c) {
        int storeId = storeOf(s.user(c));
        int n = 0;
        for (JsonElement e : s.table("cartItems")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("storeId").getAsInt() == storeId && str(r, "orderId").equals("0")) n += r.get("num").getAsInt();
        }
        return n;
    }
}
