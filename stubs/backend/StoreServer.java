// Replacement of the app's backend server (the real one can't be had here): a small working HTTP server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver), data in memory seeded from stubs/backend/store-data.json,
// answering the app's calls inside the Root envelope that http/HttpObserver and HttpManager read.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreServer {

    /** The system property that RetrofitManager reads: every request of the app goes there. */
    public static final String SETTING = "store.server";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A reply that is not a success: code, errorCode and msg of the Root envelope. */
    public static class Refusal extends RuntimeException {
        final int code;
        final int errorCode;

        Refusal(int code, int errorCode, String msg) {
            super(msg);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    /** One request as the handlers see it. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public String token;
        /** The body as sent, and its Content-Type (multipart uploads). */
        public byte[] raw;
        public String contentType;
        public Matcher params;
        /** Set by a handler of a paged list: 1 when a further page exists. */
        public int isMore;

        public String param(int group) {
            return params.group(group);
        }

        public String arg(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** users, stores and every other collection, as read from the data file. */
    public final JsonObject db;
    /** token -> user id of every token given out; expired tokens are still known for a refresh. */
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    final Map<String, Boolean> expired = new ConcurrentHashMap<>();
    /** expired tokens that a refresh no longer takes. */
    final Map<String, Boolean> revoked = new ConcurrentHashMap<>();
    /** phone -> the last SMS code sent to it. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** name -> the bytes of each uploaded file (UploadApi). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextToken = 1;
    /**
     * Set by a test: the server then requires an update and answers every call with code 300 and the published
     * version (appVersion, forced) as intercept. The app sends no version of its own that could be compared.
     */
    public volatile boolean updateRequired;

    public StoreServer() throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.createContext(UploadApi.FILES, ex -> UploadApi.serveFile(this, ex));
        AuthApi.register(this);
        HomeApi.register(this);
        UploadApi.register(this);
        StoreApi.register(this);
        OrderApi.register(this);
        ScanApi.register(this);
        MallApi.register(this);
        CartApi.register(this);
        ReturnApi.register(this);
        AccountApi.register(this);
        TeacherApi.register(this);
        MessageApi.register(this);
        QuestionApi.register(this);
        MineApi.register(this);
    }

    private static File dataFile() {
        File f = new File("stubs/backend/store-data.json");
        return f.exists() ? f : new File(System.getProperty("user.dir"), "../stubs/backend/store-data.json");
    }

    /** Starts a server and points the app at it. */
    public static StoreServer start() throws IOException {
        StoreServer server = new StoreServer();
        server.http.start();
        System.setProperty(SETTING, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    // ---- data helpers ----

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** The page-th page (from 1) of rows items; sets isMore when more follow. */
    public static JsonArray page(Call call, JsonArray all, int page, int rows) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * rows; i < all.size() && i < page * rows; i++) out.add(all.get(i));
        call.isMore = all.size() > page * rows ? 1 : 0;
        return out;
    }

    public static Refusal refuse(int code, int errorCode, String msg) {
        return new Refusal(code, errorCode, msg);
    }

    // ---- sessions ----

    public synchronized String issueToken(int userId) {
        String token = "t" + (nextToken++) + "-" + Long.toHexString(System.nanoTime());
        tokens.put(token, userId);
        return token;
    }

    /** The signed-in user of the call, or a 401 (errorCode 11 when the token has expired). */
    public JsonObject user(Call call) {
        Integer id = call.token == null ? null : tokens.get(call.token);
        if (id == null) throw refuse(401, 10, "请先登录");
        if (expired.containsKey(call.token)) throw refuse(401, 11, "登录已过期");
        return find("users", "id", String.valueOf(id));
    }

    /** Makes every token of the user expire, as the real server's time limit would. */
    public void expireTokens(String phone) {
        JsonObject u = find("users", "phone", phone);
        for (Map.Entry<String, Integer> t : tokens.entrySet()) {
            if (t.getValue() == u.get("id").getAsInt()) expired.put(t.getKey(), true);
        }
    }

    /** Makes every token of the user expire for good: a refresh is refused too. */
    public void revokeTokens(String phone) {
        JsonObject u = find("users", "phone", phone);
        for (Map.Entry<String, Integer> t : tokens.entrySet()) {
            if (t.getValue() == u.get("id").getAsInt()) {
                expired.put(t.getKey(), true);
                revoked.put(t.getKey(), true);
            }
        }
    }

    /** The bytes uploaded under the URL that an upload answered, or null. */
    public byte[] uploaded(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** The SMS code last sent to the phone (the server writes it to its log too). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                call.query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        call.raw = readBytes(ex.getRequestBody());
        call.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String body = call.contentType != null && call.contentType.startsWith("multipart/")
                ? "(" + call.raw.length + " bytes)" : new String(call.raw, StandardCharsets.UTF_8);
        if (body.trim().startsWith("{")) call.body = new JsonParser().parse(body).getAsJsonObject();
        call.token = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject root = new JsonObject();
        try {
            if (updateRequired) {
                JsonObject version = db.getAsJsonObject("appVersion").deepCopy();
                version.addProperty("forceIsShow", 1);
                root.add("intercept", version);
                throw refuse(300, 0, "当前版本过低，请更新后使用");
            }
            Route route = null;
            for (Route r : routes) {
                Matcher m = r.path.matcher(call.path);
                if (r.method.equals(call.method) && m.matches()) {
                    route = r;
                    call.params = m;
                    break;
                }
            }
            if (route == null) throw refuse(404, -1, "接口不存在: " + call.method + " " + call.path);
            Object data = route.handler.handle(call);
            root.addProperty("code", 200);
            root.addProperty("errorCode", 0);
            root.addProperty("msg", "成功");
            root.add("data", GSON.toJsonTree(data));
            root.addProperty("isMore", call.isMore);
        } catch (Refusal r) {
            root.addProperty("code", r.code);
            root.addProperty("errorCode", r.errorCode);
            root.addProperty("msg", r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            root.addProperty("code", 500);
            root.addProperty("errorCode", -1);
            root.addProperty("msg", "服务器错误: " + e);
        }
        System.out.println("[server] " + call.method + " " + call.path + " " + body + " -> "
                + root.get("code") + " " + root.get("msg"));
        byte[] out = GSON.toJson(root).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
