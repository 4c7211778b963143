// Back-end stand-in for the app's server (not the real server): answers the app's calls from the data in stubs/server/data.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One back end for every host name the app calls (server.example, tzhz.example, ...): requests come through the
 * JVM proxy setting with an absolute URI and are answered by path alone.
 * <p>
 * Data: every {@code <name>.json} in the data directory is a JSON array of rows, loaded into the table
 * {@code <name>} when the server starts (users, orgs, rivers, builds); apk files are in {@code apk/}.
 * What the app submits is kept in memory, so the seed files stay as they are.
 * <p>
 * To add an endpoint: write a handler {@code Reply x(Req q)} and register it in the constructor with
 * {@link #route} (needs a session) or {@link #open} (public). Paths ending in "/" match as prefixes.
 * Each area of the app has its handlers in a class of its own that registers them in its constructor
 * ({@code new Area(this)} below); handlers run one at a time (dispatch is synchronized).
 */
public final class BackEnd {
    interface Handler {
        Reply handle(Req q) throws IOException;
    }

    /** A parsed request. params holds the query string and the form-urlencoded or multipart text fields. */
    static final class Req {
        String method, path, host;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        byte[] body;
        String sid;
        JsonObject user;

        /** The parameter's value, "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    /** A file part of a multipart body. */
    static final class Part {
        final String name, fileName, type;
        final byte[] data;

        Part(String name, String fileName, String type, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    static final class Reply {
        int status = 200;
        String type;
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String LOGIN_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>登录</title></head><body>"
            + "<form method=\"post\" action=\"/j_spring_security_check\">"
            + "<input name=\"j_username\"><input name=\"j_password\" type=\"password\"><button type=\"submit\">登录</button>"
            + "</form></body></html>";

    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> openRoutes = new ArrayList<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    /** JSESSIONID → user row. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Routes that answer 500; see {@link #fail}. */
    private final List<String> failing = new ArrayList<>();
    private HttpServer server;
    private ExecutorService pool;

    private BackEnd() {
        open("/index.htm", q -> html(LOGIN_PAGE));
        open("/ext/LoginAction", this::loginAction);
        open("/j_spring_security_check", this::springLogin);
        open("/static/action/Update", this::update);
        open("/static/apk/", this::apk);
        route("/ext/UserAction", this::userAction);
        new Reports(this);
        new Rivers(this);
        new Patrols(this);
        new Water(this);
        Forms forms = new Forms(this);
        new Zhsw(this);
        new Orgs(this);
        new Workflow(this, forms);
        new Jiaoliu(this, forms);
        new Supervision(this, forms);
    }

    public static BackEnd start(int port) throws IOException {
        BackEnd b = new BackEnd();
        b.load(new File(System.getProperty("backend.data", "stubs/server/data")));
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.pool = Executors.newFixedThreadPool(4);
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::exchange);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Drops every session, as when the server's sessions time out. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** From now on, requests to the route (a path, or path?action=name) answer 500, as a failing server does. */
    public synchronized void fail(String route) {
        failing.add(route);
    }

    /** Adds a build; the update check offers the newest one. */
    public synchronized void publishBuild(int version, String explain, String fileName, byte[] apk) {
        JsonObject b = new JsonObject();
        b.addProperty("version", version);
        b.addProperty("explain", explain);
        b.addProperty("file", fileName);
        table("builds").add(b);
        apks.put(fileName, apk);
    }

    public static void main(String[] args) throws Exception {
        BackEnd b = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089));
        System.out.println("back-end stand-in on 127.0.0.1:" + b.port());
        Thread.currentThread().join();
    }

    // ---- data ----

    private void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no data directory " + dir.getAbsolutePath());
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                List<JsonObject> rows = table(f.getName().replace(".json", ""));
                for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) rows.add(e.getAsJsonObject());
            }
        }
        for (JsonObject b : table("builds")) {
            apks.put(s(b, "file"), Files.readAllBytes(new File(dir, "apk/" + s(b, "file")).toPath()));
        }
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose key has this value, or null. */
    JsonObject row(String table, String key, String value) {
        for (JsonObject r : table(table)) {
            if (s(r, key).equals(value)) return r;
        }
        return null;
    }

    /** One page of a list answer: rows start … start+limit-1; no start means 0, no limit means all. */
    static <T> List<T> page(List<T> rows, Req q) {
        int start = q.p("start").isEmpty() ? 0 : Math.min(Integer.parseInt(q.p("start")), rows.size());
        int end = q.p("limit").isEmpty() ? rows.size() : Math.min(rows.size(), start + Integer.parseInt(q.p("limit")));
        return rows.subList(start, end);
    }

    /** A row's value as a string, "" when absent. */
    static String s(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- transport ----

    void open(String path, Handler h) {
        routes.put(path, h);
        openRoutes.add(path);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private String routeOf(String path) {
        if (routes.containsKey(path)) return path;
        for (String k : routes.keySet()) {
            if (k.endsWith("/") && path.startsWith(k)) return k;
        }
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply r;
        try {
            r = dispatch(parse(ex));
        } catch (Exception e) {
            e.printStackTrace();
            r = text(String.valueOf(e));
            r.status = 500;
        }
        for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        if (r.type != null) ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        URI uri = ex.getRequestURI();
        q.method = ex.getRequestMethod();
        q.path = uri.getPath().replaceAll("/{2,}", "/");
        q.host = uri.getScheme() != null ? uri.getRawAuthority() : ex.getRequestHeaders().getFirst("Host");
        parseForm(uri.getRawQuery(), q.params);
        q.body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(q.body, StandardCharsets.UTF_8), q.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(q.body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookie == null ? "" : cookie);
        if (m.find()) q.sid = m.group(1);
        return q;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts go to params, file parts (those with a filename) to files. */
    private static void parseMultipart(byte[] body, String boundary, Req q) {
        // ISO-8859-1 maps each byte to one char and back, so file bytes survive the string handling
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + boundary))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0) continue; // preamble and the closing "--"
            String head = new String(chunk.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = chunk.substring(h + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = find(head, "[; ]name=\"([^\"]*)\""), fileName = find(head, "filename=\"([^\"]*)\"");
            if (fileName == null) q.params.put(name, new String(data, StandardCharsets.UTF_8));
            else q.files.add(new Part(name, fileName, find(head, "(?i)content-type:\\s*([^\\r\\n]+)"), data));
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private synchronized Reply dispatch(Req q) throws IOException {
        String key = routeOf(q.path);
        if (key == null || !openRoutes.contains(key)) {
            q.user = q.sid == null ? null : sessions.get(q.sid);
            if (q.user == null) return redirect("http://" + q.host + "/index.htm");
        }
        if (key == null) return notFound("no handler for " + q.method + " " + q.path);
        if (failing.contains(q.path) || failing.contains(q.path + "?action=" + q.p("action"))) {
            Reply r = text("failing");
            r.status = 500;
            return r;
        }
        return routes.get(key).handle(q);
    }

    /** 404, also logged, so a missing endpoint shows in the test output. */
    static Reply notFound(String what) {
        System.err.println("back-end stand-in: " + what);
        Reply r = text(what);
        r.status = 404;
        return r;
    }

    static Reply bytes(String type, byte[] body) {
        Reply r = new Reply();
        r.type = type;
        r.body = body;
        return r;
    }

    static Reply text(String s) {
        return bytes("text/plain;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String s) {
        return bytes("text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object o) {
        return bytes("application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply redirect(String location) {
        Reply r = new Reply();
        r.status = 302;
        r.headers.put("Location", location);
        return r;
    }

    /** Starts a session for the user: the reply sets its cookie. */
    private void login(JsonObject user, Reply r) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user);
        r.headers.put("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
    }

    /** The user whose login name and password match, or null. */
    private JsonObject check(String login, String password) {
        JsonObject u = row("users", "login", login);
        return u != null && s(u, "password").equals(password) ? u : null;
    }

    // ---- handlers ----

    /** POST /ext/LoginAction?action=login (username, password) → the User JSON and a session. */
    private Reply loginAction(Req q) {
        JsonObject u = check(q.p("username"), q.p("password"));
        if (u == null) {
            Map<String, Object> bad = new LinkedHashMap<>();
            bad.put("errcode", 1);
            return json(bad);
        }
        Reply r = json(userJson(u));
        login(u, r);
        return r;
    }

    Map<String, Object> userJson(JsonObject u) {
        JsonObject org = row("orgs", "id", s(u, "orgid"));
        JsonObject town = org;
        while (town != null && !s(town, "type").equals("town")) town = row("orgs", "id", s(town, "parent"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", 0);
        m.put("userid", s(u, "userid"));
        m.put("username", s(u, "username"));
        m.put("orgid", s(u, "orgid"));
        m.put("orgname", org == null ? "" : s(org, "name"));
        m.put("corgid", town == null ? "" : s(town, "id"));
        m.put("corgname", town == null ? "" : s(town, "name"));
        m.put("postid", s(u, "postid"));
        m.put("postname", s(u, "postname"));
        m.put("postsid", s(u, "postsid"));
        m.put("adcode", s(u, "adcode"));
        m.put("joinid", s(u, "joinid"));
        m.put("suborgs", orgList(u.getAsJsonArray("suborgs")));
        m.put("orgs5", orgList(u.getAsJsonArray("orgs5")));
        return m;
    }

    /** Org ids as the app reads them: ["id1",...]@["name1",...]. */
    private String orgList(JsonArray ids) {
        List<String> idList = new ArrayList<>(), names = new ArrayList<>();
        for (JsonElement id : ids) {
            idList.add(id.getAsString());
            names.add(s(row("orgs", "id", id.getAsString()), "name"));
        }
        return GSON.toJson(idList) + "@" + GSON.toJson(names);
    }

    /** POST /j_spring_security_check (j_username, j_password) → "success" and a new session, else "failure". */
    private Reply springLogin(Req q) {
        JsonObject u = check(q.p("j_username"), q.p("j_password"));
        if (u == null) return text("failure");
        Reply r = text("success");
        login(u, r);
        return r;
    }

    private Reply userAction(Req q) {
        switch (q.p("action")) {
            case "changepwd":
                return changePassword(q);
            default:
                return notFound("no action " + q.p("action") + " on " + q.path);
        }
    }

    /** POST /ext/UserAction?action=changepwd (oldpwd, newpwd) for the session's user. */
    private Reply changePassword(Req q) {
        if (!s(q.user, "password").equals(q.p("oldpwd"))) return text("原密码错误");
        q.user.addProperty("password", q.p("newpwd"));
        return text("修改密码成功");
    }

    /** GET /static/action/Update?sys=android → the newest build: {"URL","VERSION","EXPLAIN"}. */
    private Reply update(Req q) {
        JsonObject newest = null;
        for (JsonObject b : table("builds")) {
            if (newest == null || b.get("version").getAsInt() > newest.get("version").getAsInt()) newest = b;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("URL", "http://" + q.host + "/static/apk/" + s(newest, "file"));
        m.put("VERSION", newest.get("version").getAsInt());
        m.put("EXPLAIN", s(newest, "explain"));
        return json(m);
    }

    /** GET /static/apk/<file> → the apk's bytes. */
    private Reply apk(Req q) {
        byte[] b = apks.get(q.path.substring("/static/apk/".length()));
        if (b == null) return notFound("no file " + q.path);
        return bytes("application/vnd.android.package-archive", b);
    }
}
