// Part of the stand-in for the app's backend server (stubs/server): the HTTP server, its routing and test hooks.
package stubserver;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's server at http://HOST/newGaokao-1.0/ (app/api/BestWillApi). Listens on
 * 127.0.0.1 only. Routes are exact "METHOD path" matches below /newGaokao-1.0/; each Area adds
 * its own. Unknown paths answer 404 {code, msg}. Outside those contexts it serves the pages the app
 * opens on its other hosts (routes such as "document/NAME.html") and the objects the Aliyun OSS
 * SDK puts (see outside).
 */
public final class StubServer {
    public static final String CONTEXT = "/newGaokao-1.0/";
    /** The older JSON layer's paths (/working/...); its routes are registered as "working/...". */
    public static final String LEGACY_CONTEXT = "/working/";

    /** The areas served; a new area is one more entry here. */
    static List<Area> areas() {
        return List.of(new AuthRoutes(), new ConfigRoutes(), new HomeRoutes(), new NewsRoutes(), new MajorRoutes(), new UniversityRoutes(), new EnrollRoutes(), new AccountRoutes(), new WillRoutes(), new PayRoutes(), new LegacyRoutes(), new ExpertRoutes(), new PageRoutes());
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, Reply> objects = new ConcurrentHashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        this.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        for (Area area : areas()) {
            area.register(this);
        }
        http.createContext(CONTEXT, this::serve);
        http.createContext(LEGACY_CONTEXT, this::serve);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    /** Registers a route for an exact path below /newGaokao-1.0/ (trailing slashes and spaces count). */
    public void route(String method, String path, Route route) {
        if (routes.put(method + " " + path, route) != null) {
            throw new IllegalStateException("route registered twice: " + method + " " + path);
        }
    }

    /** Registers a route for every path that starts with prefix. */
    public void routePrefix(String method, String prefix, Route route) {
        prefixRoutes.put(method + " " + prefix, route);
    }

    // ---------------------------------------------------------------- test hooks

    public Store store() {
        return store;
    }

    /** The SMS code last sent to a phone and not used yet (also printed to System.out). */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** Marks an order paid (what a payment provider's callback would do). */
    public boolean markOrderPaid(String orderId) {
        return store.markOrderPaid(orderId);
    }

    /** Gives a user the "vip" role; tokens issued or refreshed afterwards carry it. */
    public boolean makeVip(int userId) {
        return store.makeVip(userId);
    }

    /** Lets every access token issued so far expire: the next call answers 400 code 1010. */
    public void expireAccessTokens() {
        store.expireAccessTokens();
    }

    /** The lifetime (ms) of access tokens issued from now on, sent to the app as expireTime. */
    public void setAccessTokenLifetime(long ms) {
        store.setAccessLifetime(ms);
    }

    /** The user id of an account, or -1. */
    public int userId(String phone) {
        Store.User u = store.userByName(phone);
        return u == null ? -1 : u.id;
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod();
        String full = ex.getRequestURI().getPath();
        String path = full.startsWith(CONTEXT) ? full.substring(CONTEXT.length()) : full.substring(1);
        try (InputStream in = ex.getRequestBody()) {
            Request req = new Request(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), in.readAllBytes(), store);
            reply = "/".equals(ex.getHttpContext().getPath()) ? outside(req) : dispatch(req);
        }
        System.out.println("[stub-server] " + method + " /" + path + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * Outside the API contexts. PUT is the OSS SDK's object upload: with an IP address for a host
     * it names the bucket first (/BUCKET/KEY), with a host name it sends /KEY; the object is kept
     * under KEY, whatever the bucket, and GET /KEY serves it back (the app's object addresses are
     * the bucket's public host plus KEY). Other calls go to the routes.
     */
    private Reply outside(Request req) {
        if ("PUT".equals(req.method)) {
            String host = String.valueOf(req.header("Host")).replaceFirst(":\\d+$", "");
            String key = host.matches("[\\d.]+|\\[.*]") ? req.path.substring(req.path.indexOf('/') + 1) : req.path;
            String type = req.header("Content-Type");
            objects.put(key, new Reply(200, type == null ? "application/octet-stream" : type, req.bytes()));
            return new Reply(200, "text/plain", new byte[0]);
        }
        Reply object = "GET".equals(req.method) ? objects.get(req.path) : null;
        return object != null ? object : dispatch(req);
    }

    /** Runs the matching route; also usable without HTTP. */
    public Reply dispatch(Request req) {
        Route route = routes.get(req.method + " " + req.path);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if ((req.method + " " + req.path).startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            return Reply.error(404, 404, "接口不存在");
        }
        try {
            Object out = route.handle(req);
            return out instanceof Reply ? (Reply) out : Reply.ok(out);
        } catch (ApiException e) {
            return Reply.error(e.status, e.code, e.getMessage());
        } catch (JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException e) {
            System.out.println("[stub-server] bad request " + req.method + " /" + req.path + ": " + e);
            return Reply.error(400, 400, "请求格式错误");
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.error(500, 500, "服务器错误");
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port] (default 8765). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer s = start(port);
        System.out.println("[stub-server] listening on " + s.baseUrl());
    }
}
