// Stand-in for the app's API, picture and page servers: a JDK-only HTTPS/HTTP server that answers every
// host the app names (the hosts file beside it points them at this machine) from the JSON files under data/.
// Run: java stubs/server/ApiServer.java [httpsPort] [httpPort]   (from the project root; prints READY)
// It listens on the address that the hosts file gives the app's host names (127.0.0.1 as checked in).
// data/<host>/<path>.json is the answer; its top-level "_" keys steer paging and filtering (see README).
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import javax.net.ssl.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;

public class ApiServer {
    static final Path DATA = Paths.get("stubs/server/data");
    static final List<Object> received = Collections.synchronizedList(new ArrayList<>());
    static final Map<String, String> codes = new HashMap<>();      // phone -> code sent
    static final Map<String, Boolean> likes = new HashMap<>();     // album id -> liked
    static final Map<String, Map<String, Object>> sessions = new HashMap<>();   // session -> user
    static byte[] png;

    public static void main(String[] args) throws Exception {
        int httpsPort = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, 0xE8A33D);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        png = bo.toByteArray();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("stubs/server/keystore.p12"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        String ip = Files.readAllLines(Paths.get("stubs/server/hosts")).get(1).split("\\s+")[0];
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(ip, httpPort), 50);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", ApiServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4));
            s.start();
        }
        System.out.println("READY");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (body.trim().startsWith("{")) {
                ((Map<?, ?>) Json.parse(body)).forEach((k, v) -> params.put(String.valueOf(k), v == null ? null : Json.text(v)));
            } else {
                parseForm(body, params);
            }
            if (path.matches(".*\\.(png|jpe?g|webp).*")) {
                // Any path with a png, jpg, jpeg or webp extension anywhere in it gets the same
                // 8×8 single-colour PNG, whatever the host or file name, where a real picture
                // server returns the picture itself.
                send(ex, 200, "image/png", png);
                return;
            }
            if (path.startsWith("/__")) {   // for tests: what the app sent, and the login codes sent by "SMS"
                send(ex, 200, "application/json", Json.write(path.equals("/__codes") ? codes : received).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("method", ex.getRequestMethod());
            rec.put("scheme", ex instanceof HttpsExchange ? "https" : "http");
            rec.put("url", host + path);
            rec.put("params", params);
            rec.put("authorization", ex.getRequestHeaders().getFirst("Authorization"));
            rec.put("tag", ex.getRequestHeaders().getFirst("Tag"));
            received.add(rec);
            Object answer = special(path, params, ex.getRequestHeaders().getFirst("Authorization"));
            if (answer == null) {
                answer = fromData(host, path, params);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The endpoints that keep state. */
    static synchronized Object special(String path, Map<String, String> p, String auth) {
        String phone = p.get("mobile");
        switch (path) {
            case "/pub/send/mobile/login/code": {
                if (phone == null || phone.isEmpty()) return result("400", "手机号不能为空", null);
                // No message leaves the machine. The random code is zero-padded to six digits (a
                // draw of 42 becomes "000042") and replaces any earlier code for that phone. It is
                // kept only here, for the register check and for /__codes.
                codes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
                return result("200", "验证码已发送", null);
            }
            case "/pub/user/register": {
                String code = p.get("code");
                if (phone == null || code == null || !code.equals(codes.get(phone))) return result("400", "验证码错误", null);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", String.valueOf(Math.abs(phone.hashCode()) % 1000000));
                user.put("username", phone);
                user.put("password", Integer.toHexString(phone.hashCode()));
                user.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                user.put("imageid", "avatar_" + phone);
                user.put("session", UUID.randomUUID().toString());
                sessions.put((String) user.get("session"), user);
                return result("200", "登录成功", user);
            }
            case "/kitchen/getMinePageData.shtml": {
                Map<String, Object> user = auth == null || !auth.startsWith("SESSION ") ? null
                        : sessions.get(new String(Base64.getDecoder().decode(auth.substring(8)), StandardCharsets.UTF_8));
                if (user == null) return result("401", "请先登录", null);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("title", user.get("nickname"));
                page.put("imageid", user.get("imageid"));
                return result("200", "", page);
            }
            case "/app/deleteAccount.shtml":
                return result("200", "账号已注销", null);
            case "/pub/album/like": {
                String id = p.getOrDefault("albumId", "");
                likes.put(id, "1".equals(p.get("type")));   // the app sends its current state: 0 liked, 1 not
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", 200);
                r.put("message", "ok");
                r.put("data", null);
                return r;
            }
            default:
                return null;
        }
    }

    static Map<String, Object> result(String state, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("state", state);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    /** Answers from data/<host>/<path>.json, or from the parent path's file selecting the last segment as id. */
    @SuppressWarnings("unchecked")
    static Object fromData(String host, String path, Map<String, String> p) throws IOException {
        Path file = DATA.resolve(host + path + ".json").normalize();
        if (!file.startsWith(DATA)) return null;
        if (!Files.exists(file)) {
            int cut = path.lastIndexOf('/');
            if (cut <= 0) return null;
            file = DATA.resolve(host + path.substring(0, cut) + ".json").normalize();
            if (!Files.exists(file)) return null;
            p.put("id", URLDecoder.decode(path.substring(cut + 1), StandardCharsets.UTF_8));
        }
        Map<String, Object> doc = (Map<String, Object>) Json.parse(Files.readString(file));
        String listKey = (String) doc.getOrDefault("_list", "data");
        String mode = (String) doc.get("_mode");
        Object listObj = get(doc, listKey);
        if (listObj instanceof List) {
            List<Object> rows = new ArrayList<>((List<Object>) listObj);
            for (Object f : (List<Object>) doc.getOrDefault("_filter", List.of())) {
                String v = p.get((String) f);
                if (v != null && !v.isEmpty()) rows.removeIf(r -> !v.equals(Json.text(((Map<?, ?>) r).get(f))));
            }
            List<Object> search = (List<Object>) doc.get("_search");
            if (search != null) {
                String v = p.get((String) search.get(0));
                rows.removeIf(r -> v == null || v.isEmpty() || !Json.text(((Map<?, ?>) r).get(search.get(1))).contains(v));
            }
            Object out = rows;
            if ("page".equals(mode)) {
                int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
                long size = Math.min(Long.parseLong(p.getOrDefault("size", "10")), Integer.MAX_VALUE);
                int from = (int) Math.min(rows.size(), (page - 1) * size);
                out = rows.subList(from, (int) Math.min(rows.size(), from + size));
            } else if ("cursor".equals(mode)) {
                String id = p.get("id");
                int from = 0;
                for (int i = 0; i < rows.size(); i++) {
                    if (Json.text(((Map<?, ?>) rows.get(i)).get("id")).equals(id)) from = i + 1;
                }
                int size = ((Number) doc.getOrDefault("_size", 10L)).intValue();
                out = rows.subList(from, Math.min(rows.size(), from + size));
            } else if ("select".equals(mode)) {
                out = null;
                for (Object r : rows) {
                    if (Json.text(((Map<?, ?>) r).get("id")).equals(p.get("id"))) out = r;
                }
                if (out == null) {
                    Map<String, Object> nf = new LinkedHashMap<>();
                    nf.put("code", 404);
                    nf.put("state", "404");
                    nf.put("message", "not found");
                    return nf;
                }
            }
            put(doc, listKey, new ArrayList<>(out instanceof List ? (List<Object>) out : List.of()), out);
        }
        Object data = doc.get("data");   // like state kept by the server
        if (data instanceof Map && ((Map<?, ?>) data).containsKey("isLike") && likes.containsKey(p.get("albumId"))) {
            like((Map<String, Object>) data, likes.get(p.get("albumId")));
        }
        doc.keySet().removeIf(k -> k.startsWith("_"));
        return doc;
    }

    static void like(Map<String, Object> row, boolean liked) {
        Object was = row.get("isLike");
        boolean wasLiked = Boolean.TRUE.equals(was) || "1".equals(Json.text(was));
        row.put("isLike", liked ? 1L : 0L);
        if (row.get("likeTotal") instanceof Number && wasLiked != liked) {
            row.put("likeTotal", ((Number) row.get("likeTotal")).longValue() + (liked ? 1 : -1));
        }
    }

    @SuppressWarnings("unchecked")
    static Object get(Map<String, Object> doc, String key) {
        int dot = key.indexOf('.');
        if (dot < 0) return doc.get(key);
        Object inner = doc.get(key.substring(0, dot));
        return inner instanceof Map ? ((Map<String, Object>) inner).get(key.substring(dot + 1)) : null;
    }

    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> doc, String key, Object list, Object value) {
        int dot = key.indexOf('.');
        Object v = value instanceof List ? list : value;
        if (dot < 0) doc.put(key, v);
        else ((Map<String, Object>) doc.get(key.substring(0, dot))).put(key.substring(dot + 1), v);
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small JSON reader/writer (objects, arrays, strings, numbers, booleans, null). */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            return j.value();
        }

        static String text(Object v) {
            if (v == null) return "";
            if (v instanceof Map || v instanceof List) return write(v);
            return String.valueOf(v);
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    ws();
                    String k = (String) value();
                    ws();
                    i++; // :
                    m.put(k, value());
                    ws();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        if (e == 'u') {
                            b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                        } else b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                    } else b.append(ch);
                }
                i++;
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) i++;
            String t = s.substring(start, i);
            if (t.equals("true")) return true;
            if (t.equals("false")) return false;
            if (t.equals("null")) return null;
            return t.matches("-?\\d+") ? (Object) Long.parseLong(t) : (Object) Double.parseDouble(t);
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                for (int k = 0; k < ((List<?>) v).size(); k++) {
                    if (k > 0) b.append(',');
                    write(((List<?>) v).get(k), b);
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(v);
            }
        }
    }
}
