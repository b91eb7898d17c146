/*
 * Routes each request by the last segment of its path, except paths under /images/, which return
 * uploaded bytes or a picture generated from the name. Login, GenerateUserIDandPassword and
 * BroadcastMsgUsingPushNotification need no token; any other action sent without a known token
 * gets a failure carrying the token-mismatch text, before the action name is looked at. Every JSON
 * answer is an object with status and message, and rows go in message as the text of a JSON array.
 * CheckToken, GetGalleryFolderDetails and GenerateUserIDandPassword also echo their action name in
 * an action field. Building an answer and reading or changing the in-memory state happen while
 * holding the server's own lock, so requests never interleave there.
 */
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
    /** Check-in requests (with their location) by member id. */
    private final Map<String, Map<String, String>> checkIns = new LinkedHashMap<>();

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
            case "BroadcastMsgUsingPushNotification":
                return broadcast(form);
        }
        JsonObject user = sessions.get(form.get("token"));
        if (user == null) {
            JsonObject refused = fail(StaticValue.TOKEN_MISMATCH);
            return action.equals("CheckToken") || action.equals("GetGalleryFolderDetails") ? legacy(action, refused) : refused;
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
            case "GetAdBannerData":
                return ok(banners());
            case "GetElectionStatus":
                return one(data.getAsJsonObject("election"), null);
            case "GetCountEventNumber":
                return ok(table("events"));
            case "GetCountMessageNumber":
                return ok(table("messages"));
            case "SendCheckInData":
                checkIns.put(user.get("memberID").getAsString(), form);
                return ok("Checked in");
            case "SendCheckOutData":
                return checkIns.remove(user.get("memberID").getAsString()) == null ? fail("You are not checked in") : ok("Checked out");
            case "GetCheckInMembers":
                return ok(checkedInMembers());

            // notices and events
            case "GetBulletin":
                return ok(inRange("messages", "messageDate", form.get("startDate"), form.get("endDate"), true));
            case "GetEventDetail":
                return eventDetail(form);
            case "GetBirthDay":
                return membersOn("memberDOB", form.get("eventDate"));
            case "GetAnniversary":
                return membersOn("memberAnniversary", form.get("eventDate"));

            // club information
            case "GetContacts":
                return ok(table("contacts"));
            case "GetClubFounders":
                return ok(founders());
            case "GetExecutiveCommittee":
                return committee(form.get("sequence"));
            case "GetStaff":
                return ok(table("staff"));
            case "GetAffiliatedClubs":
                return ok(table("affiliatedClubs"));
            case "GetAffiliatedClubFacility":
                return clubFacilities(form.get("clubId"));
            case "GetClubDocuments":
                return ok(table("documents"));
            case "GetAllFacilities":
                return ok(table("facilities"));
            case "GetFacilityDetail":
                return facility(form.get("facilityId"));

            // settings and gallery
            case "GetCreatedUser":
                return ok(childUsers(user));
            case "DeleteUser":
                return deleteChildUser(user, form.get("childUserId"));
            case "CreateUser":
                return createChildUser(user, form);
            case "GetGalleryFolderList":
                return ok(table("galleryFolders"));
            case "GetGalleryFolderDetails":
                return legacy(action, folderPhotos(form.get("folderId")));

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

    /** The banners with each image's name replaced by the picture's bytes in base64. */
    private JsonArray banners() {
        JsonArray rows = table("banners").deepCopy();
        for (JsonElement banner : rows) {
            for (JsonElement image : banner.getAsJsonObject().getAsJsonArray("images")) {
                JsonObject row = image.getAsJsonObject();
                row.addProperty("image", Base64.getEncoder().encodeToString(png(row.get("image").getAsString())));
            }
        }
        return rows;
    }

    private JsonArray checkedInMembers() {
        JsonArray rows = new JsonArray();
        for (String memberId : checkIns.keySet()) {
            rows.add(find("members", "memberID", memberId));
        }
        return rows;
    }

    // ---- notices and events ----

    private static boolean isDate(String text) {
        return text != null && text.matches("\\d{4}-\\d{2}-\\d{2}");
    }

    /** Rows whose date field lies between the two yyyy-MM-dd dates, by date (newest first if asked). */
    private JsonArray inRange(String table, String field, String start, String end, boolean newestFirst) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            String date = row.getAsJsonObject().get(field).getAsString();
            if (isDate(start) && isDate(end) && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(row -> row.getAsJsonObject().get(field).getAsString()));
        if (newestFirst) {
            Collections.reverse(rows);
        }
        JsonArray answer = new JsonArray();
        rows.forEach(answer::add);
        return answer;
    }

    /** A notice to all members: stored dated today, with the next id, in the General category. */
    private JsonObject broadcast(Map<String, String> form) {
        String title = form.getOrDefault("title", "").trim();
        if (title.isEmpty()) {
            return fail("Please enter a title for the notice");
        }
        int id = 0;
        for (JsonElement message : table("messages")) {
            id = Math.max(id, message.getAsJsonObject().get("messageID").getAsInt());
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("messageID", id + 1);
        notice.addProperty("categoryId", "General");
        notice.addProperty("messageTitle", title);
        notice.addProperty("messageBody", form.get("message"));
        notice.addProperty("messageDate", LocalDate.now().toString());
        table("messages").add(notice);
        return ok("Notice sent");
    }

    /** Events of a date range, or, called as (eventType, eventId), the one event with that id. */
    private JsonObject eventDetail(Map<String, String> form) {
        if (isDate(form.get("startDate"))) {
            return ok(inRange("events", "eventDate", form.get("startDate"), form.get("endDate"), false));
        }
        return one(find("events", "eventID", form.get("endDate")), "Event not found");
    }

    /** Members whose date field falls on the month and day of the yyyy-MM-dd date. */
    private JsonObject membersOn(String field, String date) {
        if (!isDate(date)) {
            return fail("Invalid date");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement member : table("members")) {
            JsonElement day = member.getAsJsonObject().get(field);
            if (day != null && day.getAsString().endsWith(date.substring(4))) {
                rows.add(member);
            }
        }
        return ok(rows);
    }

    // ---- club information ----

    private JsonArray founders() {
        JsonArray rows = new JsonArray();
        for (JsonElement id : table("founders")) {
            rows.add(find("members", "memberID", id.getAsString()));
        }
        return rows;
    }

    /** One committee (sequence 1 = the current one) in a single row; each member's post is in profession. */
    private JsonObject committee(String sequence) {
        JsonObject committee = find("committees", "sequence", sequence);
        if (committee == null) {
            return fail("No committee " + sequence);
        }
        JsonArray members = new JsonArray();
        for (Map.Entry<String, JsonElement> post : committee.getAsJsonObject("posts").entrySet()) {
            JsonObject member = find("members", "memberID", post.getKey()).deepCopy();
            member.add("profession", post.getValue());
            members.add(member);
        }
        JsonObject row = new JsonObject();
        row.add("ecInfo", committee.get("ecInfo"));
        row.add("memberInfoList", members);
        row.add("curreentSequenceNo", committee.get("sequence"));
        row.addProperty("totalSequenceNo", table("committees").size());
        return one(row, null);
    }

    private JsonObject clubFacilities(String clubId) {
        JsonObject club = find("affiliatedClubs", "field1", clubId);
        return club == null ? fail("No affiliated club " + clubId) : ok(club.getAsJsonArray("facilities"));
    }

    private JsonObject facility(String facilityId) {
        JsonObject facility = find("facilities", "facilityId", facilityId);
        return one(facility, "No facility " + facilityId);
    }

    // ---- settings and gallery ----

    /** The child users of the session user's member account. */
    private JsonArray childUsers(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement child : table("childUsers")) {
            if (child.getAsJsonObject().get("memberID").equals(user.get("memberID"))) {
                rows.add(child);
            }
        }
        return rows;
    }

    private JsonObject deleteChildUser(JsonObject user, String childUserId) {
        for (JsonElement child : childUsers(user)) {
            if (child.getAsJsonObject().get("field1").getAsString().equals(childUserId)) {
                table("childUsers").remove(child);
                JsonObject login = find("users", "userId", childUserId);
                table("users").remove(login);
                sessions.values().removeIf(s -> s == login);
                return ok("User deleted");
            }
        }
        return fail("Child user not found");
    }

    /** A new user of the creator's member account, with a user ID and password made here; it must reset them at first login. */
    private JsonObject createChildUser(JsonObject creator, Map<String, String> form) {
        String first = form.getOrDefault("firstName", "").trim();
        String last = form.getOrDefault("lastName", "").trim();
        if (first.isEmpty() || last.isEmpty()) {
            return fail("Enter the first and last name");
        }
        String base = first.toLowerCase().replaceAll("[^a-z0-9]", "") + creator.get("memberID").getAsString();
        String userId = base;
        for (int n = 2; find("users", "userId", userId) != null; n++) {
            userId = base + "-" + n;
        }
        String password = UUID.randomUUID().toString().substring(0, 8);
        JsonObject child = new JsonObject();
        child.add("memberID", creator.get("memberID"));
        child.addProperty("field1", userId);
        child.addProperty("field2", first);
        child.addProperty("field3", last);
        child.addProperty("field4", form.get("email"));
        child.addProperty("field5", form.get("phone"));
        table("childUsers").add(child);
        JsonObject login = new JsonObject();
        login.addProperty("userId", userId);
        login.addProperty("password", password);
        login.add("memberID", creator.get("memberID"));
        login.addProperty("userName", first + " " + last);
        login.addProperty("isMasterUser", false);
        login.addProperty("isAdminUser", false);
        login.addProperty("isReset", true);
        table("users").add(login);
        return ok("User " + userId + " created with password " + password);
    }

    private JsonObject folderPhotos(String folderId) {
        if (find("galleryFolders", "folderId", folderId) == null) {
            return fail("Gallery folder not found");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement photo : table("photos")) {
            if (photo.getAsJsonObject().get("folderId").getAsString().equals(folderId)) {
                rows.add(photo);
            }
        }
        return ok(rows);
    }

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
