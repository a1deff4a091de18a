/*
 * Stand-in for the app's backend, the server that utils/HttpUtil.java calls (paths /site, /order, /news, /mine).
 * JDK HttpServer on 127.0.0.1 only; state in memory, seeded from the class-path resource /backend-seed.json.
 * Besides the API it serves banner images (/img/), avatars (/avatar/), the promoter's invitation page (/invite)
 * and the merchant's pay link (/pay/<id>: a POST with price records a customer's payment).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers the app's HTTP calls from in-memory state behind one synchronized handle method, so
 * requests run one at a time over shared lists and a single id counter that users and entries draw
 * from alike. A client first calls /site/token for a key and secret; every other API call passes
 * key, ts and sign, where sign is the MD5 hex of the path plus "?key=…&ts=…&secret=…", and
 * /site/login then binds a user to that key for the member-only paths. Replies are JSON with
 * result.resultCode ("0" success, "1" refused, "2" not signed in, "3" bad key or signature), obj
 * and list; unknown paths give 404 and thrown exceptions 500.
 */
public class BackendServer implements HttpHandler {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    static final String NO_WX = "暂未绑定微信，无法使用收款码功能！";

    static class User {
        int id, headVer;
        String mobile, type, password, payPassword, name = "", openid;
        User parent;
        LocalDateTime created;
        byte[] head;
    }

    /** An order (merchant's takings), an income row (promoter's share) or a withdrawal. */
    static class Entry {
        int id;
        User user;
        String name, mobile;
        BigDecimal price;
        LocalDateTime time;
    }

    static class Key {
        String secret;
        User user;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private BigDecimal rate;
    private final List<User> users = new ArrayList<>();
    private final Map<String, Key> keys = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<Entry> orders = new ArrayList<>(), incomes = new ArrayList<>(), withdrawals = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> news = new ArrayList<>();
    private final List<String> banners = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1;

