// Part of the stand-in for the app's backend server (stubs/server): its data, accounts, tokens, SMS codes and orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Everything the server holds. Read-only data comes from data/*.json on the class path (a file is
 * a "table" when it holds an array, a "doc" when it holds an object; "{host}" in a file becomes
 * http://127.0.0.1:PORT). Posted rows go into tables in memory. Users, tokens, SMS codes and
 * orders are Java objects. All methods are synchronized: the HTTP server runs on several threads.
 */
public final class Store {
    public static final long DEFAULT_ACCESS_LIFETIME = 7_200_000L;     // 2 h, sent as expireTime
    public static final long REFRESH_LIFETIME = 30L * 24 * 3_600_000L; // 30 days
    static final long SMS_LIFETIME = 300_000L;                         // 5 min
    static final long VERIFIED_LIFETIME = 1_800_000L;                  // a checked code allows register/ for 30 min
    static final int SMS_PER_PHONE = 10;
    /** The salt the app's SmsPresenter puts around the SMS key (a placeholder in this tree). */
    static final String SMS_SALT = "SALT_PLACEHOLDER";

    public static final class User {
        public int id;
        public String name;          // login name = phone number
        public String pwd;           // md5 hex, as the app sends it
        public String nickName;
        public String headImageUrl;
        public String students;      // home province
        public String city;
        public String role = "user"; // "user", "vip" or "expert"
        public int isAdmin;
        public int expertId;         // inviting expert (VIP/binding/, register/login expertId)
        public String device;
        public String registerId;
        public String phoneName;
        public long createTime;
    }

    public static final class Token {
        public final String value;
        public final int userId;
        public final String device;
        public long expiresAt;

        Token(String value, int userId, String device, long expiresAt) {
            this.value = value;
            this.userId = userId;
            this.device = device;
            this.expiresAt = expiresAt;
        }
    }

    public static final class Order {
        public String id;
        public int userId;
        public String kind;          // VIP, SERVICE, ORDER
        public String serviceName;
        public double price;
        public boolean paid;
        public long createTime;
    }

    private final String host;
    private final Map<String, JsonElement> files = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();   // phone -> {code, expiresAt}
    private final Map<String, Integer> smsCount = new HashMap<>();
    private final Map<String, Long> verifiedPhones = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long accessLifetime = DEFAULT_ACCESS_LIFETIME;

    public Store(String host) {
        this.host = host;
        for (JsonObject u : table("users")) {
            User user = new User();
            user.id = u.get("id").getAsInt();
            user.name = str(u, "name");
            user.pwd = str(u, "pwd");
            user.nickName = str(u, "nickName");
            user.headImageUrl = str(u, "headImageUrl") == null ? host + "/newGaokao-1.0/static/head.png" : str(u, "headImageUrl");
            user.students = str(u, "students");
            user.city = str(u, "city");
            user.role = str(u, "role") == null ? "user" : str(u, "role");
            user.createTime = System.currentTimeMillis();
            users.put(user.id, user);
        }
    }

    // ---------------------------------------------------------------- data files and tables

