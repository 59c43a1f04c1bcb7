// Stand-in for the app's back end (every /api path the app calls, and the web socket that
// MyApplication.initWebSocket opens) and for the instant-messaging cloud (/im, Im) on one local
// port, over NanoHTTPD. State lives in memory, seeded from seed.json; verification codes and
// captcha answers are printed to stdout.
package com.alrolio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.ResponseException;
import fi.iki.elonen.NanoWSD;

public class ApiServer {
    /** One route: answers a request with a JsonObject (sent as JSON), a String (HTML) or a byte[] upload. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: status 200 with code 0 and the message, or 401 when the token is missing or unknown. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(String msg) {
            this(200, msg);
        }

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: query, form, multipart and top-level JSON fields in p; files by field name. */
    static final class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> headers;
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json = new JsonObject();
        Store.User user;

        Req(String path, Map<String, String> headers) {
            this.path = path;
            this.headers = headers;
        }

        /** The first non-blank value among keys, trimmed, or "". */
        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        long l(String key, long def) {
            try {
                return Long.parseLong(s(key).replaceAll("\\.0+$", ""));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String key, int def) {
            return (int) l(key, def);
        }

        /** The whole address of a path this server serves, on its host as the caller reached it. */
        String whole(String path) {
            return "http://" + headers.get("host") + path;
        }

        /** The signed-in user, or a 401 that logs the app out. */
        Store.User me() {
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }
    }

    private final Store state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Http http;

    private ApiServer(int port, Store state) {
        this.state = state;
        this.http = new Http(port);
        Accounts.register(this, state);
        Social.register(this, state);
        Rooms.register(this, state);
        Moments.register(this, state);
        Wallet.register(this, state);
        Games.register(this, state);
        Im.register(this, state);
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Starts on port (0 = any free port) with a fresh state from the seed file. */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port, new Store(loadSeed()));
            // No read timeout: the web socket stays open between the client's pings.
            s.http.start(0, true);
            System.out.println("[alrolio-server] listening on http://127.0.0.1:" + s.port());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    public int port() {
        return http.getListeningPort();
    }

    public void stop() {
        http.stop();
    }

    /** The last verification code issued for a phone number, email address or "uid:<id>", or null. */
    public String lastCode(String target) {
        synchronized (state) {
            Store.Code c = state.codes.get(target);
            return c == null ? null : c.code;
        }
    }

    /** The answer of the last image captcha handed out, or null. */
    public String lastCaptcha() {
        synchronized (state) {
            return state.lastCaptcha;
        }
    }

    /** The last report received (a user's or a moment's), as JSON, or null. */
    public String lastReport() {
        synchronized (state) {
            return state.reports.isEmpty() ? null : state.reports.get(state.reports.size() - 1).toString();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8900);
        Thread.currentThread().join();
    }

