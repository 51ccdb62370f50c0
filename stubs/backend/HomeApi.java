// Part of the backend server's replacement (stubs/backend): the home screen: its tiles, the pop-up announcement,
// the start-up check (update entry), the message count and the platform technician's profile mark.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeApi {

    private final StoreServer s;

    private HomeApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        HomeApi a = new HomeApi(s);
        s.on("GET", "/rest/store/home/service", a::tiles);
        s.on("GET", "/rest/bulletin/get/(\\d+)", a::announcement);
        s.on("GET", "/home/v16/adpop", a::adpop);
        s.on("GET", "/rest/message/getCount/V14", a::messageCount);
        s.on("GET", "/rest/store/teacher/get/info/mark", a::teacherInfoComplete);
    }

    /** The role of the user: the type of the first entry of userAuth (1 store manager, 2 technician, 3 platform technician). */
    static int role(JsonObject user) {
        JsonArray auth = user.getAsJsonArray("userAuth");
        return auth == null || auth.size() == 0 ? 0 : auth.get(0).getAsJsonObject().get("type").getAsInt();
    }

    private static boolean contains(JsonArray array, int value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsInt() == value) return true;
        return false;
    }

    /** The tiles the user's role may use, in their seeded order (HomeDataEntity). */
    private Object tiles(StoreServer.Call c) {
        int role = role(s.user(c));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("homeTiles")) {
            JsonObject tile = e.getAsJsonObject();
            if (!contains(tile.getAsJsonArray("roles"), role)) continue;
            JsonObject t = tile.deepCopy();
            t.remove("roles");
            out.add(t);
        }
        return out;
    }

    /** The bulletins the user has not read yet, for an audience type (2 stores, 3 technicians). */
    private JsonArray unreadBulletins(JsonObject user, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("bulletins")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("type").getAsInt() == type && !contains(b.getAsJsonArray("readBy"), user.get("id").getAsInt())) out.add(b);
        }
        return out;
    }

    /** The newest pop-up bulletin of the type that the user has not read (AnnouncementEntity), or none. */
    private Object announcement(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonObject latest = null;
        for (JsonElement e : unreadBulletins(user, Integer.parseInt(c.param(1)))) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("popup") && b.get("popup").getAsInt() == 1
                    && (latest == null || b.get("createTime").getAsLong() > latest.get("createTime").getAsLong())) {
                latest = b;
            }
        }
        if (latest == null) return null;
        JsonObject out = latest.deepCopy();
        out.remove("readBy");
        out.remove("popup");
        out.remove("type");
        out.addProperty("isRead", 0);
        return out;
    }

    /** The start-up entries (HomeUpdateEntity): the update entry (type 1) from the published version. */
    private Object adpop(StoreServer.Call c) {
        JsonObject version = s.db.getAsJsonObject("appVersion");
        JsonObject entry = new JsonObject();
        entry.addProperty("status", 1);
        entry.addProperty("type", 1);
        entry.add("appVersionDto", version.deepCopy());
        JsonArray out = new JsonArray();
        out.add(entry);
        return out;
    }

    /** Unread order/audit messages and unread bulletins of the user, and the newest message (MsgCenterEntity). */
    private Object messageCount(StoreServer.Call c) {
        JsonObject user = s.user(c);
        int unread = 0;
        JsonObject newest = null;
        for (JsonElement e : s.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsInt() != user.get("id").getAsInt()) continue;
            if (m.get("isRead").getAsInt() == 0) unread++;
            if (newest == null || m.get("createTime").getAsLong() > newest.get("createTime").getAsLong()) newest = m;
        }
        int role = role(user);
        JsonObject out = new JsonObject();
        out.addProperty("orderCount", unread);
        out.addProperty("bulletinCount", role == 0 ? 0 : unreadBulletins(user, role == 1 ? 2 : 3).size());
        if (newest != null) {
            JsonObject m = newest.deepCopy();
            m.remove("userId");
            out.add("responseMessage", m);
        }
        return out;
    }

    /** Whether the platform technician's profile (teachers row of the user) has every field filled in. */
    private Object teacherInfoComplete(StoreServer.Call c) {
        JsonObject teacher = s.find("teachers", "userId", s.user(c).get("id").getAsString());
        if (teacher == null) return false;
        for (String field : new String[]{"name", "phone", "areaName", "workingYears", "titleCertificate", "resume"}) {
            JsonElement v = teacher.get(field);
            if (v == null || v.isJsonNull() || v.getAsString().isEmpty()) return false;
        }
        return true;
    }
}
