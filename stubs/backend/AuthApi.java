// Part of the backend server's replacement (stubs/backend): logins, SMS codes, passwords, tokens, the user and
// the store's admission state, the user's IM account.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norreno.store.utils.Des3;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class AuthApi {

    private static final Random RANDOM = new Random();

    private final StoreServer s;
    /** phone -> the slide-check code the phone must send back (Des3-encoded) before a reset code is sent. */
    private final Map<String, String> slideChecks = new ConcurrentHashMap<>();
    /** phone -> the reset ticket handed out after a right SMS code, needed to set the new password. */
    private final Map<String, String> resetTickets = new ConcurrentHashMap<>();

    private AuthApi(StoreServer s) {
        this.s = s;
    }

    static void register(StoreServer s) {
        AuthApi a = new AuthApi(s);
        s.on("GET", "/api/send/loginMobileCode", a::sendCode);
        s.on("POST", "/api/auth/phone-login/V2", a::codeLogin);
        s.on("POST", "/api/auth/identifying/login", a::codeLogin);
        s.on("POST", "/api/auth/login", a::passwordLogin);
        s.on("GET", "/api/auth/token", a::refresh);
        s.on("GET", "/api/validate/vaildate-user", a::startReset);
        s.on("POST", "/api/validate/validateCode", a::checkResetCode);
        s.on("POST", "/api/validate/updatePassword", a::resetPassword);
        s.on("POST", "/rest/user/updatePassword", a::setPassword);
        s.on("POST", "/rest/user/updatePwdByOldPwd", a::changePassword);
        s.on("GET", "/rest/user/me", c -> publicUser(s.user(c)));
        s.on("GET", "/rest/store/getCountStore", a::countStore);
        s.on("GET", "/rest/user/getRingLetter", a::ringLetter);
    }

    /** The user as the app reads it (UserInfoEntity), without the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("storeId");
        return copy;
    }

    private static String phone(StoreServer.Call c) {
        String phone = c.arg("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw StoreServer.refuse(400, -1, "请输入正确的手机号");
        return phone;
    }

    private Object sendCode(StoreServer.Call c) {
        String phone = phone(c);
        String check = slideChecks.get(phone);
        JsonObject data = new JsonObject();
        if (check != null && !Des3.encode(check).equals(c.arg("verification"))) {
            // a reset code is sent only after the slide check: the app shows it with this code
            data.addProperty("verify", true);
            data.addProperty("xCode", check);
            return data;
        }
        slideChecks.remove(phone);
        String code = String.format("%04d", RANDOM.nextInt(10000));
        s.smsCodes.put(phone, code);
        System.out.println("[server] SMS to " + phone + ": " + code);
        data.addProperty("verify", false);
        return data;
    }

    private void useCode(String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw StoreServer.refuse(401, 13, "验证码错误");
        s.smsCodes.remove(phone);
    }

    private JsonObject session(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", s.issueToken(user.get("id").getAsInt()));
        data.add("user", publicUser(user));
        return data;
    }

    /**
     * A right code logs the user in; a phone seen for the first time gets an account without identity or password
     * (flag 1: the app offers to set one, or skip); an older account still without a password answers flag 2 (the
     * app asks for one after routing). Setting a password puts flag back to 0.
     */
    private Object codeLogin(StoreServer.Call c) {
        String phone = phone(c);
        useCode(phone, c.arg("password"));
        JsonObject user = s.find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", s.nextId("users"));
            user.addProperty("phone", phone);
            user.addProperty("nickname", phone.substring(0, 3) + "****" + phone.substring(7));
            user.addProperty("avatar", "");
            user.addProperty("flag", 1);
            JsonArray auth = new JsonArray();
            JsonObject none = new JsonObject();
            none.addProperty("type", 0);
            none.addProperty("name", "未选择身份");
            auth.add(none);
            user.add("userAuth", auth);
            s.table("users").add(user);
        } else if (!user.has("password")) {
            user.addProperty("flag", 2); // an account from before that still has no password
        }
        return session(enabled(user));
    }

    private Object passwordLogin(StoreServer.Call c) {
        JsonObject user = s.find("users", "phone", phone(c));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(c.arg("password"))) {
            throw StoreServer.refuse(401, 12, "账号或密码错误");
        }
        return session(enabled(user));
    }

    /** The user, unless a store's technician whose store switched him off (启用状态, teachers status 1). */
    private JsonObject enabled(JsonObject user) {
        JsonObject t = s.find("teachers", "userId", user.get("id").getAsString());
        if (t != null && t.has("status") && t.get("status").getAsInt() == 1) {
            throw StoreServer.refuse(403, -1, "该账号已被门店停用，请联系店长");
        }
        return user;
    }

    /** A known token, even an expired one, is exchanged for a new one; an unknown one is refused. */
    private Object refresh(StoreServer.Call c) {
        Integer id = c.token == null ? null : s.tokens.get(c.token);
        if (id == null || s.revoked.containsKey(c.token)) throw StoreServer.refuse(401, 10, "登录已失效，请重新登录");
        s.tokens.remove(c.token);
        s.expired.remove(c.token);
        return session(s.find("users", "id", String.valueOf(id)));
    }

    private Object startReset(StoreServer.Call c) {
        String phone = phone(c);
        if (s.find("users", "phone", phone) == null) throw StoreServer.refuse(400, -1, "该手机号未注册");
        slideChecks.put(phone, String.valueOf(1000 + RANDOM.nextInt(9000)));
        return "";
    }

    private Object checkResetCode(StoreServer.Call c) {
        String phone = phone(c);
        useCode(phone, c.arg("code"));
        String ticket = Long.toHexString(RANDOM.nextLong());
        resetTickets.put(phone, ticket);
        return ticket;
    }

    private Object resetPassword(StoreServer.Call c) {
        String phone = phone(c);
        String ticket = resetTickets.get(phone);
        if (ticket == null || !ticket.equals(c.arg("identificationCode"))) throw StoreServer.refuse(400, -1, "请重新获取验证码");
        resetTickets.remove(phone);
        s.find("users", "phone", phone).addProperty("password", c.arg("password"));
        return "";
    }

    private Object setPassword(StoreServer.Call c) {
        JsonObject user = s.user(c);
        user.addProperty("password", c.arg("password"));
        user.addProperty("flag", 0);
        return "";
    }

    private Object changePassword(StoreServer.Call c) {
        JsonObject user = s.user(c);
        if (!user.has("password") || !user.get("password").getAsString().equals(c.arg("oldPwd"))) {
            throw StoreServer.refuse(400, -1, "当前密码错误");
        }
        user.addProperty("password", c.arg("newPwd"));
        return "";
    }

    /** The admission state of the user's store (StoreEnterInfo); a user without a store has not applied. */
    private Object countStore(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonElement storeId = user.get("storeId");
        JsonObject store = storeId == null ? null : s.find("stores", "id", storeId.getAsString());
        if (store == null) {
            JsonObject none = new JsonObject();
            none.addProperty("isAdmission", 0);
            return none;
        }
        return store;
    }

    /**
     * The user's account on the IM service (RingLetterEntity): made at the first call and kept in ringLetters, so a
     * later call gives the same one; an account the platform has disabled is refused.
     */
    private Object ringLetter(StoreServer.Call c) {
        JsonObject user = s.user(c);
        JsonObject account = s.find("ringLetters", "rletUserId", user.get("id").getAsString());
        if (account == null) {
            account = new JsonObject();
            account.addProperty("rletUserId", user.get("id").getAsInt());
            account.addProperty("rletUserName", "store" + user.get("id").getAsInt());
            account.addProperty("rletPassword", Long.toHexString(RANDOM.nextLong()));
            account.addProperty("rletUserPhone", user.get("phone").getAsString());
            account.addProperty("rletUuid", UUID.randomUUID().toString());
            account.addProperty("rletTime", System.currentTimeMillis());
            s.table("ringLetters").add(account);
        }
        if (account.has("disabled") && account.get("disabled").getAsBoolean()) {
            throw StoreServer.refuse(400, -1, "客服账号已停用，请联系平台");
        }
        return account;
    }
}