    public static BackendServer start() {
        return start(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer();
            b.seed();
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code "sent" to this mobile, whatever its purpose; null if none. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The stored user (keys password, pay_password, name, head_img = avatar size in bytes, openid, parent), or null. */
    public synchronized Map<String, Object> user(String mobile, String type) {
        User u = find(mobile, type);
        if (u == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("password", u.password);
        m.put("pay_password", u.payPassword);
        m.put("name", u.name);
        m.put("head_img", u.head == null ? 0 : u.head.length);
        m.put("openid", u.openid);
        m.put("parent", u.parent == null ? null : u.parent.mobile);
        return m;
    }

    /** Stored feedback, each with mobile, title, content, create_time. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized boolean keyBound(String key) {
        Key k = keys.get(key);
        return k != null && k.user != null;
    }

    private void seed() throws IOException {
        JsonObject s = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        rate = new BigDecimal(s.get("income_rate").getAsString());
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("mobile").getAsString(), o.get("type").getAsString(), o.get("password").getAsString(),
                    inviter(o.get("parent").getAsString()), LocalDateTime.parse(o.get("create_time").getAsString(), TIME));
            u.payPassword = blankNull(o.get("pay_password").getAsString());
            u.openid = blankNull(o.get("openid").getAsString());
            u.name = o.get("name").getAsString();
        }
        JsonObject types = s.getAsJsonObject("news_types");
        for (JsonElement e : s.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject();
            String type = o.get("type").getAsString();
            news.add(map("id", o.get("id").getAsString(), "type", type, "type_name", types.get(type).getAsString(),
                    "title", o.get("title").getAsString(), "content", o.get("content").getAsString(),
                    "create_time", o.get("create_time").getAsString()));
        }
        news.sort(Comparator.comparing((Map<String, String> n) -> n.get("create_time")).reversed());
        for (JsonElement e : s.getAsJsonArray("banners")) {
            String file = e.getAsJsonObject().get("file").getAsString();
            banners.add(file);
            images.put("/img/" + file, png(640, 240, Integer.parseInt(e.getAsJsonObject().get("color").getAsString(), 16)));
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (images.containsKey(path)) {
                send(ex, 200, "image/png", images.get(path));
            } else if (path.startsWith("/pay/")) {
                pay(ex, path.substring(5), body);
            } else if (path.equals("/invite")) {
                String m = form(ex.getRequestURI().getRawQuery()).get("parent_username");
                html(ex, "<p>邀请您加入支付返</p><p>注册时请填写邀请人号码：" + m + "</p>");
            } else if (path.equals("/site/settx")) {
                Map<String, Object> r = settx(ex, body);
                send(ex, r == null ? 400 : 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, Object> r = api(path, form(ex.getRequestURI().getRawQuery()), form(new String(body, StandardCharsets.UTF_8)));
                if (r == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private Map<String, Object> api(String path, Map<String, String> q, Map<String, String> p) {
        if (path.equals("/site/token")) {
            Key k = new Key();
            k.secret = hex(16);
            String key = hex(16);
            keys.put(key, k);
            return ok(map("key", key, "secret", k.secret));
        }
        Key k = keys.get(q.get("key"));
        if (k == null) return fail("3", "无效的key");
        if (!md5(path + "?key=" + q.get("key") + "&ts=" + q.get("ts") + "&secret=" + k.secret).equals(q.get("sign"))) {
            return fail("3", "签名错误");
        }
        String mobile = p.get("mobile"), type = p.get("type");
        switch (path) {
            case "/site/login": {
                User u = find(p.get("username"), type);
                if (u == null || !u.password.equals(p.get("password"))) return fail("1", "账号或密码错误");
                k.user = u;
                return ok(map("is_wx", u.openid == null ? "0" : "1"));
            }
            case "/site/logout":
                k.user = null;
                return ok(null);
            case "/site/smssignup":
                if (find(mobile, type) != null) return fail("1", "该手机号已注册");
                return sendCode(mobile, type, "1");
            case "/site/signup": {
                String m = p.get("username");
                if (!codeOk(m, type, "1", p.get("code"))) return fail("1", "验证码错误");
                if (find(m, type) != null) return fail("1", "该手机号已注册");
                User parent = inviter(p.get("parent_username"));
                if (parent == null) return fail("1", "邀请人不存在");
                codes.remove(m + "|" + type + "|1");
                addUser(m, type, p.get("password"), parent, LocalDateTime.now());
                return ok(null);
            }
            case "/site/sendcode":
                if (find(mobile, p.get("user_type")) == null) return fail("1", "该手机号未注册");
                return sendCode(mobile, p.get("user_type"), type);
            case "/site/rulecode":
                return codeOk(mobile, p.get("user_type"), type, p.get("code")) ? ok(null) : fail("1", "验证码错误");
            case "/site/forgetpassword": {
                User u = find(mobile, type);
                if (u == null) return fail("1", "该手机号未注册");
                if (!codeOk(mobile, type, "2", p.get("code"))) return fail("1", "验证码错误");
                codes.remove(mobile + "|" + type + "|2");
                u.password = p.get("new_password");
                return ok(null);
            }
            case "/news/list": {
                List<Object> l = new ArrayList<>();
                Map<String, Map<String, String>> newest = new TreeMap<>();
                for (Map<String, String> n : news) newest.putIfAbsent(n.get("type"), n);
                l.addAll(newest.values());
                return ok(null, l);
            }
            case "/news/typelist": {
                List<Object> l = new ArrayList<>();
                for (Map<String, String> n : news) if (n.get("type").equals(type)) l.add(n);
                return ok(null, l);
            }
            case "/news/view":
                for (Map<String, String> n : news) if (n.get("id").equals(p.get("id"))) return ok(n);
                return fail("1", "该动态不存在");
            case "/news/advertisement": {
                List<Object> l = new ArrayList<>();
                for (String b : banners) l.add(map("img", url() + "/img/" + b));
                return ok(null, l);
            }
        }
        User u = k.user;
        if (u == null) return fail("2", "请先登录");
        switch (path) {
            case "/site/loginpassword":
                u.password = p.get("password");
                return ok(null);
            case "/site/bindmobile":
                if (find(mobile, u.type) != null) return fail("1", "该手机号已被使用");
                u.mobile = mobile;
                return ok(null);
            case "/site/paypassword":
                u.payPassword = p.get("password");
                return ok(null);
            case "/site/setshopname":
                u.name = p.get("name");
                return ok(null);
            case "/site/setheadimg":
                return ok(map("name", u.name, "head_img", headUrl(u), "share_url", url() + "/invite?parent_username=" + u.mobile));
            case "/site/getpaylogo":
                if (!"1".equals(u.type)) return fail("1", "推广员没有收款码");
                if (u.openid == null) return fail("1", NO_WX);
                return ok(map("name", u.name, "head_img", headUrl(u), "qr_code", url() + "/pay/" + u.id));
            case "/site/wxlogin": {
                String openid = blankNull(p.get("openid"));
                if (openid == null) return fail("1", "微信授权失败");
                for (User o : users) if (o != u && openid.equals(o.openid)) return fail("1", "该微信已绑定其他账号");
                u.openid = openid;
                return ok(null);
            }
            case "/site/removewx":
                if (u.openid == null) return fail("1", "暂未绑定微信");
                u.openid = null;
                return ok(null);
            case "/site/feedback": {
                Map<String, String> f = map("mobile", u.mobile, "title", p.get("title"), "content", p.get("content"),
                        "create_time", LocalDateTime.now().format(TIME));
                feedback.add(f);
                System.out.println("[backend] 用户反馈 " + f);
                return ok(null);
            }
            case "/order/daypay":
                return ok(map("pay", money(sum(orders, u, true)), "pay_back", money(sum(orders, u, false))));
            case "/order/list":
                return ok(null, page(rows(orders, u), p));
            case "/mine/countuser":
                return ok(map("one", String.valueOf(members(u, type, 1, p).size()),
                        "two", String.valueOf(members(u, type, 2, p).size())));
            case "/mine/list":
                return ok(null, page(members(u, type, 0, p), p));
            case "/mine/onelist":
                return ok(null, page(members(u, type, 1, p), p));
            case "/mine/twolist":
                return ok(null, page(members(u, type, 2, p), p));
            case "/mine/daypay":
                return ok(map("pay", money(sum(incomes, u, true)), "pay_back", money(sum(incomes, u, false))));
            case "/mine/reapprofit":
                return ok(null, page(rows(incomes, u), p));
            case "/mine/mybalance":
                return ok(map("pay", money(balance(u))));
            case "/mine/withdrawals": {
                if (u.payPassword == null) return fail("1", "请先设置支付密码");
                if (!u.payPassword.equals(p.get("password"))) return fail("1", "支付密码错误");
                BigDecimal price;
                try {
                    price = new BigDecimal(p.get("price").trim()).setScale(2, RoundingMode.DOWN);
                } catch (Exception e) {
                    return fail("1", "请输入正确的提现金额");
                }
                if (price.compareTo(BigDecimal.ONE) < 0) return fail("1", "提现金额不能少于1元");
                if (price.compareTo(balance(u)) > 0) return fail("1", "余额不足");
                add(withdrawals, u, "提现", u.mobile, price);
                return ok(map("pay", money(balance(u))));
            }
            case "/mine/withdrawalslist":
                return ok(null, rows(withdrawals, u));
        }
        return null;
    }

    /** The pay link: GET shows a small form, POST price records the order and the inviting promoter's share. */
    private void pay(HttpExchange ex, String id, byte[] body) throws IOException {
        User m = null;
        for (User u : users) if (String.valueOf(u.id).equals(id) && "1".equals(u.type)) m = u;
        if (m == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            html(ex, "<form method='post'><p>向 " + (m.name.isEmpty() ? m.mobile : m.name)
                    + " 付款</p><input name='price'><button>付款</button></form>");
            return;
        }
        Map<String, Object> r;
        BigDecimal price = null;
        try {
            price = new BigDecimal(form(new String(body, StandardCharsets.UTF_8)).get("price").trim()).setScale(2, RoundingMode.DOWN);
        } catch (Exception ignored) {
        }
        if (price == null || price.signum() <= 0) {
            r = fail("1", "请输入正确的金额");
        } else if (m.openid == null) {
            r = fail("1", NO_WX);
        } else {
            Entry o = add(orders, m, "微信收款", "", price);
            if (m.parent != null && "2".equals(m.parent.type)) {
                add(incomes, m.parent, m.name.isEmpty() ? m.mobile : m.name, m.mobile,
                        price.multiply(rate).setScale(2, RoundingMode.HALF_UP));
            }
            r = ok(map("out_trade_no", o.time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id, "price", money(price)));
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    /** Multipart upload of head_img; null (HTTP 400) when refused. */
    private Map<String, Object> settx(HttpExchange ex, byte[] body) {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        Key k = keys.get(q.get("key"));
        if (k == null || k.user == null
                || !md5("/site/settx?key=" + q.get("key") + "&ts=" + q.get("ts") + "&secret=" + k.secret).equals(q.get("sign"))) {
            return null;
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null || !ct.contains("boundary=")) return null;
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int part = s.indexOf("name=\"head_img\"");
        if (part < 0) return null;
        int from = s.indexOf("\r\n\r\n", part) + 4, to = s.indexOf("\r\n" + boundary, from);
        if (from < 4 || to < 0) return null;
        k.user.head = Arrays.copyOfRange(body, from, to);
        k.user.headVer++;
        return ok(map("head_img", headUrl(k.user)));
    }

    private String headUrl(User u) {
        if (u.head == null) return null;
        String path = "/avatar/" + u.id + "_" + u.headVer + ".png";
        images.put(path, u.head);
        return url() + path;
    }

    private Map<String, Object> sendCode(String mobile, String userType, String purpose) {
        // The code is printed to standard output and kept per mobile for lastCode rather than sent
        // by SMS; a new code for the same mobile, user type and purpose replaces the old one.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + userType + "|" + purpose, code);
        lastCodes.put(mobile, code);
        System.out.println("[backend] 短信验证码 " + mobile + "：" + code);
        return ok(null);
    }

    private boolean codeOk(String mobile, String userType, String purpose, String code) {
        String c = codes.get(mobile + "|" + userType + "|" + purpose);
        return c != null && c.equals(code);
    }

    private User find(String mobile, String type) {
        for (User u : users) if (u.mobile.equals(mobile) && u.type.equals(type)) return u;
        return null;
    }

    private User inviter(String mobile) {
        User u = find(mobile, "2");
        return u != null ? u : find(mobile, "1");
    }

    private User addUser(String mobile, String type, String password, User parent, LocalDateTime created) {
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile;
        u.type = type;
        u.password = password;
        u.parent = parent;
        u.created = created;
        users.add(u);
        return u;
    }

    private Entry add(List<Entry> to, User u, String name, String mobile, BigDecimal price) {
        Entry e = new Entry();
        e.id = nextId++;
        e.user = u;
        e.name = name;
        e.mobile = mobile;
        e.price = price;
        e.time = LocalDateTime.now();
        to.add(e);
        return e;
    }

    private BigDecimal sum(List<Entry> from, User u, boolean today) {
        BigDecimal s = BigDecimal.ZERO;
        for (Entry e : from) {
            if (e.user == u && (!today || e.time.toLocalDate().equals(LocalDate.now()))) s = s.add(e.price);
        }
        return s;
    }

    private BigDecimal balance(User u) {
        return sum("1".equals(u.type) ? orders : incomes, u, false).subtract(sum(withdrawals, u, false));
    }

    /** The user's rows, newest first. */
    private List<Object> rows(List<Entry> from, User u) {
        List<Object> l = new ArrayList<>();
        for (Entry e : from) {
            if (e.user == u) l.add(map("id", String.valueOf(e.id), "name", e.name, "mobile", e.mobile,
                    "price", money(e.price), "create_time", e.time.format(TIME)));
        }
        Collections.reverse(l);
        return l;
    }

    /** Members of a type at level 1 (invited by u), 2 (invited by those) or 0 (both), within create_time..end_time. */
    private List<Object> members(User u, String type, int level, Map<String, String> p) {
        LocalDate from = day(p.get("create_time")), to = day(p.get("end_time"));
        List<User> found = new ArrayList<>();
        for (User m : users) {
            boolean one = m.parent == u, two = m.parent != null && m.parent.parent == u;
            LocalDate d = m.created.toLocalDate();
            if (m.type.equals(type) && (level == 1 ? one : level == 2 ? two : one || two)
                    && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparing((User m) -> m.created).reversed());
        List<Object> l = new ArrayList<>();
        for (User m : found) {
            l.add(map("id", String.valueOf(m.id), "name", m.name, "mobile", m.mobile, "username", m.mobile,
                    "type", m.type, "head_img", headUrl(m), "create_time", m.created.format(TIME)));
        }
        return l;
    }

    private static LocalDate day(String s) {
        try {
            return LocalDate.parse(s.trim(), DAY);
        } catch (Exception e) {
            return null;
        }
    }

    private static List<Object> page(List<Object> l, Map<String, String> p) {
        int size = num(p.get("pagesize"), 12), page = num(p.get("page"), 1);
        int from = Math.min(l.size(), (page - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static int num(String s, int def) {
        try {
            return Math.max(1, Integer.parseInt(s.trim()));
        } catch (Exception e) {
            return def;
        }
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static Map<String, Object> ok(Object obj) {
        return ok(obj, new ArrayList<>());
    }

    private static Map<String, Object> ok(Object obj, List<Object> list) {
        Map<String, Object> r = fail("0", "成功");
        r.put("obj", obj == null ? new HashMap<>() : obj);
        r.put("list", list);
        return r;
    }

    private static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("result", map("resultCode", code, "resultMessage", msg));
        r.put("obj", new HashMap<>());
        r.put("list", new ArrayList<>());
        return r;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static String blankNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
        }
        return m;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void html(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset='utf-8'></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** A solid-colour RGB PNG. */
    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(12 + data.length).putInt(data.length).put(t).put(data).putInt((int) crc.getValue()).array());
    }
}