    /** The parsed file data/NAME.json (JSON null when there is no such file). */
    public synchronized JsonElement file(String name) {
        return files.computeIfAbsent(name, n -> {
            try (InputStream in = StubServer.class.getResourceAsStream("data/" + n + ".json")) {
                if (in == null) {
                    return com.google.gson.JsonNull.INSTANCE;
                }
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host);
                return JsonParser.parseString(text);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read data/" + n + ".json", e);
            }
        });
    }

    /** An object file (empty object when missing). */
    public synchronized JsonObject doc(String name) {
        JsonElement e = file(name);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The live rows of a table: loaded from data/NAME.json if that holds an array, else empty. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonElement e = file(n);
            if (e.isJsonArray()) {
                for (JsonElement row : e.getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
            return rows;
        });
    }

    /** A snapshot of the rows that match. */
    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    /** The first row whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (String.valueOf(value).equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a posted row: sets "id" (next free number) unless given, and "createTime" (ms). */
    public synchronized JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = table(table);
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject r : rows) {
                if (r.has("id") && r.get("id").isJsonPrimitive()) {
                    max = Math.max(max, r.get("id").getAsInt());
                }
            }
            row.addProperty("id", max + 1);
        }
        if (!row.has("createTime")) {
            row.addProperty("createTime", System.currentTimeMillis());
        }
        rows.add(row);
        return row;
    }

    public synchronized boolean remove(String table, Predicate<JsonObject> filter) {
        return table(table).removeIf(filter);
    }

    public synchronized int nextId(String sequence, int first) {
        int id = sequences.getOrDefault(sequence, first);
        sequences.put(sequence, id + 1);
        return id;
    }

    // ---------------------------------------------------------------- users

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByName(String name) {
        for (User u : users.values()) {
            if (u.name != null && u.name.equals(name)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User createUser(String phone, String pwdMd5) {
        User u = new User();
        u.id = users.keySet().stream().mapToInt(i -> i).max().orElse(1000) + 1;
        u.name = phone;
        u.pwd = pwdMd5;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.headImageUrl = host + "/newGaokao-1.0/static/head.png";
        u.createTime = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    /** The Login/Register object the app reads: user fields plus token{...}. */
    public synchronized JsonObject loginView(User u, JsonObject token) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("name", u.name);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headImageUrl", u.headImageUrl);
        o.addProperty("cellphone", u.name);
        o.addProperty("isAdmin", u.isAdmin);
        o.addProperty("students", u.students);
        o.addProperty("status", "normal");
        o.add("token", token);
        return o;
    }

    // ---------------------------------------------------------------- tokens

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** New access + refresh token: {accessToken, refreshToken, userId, role, expireTime (lifetime ms)}. */
    public synchronized JsonObject issueTokens(User u, String device) {
        long now = System.currentTimeMillis();
        Token access = new Token(newToken(), u.id, device, now + accessLifetime);
        Token refresh = new Token(newToken(), u.id, device, now + REFRESH_LIFETIME);
        accessTokens.put(access.value, access);
        refreshTokens.put(refresh.value, refresh);
        JsonObject t = new JsonObject();
        t.addProperty("accessToken", access.value);
        t.addProperty("refreshToken", refresh.value);
        t.addProperty("userId", u.id);
        t.addProperty("role", u.role);
        t.addProperty("expireTime", accessLifetime);
        return t;
    }

    /** A fresh access token for a valid refresh token of that user: {accessToken, expireTime}, or null. */
    public synchronized JsonObject newAccessToken(String refreshToken, int userId) {
        Token r = validRefresh(refreshToken, userId);
        if (r == null) {
            return null;
        }
        Token access = new Token(newToken(), userId, r.device, System.currentTimeMillis() + accessLifetime);
        accessTokens.put(access.value, access);
        JsonObject t = new JsonObject();
        t.addProperty("accessToken", access.value);
        t.addProperty("expireTime", accessLifetime);
        return t;
    }

    /** Swaps a valid refresh token for a new pair (the old refresh token dies), or null. */
    public synchronized JsonObject rotateTokens(String refreshToken, int userId) {
        Token r = validRefresh(refreshToken, userId);
        if (r == null) {
            return null;
        }
        refreshTokens.remove(r.value);
        return issueTokens(users.get(userId), r.device);
    }

    private Token validRefresh(String refreshToken, int userId) {
        Token r = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (r == null || r.userId != userId || r.expiresAt < System.currentTimeMillis() || !users.containsKey(userId)) {
            return null;
        }
        return r;
    }

    /**
     * The user of an access token. No token: 401 code 1001; unknown token: 401 code 1002 (the app
     * logs out on both); expired token: 400 code 1010 (the app refreshes it and retries).
     */
    public synchronized User checkAccessToken(String token) {
        if (token == null || token.isBlank()) {
            throw new ApiException(401, 1001, "请先登录");
        }
        Token t = accessTokens.get(token.trim());
        if (t == null || !users.containsKey(t.userId)) {
            throw new ApiException(401, 1002, "登录已失效");
        }
        if (t.expiresAt < System.currentTimeMillis()) {
            throw new ApiException(400, 1010, "token已过期");
        }
        return users.get(t.userId);
    }

    public synchronized void revokeTokens(int userId) {
        accessTokens.values().removeIf(t -> t.userId == userId);
        refreshTokens.values().removeIf(t -> t.userId == userId);
    }

    public synchronized void setAccessLifetime(long ms) {
        accessLifetime = ms;
    }

    /** Makes every access token issued so far expired (refresh tokens stay valid). */
    public synchronized void expireAccessTokens() {
        for (Token t : accessTokens.values()) {
            t.expiresAt = 0;
        }
    }

    // ---------------------------------------------------------------- SMS codes

    /** Checks the key the app computes: md5(salt + phone + timestamp + uid + salt). */
    public static boolean smsKeyValid(String key, String phone, String timestamp, String uid) {
        return key != null && key.equalsIgnoreCase(md5(SMS_SALT + phone + timestamp + uid + SMS_SALT));
    }

    /** Makes a 6-digit code for a phone and prints it instead of sending it. False over the limit. */
    public synchronized boolean sendSms(String phone) {
        int sent = smsCount.getOrDefault(phone, 0);
        if (sent >= SMS_PER_PHONE) {
            return false;
        }
        smsCount.put(phone, sent + 1);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_LIFETIME)});
        System.out.println("[stub-server] SMS to " + phone + ": 验证码 " + code);
        return true;
    }

    /** True when the code is the phone's current one; marks the phone verified and uses the code up. */
    public synchronized boolean checkSms(String phone, String code) {
        String[] sms = smsCodes.get(phone);
        if (sms == null || code == null || !sms[0].equals(code.trim()) || Long.parseLong(sms[1]) < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(phone);
        verifiedPhones.put(phone, System.currentTimeMillis() + VERIFIED_LIFETIME);
        return true;
    }

    /** True (once) when the phone passed checkSms recently. */
    public synchronized boolean takeVerified(String phone) {
        Long until = verifiedPhones.remove(phone);
        return until != null && until >= System.currentTimeMillis();
    }

    public synchronized String lastSmsCode(String phone) {
        String[] sms = smsCodes.get(phone);
        return sms == null ? null : sms[0];
    }

    // ---------------------------------------------------------------- orders, VIP, paid access

    /** A new unpaid order. No HTTP route marks it paid; only markOrderPaid (a test) does. */
    public synchronized Order createOrder(int userId, String kind, String serviceName, double price) {
        Order o = new Order();
        o.id = String.valueOf(nextId("order", 20240001));
        o.userId = userId;
        o.kind = kind;
        o.serviceName = serviceName;
        o.price = price;
        o.createTime = System.currentTimeMillis();
        orders.put(o.id, o);
        return o;
    }

    public synchronized Order order(String id) {
        return id == null ? null : orders.get(id);
    }

    public synchronized boolean markOrderPaid(String id) {
        Order o = orders.get(id);
        if (o == null) {
            return false;
        }
        o.paid = true;
        return true;
    }

    public synchronized boolean makeVip(int userId) {
        User u = users.get(userId);
        if (u == null) {
            return false;
        }
        u.role = "vip";
        return true;
    }

    public synchronized boolean isVip(User u) {
        return u != null && ("vip".equals(u.role) || "expert".equals(u.role));
    }

    /**
     * Paid features: allowed for VIP/expert users, or with a paid order of that user (for that
     * service when serviceName is given). Everything else is locked: routes answer 403.
     */
    public synchronized boolean hasAccess(User u, String orderId, String serviceName) {
        if (isVip(u)) {
            return true;
        }
        Order o = order(orderId);
        return u != null && o != null && o.paid && o.userId == u.id
                && (serviceName == null || serviceName.equals(o.serviceName));
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A field as text, or null when absent, JSON null or blank. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isBlank() ? null : s;
    }

    public static int num(JsonObject o, String name, int def) {
        return Request.toInt(str(o, name), def);
    }

    /** A copy of a row with only the named fields (absent ones left out). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                o.add(f, row.get(f).deepCopy());
            }
        }
        return o;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(r -> a.add(r.deepCopy()));
        return a;
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
