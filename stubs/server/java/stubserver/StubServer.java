// Stands in for the app's own web server: answers the endpoints of the app's BookService, AdService
// and UserService from data shipped on the classpath under "server/" (data.json and files/).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final int ERR_FAILED = 10000;
    private static final int ERR_USER = 20000;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    /** phone -> password; a fresh server has no users. */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    /** phone -> last SMS code sent. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StubServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(resource("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SMS gateway's stand-in log, for tests: the last code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in at http://127.0.0.1:" + s.getPort() + "/");
    }

    private static InputStream resource(String path) {
        return StubServer.class.getClassLoader().getResourceAsStream("server/" + path);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, String> p = params(ex);
            String files = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
            JsonObject r;
            switch (path) {
                case "/ad/banner": r = ok(absolute(data.getAsJsonArray("banners"), files, "url", "path")); break;
                case "/ad/discovery": r = page(absolute(data.getAsJsonArray("discovery"), files, "url", "path"), p); break;
                case "/book/classifications": r = ok(data.getAsJsonArray("classifications")); break;
                case "/book/recommend": r = ok(recommend(files)); break;
                case "/book/classification": r = page(classificationBooks(p.get("clasId"), files), p); break;
                case "/book/chapters": r = chapters(p.get("bookId"), files); break;
                case "/user/sms": r = sendSms(p.get("phone"), p.get("templateCode")); break;
                case "/user/register": r = register(p.get("phone"), p.get("password"), p.get("repassword"), p.get("smsCode")); break;
                case "/user/login": r = login(p.get("phone"), p.get("password")); break;
                case "/user/retrieve": r = retrieve(p.get("phone"), p.get("password"), p.get("repassword"), p.get("smsCode")); break;
                default: send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)); return;
            }
            send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            send(ex, 200, "application/json; charset=utf-8", fail(ERR_FAILED, "操作失败：参数错误").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void sendFile(HttpExchange ex, String name) throws IOException {
        InputStream in = resource("files/" + name);
        if (in == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        in.close();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
        send(ex, 200, type, bytes.toByteArray());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query string and urlencoded form body together. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject r = new JsonObject();
        r.addProperty("errno", 0);
        r.addProperty("errmsg", "");
        r.add("data", d == null ? JsonNull.INSTANCE : d);
        return r;
    }

    private static JsonObject fail(int errno, String errmsg) {
        JsonObject r = ok(null);
        r.addProperty("errno", errno);
        r.addProperty("errmsg", errmsg);
        return r;
    }

    /** Copies of the items with the named relative file fields made absolute. */
    private static JsonArray absolute(JsonArray items, String files, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String f : fields) {
                if (o.has(f)) o.addProperty(f, files + o.get(f).getAsString());
            }
            out.add(o);
        }
        return out;
    }

    /** A 1-based page pi of ps items (defaults 1 and 10) with the total. */
    private static JsonObject page(JsonArray all, Map<String, String> p) {
        int pi = p.containsKey("pi") ? Integer.parseInt(p.get("pi")) : 1;
        int ps = p.containsKey("ps") ? Integer.parseInt(p.get("ps")) : 10;
        if (pi < 1 || ps < 1) return fail(ERR_FAILED, "操作失败：页码或页大小无效");
        JsonArray list = new JsonArray();
        for (int i = (pi - 1) * ps; i < all.size() && i < pi * ps; i++) list.add(all.get(i));
        JsonObject w = new JsonObject();
        w.addProperty("total", all.size());
        w.add("list", list);
        return ok(w);
    }

    /** A book without its classification field, cover absolute. */
    private static JsonObject book(JsonElement e, String files) {
        JsonObject b = e.getAsJsonObject().deepCopy();
        b.remove("clasId");
        b.addProperty("cover", files + b.get("cover").getAsString());
        return b;
    }

    private JsonArray classificationBooks(String clasId, String files) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("books")) {
            if (clasId == null || e.getAsJsonObject().get("clasId").getAsLong() == Long.parseLong(clasId)) {
                out.add(book(e, files));
            }
        }
        return out;
    }

    private JsonArray recommend(String files) {
        JsonArray out = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("recommend")) {
            JsonArray books = new JsonArray();
            for (JsonElement id : g.getAsJsonObject().getAsJsonArray("bookIds")) {
                for (JsonElement b : data.getAsJsonArray("books")) {
                    if (b.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) books.add(book(b, files));
                }
            }
            JsonObject w = new JsonObject();
            w.add("title", g.getAsJsonObject().get("title"));
            w.add("books", books);
            out.add(w);
        }
        return out;
    }

    private JsonObject chapters(String bookId, String files) {
        if (bookId == null) return fail(ERR_FAILED, "操作失败：缺少书籍编号");
        long id = Long.parseLong(bookId);
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : absolute(data.getAsJsonArray("chapters"), files, "path")) {
            if (e.getAsJsonObject().get("bookId").getAsLong() == id) list.add(e);
        }
        list.sort((a, b) -> a.getAsJsonObject().get("sort").getAsInt() - b.getAsJsonObject().get("sort").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(e);
        return ok(out);
    }

    private JsonObject sendSms(String phone, String templateCode) {
        if (isEmpty(phone)) return fail(ERR_USER + 1, "手机号不能为空");
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] to " + phone + " template " + templateCode + ": code " + code);
        return ok(null);
    }

    private JsonObject register(String phone, String password, String repassword, String smsCode) {
        JsonObject err = checkForm(phone, password, repassword, smsCode);
        if (err != null) return err;
        if (users.putIfAbsent(phone, password) != null) return fail(ERR_USER + 5, "该手机号已注册");
        return ok(null);
    }

    private JsonObject login(String phone, String password) {
        if (isEmpty(phone) || isEmpty(password)) return fail(ERR_USER + 1, "手机号和密码不能为空");
        if (!password.equals(users.get(phone))) return fail(ERR_USER + 6, "手机号或密码错误");
        return ok(null);
    }

    private JsonObject retrieve(String phone, String password, String repassword, String smsCode) {
        JsonObject err = checkForm(phone, password, repassword, smsCode);
        if (err != null) return err;
        if (users.replace(phone, password) == null) return fail(ERR_USER + 7, "该手机号未注册");
        return ok(null);
    }

    /** Shared checks of register and retrieve: phone, equal non-empty passwords, the SMS code sent. */
    private JsonObject checkForm(String phone, String password, String repassword, String smsCode) {
        if (isEmpty(phone)) return fail(ERR_USER + 1, "手机号不能为空");
        if (isEmpty(password)) return fail(ERR_USER + 2, "密码不能为空");
        if (!password.equals(repassword)) return fail(ERR_USER + 3, "两次输入的密码不一致");
        if (isEmpty(smsCode) || !smsCode.equals(smsCodes.get(phone))) return fail(ERR_USER + 4, "短信验证码错误");
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
