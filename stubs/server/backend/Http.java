// Part of the backend replacement (stubs/server) that stands in for the app's server in the tests and
// the start command: one request as the routes see it (merged params, host, session) and reply helpers.
package backend;

import backend.Model.Account;
import backend.Model.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Http {
    static final int PAGE_SIZE = 10;

    /** A raw reply: status, content type, bytes. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request. */
    static final class Req {
        final Store store;
        final String method, host, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        Session session;
        boolean newCookie;

        Req(Store store, HttpExchange ex, byte[] body) {
            this.store = store;
            this.method = ex.getRequestMethod();
            this.host = hostOf(ex);
            URI uri = ex.getRequestURI();
            this.path = uri.getPath() == null ? "/" : uri.getPath();
            this.body = body;
            parseForm(uri.getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        }

        /** A parameter, "" when absent or sent without value. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        /** The logged-in buyer of this session, or null. */
        Account buyer() {
            return session.phone == null ? null : store.accounts.get(session.phone);
        }

        /** Starts a fresh session (login), sent back as Set-Cookie. */
        Session newSession() {
            Session s = new Session();
            s.id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            store.sessions.put(s.id, s);
            session = s;
            newCookie = true;
            return s;
        }

        /** Binds the session named by the Cookie header, or a new one. */
        void attachSession(List<String> cookieHeaders) {
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String part : header.split("[;,]")) {
                        String[] kv = part.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].trim().equalsIgnoreCase("JSESSIONID")) {
                            Session s = store.sessions.get(kv[1].trim());
                            if (s != null) {
                                session = s;
                                return;
                            }
                        }
                    }
                }
            }
            newSession();
        }

        /** pageNumber, 1 when absent or not a number. */
        int page() {
            try {
                return Math.max(1, (int) Double.parseDouble(p("pageNumber")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    static String hostOf(HttpExchange ex) {
        String host = ex.getRequestURI().getHost();
        if (host == null) host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) return "";
        host = host.trim().toLowerCase();
        int colon = host.lastIndexOf(':');
        return colon > 0 && !host.endsWith("]") ? host.substring(0, colon) : host;
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.putIfAbsent(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- replies

    /** {"echo":"<code>","code":<code>} */
    static JsonObject st(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("echo", String.valueOf(code));
        o.addProperty("code", code);
        return o;
    }

    static JsonObject ok() {
        return st(200);
    }

    /** The generic not-logged-in reply. */
    static JsonObject unauthorized() {
        return st(401);
    }

    /** A paged list reply of the rows on the given page. */
    static JsonObject page(int code, List<JsonArray> rows, int page) {
        JsonObject o = st(code);
        o.addProperty("pageNumber", page);
        o.addProperty("pageSize", PAGE_SIZE);
        o.addProperty("totalRows", rows.size());
        JsonArray la = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) la.add(rows.get(i));
        o.add("laData", la);
        return o;
    }

    static JsonArray array(List<JsonArray> rows) {
        JsonArray a = new JsonArray();
        for (JsonArray r : rows) a.add(r);
        return a;
    }
}
