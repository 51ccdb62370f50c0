// Part of the backend server's replacement (stubs/backend): store admission (documents, the teacher's ID card),
// the store's details and their upkeep (name under review, photos, hours, brands, phone), and the car brands.
// The admission state itself (getCountStore) is answered by AuthApi.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StoreApi {

    /** Fields of updatePerfect/V4 and updateStoreDetails/V4 that are kept as sent. */
    private static final String[] FIELDS = {"name", "address", "latitude", "longitude", "areaId",
            "taxRegistrationCertificate", "descriptions", "storeTime", "closedShopTime", "rescueCall",
            "accountNumber", "openBankName"};

    private final StoreServer s;

    private StoreApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        StoreApi a = new StoreApi(s);
        s.on("POST", "/rest/store/addEntryInformation", a::apply);
        s.on("POST", "/rest/store/addTeacherCard", a::teacherCard);
        s.on("GET", "/rest/store/getStoreDetails", c -> a.details(a.store(c)));
        s.on("POST", "/rest/store/updatePerfect/V4", a::perfect);
        s.on("POST", "/rest/store/updateStoreDetails/V4", a::update);
        s.on("POST", "/rest/store/updateStoreName", a::rename);
        s.on("GET", "/rest/brand/getAllBrand", c -> s.table("brands"));
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void setRole(JsonObject user, int type, String name) {
        JsonObject auth = new JsonObject();
        auth.addProperty("type", type);
        auth.addProperty("name", name);
        JsonArray list = new JsonArray();
        list.add(auth);
        user.add("userAuth", list);
    }

    /** The user's store, or a refusal. */
    private JsonObject store(StoreServer.Call c) {
        JsonElement id = s.user(c).get("storeId");
        JsonObject store = id == null ? null : s.find("stores", "id", id.getAsString());
        if (store == null) throw StoreServer.refuse(400, -1, "门店不存在");
        return store;
    }

    /** The user's store, when the request's id names it (updateStoreDetails carries the store's id). */
    private JsonObject ownStore(StoreServer.Call c) {
        JsonObject store = store(c);
        if (!store.get("id").getAsString().equals(c.arg("id"))) throw StoreServer.refuse(403, -1, "无权修改该门店");
        return store;
    }

    /**
     * The application (licence and the legal person's ID photos): a new store under review, or a rejected one
     * sent again. The answer is the account type the app then caches (1, store manager).
     */
    private Object apply(StoreServer.Call c) {
        JsonObject user = s.user(c);
        if (text(c.body, "businessLicense").isEmpty()) throw StoreServer.refuse(400, -1, "请上传营业执照");
        if (text(c.body, "facadeCard").isEmpty()) throw StoreServer.refuse(400, -1, "请上传身份证图片");
        JsonElement storeId = user.get("storeId");
        JsonObject store = storeId == null ? null : s.find("stores", "id", storeId.getAsString());
        if (store == null) {
            store = new JsonObject();
            store.addProperty("id", s.nextId("stores"));
            store.addProperty("name", "");
            s.table("stores").add(store);
            user.addProperty("storeId", store.get("id").getAsInt());
        } else if (store.get("examineState").getAsInt() > 2) {
            throw StoreServer.refuse(400, -1, "门店已入驻");
        }
        for (String f : new String[]{"businessLicense", "facadeCard", "backCard", "halfCard"}) {
            store.addProperty(f, text(c.body, f));
        }
        store.addProperty("isAdmission", 1);
        store.addProperty("examineState", 1);
        store.remove("businessNotBecause");
        store.remove("cardNotBecause");
        setRole(user, 1, "门店经理");
        return "1";
    }

    /** The ID card of a user who chose to be a (platform) technician: kept for review in the teachers table. */
    private Object teacherCard(StoreServer.Call c) {
        JsonObject user = s.user(c);
        String[] cards = {"cardPositive", "cardBack", "cardHalf"};
        for (String f : cards) if (text(c.body, f).isEmpty()) throw StoreServer.refuse(400, -1, "请上传身份证图片");
        JsonObject teacher = s.find("teachers", "userId", user.get("id").getAsString());
        if (teacher == null) {
            teacher = new JsonObject();
            teacher.addProperty("userId", user.get("id").getAsInt());
            for (String f : new String[]{"name", "areaName", "workingYears", "titleCertificate", "resume"}) {
                teacher.addProperty(f, "");
            }
            teacher.addProperty("phone", text(user, "phone"));
            s.table("teachers").add(teacher);
        }
        for (String f : cards) teacher.addProperty(f, text(c.body, f));
        teacher.addProperty("reviewStatus", 0);
        if (HomeApi.role(user) == 0) setRole(user, 3, "平台技师");
        return "";
    }

    /** The store as StoreInfoEntity reads it: its brands in full, from the brands table. */
    private Object details(JsonObject store) {
        JsonObject out = store.deepCopy();
        JsonArray brands = new JsonArray();
        JsonArray ids = out.has("brandIds") ? out.getAsJsonArray("brandIds") : new JsonArray();
        for (JsonElement id : ids) brands.add(s.find("brands", "id", id.getAsString()));
        out.remove("brandIds");
        out.add("brands", brands);
        return out;
    }

    /** Keeps the fields the request carries: texts, brands (by id), main photo (with its state) and photo list. */
    private void keep(JsonObject store, JsonObject body) {
        JsonArray photos = null;
        if (body.has("photoDetailsList") && body.get("photoDetailsList").isJsonArray()) {
            photos = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("photoDetailsList")) {
                JsonObject p = new JsonObject();
                p.addProperty("image", text(e.getAsJsonObject(), "image"));
                p.addProperty("status", e.getAsJsonObject().get("status").getAsInt());
                photos.add(p);
            }
            if (photos.size() > 6) throw StoreServer.refuse(400, -1, "店铺内的图片不能超过6张");
        }
        JsonArray ids = null;
        if (body.has("brands") && body.get("brands").isJsonArray()) {
            ids = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("brands")) {
                String id = text(e.getAsJsonObject(), "id");
                if (s.find("brands", "id", id) == null) throw StoreServer.refuse(400, -1, "品牌不存在");
                ids.add(Integer.parseInt(id));
            }
            if (ids.size() == 0) throw StoreServer.refuse(400, -1, "至少选择一个经营品牌");
        }
        for (String f : FIELDS) if (body.has(f) && !body.get(f).isJsonNull()) store.add(f, body.get(f));
        if (body.has("photo") && !body.get("photo").isJsonNull()) {
            store.add("photo", body.get("photo"));
            store.addProperty("cloum1", body.has("cloum1") ? body.get("cloum1").getAsInt() : 0);
        }
        if (photos != null) store.addProperty("photoDetails", StoreServer.GSON.toJson(photos));
        if (ids != null) store.add("brandIds", ids);
    }

    /** The store's details after approval (examineState 3); the store is then open (4). */
    private Object perfect(StoreServer.Call c) {
        JsonObject store = store(c);
        if (store.get("examineState").getAsInt() != 3) throw StoreServer.refuse(400, -1, "门店当前状态不能完善资料");
        String[][] required = {{"name", "请填写门店名称"}, {"address", "请填写门店地址"},
                {"taxRegistrationCertificate", "请上传税务登记证"}, {"photo", "请上传门店图片"}};
        for (String[] r : required) if (text(c.body, r[0]).isEmpty()) throw StoreServer.refuse(400, -1, r[1]);
        keep(store, c.body);
        store.addProperty("examineState", 4);
        return "提交成功";
    }

    /** A change of some of the store's details (the name has its own call: it is reviewed first). */
    private Object update(StoreServer.Call c) {
        JsonObject store = ownStore(c);
        JsonObject body = c.body.deepCopy();
        body.remove("name");
        keep(store, body);
        return "";
    }

    /** A new name waits for review (serviceStoreName, status 0); the store keeps its name until then. */
    private Object rename(StoreServer.Call c) {
        JsonObject store = store(c);
        String name = text(c.body, "name").trim();
        if (name.isEmpty()) throw StoreServer.refuse(400, -1, "请填写门店名称");
        JsonElement pending = store.get("serviceStoreName");
        if (pending != null && pending.isJsonObject() && pending.getAsJsonObject().get("status").getAsInt() == 0) {
            throw StoreServer.refuse(400, -1, "店铺名称正在审核中,请耐心等待");
        }
        JsonObject review = new JsonObject();
        review.addProperty("id", store.get("id").getAsInt());
        review.addProperty("status", 0);
        review.addProperty("reason", "");
        review.addProperty("name", name);
        store.add("serviceStoreName", review);
        return "";
    }
}
