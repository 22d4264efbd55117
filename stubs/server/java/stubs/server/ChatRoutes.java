// Stand-in for the app's API server (not part of the app): chat rooms, members, messages and polls
// (ChatWebApi).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ChatRoutes {
    private static final String C = "ChatWebApi/api/";
    /** Message types as the conversation screen draws them; polls are type 9. Room member levels: 1 admin, 0 member. */
    static final int POLL = 9, ADMIN = 1;
    private final Store s;

    private ChatRoutes(Store s) {
        this.s = s;
    }

    static void register(Http.Router r, Store store) {
        ChatRoutes c = new ChatRoutes(store);
        r.add("GET", C + "accounts", c::accounts);
        r.add("GET", C + "chat-types", c::chatTypes);
        r.add("GET", C + "rooms", c::rooms);
        r.add("POST", C + "rooms/room", c::actionRoom);
        r.add("GET", C + "rooms/room", q -> Http.Resp.ok(c.roomView(c.room(q, q.q("Id")), J.str(q.user(), "id"), true)));
        r.add("DELETE", C + "rooms/room", c::removeRoom);
        r.add("PUT", C + "rooms/room/members", c::putMembers);
        r.add("DELETE", C + "rooms/room/leave", c::leave);
        r.add("DELETE", C + "rooms/members", c::removeMembers);
        r.add("GET", C + "messages/{roomId}", c::messages);
        r.add("PUT", C + "messages/message", c::actionMessage);
        r.add("POST", C + "messages/poll", c::actionPoll);
        r.add("PUT", C + "messages/poll/vote", c::vote);
        r.add("DELETE", C + "messages/poll/vote", c::removeVote);
        r.add("DELETE", C + "messages/poll/reset", c::resetPoll);
    }

    /** A room the signed-in account belongs to. */
    private JsonObject room(Http.Req r, String id) {
        String me = J.str(r.user(), "id");
        JsonObject room = s.require("rooms", id);
        if (!J.strings(room, "roomMembers").contains(me)) throw new Http.Fail(403, "you are not in this room");
        return room;
    }

    private Http.Resp accounts(Http.Req r) {
        String me = J.str(r.user(), "id");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (J.str(u, "id").equals(me) || !J.bool(u, "confirmed", false)) continue;
            JsonObject p = s.person(u, me);
            if (J.like(J.str(p, "fullName"), r.q("query")) || J.like(J.str(p, "email"), r.q("query"))) hits.add(p);
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0),
                !Boolean.FALSE.equals(r.qb("enablePagination")))));
    }

    private Http.Resp chatTypes(Http.Req r) {
        String me = r.viewerId();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.lookup("chatTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int n = 0;
            for (JsonObject room : s.table("rooms").values()) {
                if (J.str(t, "id").equals(J.str(room, "chatTypeId")) && J.strings(room, "roomMembers").contains(me)) n++;
            }
            t.addProperty("roomsCount", n);
            if (J.like(J.str(t, "name"), r.q("query"))) hits.add(t);
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0),
                !Boolean.FALSE.equals(r.qb("enablePagination")))));
    }

    private JsonObject lastMessage(String roomId) {
        JsonObject last = null;
        for (JsonObject m : s.table("messages").values()) {
            if (roomId.equals(J.str(m, "roomId"))) last = m;
        }
        return last;
    }

    JsonObject roomView(JsonObject room, String viewer, boolean details) {
        String id = J.str(room, "id");
        JsonArray members = new JsonArray();
        // The viewer comes last: the app takes a one-to-one room's first member as the other person.
        List<String> order = new ArrayList<>(J.strings(room, "roomMembers"));
        if (order.remove(viewer)) order.add(viewer);
        for (String pid : order) {
            JsonObject u = s.user(pid);
            if (u == null) continue;
            members.add(J.obj("id", pid, "personId", pid, "firstName", J.str(u, "firstName"), "lastName", J.str(u, "lastName"),
                    "roomMemberLevel", J.strings(room, "admins").contains(pid) ? ADMIN : 0, "isValid", true));
        }
        JsonObject last = lastMessage(id);
        String title = J.str(room, "title");
        if (J.integer(room, "roomType", 0) != 2) { // a one-to-one room is named after the other person
            for (String pid : J.strings(room, "roomMembers")) {
                if (!pid.equals(viewer) && s.user(pid) != null) title = J.str(s.user(pid), "fullName");
            }
        }
        JsonObject v = J.obj("id", id, "title", title, "roomType", J.integer(room, "roomType", 0),
                "chatForm", J.integer(room, "chatForm", 0), "chatTypeId", J.str(room, "chatTypeId"),
                "groupId", J.id(room, "groupId"), "contributers", members,
                "lastMessage", last == null ? null : J.str(last, "data"),
                "lastMessageDateTime", last == null ? J.str(room, "creationDate") : J.str(last, "creationDate"),
                "coverUrl", J.get(room, "cover"), "photoUrl", J.get(room, "cover") == null ? null : J.str(J.get(room, "cover").getAsJsonObject(), "url"),
                "isValid", true);
        if (details) v.addProperty("description", J.str(room, "description"));
        return v;
    }

    /** Rooms of the signed-in account, filtered by form, type, a person in them and the title. */
    private Http.Resp rooms(Http.Req r) {
        String me = J.str(r.user(), "id");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject room : s.table("rooms").values()) {
            List<String> members = J.strings(room, "roomMembers");
            if (!members.contains(me)) continue;
            if (r.q("chatform") != null && r.qi("chatform", -1) != J.integer(room, "chatForm", 0)) continue;
            if (r.q("chatTypeId") != null && !r.q("chatTypeId").equals(J.str(room, "chatTypeId"))) continue;
            if (r.q("personId") != null && !members.contains(r.q("personId"))) continue;
            if (r.q("personId") != null && r.q("roomType") != null && r.qi("roomType", -1) != J.integer(room, "roomType", 0)) continue;
            JsonObject v = roomView(room, me, false);
            if (J.like(J.str(v, "title"), r.q("query"))) hits.add(v);
        }
        hits.sort((a, b) -> String.valueOf(J.str(b, "lastMessageDateTime")).compareTo(String.valueOf(J.str(a, "lastMessageDateTime"))));
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0),
                !Boolean.FALSE.equals(r.qb("enablePagination")))));
    }

    /** {title, roomType, chatTypeId, chatForm, groupId, roomMembers, initialMessage, id}: creates or renames a room. */
    private Http.Resp actionRoom(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        String id = J.id(b, "id");
        JsonObject room;
        if (id != null) {
            room = room(r, id);
            if (!J.strings(room, "admins").contains(me)) throw new Http.Fail(403, "only room admins edit a room");
            if (J.str(b, "title") != null) room.addProperty("title", J.str(b, "title"));
            if (J.str(b, "description") != null) room.addProperty("description", J.str(b, "description"));
        } else {
            List<String> members = new ArrayList<>();
            members.add(me);
            for (String p : J.strings(b, "roomMembers")) if (!members.contains(p) && s.user(p) != null) members.add(p);
            int type = J.integer(b, "roomType", 1);
            if (type != 2 && members.size() == 2) { // one-to-one rooms are reused, one per form and chat type
                for (JsonObject old : s.table("rooms").values()) {
                    if (J.integer(old, "roomType", 0) == type && J.integer(old, "chatForm", 0) == J.integer(b, "chatForm", 0)
                            && java.util.Objects.equals(J.id(old, "chatTypeId"), J.id(b, "chatTypeId"))
                            && J.strings(old, "roomMembers").containsAll(members)
                            && J.strings(old, "roomMembers").size() == 2) {
                        return Http.Resp.envelope(roomAnswer(old, b));
                    }
                }
            }
            room = J.obj("id", Store.newId(), "title", J.str(b, "title"), "roomType", type,
                    "chatTypeId", J.id(b, "chatTypeId"), "chatForm", J.integer(b, "chatForm", 0), "groupId", J.id(b, "groupId"),
                    "roomMembers", J.el(members), "admins", J.el(List.of(me)), "creatorId", me, "creationDate", Store.now());
            s.table("rooms").put(J.str(room, "id"), room);
            JsonElement first = J.get(b, "initialMessage");
            if (first != null && first.isJsonObject() && J.str(first.getAsJsonObject(), "data") != null) {
                JsonObject m = newMessage(J.str(room, "id"), me, J.integer(first.getAsJsonObject(), "messageType", 1));
                m.addProperty("data", J.str(first.getAsJsonObject(), "data"));
            }
        }
        return Http.Resp.envelope(roomAnswer(room, b));
    }

    private JsonObject roomAnswer(JsonObject room, JsonObject request) {
        JsonObject v = J.obj("id", J.str(room, "id"), "title", J.str(room, "title"), "roomType", J.integer(room, "roomType", 0),
                "roomMembers", J.get(room, "roomMembers"), "chatTypeId", J.str(room, "chatTypeId"),
                "chatForm", J.integer(room, "chatForm", 0), "groupId", J.id(room, "groupId"), "isValid", true);
        v.add("initialMessage", J.get(request, "initialMessage"));
        return v;
    }

    private Http.Resp removeRoom(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject room = room(r, J.id(r.obj(), "id", "itemId", "roomId"));
        if (!J.strings(room, "admins").contains(me)) throw new Http.Fail(403, "only room admins remove a room");
        s.table("rooms").remove(J.str(room, "id"));
        s.table("messages").values().removeIf(m -> J.str(room, "id").equals(J.str(m, "roomId")));
        return Http.Resp.envelope(true);
    }

    /** {roomId, peopleIds, roomMemberLevel}: an admin adds people. */
    private Http.Resp putMembers(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        JsonObject room = room(r, J.id(b, "roomId", "id"));
        if (!J.strings(room, "admins").contains(me)) throw new Http.Fail(403, "only room admins add members");
        List<String> members = J.strings(room, "roomMembers"), admins = J.strings(room, "admins");
        for (String p : J.strings(b, "peopleIds")) {
            if (s.user(p) == null) throw Http.notFound("account " + p);
            if (!members.contains(p)) members.add(p);
            if (J.integer(b, "roomMemberLevel", 0) == ADMIN && !admins.contains(p)) admins.add(p);
        }
        room.add("roomMembers", J.el(members));
        room.add("admins", J.el(admins));
        return Http.Resp.envelope(roomView(room, me, true));
    }

    /** {id, itemsIds}: an admin removes people. */
    private Http.Resp removeMembers(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        JsonObject room = room(r, J.id(b, "id", "roomId"));
        if (!J.strings(room, "admins").contains(me)) throw new Http.Fail(403, "only room admins remove members");
        List<String> gone = J.strings(b, "itemsIds");
        List<String> members = J.strings(room, "roomMembers"), admins = J.strings(room, "admins");
        members.removeAll(gone);
        admins.removeAll(gone);
        room.add("roomMembers", J.el(members));
        room.add("admins", J.el(admins));
        return Http.Resp.envelope(roomView(room, me, true));
    }

    /** {itemId: room}: the signed-in account leaves. */
    private Http.Resp leave(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject room = room(r, J.id(r.obj(), "itemId", "roomId", "id"));
        List<String> members = J.strings(room, "roomMembers"), admins = J.strings(room, "admins");
        members.remove(me);
        admins.remove(me);
        if (admins.isEmpty() && !members.isEmpty()) admins.add(members.get(0));
        room.add("roomMembers", J.el(members));
        room.add("admins", J.el(admins));
        if (members.isEmpty()) s.table("rooms").remove(J.str(room, "id"));
        return Http.Resp.envelope(true);
    }

    // ---- messages ------------------------------------------------------------------------------

    private JsonObject newMessage(String roomId, String me, int type) {
        String now = Store.now();
        JsonObject m = J.obj("id", Store.newId(), "roomId", roomId, "personId", me, "messageType", type,
                "creationDate", now, "lastUpdateDate", now, "isModified", false, "isPollStopped", false,
                "options", new JsonArray(), "attachments", new JsonArray());
        s.table("messages").put(J.str(m, "id"), m);
        return m;
    }

    private JsonObject messageView(JsonObject m, String viewer) {
        JsonObject u = s.user(J.str(m, "personId"));
        JsonObject room = s.find("rooms", J.str(m, "roomId"));
        return J.obj("id", J.str(m, "id"), "roomId", J.str(m, "roomId"), "messageType", J.integer(m, "messageType", 1),
                "data", J.str(m, "data"), "vcf", J.str(m, "vcf"),
                "laditiude", J.num(m, "laditiude", 0), "longitude", J.num(m, "longitude", 0),
                "files", J.array(m, "attachments"), "removedFiles", new JsonArray(), "options", J.array(m, "options"),
                "creationDate", J.str(m, "creationDate"), "lastUpdateDate", J.str(m, "lastUpdateDate"),
                "isModified", J.bool(m, "isModified", false), "isPollStopped", J.bool(m, "isPollStopped", false),
                "groupId", room == null ? null : J.id(room, "groupId"), "isValid", true,
                "chatPersonDto", u == null ? null : J.obj("id", J.str(u, "id"), "firstName", J.str(u, "firstName"),
                        "lastName", J.str(u, "lastName"), "email", J.str(u, "email"), "personalPhoto", J.str(u, "photo"), "isValid", true));
    }

    /** Newest first, so page 0 holds the latest messages. */
    private Http.Resp messages(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject room = room(r, r.param("roomId"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : s.table("messages").values()) {
            if (!J.str(room, "id").equals(J.str(m, "roomId"))) continue;
            if (r.q("query") != null && !J.like(J.str(m, "data"), r.q("query"))) continue;
            hits.add(0, messageView(m, me));
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0),
                !Boolean.FALSE.equals(r.qb("enablePagination")))));
    }

    /** Multipart: Data, MessageType, RoomId, Options, and Vcf or Longitude/Laditiude, plus files. */
    private Http.Resp actionMessage(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject f = r.form();
        JsonObject room = room(r, J.id(f, "RoomId"));
        JsonObject m = newMessage(J.str(room, "id"), me, J.integer(f, "MessageType", 1));
        m.addProperty("data", J.str(f, "Data"));
        if (J.get(f, "Vcf") != null) m.addProperty("vcf", J.str(f, "Vcf"));
        if (J.get(f, "Laditiude") != null) m.addProperty("laditiude", J.num(f, "Laditiude", 0));
        if (J.get(f, "Longitude") != null) m.addProperty("longitude", J.num(f, "Longitude", 0));
        List<String> texts = new ArrayList<>(); // Options may also carry attachment details (objects): only texts are options
        for (JsonElement e : J.array(f, "Options")) if (e.isJsonPrimitive()) texts.add(e.getAsString());
        m.add("options", options(texts));
        s.applyFiles(m, r, "attachments");
        if (J.str(m, "data") == null && J.array(m, "attachments").size() == 0 && J.get(f, "Vcf") == null
                && J.get(f, "Laditiude") == null) {
            s.table("messages").remove(J.str(m, "id"));
            throw Http.bad("an empty message");
        }
        return Http.Resp.envelope(messageView(m, me));
    }

    private static JsonArray options(List<String> texts) {
        JsonArray out = new JsonArray();
        for (String t : texts) {
            if (t.isBlank()) continue;
            out.add(J.obj("id", Store.newId(), "text", t, "votes", new JsonArray(), "isValid", true));
        }
        return out;
    }

    /** {title, roomId, options: [texts]}: a poll message. */
    private Http.Resp actionPoll(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        JsonObject room = room(r, J.id(b, "roomId"));
        JsonArray options = options(J.strings(b, "options"));
        if (options.size() < 2) throw Http.bad("a poll needs at least two options");
        JsonObject m = newMessage(J.str(room, "id"), me, POLL);
        m.addProperty("data", J.str(b, "title"));
        m.add("options", options);
        return Http.Resp.envelope(messageView(m, me));
    }

    /** The poll message holding an option id. */
    private JsonObject pollOf(String optionId) {
        for (JsonObject m : s.table("messages").values()) {
            for (JsonElement o : J.array(m, "options")) {
                if (optionId != null && optionId.equals(J.str(o.getAsJsonObject(), "id"))) return m;
            }
        }
        throw Http.notFound("poll option " + optionId);
    }

    private void dropVote(JsonObject poll, String optionId, String me) {
        for (JsonElement o : J.array(poll, "options")) {
            if (!optionId.equals(J.str(o.getAsJsonObject(), "id"))) continue;
            JsonArray votes = o.getAsJsonObject().getAsJsonArray("votes");
            for (int i = votes.size() - 1; i >= 0; i--) {
                if (me.equals(J.str(votes.get(i).getAsJsonObject(), "personId"))) votes.remove(i);
            }
        }
    }

    /** {optionId, roomId, value}: one vote per person and option; a new vote replaces the old one. */
    private Http.Resp vote(Http.Req r) {
        JsonObject u = r.user();
        String me = J.str(u, "id");
        JsonObject b = r.obj();
        String optionId = J.id(b, "optionId");
        JsonObject poll = pollOf(optionId);
        room(r, J.str(poll, "roomId"));
        if (J.bool(poll, "isPollStopped", false)) throw Http.bad("the poll is closed");
        dropVote(poll, optionId, me);
        for (JsonElement o : J.array(poll, "options")) {
            if (optionId.equals(J.str(o.getAsJsonObject(), "id"))) {
                o.getAsJsonObject().getAsJsonArray("votes").add(J.obj("personId", me, "fullName", J.str(u, "fullName"),
                        "value", J.integer(b, "value", 1)));
            }
        }
        poll.addProperty("lastUpdateDate", Store.now());
        return Http.Resp.envelope(messageView(poll, me));
    }

    /** {roomId, id: option}: the signed-in account withdraws its vote on the option. */
    private Http.Resp removeVote(Http.Req r) {
        String me = J.str(r.user(), "id");
        String optionId = J.id(r.obj(), "id", "optionId");
        JsonObject poll = pollOf(optionId);
        room(r, J.str(poll, "roomId"));
        dropVote(poll, optionId, me);
        return Http.Resp.envelope(true);
    }

    /** {roomId, id: poll message}: its author clears all votes. */
    private Http.Resp resetPoll(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject poll = s.require("messages", J.id(r.obj(), "id"));
        room(r, J.str(poll, "roomId"));
        if (!me.equals(J.str(poll, "personId"))) throw new Http.Fail(403, "only the author resets a poll");
        for (JsonElement o : J.array(poll, "options")) o.getAsJsonObject().add("votes", new JsonArray());
        return Http.Resp.envelope(true);
    }
}
