// Stand-in for the app's API server (not part of the app): blogs with comments and replies
// (SocialWebAPI) and questions with answers and comments (QAAWebAPI), their votes, categories and tags.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class SocialRoutes {
    private static final String SW = "SocialWebAPI/api/", QA = "QAAWebAPI/api/";
    private final Store s;

    private SocialRoutes(Store s) {
        this.s = s;
    }

    static void register(Http.Router r, Store store) {
        SocialRoutes x = new SocialRoutes(store);
        r.add("GET", SW + "Blog/GetBlogs", x::blogs);
        r.add("GET", SW + "Blog/GetBlogFiles/{id}", q -> Http.Resp.ok(J.array(store.require("blogs", q.param("id")), "attachments")));
        r.add("GET", SW + "Blog/GetBlogInformation/{id}", x::blogInformation);
        r.add("POST", SW + "Blog/ActionBlog", x::actionBlog);
        r.add("DELETE", SW + "Blog/RemoveBlog", q -> x.remove(q, "blogs"));
        r.add("GET", SW + "Comment/GetCommentInfo", q -> Http.Resp.ok(x.blogComment(store.require("blogComments", q.q("commentId")), q.viewerId())));
        r.add("POST", SW + "Comment/ActionComment", q -> x.actionComment(q, "blogComments", "blogs", "parentId"));
        r.add("DELETE", SW + "Comment/RemoveComment", q -> x.remove(q, "blogComments"));
        r.add("POST", SW + "Reply/ActionReply", q -> x.actionComment(q, "blogReplies", "blogComments", "parentId"));
        r.add("DELETE", SW + "Reply/RemoveReply", q -> x.remove(q, "blogReplies"));
        r.add("PUT", SW + "Blog/SetUsefulVoteForBlog", q -> x.vote(q, "blogs", 0));
        r.add("PUT", SW + "Blog/SetEmphasisVoteForBlog", q -> x.vote(q, "blogs", 1));
        r.add("PUT", SW + "Comment/SetUsefulVoteForComment", q -> x.vote(q, "blogComments", 0));
        r.add("PUT", SW + "Comment/SetEmphasisVoteForComment", q -> x.vote(q, "blogComments", 1));

        r.add("GET", QA + "Question/GetQuestions", x::questions);
        r.add("GET", QA + "Question/GetQuestionInformation", x::questionInformation);
        r.add("GET", QA + "Question/GetQuestionFiles", q -> Http.Resp.ok(J.array(store.require("questions", q.q("questionId")), "attachments")));
        r.add("GET", QA + "Question/GetQuestionTags", x::tags);
        r.add("GET", QA + "Question/GetVotes", x::voters);
        r.add("POST", QA + "Question/ActionQuestion", x::actionQuestion);
        r.add("POST", QA + "Question/SuggestQuestionModification", x::suggest);
        r.add("POST", SW + "Blog/SuggestBlogModification", x::suggestBlog);
        r.add("DELETE", QA + "Question/RemoveQuestion", q -> x.remove(q, "questions"));
        r.add("PUT", QA + "Question/SetUsefulVoteForQuestion", q -> x.vote(q, "questions", 0));
        r.add("PUT", QA + "Question/SetEmphasisVoteForQuestion", q -> x.vote(q, "questions", 1));
        r.add("GET", QA + "Answer/GetAnswerInformation", x::answerInformation);
        r.add("POST", QA + "Answer/ActionAnswer", x::actionAnswer);
        r.add("DELETE", QA + "Answer/RemoveAnswer", q -> x.remove(q, "answers"));
        r.add("PUT", QA + "Answer/SetUsefulVoteForAnswer", q -> x.vote(q, "answers", 0));
        r.add("PUT", QA + "Answer/SetEmphasisVoteForAnswer", q -> x.vote(q, "answers", 1));
        r.add("POST", QA + "Comment/ActionComment", q -> x.actionComment(q, "answerComments", "answers", "answerId"));
        r.add("DELETE", QA + "Comment/RemoveComment", q -> x.remove(q, "answerComments"));
        r.add("GET", QA + "Category/GetCategories", x::categories);
        r.add("GET", QA + "Category/GetSubCategories", x::subCategories);
    }

    // ---- shared --------------------------------------------------------------------------------

    /** Category, sub-category, group, author, votes, tags and files of a blog or question. */
    private JsonObject common(JsonObject item, String viewer) {
        JsonObject v = J.obj("id", J.str(item, "id"), "creationDate", J.str(item, "creationDate"),
                "viewsCount", J.integer(item, "viewsCount", 0),
                "viewToHealthcareProvidersOnly", J.bool(item, "viewToHealthcareProvidersOnly", false));
        String sub = J.id(item, "subCategoryId");
        JsonObject subCat = s.lookupItem("subCategories", sub);
        String cat = subCat == null ? J.id(item, "categoryId") : J.str(subCat, "categoryId");
        v.addProperty("subCategoryId", sub);
        v.addProperty("subCategory", subCat == null ? null : J.str(subCat, "name"));
        v.addProperty("categoryId", cat);
        v.addProperty("category", s.lookupName("categories", cat));
        String group = J.id(item, "groupId");
        JsonObject g = s.find("groups", group);
        v.addProperty("groupId", group);
        v.addProperty("groupName", g == null ? null : J.str(g, "name"));
        v.add("loginUserGroupPermissions", J.el(s.groupPermissions(group, viewer)));
        s.addAuthor(v, J.str(item, "personId"));
        s.addVotes(v, J.str(item, "id"), viewer);
        v.add("tags", s.tags(J.strings(item, "tags")));
        JsonArray files = J.array(item, "attachments");
        v.add("files", files);
        v.addProperty("attachmentsCount", files.size());
        return v;
    }

    /** Visible to the viewer: provider-only items need a provider, group items need a member. */
    private boolean visible(JsonObject item, JsonObject viewer) {
        String vid = viewer == null ? null : J.str(viewer, "id");
        if (J.str(item, "personId").equals(vid)) return true;
        if (J.bool(item, "viewToHealthcareProvidersOnly", false) && !Store.isProvider(viewer)) return false;
        JsonObject g = s.find("groups", J.id(item, "groupId"));
        return g == null || Store.groupOpen(g) || !s.groupPermissions(J.str(g, "id"), vid).isEmpty()
                || isMember(g, vid);
    }

    private static boolean isMember(JsonObject g, String personId) {
        if (personId == null) return false;
        if (personId.equals(J.str(g, "ownerId"))) return true;
        for (JsonElement m : J.array(g, "groupMembers")) {
            JsonObject mo = m.getAsJsonObject();
            if (personId.equals(J.str(mo, "personId")) && J.integer(mo, "requestStatus", 0) == 1) return true;
        }
        return false;
    }

    /** The filters GetBlogs and GetQuestions share. */
    private List<JsonObject> filter(Http.Req r, String table, JsonObject viewer) {
        String vid = viewer == null ? null : J.str(viewer, "id");
        List<String> tagIds = r.qs("tagsId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.table(table).values()) {
            if (!visible(o, viewer)) continue;
            String group = J.id(o, "groupId");
            if (r.q("groupId") != null ? !r.q("groupId").equals(group) : group != null) continue;
            String author = J.str(o, "personId");
            if (r.q("personId") != null && (!r.q("personId").equals(author)
                    || (J.bool(o, "askAnonymously", false) && !author.equals(vid)))) continue;
            JsonObject u = s.user(author);
            if (r.q("accountTypeId") != null && r.qi("accountTypeId", -9) != J.integer(u, "accountType", Store.NORMAL_USER)) continue;
            if (Boolean.TRUE.equals(r.qb("isResearcher")) && !J.bool(u, "isResearcher", false)) continue;
            if (Boolean.TRUE.equals(r.qb("myFeed")) && (vid == null || !(author.equals(vid) || s.followsOf(vid).contains(author)))) continue;
            JsonObject sub = s.lookupItem("subCategories", J.id(o, "subCategoryId"));
            if (r.q("subCategoryId") != null && !r.q("subCategoryId").equalsIgnoreCase(J.id(o, "subCategoryId"))) continue;
            if (r.q("categoryId") != null && (sub == null || !r.q("categoryId").equalsIgnoreCase(J.str(sub, "categoryId")))) continue;
            if (!tagIds.isEmpty()) {
                boolean any = false;
                for (JsonElement t : s.tags(J.strings(o, "tags"))) any |= tagIds.contains(J.str(t.getAsJsonObject(), "id"));
                if (!any) continue;
            }
            String q = r.q("query");
            if (q != null && !J.like(J.str(o, "title"), q) && !J.like(J.str(o, "body"), q)) continue;
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> order(List<JsonObject> items, int order) {
        List<JsonObject> out = Store.newestFirst(items);
        if (order == 1) out.sort(Comparator.comparingInt((JsonObject o) -> -J.integer(o, "viewsCount", 0)));
        if (order == 2) out.sort(Comparator.comparingInt((JsonObject o) -> -s.voters(J.str(o, "id"), 0).size()));
        return out;
    }

    /** Saves the text parts of a blog/question/answer form onto the item (part names camel-cased). */
    private JsonObject saveForm(Http.Req r, String table, String... skip) {
        String me = J.str(r.user(), "id");
        JsonObject f = r.form();
        String id = J.id(f, "Id");
        JsonObject item = id == null ? null : s.require(table, id);
        if (item != null && !me.equals(J.str(item, "personId"))) throw new Http.Fail(403, "not your item");
        if (item == null) item = J.obj("id", Store.newId(), "personId", me, "creationDate", Store.now(), "viewsCount", 0);
        outer:
        for (String k : f.keySet()) {
            for (String sk : skip) if (sk.equalsIgnoreCase(k)) continue outer;
            if (k.equalsIgnoreCase("Id") || k.equalsIgnoreCase("RemovedFiles")) continue;
            item.add(J.camel(k), f.get(k));
        }
        if (J.id(item, "groupId") == null) item.remove("groupId");
        s.applyFiles(item, r, "attachments");
        return item;
    }

    private Http.Resp remove(Http.Req r, String table) {
        String me = J.str(r.user(), "id");
        JsonObject item = s.require(table, J.id(r.obj(), "itemId", "id"));
        String groupOwner = J.str(s.find("groups", J.id(item, "groupId")), "ownerId");
        if (!me.equals(J.str(item, "personId")) && !me.equals(groupOwner)) throw new Http.Fail(403, "not your item");
        s.table(table).remove(J.str(item, "id"));
        String id = J.str(item, "id");
        // what hangs below the item goes with it
        String[][] children = {{"blogs", "blogComments", "parentId"}, {"blogComments", "blogReplies", "parentId"},
                {"questions", "answers", "questionId"}, {"answers", "answerComments", "answerId"}};
        for (String[] c : children) {
            if (!c[0].equals(table)) continue;
            for (JsonObject child : new ArrayList<>(s.table(c[1]).values())) {
                if (id.equals(J.str(child, c[2]))) s.table(c[1]).remove(J.str(child, "id"));
            }
        }
        return Http.Resp.envelope(true);
    }

    /** {itemId, status}: the signed-in account marks (true) or unmarks an item as useful/emphasised. */
    private Http.Resp vote(Http.Req r, String table, int voteType) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        JsonObject item = s.require(table, J.id(b, "itemId", "id"));
        Set<String> voters = s.voters(J.str(item, "id"), voteType);
        if (J.bool(b, "status", true)) voters.add(me);
        else voters.remove(me);
        return Http.Resp.envelope(null);
    }

    private Http.Resp voters(Http.Req r) {
        String viewer = r.viewerId();
        List<JsonObject> out = new ArrayList<>();
        for (String id : s.voters(r.q("votesCriteria.itemId"), r.qi("votesCriteria.voteType", 0))) {
            JsonObject p = s.person(id, viewer);
            if (p != null) out.add(p);
        }
        return Http.Resp.ok(J.arr(Store.page(out, r.qi("pageNumber", 0), r.qi("pageSize", 0), true)));
    }

    /** Comments on blogs/answers and replies to blog comments: {parentId|answerId, body, id}. */
    private Http.Resp actionComment(Http.Req r, String table, String parentTable, String parentKey) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        String body = J.str(b, "body");
        if (body == null || body.isBlank()) throw Http.bad("body is required");
        String id = J.id(b, "id");
        JsonObject c;
        if (id != null) {
            c = s.require(table, id);
            if (!me.equals(J.str(c, "personId"))) throw new Http.Fail(403, "not your comment");
        } else {
            JsonObject parent = s.require(parentTable, J.id(b, parentKey, "parentId"));
            c = J.obj("id", Store.newId(), parentKey, J.str(parent, "id"), "personId", me, "creationDate", Store.now());
            s.table(table).put(J.str(c, "id"), c);
        }
        c.addProperty("body", body);
        return Http.Resp.envelope(J.obj("id", J.str(c, "id"), "body", body, "parentId", J.str(c, parentKey),
                "personId", me));
    }

    private List<JsonObject> children(String table, String key, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.table(table).values()) if (parentId.equals(J.str(o, key))) out.add(o);
        out.sort(Comparator.comparing(o -> String.valueOf(J.str(o, "creationDate"))));
        return out;
    }

    // ---- blogs ---------------------------------------------------------------------------------

    private JsonObject blogView(JsonObject b, String viewer) {
        JsonObject v = common(b, viewer);
        v.addProperty("title", J.str(b, "title"));
        v.addProperty("body", J.str(b, "body"));
        v.addProperty("htmlBody", J.str(b, "body"));
        v.addProperty("blogType", J.integer(b, "blogType", 0));
        v.addProperty("contentUrl", J.str(b, "externalFileUrl"));
        v.addProperty("externalFileType", J.str(b, "externalFileType"));
        v.addProperty("commentsCount", children("blogComments", "parentId", J.str(b, "id")).size());
        return v;
    }

    private Http.Resp blogs(Http.Req r) {
        JsonObject viewer = r.viewer();
        String vid = viewer == null ? null : J.str(viewer, "id");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject b : order(filter(r, "blogs", viewer), r.qi("orderByBlogs", 0))) {
            if (r.q("blogId") == null || r.q("blogId").equals(J.str(b, "id"))) hits.add(blogView(b, vid));
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0), true)));
    }

    private Http.Resp blogInformation(Http.Req r) {
        JsonObject viewer = r.viewer();
        String vid = viewer == null ? null : J.str(viewer, "id");
        JsonObject b = s.require("blogs", r.param("id"));
        if (!visible(b, viewer)) throw new Http.Fail(403, "this blog is not visible to you");
        b.addProperty("viewsCount", J.integer(b, "viewsCount", 0) + 1);
        JsonObject v = blogView(b, vid);
        JsonArray comments = new JsonArray();
        for (JsonObject c : children("blogComments", "parentId", J.str(b, "id"))) comments.add(blogComment(c, vid));
        v.add("comments", comments);
        return Http.Resp.ok(v);
    }

    private JsonObject blogComment(JsonObject c, String viewer) {
        JsonObject blog = s.find("blogs", J.str(c, "parentId"));
        String group = blog == null ? null : J.id(blog, "groupId");
        JsonObject v = J.obj("id", J.str(c, "id"), "body", J.str(c, "body"), "creationDate", J.str(c, "creationDate"),
                "groupId", group, "loginUserGroupPermissions", J.el(s.groupPermissions(group, viewer)));
        s.addAuthor(v, J.str(c, "personId"));
        s.addVotes(v, J.str(c, "id"), viewer);
        JsonArray replies = new JsonArray();
        for (JsonObject rep : children("blogReplies", "parentId", J.str(c, "id"))) {
            JsonObject rv = J.obj("id", J.str(rep, "id"), "body", J.str(rep, "body"), "creationDate", J.str(rep, "creationDate"));
            s.addAuthor(rv, J.str(rep, "personId"));
            replies.add(rv);
        }
        v.add("replies", replies);
        return v;
    }

    private Http.Resp actionBlog(Http.Req r) {
        JsonObject b = saveForm(r, "blogs", "BlogTags");
        if (J.str(b, "title") == null || J.str(b, "title").isBlank()) throw Http.bad("title is required");
        JsonArray tags = s.tags(J.strings(r.form(), "BlogTags"));
        if (J.get(r.form(), "BlogTags") != null || !b.has("tags")) b.add("tags", ids(tags));
        s.table("blogs").put(J.str(b, "id"), b);
        return Http.Resp.envelope(J.obj("id", J.str(b, "id"), "title", J.str(b, "title"), "body", J.str(b, "body"),
                "blogType", J.integer(b, "blogType", 0), "subCategoryId", J.id(b, "subCategoryId"),
                "viewToHealthcareProvidersOnly", J.bool(b, "viewToHealthcareProvidersOnly", false),
                "blogTags", J.array(b, "tags"), "removedFiles", null, "files", J.array(b, "attachments")));
    }

    private static JsonArray ids(JsonArray tags) {
        JsonArray out = new JsonArray();
        for (JsonElement t : tags) out.add(J.str(t.getAsJsonObject(), "id"));
        return out;
    }

    // ---- questions and answers -----------------------------------------------------------------

    private JsonObject questionView(JsonObject q, String viewer) {
        JsonObject v = common(q, viewer);
        boolean anonymous = J.bool(q, "askAnonymously", false);
        if (anonymous && !J.str(q, "personId").equals(viewer)) {
            for (String k : new String[]{"personId", "healthcareProviderId", "firstName", "lastName", "photoUrl", "specification", "subSpecification"}) {
                v.add(k, null);
            }
        }
        v.addProperty("questionId", J.str(q, "id"));
        v.addProperty("questionTitle", J.str(q, "title"));
        v.addProperty("questionBody", J.str(q, "body"));
        v.addProperty("htmlBody", J.str(q, "body"));
        v.addProperty("askAnonymously", anonymous);
        v.addProperty("answersCount", children("answers", "questionId", J.str(q, "id")).size());
        v.add("coverUrl", null);
        return v;
    }

    private Http.Resp questions(Http.Req r) {
        JsonObject viewer = r.viewer();
        String vid = viewer == null ? null : J.str(viewer, "id");
        List<JsonObject> hits = new ArrayList<>();
        int order = r.qi("orderByQuestions", 0);
        List<JsonObject> found = filter(r, "questions", viewer);
        if (order == 3) found.removeIf(q -> !children("answers", "questionId", J.str(q, "id")).isEmpty());
        for (JsonObject q : order(found, order)) hits.add(questionView(q, vid));
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0), true)));
    }

    private Http.Resp questionInformation(Http.Req r) {
        JsonObject viewer = r.viewer();
        String vid = viewer == null ? null : J.str(viewer, "id");
        JsonObject q = s.require("questions", r.q("questionId"));
        if (!visible(q, viewer)) throw new Http.Fail(403, "this question is not visible to you");
        q.addProperty("viewsCount", J.integer(q, "viewsCount", 0) + 1);
        JsonObject v = questionView(q, vid);
        JsonArray answers = new JsonArray();
        for (JsonObject a : children("answers", "questionId", J.str(q, "id"))) answers.add(answerView(a, vid));
        v.add("answers", answers);
        return Http.Resp.ok(v);
    }

    private JsonObject answerView(JsonObject a, String viewer) {
        JsonObject q = s.find("questions", J.str(a, "questionId"));
        String group = q == null ? null : J.id(q, "groupId");
        JsonObject v = J.obj("answerId", J.str(a, "id"), "id", J.str(a, "id"), "questionId", J.str(a, "questionId"),
                "answerBody", J.str(a, "body"), "body", J.str(a, "body"), "creationDate", J.str(a, "creationDate"),
                "groupId", group, "loginUserGroupPermissions", J.el(s.groupPermissions(group, viewer)),
                "files", J.array(a, "attachments"));
        s.addAuthor(v, J.str(a, "personId"));
        s.addVotes(v, J.str(a, "id"), viewer);
        JsonArray comments = new JsonArray();
        for (JsonObject c : children("answerComments", "answerId", J.str(a, "id"))) {
            JsonObject cv = J.obj("commentId", J.str(c, "id"), "body", J.str(c, "body"), "creationDate", J.str(c, "creationDate"));
            s.addAuthor(cv, J.str(c, "personId"));
            comments.add(cv);
        }
        v.add("comments", comments);
        return v;
    }

    private Http.Resp answerInformation(Http.Req r) {
        JsonObject a = s.require("answers", r.q("answerId"));
        if (r.q("questionId") != null && !r.q("questionId").equals(J.str(a, "questionId"))) throw Http.notFound("answer");
        return Http.Resp.ok(answerView(a, r.viewerId()));
    }

    private Http.Resp actionQuestion(Http.Req r) {
        JsonObject q = saveForm(r, "questions", "QuestionTags");
        if (J.str(q, "title") == null || J.str(q, "title").isBlank()) throw Http.bad("title is required");
        JsonArray tags = s.tags(J.strings(r.form(), "QuestionTags"));
        if (J.get(r.form(), "QuestionTags") != null || !q.has("tags")) q.add("tags", ids(tags));
        s.table("questions").put(J.str(q, "id"), q);
        return Http.Resp.envelope(J.obj("id", J.str(q, "id"), "title", J.str(q, "title"), "body", J.str(q, "body"),
                "subCategoryId", J.id(q, "subCategoryId"), "personId", J.str(q, "personId"),
                "viewToHealthcareProvidersOnly", J.bool(q, "viewToHealthcareProvidersOnly", false),
                "askAnonymously", J.bool(q, "askAnonymously", false), "questionTags", J.array(q, "tags"),
                "removedFiles", null, "files", J.array(q, "attachments")));
    }

    private Http.Resp actionAnswer(Http.Req r) {
        String question = J.id(r.form(), "QuestionId");
        JsonObject a = saveForm(r, "answers");
        if (question != null) s.require("questions", question);
        if (J.str(a, "questionId") == null) throw Http.bad("QuestionId is required");
        if (J.str(a, "body") == null || J.str(a, "body").isBlank()) throw Http.bad("Body is required");
        s.table("answers").put(J.str(a, "id"), a);
        return Http.Resp.envelope(J.obj("id", J.str(a, "id"), "personId", J.str(a, "personId"),
                "questionId", J.str(a, "questionId"), "body", J.str(a, "body"), "files", J.array(a, "attachments")));
    }

    /** {questionId, body, suggestionType}: kept and logged for the question's author. */
    private Http.Resp suggest(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        JsonObject q = s.require("questions", J.id(b, "questionId"));
        JsonObject sug = J.obj("id", Store.newId(), "questionId", J.str(q, "id"), "personId", me,
                "body", J.str(b, "body"), "suggestionType", J.integer(b, "suggestionType", 0), "creationDate", Store.now());
        s.table("suggestions").put(J.str(sug, "id"), sug);
        ApiServer.log("suggestion on question " + J.str(q, "id") + ": " + J.str(b, "body"));
        return Http.Resp.envelope(true);
    }

    private Http.Resp suggestBlog(Http.Req r) {
        JsonObject b = r.obj();
        JsonObject blog = s.require("blogs", J.id(b, "Id"));
        JsonObject sug = J.obj("id", Store.newId(), "blogId", J.str(blog, "id"), "personId", J.str(r.user(), "id"),
                "body", J.str(b, "body"), "suggestionType", J.integer(b, "suggestionType", 0), "creationDate", Store.now());
        s.table("suggestions").put(J.str(sug, "id"), sug);
        ApiServer.log("suggestion on blog " + J.str(blog, "id") + ": " + J.str(b, "body"));
        return Http.Resp.envelope(true);
    }

    private Http.Resp tags(Http.Req r) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : s.table("tags").values()) if (J.like(J.str(t, "name"), r.q("searchString"))) hits.add(t);
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0), r.q("pageSize") != null)));
    }

    private Http.Resp categories(Http.Req r) {
        String vid = r.viewerId();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.lookup("categories")) out.add(withSubscription(e.getAsJsonObject(), vid));
        return Http.Resp.ok(out);
    }

    private Http.Resp subCategories(Http.Req r) {
        String vid = r.viewerId(), cat = r.q("categoryId");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.lookup("subCategories")) {
            if (cat == null || cat.equalsIgnoreCase(J.str(e.getAsJsonObject(), "categoryId"))) {
                out.add(withSubscription(e.getAsJsonObject(), vid));
            }
        }
        return Http.Resp.ok(out);
    }

    private JsonObject withSubscription(JsonObject item, String viewer) {
        JsonObject o = item.deepCopy();
        o.addProperty("isSubscribedTo", viewer != null && s.table("subscriptions").containsKey(viewer + "|" + J.str(item, "id")));
        return o;
    }
}