    /** seed.json: the system property alrolio.seed, the class path, or stubs/server/seed.json from the working directory up. */
    private static JsonObject loadSeed() throws IOException {
        String prop = System.getProperty("alrolio.seed");
        if (prop != null) return JsonParser.parseString(Files.readString(Paths.get(prop))).getAsJsonObject();
        java.io.InputStream found = ApiServer.class.getResourceAsStream("/seed.json");
        if (found == null) found = ApiServer.class.getResourceAsStream("seed.json");
        if (found != null) {
            try (java.io.InputStream in = found) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        for (java.nio.file.Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            java.nio.file.Path f = d.resolve("stubs/server/seed.json");
            if (Files.exists(f)) return JsonParser.parseString(Files.readString(f)).getAsJsonObject();
        }
        throw new IOException("seed.json not found");
    }

    /** The HTTP and web socket endpoint on one port. */
    private final class Http extends NanoWSD {
        Http(int port) {
            super("127.0.0.1", port);
        }

        @Override
        protected WebSocket openWebSocket(IHTTPSession handshake) {
            return new Socket(handshake);
        }

        @Override
        protected Response serveHttp(IHTTPSession session) {
            return ApiServer.this.serveHttp(session);
        }
    }

    /** The app's web socket: an init message with its client id on open, and a pong for each ping. */
    private final class Socket extends NanoWSD.WebSocket {
        private final String clientId;

        Socket(NanoHTTPD.IHTTPSession handshake) {
            super(handshake);
            synchronized (state) {
                clientId = "c" + state.nextId();
            }
        }

        @Override
        protected void onOpen() {
            sendQuietly(o("type", "init", "client_id", clientId).toString());
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame frame) {
            String text = frame.getTextPayload();
            String type = text == null ? "" : text.trim();
            try {
                JsonElement e = JsonParser.parseString(type);
                if (e.isJsonObject() && e.getAsJsonObject().has("type")) type = e.getAsJsonObject().get("type").getAsString();
            } catch (RuntimeException ignored) {
                // plain text
            }
            if ("ping".equalsIgnoreCase(type)) sendQuietly(o("type", "pong", "client_id", clientId).toString());
        }

        private void sendQuietly(String text) {
            try {
                send(text);
            } catch (IOException ignored) {
                // the client went away; onClose follows
            }
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException e) {
        }
    }

    private Response serveHttp(IHTTPSession session) {
        String path = session.getUri();
        Req r = new Req(path, lowerKeys(session.getHeaders()));
        try {
            readParams(session, r);
            Object out;
            synchronized (state) {
                r.user = state.userByToken(token(r.headers));
                if (r.user != null) r.user.lastSeen = System.currentTimeMillis();
                Route route = find(path);
                if (route == null) return json(404, fail("no such path: " + path));
                out = route.handle(r);
            }
            if (out instanceof byte[]) {
                byte[] b = (byte[]) out;
                return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, NanoHTTPD.getMimeTypeForFile(path), new java.io.ByteArrayInputStream(b), b.length);
            }
            if (out instanceof String) return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", (String) out);
            return json(200, (JsonObject) out);
        } catch (Fail f) {
            return json(f.status, o("code", f.status == 200 ? 0 : f.status, "success", false, "msg", f.getMessage(), "message", f.getMessage()));
        } catch (NumberFormatException | com.google.gson.JsonParseException | IllegalStateException e) {
            return json(200, fail("参数格式不正确"));
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, fail("server error: " + e));
        }
    }

    private Route find(String path) {
        Route r = routes.get(path);
        if (r != null) return r;
        int cut = path.lastIndexOf('/');
        // "/api/topicList/12" and "/api/v2/index/sys-note/3" carry their id in the path.
        return cut > 0 ? routes.get(path.substring(0, cut + 1) + "*") : null;
    }

    private static Response json(int status, JsonObject body) {
        Response.IStatus st = status == 401 ? Response.Status.UNAUTHORIZED : status == 404 ? Response.Status.NOT_FOUND
                : status == 500 ? Response.Status.INTERNAL_ERROR : Response.Status.OK;
        return NanoHTTPD.newFixedLengthResponse(st, "application/json; charset=utf-8", body.toString());
    }

    private static Map<String, String> lowerKeys(Map<String, String> in) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : in.entrySet()) out.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        return out;
    }

    /** The "token" header, else the Bearer value of "Authorization". */
    private static String token(Map<String, String> h) {
        String t = h.get("token");
        if (t != null && !t.trim().isEmpty()) return t.trim();
        String a = h.get("authorization");
        return a == null ? null : a.trim().replaceFirst("(?i)^bearer\\s*", "");
    }

    private static void readParams(IHTTPSession session, Req r) throws IOException, ResponseException {
        Map<String, String> bodyFiles = new HashMap<>();
        Method m = session.getMethod();
        String type = session.getHeaders().get("content-type");
        // Bodies and multipart text fields without a charset would otherwise be read as ASCII.
        if (type != null && !type.contains("charset")) {
            session.getHeaders().put("content-type", type + "; charset=UTF-8");
        }
        if (m == Method.POST || m == Method.PUT) session.parseBody(bodyFiles);
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
            if (!e.getValue().isEmpty()) r.p.put(e.getKey(), e.getValue().get(0));
        }
        String raw = bodyFiles.remove("postData");
        if (raw == null && m == Method.PUT && bodyFiles.containsKey("content")) {
            raw = Files.readString(Paths.get(bodyFiles.remove("content")));
        }
        if (raw != null && raw.trim().startsWith("{")) {
            r.json = JsonParser.parseString(raw).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            }
        }
        for (Map.Entry<String, String> f : bodyFiles.entrySet()) {
            // NanoHTTPD numbers every file part after the first ("identity_back1"): back to the field name.
            String key = f.getKey(), base = key.replaceFirst("\\d+$", "");
            if (!base.equals(key) && !bodyFiles.containsKey(base) && !r.files.containsKey(base)) {
                r.p.put(base, r.p.remove(key));
                key = base;
            }
            r.files.put(key, Files.readAllBytes(Paths.get(f.getValue())));
        }
    }

    // ---- JSON helpers shared by the areas ----

    /** A JSON object from key, value pairs; values may be null, JSON, numbers, booleans, strings, collections or maps. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject j = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) j.add(String.valueOf(e.getKey()), el(e.getValue()));
            return j;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A success reply: code 1, success true, the message, then the extra key, value pairs (obj, data, ...). */
    static JsonObject ok(String msg, Object... kv) {
        JsonObject j = o("code", 1, "success", true, "msg", msg, "message", msg);
        JsonObject extra = o(kv);
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    static JsonObject fail(String msg) {
        return o("code", 0, "success", false, "msg", msg, "message", msg);
    }

    /** Page number (1-based) and size from the request, then the slice of list. */
    static <T> List<T> page(Req r, List<T> list, int defSize) {
        int page = Math.max(1, r.i("page", r.i("pageNum", 1)));
        int size = Math.max(1, r.i("pageSize", r.i("page_size", defSize)));
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }
}
