// Part of the stand-in for the app's backend server (stubs/server): what a route sends back.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP answer. Success is HTTP 200 with {"code":200,"msg":"success","data":...} (the app reads
 * only "data" and treats every other status as an error). Errors carry {"code":..,"msg":..}.
 */
public final class Reply {
    public static final Gson GSON = new Gson();
    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().create();
    public static final String JSON = "application/json;charset=UTF-8";

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply ok(Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", 200);
        env.addProperty("msg", "success");
        env.add("data", tree(data));
        return json(200, env);
    }

    /** ok(data), with the list also at the top: some screens bind the whole body as a page {list}. */
    public static Reply ok(Object data, JsonElement list) {
        JsonObject env = new JsonObject();
        env.addProperty("code", 200);
        env.addProperty("msg", "success");
        env.add("data", tree(data));
        env.add("list", tree(list));
        return json(200, env);
    }

    public static Reply error(int status, int code, String msg) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        return json(status, env);
    }

    public static Reply html(int status, String html) {
        return new Reply(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, JSON, ENVELOPE.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Turns a value into JSON; JsonElements are kept (copied), null becomes JsonNull. */
    public static JsonElement tree(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        if (o instanceof JsonElement) {
            return ((JsonElement) o).deepCopy();
        }
        return GSON.toJsonTree(o);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
