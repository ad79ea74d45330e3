// Part of the stand-in for the app's backend server (stubs/server): one incoming call, read for routes.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path (relative to /newGaokao-1.0/), query parameters, JSON body, headers and the
 * logged-in user. Retrofit sends query values UTF-8 percent-encoded, bodies as Gson JSON, and
 * the raw access token in "Authorization" (empty when logged out).
 */
public final class Request {
    public final String method;
    public final String path;
    public final Store store;
    private final Map<String, String> query = new HashMap<>();
    private final Headers headers;
    private final byte[] bytes;
    private final String rawBody;
    private JsonElement body;

    public Request(String method, String path, String rawQuery, Headers headers, byte[] body, Store store) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.bytes = body;
        this.rawBody = new String(body, StandardCharsets.UTF_8);
        this.store = store;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- query ----

    /** The query value, or null when absent or blank. */
    public String q(String name) {
        String v = query.get(name);
        return v == null || v.isBlank() ? null : v.trim();
    }

    public int qInt(String name, int def) {
        return toInt(q(name), def);
    }

    /** Like q but fails with 400 when missing. */
    public String need(String name) {
        String v = q(name);
        if (v == null) {
            throw ApiException.badRequest("缺少参数" + name);
        }
        return v;
    }

    // ---- body ----

    /** The JSON body; an empty body gives JSON null, bad JSON gives 400. */
    public JsonElement bodyElement() {
        if (body == null) {
            try {
                body = rawBody.isBlank() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(rawBody);
            } catch (JsonParseException e) {
                throw ApiException.badRequest("请求格式错误");
            }
        }
        return body;
    }

    /** The body as it came (a form body, for instance). */
    public String raw() {
        return rawBody;
    }

    /** The body's bytes (an uploaded file). */
    public byte[] bytes() {
        return bytes;
    }

    /** The body as an object (an empty object when there is none). */
    public JsonObject body() {
        JsonElement e = bodyElement();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A body field as text, or null when absent, null or blank. */
    public String b(String name) {
        return Store.str(body(), name);
    }

    public int bInt(String name, int def) {
        JsonElement e = body().get(name);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.isJsonPrimitive() ? toInt(e.getAsString(), def) : def;
    }

    public String header(String name) {
        return headers == null ? null : headers.getFirst(name);
    }

    // ---- login ----

    /** The user the Authorization token belongs to; 401/400-1010 when there is no valid one. */
    public Store.User user() {
        return store.checkAccessToken(header("Authorization"));
    }

    /**
     * For calls that name a user: userId <= 0 means anonymous (null); otherwise the token must
     * belong to that user (401 code 1003 when it is someone else's, which the app does not treat
     * as a lost session).
     */
    public Store.User userFor(int userId) {
        if (userId <= 0) {
            return null;
        }
        Store.User u = user();
        if (u.id != userId) {
            throw new ApiException(401, 1003, "无权操作该用户");
        }
        return u;
    }

    // ---- helpers ----

    /** Page of a list; page counts from 1 (0 and 1 both mean the first page). */
    public static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            size = 10;
        }
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int toInt(String s, int def) {
        if (s == null || s.isBlank()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
