// Stand-in for the app's API server (not part of the app): the in-memory data behind every endpoint.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    /** Account types as the app compares them: -1 normal user, 0 individual provider, 1 business. */
    static final int NORMAL_USER = -1;
    static final long TOKEN_HOURS = Long.getLong("hit.stub.tokenHours", 24);

    final JsonObject lookups;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Object[]> tokens = new LinkedHashMap<>(); // token -> {userId, Instant expiry}
    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, Http.Upload> files = new LinkedHashMap<>();
    /** follower id -> ids followed; viewer id -> favourite person ids. */
    final Map<String, Set<String>> follows = new LinkedHashMap<>(), favourites = new LinkedHashMap<>();
    /** "itemId|voteType" -> voter ids (voteType 0 useful, 1 emphasis). */
    final Map<String, Set<String>> votes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/stubs/server/lookups.json")) {
            if (in == null) throw new IllegalStateException("stubs/server/lookups.json is not on the class path");
            lookups = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- generic tables ------------------------------------------------------------------------

    Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    JsonObject find(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    JsonObject require(String table, String id) {
        JsonObject o = find(table, id);
        if (o == null) throw Http.notFound(table + " " + id);
        return o;
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    /** Server times as the app's date parsers read them: UTC, "yyyy-MM-dd'T'HH:mm:ss". */
    static String now() {
        return java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    JsonArray lookup(String name) {
        JsonElement e = lookups.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    JsonObject lookupItem(String name, String id) {
        if (id == null) return null;
        for (JsonElement e : lookup(name)) {
            if (id.equalsIgnoreCase(J.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    String lookupName(String name, String id) {
        JsonObject o = lookupItem(name, id);
        return o == null ? null : J.str(o, "name");
    }

    /** pageNumber counts from 0 as the app's pagers do; pageSize 0 or paging off gives everything. */
    static <T> List<T> page(List<T> all, int pageNumber, int pageSize, boolean paginate) {
        if (!paginate || pageSize <= 0) return all;
        int from = Math.max(pageNumber, 0) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Newest first; items of the same second keep the reverse of their insertion order. */
    static List<JsonObject> newestFirst(Collection<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        out.sort((a, b) -> String.valueOf(J.str(b, "creationDate")).compareTo(String.valueOf(J.str(a, "creationDate"))));
        return out;
    }

    // ---- accounts and tokens -------------------------------------------------------------------

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users.values()) {
            if (email.trim().equalsIgnoreCase(J.str(u, "email"))) return u;
        }
        return null;
    }

    JsonObject user(String id) {
        return id == null ? null : users.get(id);
    }

    String newActivationCode() {
        return String.format("%08d", random.nextInt(100_000_000));
    }

    /** Hands out a token for a confirmed account: {token, Instant expiry}. */
    Object[] issueToken(String userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        Instant expiry = Instant.now().plus(TOKEN_HOURS, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS);
        tokens.put(token, new Object[]{userId, expiry});
        return new Object[]{token, expiry};
    }

    void revokeTokens(String userId) {
        tokens.values().removeIf(t -> t[0].equals(userId));
    }

    /** "Bearer abc" (or a bare token) -> its account while the token has not expired. */
    JsonObject userForAuthorization(String header) {
        if (header == null || header.isBlank()) return null;
        String token = header.trim();
        int space = token.lastIndexOf(' ');
        if (space >= 0) token = token.substring(space + 1);
        Object[] t = tokens.get(token);
        if (t == null) return null;
        if (Instant.now().isAfter((Instant) t[1])) {
            tokens.remove(token);
            return null;
        }
        return users.get((String) t[0]);
    }

    static boolean isProvider(JsonObject u) {
        return u != null && J.integer(u, "accountType", NORMAL_USER) != NORMAL_USER;
    }

    /** Fills the names that follow from ids (country, city, specification...) after an update. */
    void normalizeUser(JsonObject u) {
        u.addProperty("fullName", fullName(u));
        u.addProperty("country", lookupName("countries", J.str(u, "countryId")));
        u.addProperty("city", cityName(J.str(u, "cityId")));
        u.addProperty("specification", lookupName("specifications", J.str(u, "specificationId")));
        u.addProperty("subSpecification", lookupName("subSpecifications", J.str(u, "subSpecificationId")));
    }

    /** First and last name joined, as a person's full name. */
    static String fullName(JsonObject o) {
        String first = J.str(o, "firstName"), last = J.str(o, "lastName");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    String cityName(String cityId) {
        if (cityId == null) return null;
        for (JsonElement e : lookup("cities")) {
            if (cityId.equals(J.str(e.getAsJsonObject(), "id"))) return J.str(e.getAsJsonObject(), "name");
        }
        return null;
    }

    // ---- files ---------------------------------------------------------------------------------

    /** Keeps an upload and describes it in the attachment shape the models read. */
    JsonObject keepFile(Http.Upload up) {
        String id = newId();
        String name = up.name == null || up.name.isEmpty() ? "file" : up.name.replaceAll("[/\\\\]", "_");
        files.put(id, new Http.Upload(up.part, name, up.contentType, up.data));
        return fileInfo(id);
    }

    JsonObject fileInfo(String id) {
        Http.Upload f = files.get(id);
        if (f == null) return null;
        String path = "files/" + id + "/" + urlName(f.name);
        int dot = f.name.lastIndexOf('.');
        String ct = f.contentType == null ? "application/octet-stream" : f.contentType;
        int fileType = ct.startsWith("image/") ? 0 : ct.startsWith("video/") ? 1 : ct.startsWith("audio/") ? 2 : 3;
        return J.obj("id", id, "name", f.name, "extension", dot < 0 ? "" : f.name.substring(dot),
                "url", path, "path", path, "contentType", ct, "contentLength", f.data.length,
                "fileType", fileType, "isValid", true);
    }

    /** Photos are handed out with a leading slash (the app strips one character before use). */
    String photoPath(String fileId) {
        JsonObject f = fileInfo(fileId);
        return f == null ? null : "/" + J.str(f, "url");
    }

    private static String urlName(String n) {
        return java.net.URLEncoder.encode(n, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Applies the uploads and the RemovedFiles ids of a multipart save to an item's file list. */
    void applyFiles(JsonObject item, Http.Req r, String listKey) {
        JsonArray list = item.has(listKey) && item.get(listKey).isJsonArray() ? item.getAsJsonArray(listKey) : new JsonArray();
        Set<String> removed = new LinkedHashSet<>(J.strings(r.form(), "RemovedFiles"));
        JsonArray kept = new JsonArray();
        for (JsonElement e : list) {
            if (!removed.contains(J.str(e.getAsJsonObject(), "id"))) kept.add(e);
        }
        for (Http.Upload up : r.uploads()) kept.add(keepFile(up));
        item.add(listKey, kept);
    }

    // ---- people --------------------------------------------------------------------------------

    Set<String> followsOf(String userId) {
        return follows.computeIfAbsent(String.valueOf(userId), k -> new LinkedHashSet<>());
    }

    Set<String> favouritesOf(String userId) {
        return favourites.computeIfAbsent(String.valueOf(userId), k -> new LinkedHashSet<>());
    }

    int followersCount(String userId) {
        int n = 0;
        for (Set<String> s : follows.values()) if (s.contains(userId)) n++;
        return n;
    }

    /**
     * One account in the wide person shape that the list models pick their fields from (search
     * results, favourites, followers, members, owners, voters...). viewerId fills the flags that
     * depend on who asks.
     */
    JsonObject person(JsonObject u, String viewerId) {
        if (u == null) return null;
        String id = J.str(u, "id");
        int type = J.integer(u, "accountType", NORMAL_USER);
        String photo = J.str(u, "photo");
        JsonObject p = J.obj("id", id, "personId", id, "healthcareProviderId", isProvider(u) ? id : null,
                "firstName", J.str(u, "firstName"), "lastName", J.str(u, "lastName"),
                "fullName", J.str(u, "fullName"), "inTouchPointName", J.str(u, "inTouchPointName"),
                "email", J.str(u, "email"), "mobile", J.str(u, "mobile"),
                "homePhone", J.str(u, "homePhone"), "workPhone", J.str(u, "workPhone"),
                "photo", photo, "photoUrl", photo, "personalPhoto", photo, "profilePhotoUrl", photo, "coverUrl", null,
                "summary", J.str(u, "summary"), "specification", J.str(u, "specification"),
                "subSpecification", J.str(u, "subSpecification"), "country", J.str(u, "country"), "city", J.str(u, "city"),
                "latitude", J.get(u, "latitude"), "longitude", J.get(u, "longitude"),
                "accountType", type, "profileType", type, "isHealthcareProvider", isProvider(u),
                "isLookingForJob", J.bool(u, "isLookingForJob", false),
                "addedToFavoriteList", viewerId != null && favouritesOf(viewerId).contains(id),
                "isFollowing", viewerId != null && followsOf(viewerId).contains(id),
                "isValid", true);
        return p;
    }

    JsonObject person(String userId, String viewerId) {
        return person(user(userId), viewerId);
    }

    /** The author fields that blogs, questions, answers and comments carry at top level. */
    void addAuthor(JsonObject out, String userId) {
        JsonObject u = user(userId);
        out.addProperty("personId", userId);
        out.addProperty("healthcareProviderId", isProvider(u) ? userId : null);
        out.addProperty("firstName", u == null ? null : J.str(u, "firstName"));
        out.addProperty("lastName", u == null ? null : J.str(u, "lastName"));
        out.addProperty("photoUrl", u == null ? null : J.str(u, "photo"));
        out.addProperty("specification", u == null ? null : J.str(u, "specification"));
        out.addProperty("subSpecification", u == null ? null : J.str(u, "subSpecification"));
        out.addProperty("isHealthcareProvider", isProvider(u));
    }

    // ---- votes ---------------------------------------------------------------------------------

    Set<String> voters(String itemId, int voteType) {
        return votes.computeIfAbsent(itemId + "|" + voteType, k -> new LinkedHashSet<>());
    }

    /** usefulCount, emphasisCount and the viewer's markedAs flags of an item. */
    void addVotes(JsonObject out, String itemId, String viewerId) {
        Set<String> useful = voters(itemId, 0), emphasis = voters(itemId, 1);
        out.addProperty("usefulCount", useful.size());
        out.addProperty("emphasisCount", emphasis.size());
        out.addProperty("markedAsUseful", viewerId != null && useful.contains(viewerId));
        out.addProperty("markedAsEmphasis", viewerId != null && emphasis.contains(viewerId));
    }

    // ---- tags ----------------------------------------------------------------------------------

    /** Tag values are tag ids or new tag names; answers [{id, name}]. */
    JsonArray tags(List<String> values) {
        JsonArray out = new JsonArray();
        Map<String, JsonObject> tags = table("tags");
        for (String v : values) {
            JsonObject tag = tags.get(v);
            if (tag == null) {
                for (JsonObject t : tags.values()) if (v.equalsIgnoreCase(J.str(t, "name"))) tag = t;
            }
            if (tag == null) {
                tag = J.obj("id", newId(), "name", v);
                tags.put(J.str(tag, "id"), tag);
            }
            out.add(tag.deepCopy());
        }
        return out;
    }

    // ---- group permissions ---------------------------------------------------------------------

    /** Groups whose content anyone may see: privacyLevel 0 (public). */
    static boolean groupOpen(JsonObject g) {
        return J.integer(g, "privacyLevel", 0) == 0;
    }

    /** Permission types the viewer holds in a group (the owner holds them all). */
    List<Integer> groupPermissions(String groupId, String viewerId) {
        List<Integer> out = new ArrayList<>();
        JsonObject g = find("groups", groupId);
        if (g == null || viewerId == null) return out;
        if (viewerId.equals(J.str(g, "ownerId"))) {
            for (JsonElement p : lookup("groupPermissions")) out.add(J.integer(p.getAsJsonObject(), "permissionType", 0));
            return out;
        }
        for (JsonElement m : J.array(g, "groupMembers")) {
            JsonObject mo = m.getAsJsonObject();
            if (viewerId.equals(J.str(mo, "personId")) && J.integer(mo, "requestStatus", 0) == 1) {
                for (JsonElement p : J.array(mo, "groupPermissions")) {
                    out.add(J.integer(p.getAsJsonObject(), "permissionType", 0));
                }
            }
        }
        return out;
    }
}
