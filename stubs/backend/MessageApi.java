// Part of the backend server's replacement (stubs/backend): the messages: the user's order and audit messages
// (table "messages", read state per row) and the bulletins of the user's role (table "bulletins", read state in
// readBy), paged, marked read one by one or all at once. Their unread count is answered by HomeApi.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MessageApi {

    private static final int ROWS = 10;
    private final StoreServer s;

    private MessageApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        MessageApi a = new MessageApi(s);
        s.on("GET", "/rest/message/getMessage/(\\d+)", a::messages);
        s.on("GET", "/rest/message/updateIsRead/V4/(\\w+)", a::read);
        s.on("GET", "/rest/message/clearMessage", a::readAll);
        s.on("GET", "/rest/bulletin/getList/(\\d+)/(\\d+)", a::bulletins);
        s.on("GET", "/rest/bulletin/getById/(\\d+)", a::bulletin);
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    /** The rows newest first. */
    private static JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort(Comparator.comparingLong(e -> -e.getAsJsonObject().get("createTime").getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The user's messages (MessageCenterEntity), newest first, ROWS a page. */
    private Object messages(StoreServer.Call c) {
        int user = id(s.user(c));
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.table("messages")) {
            if (e.getAsJsonObject().get("userId").getAsInt() != user) continue;
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.remove("userId");
            mine.add(m);
        }
        return StoreServer.page(c, newestFirst(mine), Integer.parseInt(c.param(1)), ROWS);
    }

    /** Marks one of the user's messages read. */
    private Object read(StoreServer.Call c) {
        JsonObject m = s.find("messages", "id", c.param(1));
        if (m == null || m.get("userId").getAsInt() != id(s.user(c))) throw StoreServer.refuse(404, -1, "消息不存在");
        m.addProperty("isRead", 1);
        return "";
    }

    /** Marks all the user's messages and the bulletins of the user's role read. */
    private Object readAll(StoreServer.Call c) {
        JsonObject user = s.user(c);
        for (JsonElement e : s.table("messages")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == id(user)) e.getAsJsonObject().addProperty("isRead", 1);
        }
        for (JsonElement e : roleBulletins(user)) markRead(e.getAsJsonObject(), user);
        return "";
    }

    /** The bulletins for the user's role: type 2 for store managers, 3 for technicians (as HomeApi counts). */
    private JsonArray roleBulletins(JsonObject user) {
        int role = HomeApi.role(user);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("bulletins")) {
            if (role != 0 && e.getAsJsonObject().get("type").getAsInt() == (role == 1 ? 2 : 3)) out.add(e);
        }
        return out;
    }

    private static void markRead(JsonObject bulletin, JsonObject user) {
        JsonArray readBy = bulletin.getAsJsonArray("readBy");
        for (JsonElement r : readBy) if (r.getAsInt() == id(user)) return;
        readBy.add(id(user));
    }

    /** A bulletin as AnnouncementEntity, with its read state for the user. */
    private static JsonObject entity(JsonObject bulletin, JsonObject user) {
        JsonObject out = bulletin.deepCopy();
        boolean read = false;
        for (JsonElement r : bulletin.getAsJsonArray("readBy")) read |= r.getAsInt() == id(user);
        for (String f : new String[]{"readBy", "popup", "type"}) out.remove(f);
        out.addProperty("isRead", read ? 1 : 0);
        return out;
    }

    /** The bulletins of the user's role, newest first: page {1}, {2} rows a page. */
    private Object bulletins(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonArray all = new JsonArray();
        for (JsonElement e : newestFirst(roleBulletins(user))) all.add(entity(e.getAsJsonObject(), user));
        return StoreServer.page(c, all, Integer.parseInt(c.param(1)), Integer.parseInt(c.param(2)));
    }

    /** One bulletin of the user's role; reading it marks it read. */
    private Object bulletin(StoreServer.Call c) {
        JsonObject user = s.user(c);
        for (JsonElement e : roleBulletins(user)) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsString().equals(c.param(1))) {
                JsonObject out = entity(b, user);
                markRead(b, user);
                return out;
            }
        }
        throw StoreServer.refuse(404, -1, "公告不存在");
    }
}
