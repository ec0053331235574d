// Part of the backend replacement (stubs/server) that stands in for the app's server in the tests and
// the start command: the HTTP server (JDK HttpServer on 127.0.0.1:80, reached through the proxy and
// hosts settings), the path routing, the OSS bucket host, and the public hooks for tests.
package backend;

import backend.Http.Raw;
import backend.Http.Req;
import backend.Model.*;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Backend replacement: {@link #start()}, {@link #reset()}, {@link #stop()} and read/write hooks on the
 * state. Every request is served under one lock, so hooks see a consistent state.
 */
public final class Backend {
    /** Handles one routed request; returns a JsonElement, a String (text/plain) or a Raw reply. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    static final Object LOCK = new Object();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;
    private static Store store;
    /** Minimum gap between two SMS codes for one phone and type (a code asked for sooner gets 102). */
    static long smsIntervalMillis = 60_000;

    static {
        AccountRoutes.register(ROUTES);
        ShopRoutes.register(ROUTES);
        OrderRoutes.register(ROUTES);
    }

    private Backend() {
    }

    // ---------------------------------------------------------------- lifecycle

    /** Binds 127.0.0.1:80 (or -Dbackend.port) once; later calls do nothing. Seeds the state if needed. */
    public static synchronized void start() {
        if (server != null) return;
        synchronized (LOCK) {
            if (store == null) store = Store.load();
        }
        try {
            int port = Integer.getInteger("backend.port", 80);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
            server.createContext("/", Backend::serve);
            pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(pool);
            server.start();
            log("listening on 127.0.0.1:" + port);
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("backend: cannot bind", e);
        }
    }

    /** Fresh state from seed.json (sessions, carts, orders, codes, outbox … all start over). */
    public static void reset() {
        Store fresh = Store.load();
        synchronized (LOCK) {
            store = fresh;
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        pool = null;
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    // ---------------------------------------------------------------- serving

    private static void serve(HttpExchange ex) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = Http.hostOf(ex);
            Object reply;
            Req req = null;
            long delay = 0;
            synchronized (LOCK) {
                if (store == null) store = Store.load();
                if (host.equals(Store.BUCKET_HOST)) {
                    reply = oss(ex, body);
                } else {
                    req = new Req(store, ex, body);
                    req.attachSession(ex.getRequestHeaders().get("Cookie"));
                    String path = req.path.length() > 1 && req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
                    Route route = ROUTES.get(path);
                    delay = store.delays.getOrDefault(path, 0L);
                    reply = store.answers.containsKey(path) ? store.answers.get(path)
                            : route == null ? new Raw(404, "application/json;charset=UTF-8",
                            GSON.toJson(Http.st(404)).getBytes(StandardCharsets.UTF_8)) : route.handle(req);
                }
            }
            if (delay > 0) Thread.sleep(delay);
            if (Boolean.getBoolean("backend.verbose")) log(ex.getRequestMethod() + " " + host + ex.getRequestURI().getPath());
            if (req != null && req.newCookie) ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + req.session.id + "; Path=/");
            Raw raw;
            if (reply instanceof Raw) raw = (Raw) reply;
            else if (reply instanceof JsonElement) raw = new Raw(200, "application/json;charset=UTF-8", GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8));
            else raw = new Raw(200, "text/plain;charset=UTF-8", String.valueOf(reply).getBytes(StandardCharsets.UTF_8));
            send(ex, raw);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, new Raw(500, "application/json;charset=UTF-8", GSON.toJson(Http.st(500)).getBytes(StandardCharsets.UTF_8)));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        if (raw.contentType != null) ex.getResponseHeaders().set("Content-Type", raw.contentType);
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        boolean noBody = head || raw.status == 204 || raw.status == 304 || raw.body.length == 0;
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(raw.body.length));
        ex.sendResponseHeaders(raw.status, noBody ? -1 : raw.body.length); // 0 would mean chunked
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        }
    }

    /** The OSS bucket host: PUT/GET/HEAD/DELETE of the object named by the path. */
    private static Raw oss(HttpExchange ex, byte[] body) throws Exception {
        String key = URLDecoder.decode(ex.getRequestURI().getRawPath().replaceFirst("^/+", ""), "UTF-8");
        String method = ex.getRequestMethod().toUpperCase();
        OssObject o = store.oss.get(key);
        switch (method) {
            case "PUT":
            case "POST":
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                store.oss.put(key, new OssObject(body, type == null ? "application/octet-stream" : type));
                Raw put = new Raw(200, null, new byte[0]);
                put.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)).toUpperCase() + "\"");
                return put;
            case "DELETE":
                store.oss.remove(key);
                return new Raw(204, null, new byte[0]);
            default:
                if (o == null) {
                    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                            + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>";
                    return new Raw(404, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
                }
                return new Raw(200, o.contentType, o.data);
        }
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ---------------------------------------------------------------- hooks: whole state

    /** The live state (read under {@link #LOCK} when the server may be serving). */
    public static Store store() {
        synchronized (LOCK) {
            if (store == null) store = Store.load();
            return store;
        }
    }

    public static Account account(String phone) {
        synchronized (LOCK) {
            return store().accounts.get(phone);
        }
    }

    public static Supplier supplier(String sallerId) {
        synchronized (LOCK) {
            return store().suppliers.get(sallerId);
        }
    }

    public static Goods goods(String goodsId) {
        synchronized (LOCK) {
            return store().goods.get(goodsId);
        }
    }

    public static Session session(String jsessionId) {
        synchronized (LOCK) {
            return store().sessions.get(jsessionId);
        }
    }

    public static List<Session> sessions() {
        synchronized (LOCK) {
            return new ArrayList<>(store().sessions.values());
        }
    }

    /** Cart of a buyer: goodsId → quantity (a copy). */
    public static Map<String, Double> cart(String phone) {
        synchronized (LOCK) {
            Account a = account(phone);
            return a == null ? new LinkedHashMap<>() : new LinkedHashMap<>(a.cart);
        }
    }

    public static Order order(String orderId) {
        synchronized (LOCK) {
            return store().orders.get(orderId);
        }
    }

    /** Status of an order, -1 if unknown. */
    public static int orderStatus(String orderId) {
        Order o = order(orderId);
        return o == null ? -1 : o.status;
    }

    /** Orders of a buyer, newest first. */
    public static List<Order> orders(String phone) {
        synchronized (LOCK) {
            return store().ordersOf(phone);
        }
    }

    public static Set<String> favourites(String phone) {
        synchronized (LOCK) {
            Account a = account(phone);
            return a == null ? new LinkedHashSet<>() : new LinkedHashSet<>(a.favourites);
        }
    }

    public static List<Address> addresses(String phone) {
        synchronized (LOCK) {
            Account a = account(phone);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.addresses);
        }
    }

    /** Location history, newest first. */
    public static List<Place> locationHistory(String phone) {
        synchronized (LOCK) {
            Account a = account(phone);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.history);
        }
    }

    public static List<Comment> comments(String sallerId) {
        synchronized (LOCK) {
            return store().commentsOf(sallerId);
        }
    }

    public static List<Charge> charges() {
        synchronized (LOCK) {
            return new ArrayList<>(store().charges.values());
        }
    }

    /** The last code "sent" to a phone for a msgType ("1" register, "2" reset), or null. */
    public static String smsCode(String phone, String msgType) {
        synchronized (LOCK) {
            SmsCode c = store().sms.get(phone + "|" + msgType);
            return c == null ? null : c.code;
        }
    }

    /** The last code "sent" to a phone, any msgType, or null. */
    public static String smsCode(String phone) {
        synchronized (LOCK) {
            SmsCode last = null;
            for (SmsCode c : store().sms.values()) if (c.phone.equals(phone) && (last == null || c.sentAt >= last.sentAt)) last = c;
            return last == null ? null : last.code;
        }
    }

    /** Lets a test send codes in quick succession (default 60 s; 0 = no limit). */
    public static void setSmsInterval(long millis) {
        smsIntervalMillis = millis;
    }

    public static byte[] ossObject(String key) {
        synchronized (LOCK) {
            OssObject o = store().oss.get(key);
            return o == null ? null : o.data;
        }
    }

    public static void putOssObject(String key, byte[] data, String contentType) {
        synchronized (LOCK) {
            store().oss.put(key, new OssObject(data, contentType));
        }
    }

    public static Collection<String> ossKeys() {
        synchronized (LOCK) {
            return new ArrayList<>(store().oss.keySet());
        }
    }

    public static List<Feedback> feedback() {
        synchronized (LOCK) {
            return new ArrayList<>(store().feedback);
        }
    }

    public static List<ErrorLog> errorLogs() {
        synchronized (LOCK) {
            return new ArrayList<>(store().errorLogs);
        }
    }

    public static List<Mail> mailOutbox() {
        synchronized (LOCK) {
            return new ArrayList<>(store().outbox);
        }
    }

    // ---------------------------------------------------------------- hooks: changes

    /** The version check answers these (the app's versionCode is 1: 2/1 offers an update, x/2 forces one). */
    public static void setVersion(int nowVersion, int updateVersion) {
        synchronized (LOCK) {
            store().nowVersion = nowVersion;
            store().updateVersion = updateVersion;
        }
    }

    /** Requests of this path (e.g. "/cm/login") get this status and JSON body instead of the route's answer. */
    public static void answer(String path, int status, String body) {
        synchronized (LOCK) {
            store().answers.put(path, new Raw(status, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** Requests of this path are answered this many milliseconds late. */
    public static void delay(String path, long millis) {
        synchronized (LOCK) {
            store().delays.put(path, millis);
        }
    }

    /** The seller ships: status 2 → 3. */
    public static boolean shipOrder(String orderId) {
        synchronized (LOCK) {
            Order o = store().orders.get(orderId);
            if (o == null || o.status != 2) return false;
            o.status = 3;
            o.deliveryDate = Store.now();
            return true;
        }
    }

    /** Simulated completion of an online payment of one order (as pay_success does for a charge). */
    public static boolean payOrder(String orderId) {
        synchronized (LOCK) {
            return OrderRoutes.markPaid(store(), store().orders.get(orderId));
        }
    }

    /** Simulated payment of a charge (by its orderNo), as pay_success does. */
    public static boolean completeCharge(String orderNo) {
        synchronized (LOCK) {
            return OrderRoutes.completeCharge(store(), orderNo);
        }
    }
}
