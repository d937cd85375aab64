// Stand-in for the app's REST backend, which can't be had here. Written from the
// app's calls in app.network.ApiService and its model classes; keeps all data in
// memory (optionally seeded from JSON) and serves it with the JDK's HttpServer.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubBackend {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final List<JsonObject> profiles = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> tokens = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextProfileId = 1;
    private HttpServer server;
    private ExecutorService executor;

    /** A request the server refuses with HTTP 400. */
    private static class BadRequest extends RuntimeException {
        BadRequest(String message) { super(message); }
    }

    public static StubBackend start(int port, String seedJson) throws IOException {
        StubBackend backend = new StubBackend();
        backend.loadSeed(seedJson);
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::handle);
        backend.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "StubBackend");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized List<JsonObject> deviceTokens() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject t : tokens) copies.add(t.deepCopy());
        return copies;
    }

    private synchronized void loadSeed(String seedJson) {
        if (seedJson == null || seedJson.isBlank()) return;
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        if (seed.has("profiles")) seed.getAsJsonArray("profiles").forEach(e -> profiles.add(e.getAsJsonObject()));
        if (seed.has("notifications")) seed.getAsJsonArray("notifications").forEach(e -> notifications.add(e.getAsJsonObject()));
        for (JsonObject p : profiles) {
            Integer id = intOf(p, "ProfileID");
            if (id != null && id >= nextProfileId) nextProfileId = id + 1;
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            body = route(ex.getRequestMethod() + " " + path, ex);
            if (body == null) {
                status = 404;
                body = GSON.toJson(message("Not found"));
            }
        } catch (BadRequest | JsonParseException | NumberFormatException e) {
            status = 400;
            body = GSON.toJson(message("Bad request: " + e.getMessage()));
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(message(String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** Answers a request as JSON text, or null when nothing matches. */
    private String route(String call, HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        switch (call) {
            case "POST Profiles.svc/CreateMediaProfile": return createProfile(body(ex));
            case "POST Profiles.svc/UpdateMediaProfile": return updateProfile(body(ex));
            case "GET Profiles.svc/GetProfiles": return getProfiles(q.getOrDefault("email", ""), q.getOrDefault("password", ""));
            case "GET Profiles.svc/GetMyStoreProfile": return getMyStoreProfile(intParam(q, "profileID"));
            case "GET Profiles.svc/GetBrimeVoDemoInviteCode": return sendInviteCode(q.getOrDefault("email", ""));
            case "POST PushDeviceToken.svc/PostDeviceToken": return postDeviceToken(body(ex));
            case "GET PushAdvertisements.svc/GetPushAdvertisement": return notificationsWhere("PushNotyID", intParam(q, "pushNotyID"));
            case "GET PushAdvertisements.svc/GetAppNotifications": return notificationsWhere("MediaAppID", intParam(q, "pushNotyID"));
            default: return null;
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) throw new BadRequest("body must be a JSON object");
        return e.getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new BadRequest("bad query encoding: " + pair);
            }
        }
        return map;
    }

    private static int intParam(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null) throw new BadRequest("missing query parameter " + name);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + value);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) throw new BadRequest(key + " must be a plain value");
        return e.getAsString();
    }

    private static Integer intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new BadRequest(key + " must be a number");
        return e.getAsInt();
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    private static String answer(String success, int profileId, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        o.addProperty("ProfileID", String.valueOf(profileId));
        o.addProperty("Message", message);
        return list(o);
    }

    private static String list(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return GSON.toJson(a);
    }

    // ---- endpoints (all data access synchronized) ----

    private JsonObject findProfile(int id) {
        for (JsonObject p : profiles) if (Integer.valueOf(id).equals(intOf(p, "ProfileID"))) return p;
        return null;
    }

    private JsonObject findByEmail(String email) {
        for (JsonObject p : profiles) if (str(p, "Email").equalsIgnoreCase(email)) return p;
        return null;
    }

    /** The duplicate message for these values against the profiles other than {@code self}, or null. */
    private String duplicate(String email, String company, JsonObject self) {
        for (JsonObject p : profiles)
            if (p != self && !email.isEmpty() && str(p, "Email").equalsIgnoreCase(email)) return "Duplicate Email Address";
        for (JsonObject p : profiles)
            if (p != self && !company.isEmpty() && str(p, "CompanyName").equalsIgnoreCase(company)) return "Duplicate Company Name";
        return null;
    }

    private void setDetails(JsonObject p, JsonObject b) {
        p.addProperty("FirstName", str(b, "UserFirstName"));
        p.addProperty("LastName", str(b, "UserLastName"));
        p.addProperty("CompanyName", str(b, "UserCompanyName"));
        p.addProperty("Email", str(b, "UserEmail"));
        p.addProperty("UserName", str(b, "UserEmail"));
        p.addProperty("PhoneNum", str(b, "UserPhone"));
        p.addProperty("Website", str(b, "UserWebsite"));
    }

    private String newInviteCode(String email) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        System.out.println("StubBackend: invite code for " + email + " is " + code);
        return code;
    }

    private synchronized String createProfile(JsonObject b) {
        String dup = duplicate(str(b, "UserEmail"), str(b, "UserCompanyName"), null);
        if (dup != null) return answer("F", 0, dup);
        JsonObject p = new JsonObject();
        int id = nextProfileId++;
        p.addProperty("ProfileID", id);
        setDetails(p, b);
        p.addProperty("Active", true);
        p.addProperty("Password", newInviteCode(str(b, "UserEmail")));
        profiles.add(p);
        return answer("S", id, "Profile created");
    }

    private synchronized String updateProfile(JsonObject b) {
        Integer id = intOf(b, "UserProfileID");
        JsonObject p = id == null ? null : findProfile(id);
        if (p == null) return answer("F", 0, "Profile not found");
        String dup = duplicate(str(b, "UserEmail"), str(b, "UserCompanyName"), p);
        if (dup != null) return answer("F", 0, dup);
        setDetails(p, b);
        return answer("S", id, "Profile updated");
    }

    private synchronized String getProfiles(String email, String password) {
        JsonObject p = findByEmail(email);
        return p != null && !password.isEmpty() && str(p, "Password").equals(password) ? list(p) : list();
    }

    private synchronized String getMyStoreProfile(int id) {
        JsonObject p = findProfile(id);
        return p != null ? list(p) : list();
    }

    private synchronized String sendInviteCode(String email) {
        JsonObject p = email.isEmpty() ? null : findByEmail(email);
        if (p == null) return list(message("Email does not exist"));
        System.out.println("StubBackend: invite code for " + str(p, "Email") + " is " + str(p, "Password"));
        return list(message("S"));
    }

    private synchronized String postDeviceToken(JsonObject b) {
        String token = str(b, "DeviceToken");
        tokens.removeIf(t -> str(t, "DeviceToken").equals(token));
        tokens.add(b.deepCopy());
        JsonObject ok = new JsonObject();
        ok.addProperty("Success", "S");
        return list(ok);
    }

    private synchronized String notificationsWhere(String field, int value) {
        JsonArray found = new JsonArray();
        for (JsonObject n : notifications) if (Integer.valueOf(value).equals(intOf(n, field))) found.add(n);
        return GSON.toJson(found);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? Files.readString(Path.of(args[1])) : null;
        StubBackend backend = start(port, seed);
        System.out.println("StubBackend serving at " + backend.url());
        Thread.currentThread().join();
    }
}
