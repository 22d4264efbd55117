// Stand-in for the app's API server (not part of the app): groups with members, invitations and
// permissions, and research with contributors and approvals.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class GroupResearchRoutes {
    private static final String G = "MobileWebApi/api/Group/", R = "MobileWebApi/api/Research/";
    /**
     * Group privacyLevel as the group form sends it and the app reads it: 0 public, 1 closed,
     * 2 private, 3 encoded. Member status: 0 invited, 1 joined, 3 declined/left.
     */
    private static final int PUBLIC = 0, INVITED = 0, JOINED = 1;
    private final Store s;

    private GroupResearchRoutes(Store s) {
        this.s = s;
    }

    static void register(Http.Router r, Store store) {
        GroupResearchRoutes x = new GroupResearchRoutes(store);
        r.add("GET", G + "GetPermissions", q -> Http.Resp.ok(store.lookup("groupPermissions")));
        r.add("GET", G + "GetGroupsByPermission", x::groupsByPermission);
        r.add("GET", G + "GetGroups", x::groups);
        r.add("GET", G + "GetGroup/{id}", q -> Http.Resp.ok(x.groupDetails(store.require("groups", q.param("id")), q.viewerId())));
        r.add("POST", G + "SetGroup", x::setGroup);
        r.add("PUT", G + "SetGroupInvitation", x::invitation);
        r.add("DELETE", G + "RemoveGroup", x::removeGroup);
        r.add("GET", R + "GetResearchTypes", q -> Http.Resp.ok(store.lookup("researchTypes")));
        r.add("GET", R + "GetResearches", x::researches);
        r.add("GET", R + "GetResearchInformation/{id}", x::researchInformation);
        r.add("POST", R + "ActionResearch", x::actionResearch);
        r.add("DELETE", R + "RemoveResearch", x::removeResearch);
        r.add("GET", R + "GetApprovalList", x::approvalList);
        r.add("PUT", R + "ActionApprovalStatus", x::approvalStatus);
        r.add("POST", R + "SuggestResearchModification", x::suggestResearch);
    }

    /** {Id, body, suggestionType}: a suggestion on or report of a research, kept and logged as the blog's and question's. */
    private Http.Resp suggestResearch(Http.Req r) {
        JsonObject b = r.obj();
        JsonObject res = s.require("researches", J.id(b, "Id"));
        JsonObject sug = J.obj("id", Store.newId(), "researchId", J.str(res, "id"), "personId", J.str(r.user(), "id"),
                "body", J.str(b, "body"), "suggestionType", J.integer(b, "suggestionType", 0), "creationDate", Store.now());
        s.table("suggestions").put(J.str(sug, "id"), sug);
        ApiServer.log("suggestion on research " + J.str(res, "id") + ": " + J.str(b, "body"));
        return Http.Resp.envelope(true);
    }

    // ---- groups --------------------------------------------------------------------------------

    private JsonObject member(JsonObject g, String personId) {
        for (JsonElement e : J.array(g, "groupMembers")) {
            if (personId != null && personId.equals(J.str(e.getAsJsonObject(), "personId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The viewer's standing: 1 for the owner and joined members, 0 when invited, -1 otherwise. */
    private int status(JsonObject g, String viewer) {
        if (viewer != null && viewer.equals(J.str(g, "ownerId"))) return JOINED;
        JsonObject m = member(g, viewer);
        return m == null ? -1 : J.integer(m, "requestStatus", INVITED);
    }

    private int count(String table, String groupId) {
        int n = 0;
        for (JsonObject o : s.table(table).values()) if (groupId.equals(J.id(o, "groupId"))) n++;
        return n;
    }

    private JsonObject groupView(JsonObject g, String viewer) {
        String id = J.str(g, "id");
        int joined = 0;
        for (JsonElement e : J.array(g, "groupMembers")) if (J.integer(e.getAsJsonObject(), "requestStatus", 0) == JOINED) joined++;
        JsonObject parent = s.find("groups", J.id(g, "parentGroupId"));
        return J.obj("id", id, "groupId", id, "name", J.str(g, "name"), "description", J.str(g, "description"),
                "image", J.get(g, "image"), "privacyLevel", J.integer(g, "privacyLevel", PUBLIC),
                "owner", s.person(J.str(g, "ownerId"), viewer), "ownerId", J.str(g, "ownerId"),
                "blogsCount", count("blogs", id), "questionsCount", count("questions", id),
                "researchesCount", count("researches", id), "membersCount", joined,
                "requestStatus", Math.max(status(g, viewer), 0),
                "parentGroup", parent == null ? J.obj() : J.obj("id", J.str(parent, "id"), "name", J.str(parent, "name"), "isValid", true),
                "isValid", true, "loginUserGroupPermissions", J.el(s.groupPermissions(id, viewer)));
    }

    private JsonObject groupDetails(JsonObject g, String viewer) {
        JsonObject v = groupView(g, viewer);
        JsonArray children = new JsonArray();
        for (JsonObject c : s.table("groups").values()) {
            if (J.str(g, "id").equals(J.id(c, "parentGroupId"))) {
                JsonObject cv = groupView(c, viewer);
                cv.add("image", J.get(c, "image") == null ? null : J.get(c, "image").getAsJsonObject().get("url"));
                cv.addProperty("owner", J.str(s.user(J.str(c, "ownerId")), "fullName"));
                cv.addProperty("parentGroup", J.str(g, "name"));
                children.add(cv);
            }
        }
        v.add("childrenGroup", children);
        JsonArray members = new JsonArray();
        for (JsonElement e : J.array(g, "groupMembers")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject p = s.person(J.str(m, "personId"), viewer);
            if (p == null) continue;
            p.addProperty("id", J.str(m, "id"));
            p.addProperty("requestStatus", J.integer(m, "requestStatus", INVITED));
            p.add("groupPermissions", J.array(m, "groupPermissions"));
            members.add(p);
        }
        v.add("groupMembers", members);
        return v;
    }

    /** ownershipType: 0 every group the account may see, 1 its own and joined, 2 its invitations, 3 public. */
    private Http.Resp groups(Http.Req r) {
        String viewer = r.viewerId();
        String who = r.q("healthcareProviderId") == null ? viewer : r.q("healthcareProviderId");
        int type = Boolean.TRUE.equals(r.qb("approvalListOnly")) ? 2 : r.qi("ownershipType", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : s.table("groups").values()) {
            int st = status(g, who);
            boolean pub = Store.groupOpen(g);
            boolean listed = J.integer(g, "privacyLevel", PUBLIC) < 2; // private and encoded only for their members
            boolean show = type == 1 ? st == JOINED : type == 2 ? st == INVITED : type == 3 ? pub : listed || st == JOINED || st == INVITED;
            if (show && J.like(J.str(g, "name"), r.q("searchString"))) hits.add(groupView(g, viewer));
        }
        return Http.Resp.ok(J.arr(Store.page(Store.newestFirst(hits), r.qi("pageNumber", 0), r.qi("pageSize", 0),
                !Boolean.FALSE.equals(r.qb("enablePagination")))));
    }

    private Http.Resp groupsByPermission(Http.Req r) {
        String me = J.str(r.user(), "id");
        int permission = r.qi("groupPermissionType", -1);
        JsonArray out = new JsonArray();
        for (JsonObject g : s.table("groups").values()) {
            if (s.groupPermissions(J.str(g, "id"), me).contains(permission)) {
                out.add(J.obj("id", J.str(g, "id"), "name", J.str(g, "name"), "isValid", true));
            }
        }
        return Http.Resp.ok(out);
    }

    /** Permission entries given by id or permissionType, filled from the look-up list. */
    private JsonArray permissions(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject p = e.isJsonObject() ? e.getAsJsonObject() : J.obj("permissionType", e.getAsString());
            if (p.has("isValid") && !J.bool(p, "isValid", true)) continue;
            for (JsonElement l : s.lookup("groupPermissions")) {
                JsonObject lo = l.getAsJsonObject();
                if (J.str(lo, "id").equalsIgnoreCase(String.valueOf(J.str(p, "id")))
                        || (J.get(p, "permissionType") != null && J.integer(lo, "permissionType", -1) == J.integer(p, "permissionType", -2))) {
                    out.add(lo.deepCopy());
                    break;
                }
            }
        }
        return out;
    }

    private Http.Resp setGroup(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject f = r.form();
        String id = J.id(f, "Id");
        JsonObject g = id == null ? null : s.require("groups", id);
        if (g != null && !me.equals(J.str(g, "ownerId"))) throw new Http.Fail(403, "only the owner edits a group");
        String name = J.str(f, "Name");
        if (g == null && (name == null || name.isBlank())) throw Http.bad("Name is required");
        String parent = J.id(f, "ParentGroupId");
        if (parent != null) s.require("groups", parent);
        if (g == null) {
            g = J.obj("id", Store.newId(), "ownerId", me, "creationDate", Store.now(), "groupMembers", new JsonArray());
            s.table("groups").put(J.str(g, "id"), g);
        }
        if (name != null) g.addProperty("name", name);
        if (J.str(f, "Description") != null) g.addProperty("description", J.str(f, "Description"));
        if (J.get(f, "PrivacyLevel") != null) g.addProperty("privacyLevel", J.integer(f, "PrivacyLevel", PUBLIC));
        g.addProperty("parentGroupId", parent);
        if (!r.uploads().isEmpty()) g.add("image", s.keepFile(r.uploads().get(0)));
        if (J.get(f, "GroupMembers") != null) {
            JsonArray members = new JsonArray();
            for (JsonElement e : J.array(f, "GroupMembers")) {
                JsonObject m = e.getAsJsonObject();
                String person = J.id(m, "personId");
                if (person == null || s.user(person) == null || person.equals(me)) continue;
                JsonObject old = member(g, person);
                members.add(J.obj("id", old == null ? Store.newId() : J.str(old, "id"), "personId", person,
                        "requestStatus", old == null ? INVITED : J.integer(old, "requestStatus", INVITED),
                        "groupPermissions", permissions(J.array(m, "groupPermissions"))));
            }
            g.add("groupMembers", members);
        }
        groupRoom(g);
        return Http.Resp.envelope(groupView(g, me));
    }

    /**
     * The group's chat room, which the group details screen opens by the group's id: a formal
     * group room of the "Groups" chat type, named after the group, for the owner and the joined
     * members.
     */
    private void groupRoom(JsonObject g) {
        String id = J.str(g, "id"), owner = J.str(g, "ownerId");
        JsonObject room = s.find("rooms", id);
        if (room == null) {
            String type = null;
            for (JsonElement t : s.lookup("chatTypes")) {
                if ("Groups".equals(J.str(t.getAsJsonObject(), "name"))) type = J.str(t.getAsJsonObject(), "id");
            }
            room = J.obj("id", id, "roomType", 2, "chatTypeId", type, "chatForm", 0, "groupId", id,
                    "admins", J.el(List.of(owner)), "creatorId", owner, "creationDate", Store.now());
            s.table("rooms").put(id, room);
        }
        List<String> people = new ArrayList<>(List.of(owner));
        for (JsonElement e : J.array(g, "groupMembers")) {
            if (J.integer(e.getAsJsonObject(), "requestStatus", INVITED) == JOINED) people.add(J.str(e.getAsJsonObject(), "personId"));
        }
        room.addProperty("title", J.str(g, "name"));
        room.add("roomMembers", J.el(people));
    }

    /**
     * {Id: group, personId, requestStatus, groupPermissions}: the owner invites a person or changes
     * a member's permissions; the invited person answers with requestStatus 1 (join) or 3 (decline).
     */
    private Http.Resp invitation(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        JsonObject g = s.require("groups", J.id(b, "Id", "groupId", "itemId"));
        String person = J.id(b, "personId");
        if (person == null) person = me;
        JsonObject m = member(g, person);
        int st = J.integer(b, "requestStatus", INVITED);
        if (person.equals(me) && !me.equals(J.str(g, "ownerId"))) {
            if (m == null) {
                if (!Store.groupOpen(g)) throw new Http.Fail(403, "this group is closed");
                m = J.obj("id", Store.newId(), "personId", me, "groupPermissions", new JsonArray());
                g.getAsJsonArray("groupMembers").add(m);
            }
            m.addProperty("requestStatus", st);
        } else {
            if (!me.equals(J.str(g, "ownerId")) && !s.groupPermissions(J.str(g, "id"), me).contains(2)) {
                throw new Http.Fail(403, "you cannot invite to this group");
            }
            if (s.user(person) == null) throw Http.notFound("account " + person);
            if (m == null) {
                m = J.obj("id", Store.newId(), "personId", person, "requestStatus", INVITED);
                g.getAsJsonArray("groupMembers").add(m);
            } else if (st == 3) {
                m.addProperty("requestStatus", 3);
            }
            if (J.get(b, "groupPermissions") != null) m.add("groupPermissions", permissions(J.array(b, "groupPermissions")));
        }
        groupRoom(g);
        return Http.Resp.envelope(groupView(g, me));
    }

    private Http.Resp removeGroup(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject g = s.require("groups", J.id(r.obj(), "itemId", "id"));
        if (!me.equals(J.str(g, "ownerId"))) throw new Http.Fail(403, "only the owner removes a group");
        s.table("groups").remove(J.str(g, "id"));
        s.table("rooms").remove(J.str(g, "id"));
        s.table("messages").values().removeIf(m -> J.str(g, "id").equals(J.str(m, "roomId")));
        return Http.Resp.envelope(true);
    }

    // ---- research ------------------------------------------------------------------------------

    private Integer contributorStatus(JsonObject res, String personId) {
        for (JsonElement e : J.array(res, "contributors")) {
            JsonObject c = e.getAsJsonObject();
            if (personId != null && personId.equals(J.str(c, "id"))) return J.integer(c, "requestStatus", 0);
        }
        return null;
    }

    private boolean canSee(JsonObject res, String viewer) {
        if (J.str(res, "ownerId").equals(viewer) || contributorStatus(res, viewer) != null) return true;
        if (!J.bool(res, "isPublished", true)) return false;
        JsonObject g = s.find("groups", J.id(res, "groupId"));
        return g == null || Store.groupOpen(g) || status(g, viewer) == JOINED;
    }

    private JsonObject researchView(JsonObject res, String viewer) {
        JsonObject owner = s.person(J.str(res, "ownerId"), viewer);
        if (owner != null) owner.addProperty("approveToParticipate", true);
        JsonArray contributors = new JsonArray();
        for (JsonElement e : J.array(res, "contributors")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = s.person(J.str(c, "id"), viewer);
            if (p == null) continue;
            p.addProperty("requestStatus", J.integer(c, "requestStatus", 0));
            contributors.add(p);
        }
        JsonArray files = J.array(res, "attachments");
        String group = J.id(res, "groupId");
        JsonObject g = s.find("groups", group);
        return J.obj("id", J.str(res, "id"), "title", J.str(res, "title"), "description", J.str(res, "description"),
                "documentUrl", files.size() == 0 ? null : J.str(files.get(0).getAsJsonObject(), "url"),
                "researchTypeId", J.str(res, "researchTypeId"), "researchType", s.lookupName("researchTypes", J.str(res, "researchTypeId")),
                "researchUrl", J.str(res, "researchUrl"), "publishDate", J.str(res, "publishDate"),
                "references", J.str(res, "references"), "isPublished", J.bool(res, "isPublished", true),
                "researchOwner", owner, "groupId", group, "groupName", g == null ? null : J.str(g, "name"),
                "contributors", contributors, "files", files,
                "loginUserGroupPermissions", J.el(s.groupPermissions(group, viewer)));
    }

    private Http.Resp researches(Http.Req r) {
        String viewer = r.viewerId(), group = r.q("groupId"), who = r.q("healthcareProviderId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject res : Store.newestFirst(s.table("researches").values())) {
            if (!canSee(res, viewer)) continue;
            String g = J.id(res, "groupId");
            if (group != null ? !group.equals(g) : who == null && g != null && !canSee(res, null)) continue;
            if (who != null && !who.equals(J.str(res, "ownerId")) && !Integer.valueOf(JOINED).equals(contributorStatus(res, who))) continue;
            if (r.q("researchTypeId") != null && !r.q("researchTypeId").equalsIgnoreCase(J.str(res, "researchTypeId"))) continue;
            String q = r.q("query");
            if (q != null && !J.like(J.str(res, "title"), q) && !J.like(J.str(res, "description"), q)) continue;
            hits.add(researchView(res, viewer));
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0), true)));
    }

    private Http.Resp researchInformation(Http.Req r) {
        JsonObject res = s.require("researches", r.param("id"));
        if (!canSee(res, r.viewerId())) throw new Http.Fail(403, "this research is not visible to you");
        return Http.Resp.ok(researchView(res, r.viewerId()));
    }

    private Http.Resp actionResearch(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject f = r.form();
        String id = J.id(f, "Id");
        JsonObject res = id == null ? null : s.require("researches", id);
        if (res != null && !me.equals(J.str(res, "ownerId"))) throw new Http.Fail(403, "not your research");
        if (res == null) {
            String title = J.str(f, "Title");
            if (title == null || title.isBlank()) throw Http.bad("Title is required");
            res = J.obj("id", Store.newId(), "ownerId", me, "personId", me, "creationDate", Store.now(), "contributors", new JsonArray());
        }
        for (String k : new String[]{"Title", "Description", "ResearchUrl", "PublishDate", "References", "ResearchTypeId"}) {
            if (J.get(f, k) != null) res.addProperty(J.camel(k), k.equals("PublishDate") && J.str(f, k).isEmpty() ? null : J.str(f, k));
        }
        if (J.get(f, "IsPublished") != null) res.addProperty("isPublished", J.bool(f, "IsPublished", true));
        String group = J.id(f, "GroupId");
        if (group != null) s.require("groups", group);
        if (J.get(f, "GroupId") != null) res.addProperty("groupId", group);
        if (J.get(f, "HealthcareProvidersIds") != null) {
            JsonArray contributors = new JsonArray();
            for (String hcp : J.strings(f, "HealthcareProvidersIds")) {
                if (hcp.equals(me) || s.user(hcp) == null) continue;
                Integer old = contributorStatus(res, hcp);
                contributors.add(J.obj("id", hcp, "requestStatus", old == null ? 0 : old));
            }
            res.add("contributors", contributors);
        }
        s.applyFiles(res, r, "attachments");
        s.table("researches").put(J.str(res, "id"), res);
        List<String> ids = new ArrayList<>();
        for (JsonElement e : J.array(res, "contributors")) ids.add(J.str(e.getAsJsonObject(), "id"));
        return Http.Resp.envelope(J.obj("id", J.str(res, "id"), "title", J.str(res, "title"),
                "description", J.str(res, "description"), "researchUrl", J.str(res, "researchUrl"),
                "researchTypeId", J.str(res, "researchTypeId"), "isPublished", J.bool(res, "isPublished", true),
                "publishDate", iso(J.str(res, "publishDate")), "references", J.str(res, "references"),
                "healthcareProvidersIds", J.el(ids), "removedFiles", null, "files", J.array(res, "attachments")));
    }

    /** ResearchRequest reads publishDate as a Date: answer ISO-8601 (null when the text is no date). */
    private static String iso(String date) {
        if (date == null || date.isBlank()) return null;
        try {
            return OffsetDateTime.parse(date).toInstant().toString();
        } catch (RuntimeException ignored) {
        }
        try {
            return OffsetDateTime.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")).toInstant().toString();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(date).toInstant(ZoneOffset.UTC).toString();
        } catch (RuntimeException ignored) {
        }
        for (String p : new String[]{"yyyy-MM-dd", "yyyy/MM/dd", "dd/MM/yyyy", "MM/dd/yyyy", "dd-MM-yyyy", "yyyy-M-d", "d/M/yyyy"}) {
            try {
                return LocalDate.parse(date.trim(), DateTimeFormatter.ofPattern(p)).atStartOfDay().toInstant(ZoneOffset.UTC).toString();
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    private Http.Resp removeResearch(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject res = s.require("researches", J.id(r.obj(), "itemId", "id"));
        String groupOwner = J.str(s.find("groups", J.id(res, "groupId")), "ownerId");
        if (!me.equals(J.str(res, "ownerId")) && !me.equals(groupOwner)) throw new Http.Fail(403, "not your research");
        s.table("researches").remove(J.str(res, "id"));
        return Http.Resp.envelope(true);
    }

    /** Research the signed-in account is asked to contribute to (only pending ones unless includeAll). */
    private Http.Resp approvalList(Http.Req r) {
        String me = J.str(r.user(), "id");
        boolean all = Boolean.TRUE.equals(r.qb("includeAll"));
        JsonArray out = new JsonArray();
        for (JsonObject res : Store.newestFirst(s.table("researches").values())) {
            Integer st = contributorStatus(res, me);
            if (st == null || (!all && st != 0)) continue;
            JsonObject owner = s.person(J.str(res, "ownerId"), me);
            String group = J.id(res, "groupId");
            JsonObject g = s.find("groups", group);
            out.add(J.obj("id", J.str(res, "id"), "title", J.str(res, "title"), "description", J.str(res, "description"),
                    "isPublished", J.bool(res, "isPublished", true), "requestStatus", st, "publishDate", J.str(res, "publishDate"),
                    "healthcareProviderId", J.str(res, "ownerId"), "firstName", J.get(owner, "firstName"),
                    "lastName", J.get(owner, "lastName"), "fullName", J.get(owner, "fullName"),
                    "inTouchPointName", J.get(owner, "inTouchPointName"), "photo", J.get(owner, "photo"),
                    "groupId", group, "groupName", g == null ? null : J.str(g, "name"),
                    "loginUserGroupPermissions", J.el(s.groupPermissions(group, me))));
        }
        return Http.Resp.ok(out);
    }

    /** {researchId, requestStatus}: the contributor accepts (1) or declines/leaves (3). */
    private Http.Resp approvalStatus(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        JsonObject res = s.require("researches", J.id(b, "researchId", "id", "itemId"));
        for (JsonElement e : J.array(res, "contributors")) {
            JsonObject c = e.getAsJsonObject();
            if (me.equals(J.str(c, "id"))) {
                c.addProperty("requestStatus", J.integer(b, "requestStatus", 0));
                return Http.Resp.envelope(true);
            }
        }
        throw new Http.Fail(403, "you are not a contributor of this research");
    }
}
