// Part of the backend server's replacement (stubs/backend): the profile (avatar and nickname) and the complaints and
// suggestions. The user itself (rest/user/me) and the password change are AuthApi's.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class MineApi {

    private final StoreServer s;

    private MineApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        MineApi a = new MineApi(s);
        s.on("POST", "/rest/user/updateAvatarOrName", a::updateAvatarOrName);
        s.on("POST", "/rest/suggestion/add", a::addSuggestion);
    }

    /** Sets the avatar (a URL this server handed out for an upload) and/or the nickname the call sends. */
    private Object updateAvatarOrName(StoreServer.Call c) {
        JsonObject user = s.user(c);
        String avatar = c.arg("avatar");
        String nickname = c.arg("nickname");
        if (avatar == null && nickname == null) throw StoreServer.refuse(400, -1, "没有要修改的内容");
        if (avatar != null && s.uploaded(avatar) == null) throw StoreServer.refuse(400, -1, "头像图片不存在，请重新上传");
        if (nickname != null && nickname.trim().isEmpty()) throw StoreServer.refuse(400, -1, "请输入姓名");
        if (avatar != null) user.addProperty("avatar", avatar);
        if (nickname != null) user.addProperty("nickname", nickname.trim());
        return "";
    }

    /** Records a complaint or suggestion of the user: its text, the phone to call back and the uploaded pictures. */
    private Object addSuggestion(StoreServer.Call c) {
        JsonObject user = s.user(c);
        String text = c.arg("text");
        String phone = c.arg("phone");
        if (text == null || text.trim().isEmpty()) throw StoreServer.refuse(400, -1, "请输入投诉内容");
        if (phone != null && !phone.isEmpty() && !phone.matches("\\d{11}")) throw StoreServer.refuse(400, -1, "请输入正确的手机号码");
        JsonArray images = new JsonArray();
        for (String url : (c.arg("imageUrl") == null ? "" : c.arg("imageUrl")).split(",")) {
            if (url.isEmpty()) continue; // the app's list ends with its add button's empty entry
            if (s.uploaded(url) == null) throw StoreServer.refuse(400, -1, "图片不存在，请重新上传");
            images.add(url);
        }
        if (images.size() > 4) throw StoreServer.refuse(400, -1, "最多上传4张图片");
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("suggestions"));
        row.addProperty("userId", user.get("id").getAsInt());
        row.addProperty("text", text);
        row.addProperty("phone", phone == null ? "" : phone);
        row.add("images", images);
        row.addProperty("createTime", System.currentTimeMillis() / 1000);
        s.table("suggestions").add(row);
        return "";
    }
}
