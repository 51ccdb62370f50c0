// Part of the backend server's replacement (stubs/backend): technicians. A store manager lists, adds and edits
// the store's technicians; a technician reads and completes its own profile. One "teachers" row per technician
// user (HomeApi's profile mark reads the same rows); a technician that a manager adds becomes a user the logins know.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

class TeacherApi {

    private static final int MAX_BRANDS = 3;

    private final StoreServer s;

    private TeacherApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        TeacherApi a = new TeacherApi(s);
        s.on("GET", "/rest/store/teacher/queryV2/([01])", a::list);
        s.on("POST", "/rest/store/teacher/add", a::add);
        s.on("POST", "/rest/store/teacher/update", a::update);
        s.on("GET", "/rest/store/teacher/get/info", a::info);
        s.on("POST", "/rest/store/teacher/update/info", a::updateInfo);
    }

    /** The store of the signed-in store manager; others may not manage technicians. */
    private int managerStore(StoreServer.Call c) {
        JsonObject user = s.user(c);
        if (HomeApi.role(user) != 1 || !user.has("storeId")) throw StoreServer.refuse(403, -1, "只有门店经理可以管理技师");
        return user.get("storeId").getAsInt();
    }

    private static int status(JsonObject teacher) {
        return teacher.has("status") ? teacher.get("status").getAsInt() : 0;
    }

    private static String required(StoreServer.Call c, String name, String msg) {
        String v = c.arg(name);
        if (v == null || v.trim().isEmpty()) throw StoreServer.refuse(400, -1, msg);
        return v.trim();
    }

    private static String phone(StoreServer.Call c) {
        String phone = required(c, "phone", "请填写技师手机号");
        if (!phone.matches("1\\d{10}")) throw StoreServer.refuse(400, -1, "请输入正确的手机号");
        return phone;
    }

    /** The store's technicians (TechnicianInfoEntity, id = the user's id): 1 those at work (status 0), 0 those who left. */
    private Object list(StoreServer.Call c) {
        int store = managerStore(c);
        int status = "1".equals(c.param(1)) ? 0 : 1;
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("teachers")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("storeId") || t.get("storeId").getAsInt() != store || status(t) != status) continue;
            JsonObject user = s.find("users", "id", t.get("userId").getAsString());
            JsonObject o = new JsonObject();
            o.add("id", t.get("userId"));
            o.add("name", t.get("name"));
            o.add("phone", t.get("phone"));
            o.add("photo", user.get("avatar"));
            o.addProperty("status", status);
            o.addProperty("num", t.has("num") ? t.get("num").getAsInt() : 0);
            out.add(o);
        }
        return out;
    }

    /** A new technician of the manager's store: a user (store technician, password as sent) and its teachers row. */
    private Object add(StoreServer.Call c) {
        int store = managerStore(c);
        String name = required(c, "name", "请填写技师姓名");
        String phone = phone(c);
        String password = required(c, "passwd", "请填写技师账号密码");
        if (s.find("users", "phone", phone) != null) throw StoreServer.refuse(400, -1, "该手机号已注册");
        JsonObject user = new JsonObject();
        user.addProperty("id", s.nextId("users"));
        user.addProperty("phone", phone);
        user.addProperty("nickname", name);
        user.addProperty("avatar", "");
        user.addProperty("flag", 0);
        user.addProperty("password", password);
        user.addProperty("storeId", store);
        JsonArray auth = new JsonArray();
        JsonObject role = new JsonObject();
        role.addProperty("type", 2);
        role.addProperty("name", "门店技师");
        auth.add(role);
        user.add("userAuth", auth);
        s.table("users").add(user);
        JsonObject t = new JsonObject();
        t.add("userId", user.get("id"));
        t.addProperty("storeId", store);
        t.addProperty("name", name);
        t.addProperty("phone", phone);
        t.addProperty("status", c.arg("status") == null ? 0 : Integer.parseInt(c.arg("status")));
        t.addProperty("num", 0);
        s.table("teachers").add(t);
        return "";
    }

    /** Name, phone (also the login's), status, and the password when one is sent, of a technician of the store. */
    private Object update(StoreServer.Call c) {
        int store = managerStore(c);
        JsonObject t = s.find("teachers", "userId", String.valueOf(c.arg("id")));
        if (t == null || !t.has("storeId") || t.get("storeId").getAsInt() != store) {
            throw StoreServer.refuse(404, -1, "技师不存在");
        }
        String name = required(c, "name", "请填写技师姓名");
        String phone = phone(c);
        JsonObject user = s.find("users", "id", t.get("userId").getAsString());
        JsonObject owner = s.find("users", "phone", phone);
        if (owner != null && owner != user) throw StoreServer.refuse(400, -1, "该手机号已注册");
        t.addProperty("name", name);
        t.addProperty("phone", phone);
        user.addProperty("phone", phone);
        if (c.arg("status") != null) t.addProperty("status", Integer.parseInt(c.arg("status")));
        if (c.arg("passwd") != null) user.addProperty("password", c.arg("passwd"));
        return "";
    }

    /** The teachers row of the user, made on first use. */
    private JsonObject teacher(JsonObject user) {
        JsonObject t = s.find("teachers", "userId", user.get("id").getAsString());
        if (t == null) {
            t = new JsonObject();
            t.add("userId", user.get("id"));
            t.add("name", user.get("nickname"));
            t.add("phone", user.get("phone"));
            s.table("teachers").add(t);
        }
        return t;
    }

    /** The signed-in technician's profile (ExpertListEntity); isOwner is the user's role. */
    private Object info(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonObject out = teacher(user).deepCopy();
        out.remove("userId");
        out.remove("area");
        int storeId = user.has("storeId") ? user.get("storeId").getAsInt() : 0;
        JsonObject store = s.find("stores", "id", String.valueOf(storeId));
        out.addProperty("storeId", storeId);
        out.add("storeName", store == null ? null : store.get("name"));
        out.addProperty("isOwner", HomeApi.role(user));
        if (!out.has("reviewStatus")) out.addProperty("reviewStatus", 2);
        return out;
    }

    /**
     * The changed fields of the signed-in technician's profile: area (a district's code, named from the app's area
     * data; not for a store's technician, whose area is the store's), name, phone (a business phone, any form),
     * workingYears, resume, titleCertificate, brandVo (at most 3, completed from the brands table), and the ID
     * photos, which go to a new review.
     */
    private Object updateInfo(StoreServer.Call c) throws Exception {
        JsonObject user = s.user(c);
        JsonObject t = teacher(user);
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            if (key.equals("area")) {
                if (user.has("storeId")) throw StoreServer.refuse(400, -1, "门店技师的所在地区随门店");
                String name = areaName(areas(), v.getAsString());
                if (name == null) throw StoreServer.refuse(400, -1, "所选地区不存在");
                t.add("area", v);
                t.addProperty("areaName", name);
            } else if (key.equals("name") || key.equals("phone")) {
                t.addProperty(key, required(c, key, key.equals("name") ? "请填写姓名" : "请填写业务电话"));
            } else if (key.equals("brandVo")) {
                JsonArray brands = v.getAsJsonArray();
                if (brands.size() > MAX_BRANDS) throw StoreServer.refuse(400, -1, "最多选择" + MAX_BRANDS + "个擅长品牌");
                JsonArray kept = new JsonArray();
                for (JsonElement b : brands) {
                    JsonObject known = s.find("brands", "id", b.getAsJsonObject().get("id").getAsString());
                    kept.add(known != null ? known : b);
                }
                t.add("brandVo", kept);
            } else if (key.startsWith("card")) {
                t.add(key, v);
                t.addProperty("reviewStatus", 0);
            } else if (key.equals("workingYears") || key.equals("resume") || key.equals("titleCertificate")) {
                t.add(key, v);
            }
        }
        return "";
    }

    /** The area tree that the app ships (assets/pca-code.json): provinces, their cities and districts. */
    private static JsonArray areas() throws Exception {
        File f = new File("src/main/assets/pca-code.json");
        if (!f.exists()) f = new File(System.getProperty("user.dir"), "../src/main/assets/pca-code.json");
        return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static String areaName(JsonArray level, String code) {
        for (JsonElement e : level) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("code").getAsString().equals(code)) return a.get("name").getAsString();
            String name = a.has("children") ? areaName(a.getAsJsonArray("children"), code) : null;
            if (name != null) return name;
        }
        return null;
    }
}
