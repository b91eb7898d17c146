package clubapi;

import bd.com.cslsoft.clubmate.utility.StaticValue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the club's web service (mobileapp.asmx on both of its hosts), which can't be reached
 * here. A JDK HttpServer on a free local port answers the app's form POSTs from state held in
 * memory, seeded from club-data.json: login issues a token, every other call checks it, and writes
 * change the state that later reads return.
 */
public class ClubApiServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Uploaded pictures by image name; other names get a generated picture. */
    final Map<String, byte[]> images = new HashMap<>();

    public ClubApiServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (Reader reader = new InputStreamReader(ClubApiServer.class.getResourceAsStream("/club-data.json"),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The URL to give the app's clubmate.api.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            String name = path.substring("/images/".length());
            byte[] image = images.containsKey(name) ? images.get(name) : png(name);
            // Not image/png: the JDK would hand URL.getContent() callers an image producer instead of a stream.
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] body;
        synchronized (this) {
            // Image addresses in the data are written "{api}images/<name>": this server's own.
            body = answer(path.substring(path.lastIndexOf('/') + 1), form).toString()
                    .replace("{api}", url()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(String action, Map<String, String> form) {
        switch (action) {
            case "Login":
                return login(form);
            case "GenerateUserIDandPassword":
                return legacy(action, generateCredentials(form));
        }
        JsonObject user = sessions.get(form.get("token"));
        if (user == null) {
            return action.equals("CheckToken") ? legacy(action, fail(StaticValue.TOKEN_MISMATCH)) : fail(StaticValue.TOKEN_MISMATCH);
        }
        switch (action) {
            case "CheckToken":
                return legacy(action, ok("Token valid"));
            case "ResetUserIdAndPassword":
                return resetCredentials(user, form);
            // members
            case "GetMemberDirectory":
                return ok(membersMatching(form.get("searchQuery")));
            case "MemberSearch":
                return ok(membersMatching(form.get("keyWord")));
            case "GetMemberDetail":
                return one(find("members", "memberID", form.get("memberId")), "Member not found");
            case "GetMemberCurrentMonthBill":
                return one(find("bills", "memberID", user.get("memberID").getAsString()), "No bill this month");
            case "MemberProfileImageUpdate":
                return saveImage("member-", user, form);
            case "MemberOldImageUpdate":
                return saveImage("spouse-", user, form);

            // home, check in and out

            // notices and events

            // club information

            // settings and gallery

            default:
                return fail("Unknown method " + action);
        }
    }

    // ---- answers ----

    static JsonObject ok(JsonArray rows) {
        return ok(rows.toString());
    }

    /** The row as a one-row answer, or the failure text when there is none. */
    static JsonObject one(JsonObject row, String failure) {
        if (row == null) {
            return fail(failure);
        }
        JsonArray rows = new JsonArray();
        rows.add(row);
        return ok(rows);
    }

    static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = ok(message);
        answer.addProperty("status", false);
        return answer;
    }

    private static JsonObject legacy(String action, JsonObject answer) {
        answer.addProperty("action", action);
        return answer;
    }

    /** A small picture in one solid colour of its own, made from the name. */
    static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first row of the table whose field has the value, or null. */
    private JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- members ----

    /** Members whose name holds the text (any case); all of them for an empty text. */
    private JsonArray membersMatching(String text) {
        String wanted = text == null ? "" : text.trim().toLowerCase();
        JsonArray rows = new JsonArray();
        for (JsonElement member : table("members")) {
            if (member.getAsJsonObject().get("memberName").getAsString().toLowerCase().contains(wanted)) {
                rows.add(member);
            }
        }
        return rows;
    }

    /** A Base64 picture for the session member, served from then on under the name the member rows give. */
    private JsonObject saveImage(String prefix, JsonObject user, Map<String, String> form) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(form.getOrDefault("imageData", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return fail("No image received");
        }
        images.put(prefix + user.get("memberID").getAsString() + ".png", image);
        return ok("Image saved");
    }

    // ---- home, check in and out ----

    // ---- notices and events ----

    // ---- club information ----

    // ---- settings and gallery ----

    // ---- users ----

    private JsonObject login(Map<String, String> form) {
        JsonObject user = find("users", "userId", form.get("userId"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            return fail("Invalid user ID or password");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonObject row = user.deepCopy();
        row.remove("password");
        row.addProperty("token", token);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("club").entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        return one(row, null);
    }

    /** Forgot password: new credentials for the account of the member with this membership number. */
    private JsonObject generateCredentials(Map<String, String> form) {
        JsonObject member = find("members", "memberShipNo", form.get("membershipNo"));
        if (member == null) {
            return fail("Membership number not found");
        }
        JsonObject taken = find("users", "userId", form.get("userId"));
        JsonObject user = find("users", "memberID", member.get("memberID").getAsString());
        if (taken != null && taken != user) {
            return fail("This user ID is taken");
        }
        if (user == null) {
            user = new JsonObject();
            user.add("memberID", member.get("memberID"));
            user.add("userName", member.get("memberName"));
            user.addProperty("isMasterUser", true);
            user.addProperty("isAdminUser", false);
            table("users").add(user);
        }
        user.addProperty("userId", form.get("userId"));
        user.addProperty("password", form.get("password"));
        user.addProperty("isReset", false);
        return ok("Your new user ID and password are saved");
    }

    private JsonObject resetCredentials(JsonObject user, Map<String, String> form) {
        if (!user.get("userId").getAsString().equals(form.get("currentUserId"))
                || !user.get("password").getAsString().equals(form.get("currentPassword"))) {
            return fail("The current user ID or password is wrong");
        }
        JsonObject taken = find("users", "userId", form.get("newUserId"));
        if (taken != null && taken != user) {
            return fail("This user ID is taken");
        }
        user.addProperty("userId", form.get("newUserId"));
        user.addProperty("password", form.get("newPassword"));
        user.addProperty("isReset", false);
        return ok("User ID and password changed");
    }
}
