// Stands in for the app's backend (https://api.example/api/mobile/... and the customer/distribute/*
// calls on https://app.example), which is not reachable from tests. Not part of the app.
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The API stand-in: an HTTP server on 127.0.0.1 that answers every /api/mobile/... call of the app
 * with {@code {succeed, error_code, error_message, data}} computed from its in-memory state, seeded
 * from seed.json. Accounts, sessions and the account-level calls live here; goods, customers,
 * coupons, trades and deposits in {@link Trading}; messages, invites and the two order configs in
 * {@link Inbox}.
 */
public final class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PREFIX = "/api/mobile/";
    private static final String APK_PATH = "/download/ttqd.apk";
    // The app drops the 'Z' and parses these stamps in the device's zone, so they are written in
    // the zone of this JVM.
    static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneId.systemDefault());
    /** Newest created_at first; rows of the same second by id, the later first. */
    static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparing((JsonObject o) -> o.has("created_at") ? o.get("created_at").getAsString() : "")
            .thenComparingLong(o -> o.has("id") ? o.get("id").getAsLong() : 0).reversed();
    private static final Pattern RELATIVE = Pattern.compile("@([+-]\\d+)([mhd])");
    private static final String[] PRIVATE = {"verified", "buy_disabled", "device_token", "buyer"};

    /** Fails a call with this error_code and error_message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        JsonElement handle(Call call);
    }

    /** One request: its parameters (query, JSON, form or multipart text), files and account. */
    static final class Call {
        final JsonObject params = new JsonObject();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject account;

        String opt(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String key) {
            String v = opt(key);
            if (v == null || v.isEmpty()) throw new ApiError(1003, "缺少访问参数");
            return v;
        }

        int integer(String key) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                throw new ApiError(1003, "参数格式错误: " + key);
            }
        }
    }

    private static final class Route {
        final boolean token;
        final Handler handler;

        Route(boolean token, Handler handler) {
            this.token = token;
            this.handler = handler;
        }
    }

    final JsonObject seed;
    final List<JsonObject> goods = new ArrayList<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private JsonObject appVersion;
    private int nextId = 10000;
    private int nextUserId = 1;

    private ApiServer(int port) throws IOException {
        seed = loadSeed();
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            goods.add(merge(seed.getAsJsonObject("goods_defaults").deepCopy(), g.getAsJsonObject()));
        }
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            addAccount(a.getAsJsonObject());
        }
        appVersion = seed.getAsJsonObject("app_version");

        on("POST vcode/sms", false, this::sendSms);
        on("POST customer/login", false, this::login);
        on("POST customer/bind/device", true, c -> {
            c.account.addProperty("device_token", c.str("device_token"));
            return null;
        });
        on("POST customer/info", true, c -> {
            c.str("user_id");
            return view(c.account);
        });
        on("POST v2/upload", true, this::upload);
        on("POST customer/auth/add", true, this::submitKyc);
        on("POST v1/cacnel/account", true, c -> {
            String mobile = c.account.get("mobile").getAsString();
            accounts.remove(mobile);
            sessions.values().removeIf(mobile::equals);
            return null;
        });
        on("GET check/version", true, c -> appVersion);
        on("GET province/list", true, c -> names(seed.getAsJsonArray("provinces")));
        on("GET city/list", true, c -> {
            String province = c.str("province");
            for (JsonElement p : seed.getAsJsonArray("provinces")) {
                if (province.equals(p.getAsJsonObject().get("name").getAsString())) {
                    return names(p.getAsJsonObject().getAsJsonArray("cities"));
                }
            }
            throw new ApiError(1001, "省份不存在");
        });
        on("GET v1/banner/list", true, c -> {
            JsonObject data = new JsonObject();
            data.add("list", seed.get("banners"));
            data.add("adinfo", seed.get("adinfo"));
            return data;
        });
        Trading.register(this);
        Inbox.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in did not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test hook: the last SMS code sent to mobile (what the user reads on the phone), or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Test hook: an admin's review of the account's verification (0 none, 1 approved, 2 reviewing, 3 failed). */
    public synchronized void setKycStatus(String mobile, int status) {
        account(mobile).addProperty("advanced_kyc_status", status);
    }

    /** Test hook: the release team publishes a new app version; check/version then offers it. */
    public synchronized void publishUpdate(String description, boolean force) {
        appVersion = new JsonObject();
        appVersion.addProperty("is_update", 1);
        appVersion.addProperty("update_description", description);
        appVersion.addProperty("force_update", force ? 1 : 0);
        // The app is told the public address; the tt.api.base setting sends it here.
        appVersion.addProperty("apk_url", "https://app.example" + APK_PATH);
    }

    /** Test hook: the published version is withdrawn; check/version offers no update again. */
    public synchronized void withdrawUpdate() {
        appVersion = seed.getAsJsonObject("app_version");
    }

    // ---------------------------------------------------------------- accounts

    private JsonElement sendSms(Call c) {
        String mobile = c.str("mobile");
        c.str("type");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(1001, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[SMS gateway] to " + mobile + ": 您的验证码是 " + code);
        return null;
    }

    private JsonElement login(Call c) {
        String mobile = c.str("account");
        String vcode = c.str("vcode");
        c.str("type");
        if (!vcode.equals(smsCodes.get(mobile))) throw new ApiError(1001, "验证码未发送或已过期");
        smsCodes.remove(mobile);
        String token = session(mobile);
        JsonObject account = account(mobile);
        if (c.opt("device_token") != null) account.addProperty("device_token", c.opt("device_token"));
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        data.addProperty("jwt", token);
        data.addProperty("user_id", account.get("user_id").getAsString());
        data.addProperty("mobile", mobile);
        return data;
    }

    private String session(String mobile) {
        if (!accounts.containsKey(mobile)) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("mobile", mobile);
            addAccount(fresh);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder("jwt.");
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(token.toString(), mobile);
        return token.toString();
    }

    private JsonElement upload(Call c) {
        int type = c.integer("type");
        byte[] bytes = c.files.get("file");
        if (bytes == null) throw new ApiError(1003, "缺少访问参数");
        if (type < 1 || type > 8) throw new ApiError(1001, "上传类型错误");
        String original = c.fileNames.get("file");
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = "u" + c.account.get("user_id").getAsString() + "_" + type + "_" + nextId() + ext;
        files.put(name, bytes);
        if (type == 8) c.account.addProperty("avatar", name);
        JsonObject data = new JsonObject();
        data.addProperty("filename", name);
        return data;
    }

    /** The verification as QualificationVerifyActivity sends it; Userinfo's own field names. */
    private JsonElement submitKyc(Call c) {
        JsonObject a = c.account;
        Map<String, String> kyc = new LinkedHashMap<>();
        for (String key : new String[]{"fullname", "card_num", "kyc_city", "kyc_organization", "kyc_address",
                "card_photo1", "card_photo2", "card_photo3"}) {
            kyc.put(key, c.str(key));
        }
        for (int i = 4; i <= 7; i++) {
            String photo = c.opt("card_photo" + i);
            if (photo != null) kyc.put("card_photo" + i, photo);
        }
        for (Map.Entry<String, String> e : kyc.entrySet()) {
            if (e.getKey().startsWith("card_photo") && !e.getValue().isEmpty() && !files.containsKey(e.getValue())
                    && !e.getValue().equals(a.get(e.getKey()).getAsString())) {
                throw new ApiError(1001, "图片未上传: " + e.getValue());
            }
        }
        kyc.forEach(a::addProperty);
        a.addProperty("advanced_kyc_status", 2);
        return null;
    }

    private void addAccount(JsonObject entry) {
        JsonObject a = seed.getAsJsonObject("account_defaults").deepCopy();
        if (entry.has("verified")) merge(a, seed.getAsJsonObject("verified_defaults"));
        merge(a, entry);
        a.addProperty("user_id", nextUserId++);
        for (String list : new String[]{"coupons", "customers", "messages", "invites", "trades", "deposits"}) {
            if (!a.has(list)) a.add(list, new JsonArray());
        }
        JsonArray customers = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("customers")) {
            JsonObject g = Trading.goods(this, e.getAsJsonObject().get("goods_id").getAsString());
            g.addProperty("is_rush", 1);
            g.addProperty("buyer", a.get("mobile").getAsString());
            customers.add(merge(Trading.customerOf(g), e.getAsJsonObject()));
        }
        a.add("customers", customers);
        accounts.put(a.get("mobile").getAsString(), a);
    }

    private JsonObject account(String mobile) {
        JsonObject a = accounts.get(mobile);
        if (a == null) throw new IllegalArgumentException("no account " + mobile);
        return a;
    }

    // ---------------------------------------------------------------- routing

    void on(String methodAndPath, boolean token, Handler handler) {
        routes.put(methodAndPath, new Route(token, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals(APK_PATH)) {
                send(ex, HttpURLConnection.HTTP_OK, "application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = path.startsWith(PREFIX) ? routes.get(ex.getRequestMethod() + " " + path.substring(PREFIX.length())) : null;
            if (route == null) {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String reply;
            synchronized (this) {
                reply = GSON.toJson(answer(route, ex, body));
            }
            send(ex, HttpURLConnection.HTTP_OK, "application/json;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(Route route, HttpExchange ex, byte[] body) {
        JsonObject out = new JsonObject();
        try {
            Call call = parse(ex, body);
            if (route.token) {
                String token = ex.getRequestHeaders().getFirst("Json-Web-Token");
                if (token == null || token.isEmpty()) throw new ApiError(1002, "token签名为空");
                String mobile = sessions.get(token);
                if (mobile == null) throw new ApiError(1005, "token验证失败、过期");
                call.account = account(mobile);
            }
            JsonElement data = route.handler.handle(call);
            out.addProperty("succeed", true);
            out.addProperty("error_code", 0);
            out.addProperty("error_message", "");
            out.add("data", data);
        } catch (ApiError e) {
            out.addProperty("succeed", false);
            out.addProperty("error_code", e.code);
            out.addProperty("error_message", e.getMessage());
        }
        return out;
    }

    private static Call parse(HttpExchange ex, byte[] body) {
        Call call = new Call();
        putQuery(call, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return call;
        if (type.startsWith("application/json")) {
            try {
                JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                if (json != null) json.entrySet().forEach(e -> call.params.add(e.getKey(), e.getValue()));
            } catch (JsonSyntaxException e) {
                throw new ApiError(1003, "参数格式错误");
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            putQuery(call, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(call, type.substring(type.indexOf("boundary=") + 9), body);
        }
        return call;
    }

    private static void putQuery(Call call, String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            call.params.addProperty(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into text params and file parts (bytes kept as sent). */
    private static void parseMultipart(Call call, String boundary, byte[] body) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : raw.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                call.fileNames.put(name.group(1), file.group(1));
                call.files.put(name.group(1), bytes);
            } else {
                call.params.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- helpers for the area files

    synchronized int nextId() {
        return nextId++;
    }

    static String now() {
        return TIME.format(Instant.now());
    }

    static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A copy of o with its plain fields only: no nested lists or objects, no private marks. */
    static JsonObject view(JsonObject o, String... drop) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) out.add(e.getKey(), e.getValue());
        }
        for (String key : PRIVATE) out.remove(key);
        for (String key : drop) out.remove(key);
        return out;
    }

    /** {"list": the rows of the requested page}; page is 1-based, pages never overlap. */
    static JsonObject page(Call c, List<JsonObject> rows) {
        int page = c.integer("page");
        int size = c.integer("size");
        if (page < 1 || size < 1) throw new ApiError(1003, "参数格式错误: page/size");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    static List<JsonObject> rows(JsonObject account, String list) {
        List<JsonObject> rows = new ArrayList<>();
        account.getAsJsonArray(list).forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue().deepCopy()));
        return into;
    }

    private static JsonArray names(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            JsonObject o = new JsonObject();
            o.addProperty("name", item.isJsonObject() ? item.getAsJsonObject().get("name").getAsString() : item.getAsString());
            out.add(o);
        }
        return out;
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stub/api/seed.json not on the class path");
            JsonObject seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            resolveTimes(seed, System.currentTimeMillis());
            return seed;
        }
    }

    /** Turns every "@-2h" style string of the seed into a stamp relative to now. */
    private static JsonElement resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveTimes(entry.getValue(), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, resolveTimes(array.get(i), now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                long unit = m.group(2).equals("m") ? 60_000L : m.group(2).equals("h") ? 3_600_000L : 86_400_000L;
                return new JsonPrimitive(TIME.format(Instant.ofEpochMilli(now + Long.parseLong(m.group(1)) * unit)));
            }
        }
        return e;
    }
}
