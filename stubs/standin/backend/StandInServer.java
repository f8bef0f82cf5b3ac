// Stand-in for the app's backend (not served): a small working server on the JDK's HttpServer.
// It loads seed.json (shipped beside this class) into memory and keeps what the app writes.
// Routes: /api/<ClientApi method> (ApiRoutes; any root but web/files), /web/<ApiUrl constant> (WebRoutes),
// /files/<name> (seeded or uploaded bytes, HEAD and "Range: bytes=N-" resume).
// Errors: {"Code":<nonzero>,"Message":"..."} with HTTP 200 where the caller reads a BaseEntry,
// with an HTTP error status where it does not (login) or the route is unknown (404).
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class StandInServer {

    static final ObjectMapper M = new ObjectMapper();

    private final HttpServer http;
    final ObjectNode db;
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final ApiRoutes api = new ApiRoutes(this);
    private final WebRoutes web = new WebRoutes(this);

    private StandInServer(HttpServer http) throws IOException {
        this.http = http;
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            db = (ObjectNode) M.readTree(in);
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to a mobile by Send_SMS_LOOPJ (the user's phone, for tests). */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- request and reply ----

    /** A business error: HTTP status plus the Code/Message envelope. */
    static final class Fail extends RuntimeException {
        final int status, code;

        Fail(int code, String msg) {
            this(200, code, msg);
        }

        Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** What a route computed: status, body and extra headers. */
    static final class Reply {
        int status = 200;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(JsonNode json) {
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    final class Req {
        final String method, name;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();

        Req(HttpExchange ex, String name) throws IOException {
            method = ex.getRequestMethod();
            this.name = name;
            parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            List<String> cs = ex.getRequestHeaders().get("Cookie");
            if (cs != null) {
                for (String c : cs) {
                    for (String kv : c.split(";")) {
                        int i = kv.indexOf('=');
                        if (i > 0) cookies.put(kv.substring(0, i).trim(), kv.substring(i + 1).trim());
                    }
                }
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i < 0) continue;
                params.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String data = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(m.group(1), bytes);
                else params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String str(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        /** A required parameter. */
        String need(String k) {
            String v = str(k);
            if (v.isEmpty()) throw new Fail(1, "缺少参数 " + k);
            return v;
        }

        long lng(String k, long def) {
            try {
                return Long.parseLong(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int num(String k, int def) {
            return (int) lng(k, def);
        }

        boolean bool(String k) {
            return Boolean.parseBoolean(str(k));
        }

        /** The user of the MASUSS session cookie, or null. */
        ObjectNode userOrNull() {
            Long id = sessions.get(cookies.get("MASUSS"));
            return id == null ? null : find("users", "userId", id);
        }

        /** The signed-in user; code 108 (login needed) without one. */
        ObjectNode user() {
            ObjectNode u = userOrNull();
            if (u == null) throw new Fail(108, "登录已失效，请重新登录");
            return u;
        }

        /** The user named by a parameter, else the signed-in one. */
        ObjectNode user(String param) {
            String n = str(param);
            if (n.isEmpty()) return user();
            ObjectNode u = userByName(n);
            if (u == null) throw new Fail(1, "用户不存在");
            return u;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int slash = path.indexOf('/', 1);
            String root = slash < 0 ? "" : path.substring(1, slash), name = slash < 0 ? "" : path.substring(slash + 1);
            if (root.equals("files")) {
                serveFile(ex, name);
                return;
            }
            Reply reply;
            try {
                // /web/<ApiUrl constant>; any other root is the Retrofit API root (Config.RAW_API ...)
                Req req = new Req(ex, name);
                synchronized (this) {
                    reply = root.isEmpty() ? null : root.equals("web") ? web.handle(req) : api.handle(req);
                }
                if (reply == null) throw new Fail(404, 404, "未找到 " + path);
            } catch (Fail f) {
                reply = new Reply(o("Code", f.code, "Message", f.getMessage()));
                reply.status = f.status;
            } catch (Exception e) {
                reply = new Reply(o("Code", 500, "Message", String.valueOf(e)));
                reply.status = 500;
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            ex.sendResponseHeaders(reply.status, reply.body.length);
            ex.getResponseBody().write(reply.body);
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = uploads.get(name);
            ObjectNode f = find("files", "name", name);
            if (data == null && f != null) data = fileBytes(name, f.path("size").asInt());
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        int from = 0, to = data.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            from = Integer.parseInt(r[0]);
            if (r.length > 1 && !r[1].isEmpty()) to = Math.min(to, Integer.parseInt(r[1]));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "application/octet-stream");
        int len = to - from + 1;
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
        ex.sendResponseHeaders(status, head ? -1 : len);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(data, from, len);
        }
    }

    /** The content of a seeded file: deterministic bytes of the listed size. */
    static byte[] fileBytes(String name, int size) {
        byte[] b = new byte[size];
        int h = name.hashCode();
        for (int i = 0; i < size; i++) b[i] = (byte) (h + i * 31 + (i >>> 8));
        return b;
    }

    // ---- data helpers, called under the server lock ----

    ArrayNode list(String name) {
        return (ArrayNode) db.get(name);
    }

    List<ObjectNode> where(String name, Predicate<ObjectNode> p) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : list(name)) if (p.test((ObjectNode) n)) out.add((ObjectNode) n);
        return out;
    }

    ObjectNode find(String name, String key, Object value) {
        for (JsonNode n : list(name)) if (n.path(key).asText().equals(String.valueOf(value))) return (ObjectNode) n;
        return null;
    }

    /** A record that must exist; the error envelope when it does not. */
    ObjectNode get(String name, String key, Object value) {
        ObjectNode n = find(name, key, value);
        if (n == null) throw new Fail(1, "未找到 " + key + "=" + value);
        return n;
    }

    boolean remove(String name, String key, Object value) {
        ArrayNode a = list(name);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).path(key).asText().equals(String.valueOf(value))) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    long nextId(String name, String key) {
        long max = 0;
        for (JsonNode n : list(name)) max = Math.max(max, n.path(key).asLong());
        return max + 1;
    }

    ObjectNode userByName(String name) {
        for (JsonNode u : list("users")) if (u.path("username").asText().equalsIgnoreCase(name)) return (ObjectNode) u;
        return null;
    }

    boolean registered(String mobile) {
        if (find("users", "mobile", mobile) != null) return true;
        for (JsonNode m : list("registeredMobiles")) if (m.asText().equals(mobile)) return true;
        return false;
    }

    /** A new 6-digit code for the mobile, read back by lastSmsCode. */
    void sendSms(String mobile) {
        smsCodes.put(mobile, String.format("%06d", new java.util.Random().nextInt(1000000)));
    }

    String newSession(ObjectNode user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.path("userId").asLong());
        return token;
    }

    String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    String photoUrl(ObjectNode user) {
        return fileUrl(user.get("photo").asText());
    }

    /** Items [start, start + limit) of a list, as a JSON array. */
    static ArrayNode page(List<? extends JsonNode> all, int start, int limit) {
        ArrayNode a = M.createArrayNode();
        for (int i = Math.max(0, start); i < all.size() && i < (long) Math.max(0, start) + limit; i++) a.add(all.get(i));
        return a;
    }

    /** An object of key/value pairs. */
    static ObjectNode o(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], M.valueToTree(kv[i + 1]));
        return n;
    }

    /** The success envelope. */
    static Reply ok(Object data) {
        return new Reply(o("Code", 0, "Message", "", "Data", data));
    }

    static Reply ok(String message, Object data) {
        return new Reply(o("Code", 0, "Message", message, "Data", data));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
