// Stand-in for the app's API server (not part of the app): profiles and their sections, follows,
// favourites, endorsements, services and the people search.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProfileRoutes {
    private static final String P = "MobileWebApi/api/Profile/", A = "MobileWebApi/api/AdvancedProfile/",
            B = "MobileWebApi/api/BusinessAdvancedProfile/", S = "MobileWebApi/api/Search/";
    /** Sections kept per provider: table, Get<list>, Get<one>, Set, Remove path, path prefix. */
    private static final String[][] SECTIONS = {
            {"awards", "GetAwards", "GetAward", "SetAward", "RemoveAward", A},
            {"certificates", "GetCertificates", "GetCertificate", "SetCertificate", "RemoveCertificate", A},
            {"courses", "GetCourses", "GetCourse", "SetCourse", "RemoveCourse", A},
            {"educations", "GetEducations", "GetEducation", "SetEducation", "RemoveEducation", A},
            {"experiences", "GetExperiences", "GetExperience", "SetExperience", "RemoveExperience", A},
            {"licenses", "GetLicenses", "GetLicense", "SetLicense", "RemoveLicense", A},
            {"projects", "GetProjects", "GetProject", "SetProject", "RemoveProject", A},
            {"skills", "GetSkills", "GetSkill", "SetSkill", "RemoveSkill", A},
            {"volunteering", "GetVolunteeringList", "GetVolunteering", "SetVolunteering", "RemoveVolunteering", A},
            {"patents", "GetPatents", "GetPatent", "SetPatent", "RemovePatent", A},
            {"products", "GetProducts", "GetProduct", "SetProduct", "RemoveProduct", B},
            {"departments", "GetDepartments", "GetDepartment", "SetDepartment", "RemoveDepartment", B},
    };

    /** Form fields the models read as numbers: text that is no number is kept as null. */
    private static final Set<String> NUMERIC = Set.of("price", "productStatus", "patentStatus", "languageLevel");
    private final Store s;

    private ProfileRoutes(Store s) {
        this.s = s;
    }

    static void register(Http.Router r, Store store) {
        ProfileRoutes p = new ProfileRoutes(store);
        r.add("GET", P + "GetProfileInfo", p::profileInfo);
        r.add("GET", P + "GetBriefProfile", p::briefProfile);
        String[][] forms = {{"SetPersonProfileBasicInfo", "basicInfoId"}, {"SetHealthcareProviderGeneralInfoForm", "additionalInfoId"},
                {"SetContatInfo", "contactInfoId"}};
        for (String[] form : forms) {   // each saved form gets its own id, which GetProfileInfo shows
            r.add("PUT", P + form[0], x -> Http.Resp.envelope(p.updateProfile(x, form[1])));
        }
        for (String form : new String[]{"SetSocialMediaLinks", "SetHealthcareProviderFlags", "SetUserLocation"}) {
            r.add("PUT", P + form, x -> Http.Resp.envelope(p.updateProfile(x) != null));
        }
        r.add("PUT", P + "SetLanguage", p::setLanguage);
        r.add("POST", P + "IsPaperSent", p::isPaperSent);
        r.add("PUT", P + "SetPersonalProfilePhoto", p::setPhoto);
        r.add("PUT", P + "SetHealthcareProviderService", p::setService);
        r.add("GET", P + "GetHealthcareProviderServices", p::services);
        r.add("DELETE", P + "RemoveHealthcareProviderService", p::removeService);
        r.add("PUT", P + "SetFollowList", p::follow);
        r.add("GET", P + "GetFollowList", p::followList);
        r.add("PUT", P + "SetFavoriteList", p::favourite);
        r.add("GET", P + "GetFavoriteList", p::favourites);
        r.add("GET", P + "GetEndorsements", p::endorsementKinds);
        r.add("GET", P + "GetHealthcareProviderEndorsements", x -> Http.Resp.ok(p.endorsements(x.q("healthcareProviderId"), x.viewerId())));
        r.add("PUT", P + "SetEndorsementForHealthcareProvider", p::endorse);
        for (String[] sec : SECTIONS) {
            String table = sec[0], base = sec[5];
            r.add("GET", base + sec[1], x -> p.list(x, table));
            r.add("GET", base + sec[2] + "/{id}", x -> Http.Resp.ok(p.view(table, store.require(table, x.param("id")), x.viewerId())));
            r.add("POST", base + sec[3], x -> Http.Resp.envelope(p.view(table, p.save(x, table), x.viewerId())));
            r.add("DELETE", base + sec[4], x -> Http.Resp.envelope(p.remove(x, table)));
        }
        r.add("GET", A + "GetLanguageSkills", p::languageSkills);
        r.add("GET", A + "GetHcpLanguageSkill/{id}", p::languageSkill);
        r.add("POST", A + "SetLanguageSkill", p::setLanguageSkill);
        r.add("DELETE", A + "RemoveLanguageSkill", p::removeLanguageSkill);
        r.add("PUT", A + "SetPatentInvitation", x -> Http.Resp.envelope(p.invitation(x, "patents", "patentContributers")));
        r.add("PUT", B + "SetDepartmentInvitation", x -> Http.Resp.envelope(p.invitation(x, "departments", "teamMembers")));
        r.add("GET", B + "GetCurrencies", x -> Http.Resp.ok(store.lookup("currencies")));
        r.add("GET", S + "TextSearch", p::textSearch);
        r.add("GET", S + "GetNewestHealthcareProviders", p::newest);
        r.add("GET", S + "GetMembers", p::members);
        r.add("GET", S + "AdvancedSearch", p::advancedSearch);
    }

    // ---- the profile itself --------------------------------------------------------------------

    private JsonObject target(Http.Req r, String key) {
        String id = r.q(key);
        if (id == null) return r.user();
        JsonObject u = s.user(id);
        if (u == null) throw Http.notFound("account " + id);
        return u;
    }

    private Http.Resp profileInfo(Http.Req r) {
        JsonObject u = target(r, "userId");
        String viewer = r.viewerId(), id = J.str(u, "id");
        JsonObject p = s.person(u, viewer);
        for (String k : new String[]{"gender", "birthdate", "countryId", "cityId", "accountTypeId", "address",
                "specificationId", "subSpecificationId", "whatWeDo", "facebook", "twiter", "instagram", "telegram",
                "youtube", "whatsApp", "linkedIn"}) {
            p.add(k, u.has(k) ? u.get(k) : null);
        }
        p.addProperty("hasSlider", false);
        p.add("sliderContent", new JsonArray());
        p.addProperty("followingCount", s.followsOf(id).size());
        p.addProperty("followersCount", s.followersCount(id));
        p.addProperty("questionsCount", count("questions", "personId", id));
        for (String k : new String[]{"contactInfoId", "basicInfoId", "additionalInfoId"}) {   // the all-zero id: not filled in yet
            p.addProperty(k, u.has(k) ? J.str(u, k) : J.EMPTY_ID);
        }
        JsonObject out = J.obj("accountType", J.integer(u, "accountType", Store.NORMAL_USER));
        if (!Store.isProvider(u)) {
            out.add("normalUserProfileDto", p);
            return Http.Resp.ok(out);
        }
        p.addProperty("isFollowingHCP", viewer != null && s.followsOf(viewer).contains(id));
        p.addProperty("isPaperSent", J.bool(u, "isPaperSent", false));
        p.addProperty("blogsCount", count("blogs", "personId", id));
        p.addProperty("answersCount", count("answers", "personId", id));
        String[][] has = {{"licenses", "hasLicenses"}, {"courses", "hasCourses"}, {"certificates", "hasCertificates"},
                {"educations", "hasEducations"}, {"experiences", "hasExperiences"}, {"projects", "hasProjects"},
                {"skills", "hasSkills"}, {"languageSkills", "hasLanguageSkills"}, {"volunteering", "hasVolunteering"},
                {"products", "hasProducts"}, {"awards", "hasAwards"}, {"patents", "hasPatents"}, {"departments", "hasDepartment"}};
        for (String[] h : has) {
            List<JsonObject> items = owned(h[0], id);
            p.addProperty(h[1], !items.isEmpty());
            if (!h[0].equals("volunteering") && !h[0].equals("products") && !h[0].equals("awards")
                    && !h[0].equals("patents") && !h[0].equals("departments")) {
                JsonArray a = new JsonArray();
                for (JsonObject o : items) a.add(view(h[0], o, viewer));
                p.add(h[0], a);
            }
        }
        JsonArray levels = new JsonArray();
        for (String l : J.strings(u, "levels")) {
            JsonObject item = s.lookupItem("levels", l);
            if (item != null) levels.add(item);
        }
        p.add("levels", levels);
        JsonObject type = s.lookupItem("organizationTypes", J.str(u, "organizationTypeId"));
        p.add("organizationType", type != null ? type : J.obj("id", J.EMPTY_ID, "name", null));   // the app reads both unset as the all-zero id
        JsonObject parent = s.user(J.id(u, "parentHealthcareProviderId"));
        p.add("parentHealthcareProvider", parent == null ? J.obj("id", J.EMPTY_ID, "name", null, "isValid", false)
                : J.obj("id", J.str(parent, "id"), "name", J.str(parent, "fullName"), "isValid", true));
        JsonArray services = new JsonArray();
        for (JsonObject sv : owned("services", id)) services.add(serviceView(sv));
        p.add("services", services);
        p.add("endorsements", endorsements(id, viewer));
        out.add("healthcareProviderProfileDto", p);
        return Http.Resp.ok(out);
    }

    private Http.Resp briefProfile(Http.Req r) {
        JsonObject u = target(r, "id");
        String viewer = r.viewerId(), id = J.str(u, "id");
        JsonObject p = s.person(u, viewer);
        p.addProperty("isFollowingHCP", viewer != null && s.followsOf(viewer).contains(id));
        p.addProperty("followersCount", s.followersCount(id));
        p.addProperty("followingCount", s.followsOf(id).size());
        p.addProperty("questionsCount", count("questions", "personId", id));
        p.addProperty("answersCount", count("answers", "personId", id));
        p.addProperty("blogsCount", count("blogs", "personId", id));
        p.add("endorsements", Store.isProvider(u) ? endorsements(id, viewer) : new JsonArray());
        return Http.Resp.ok(p);
    }

    private int count(String table, String key, String value) {
        int n = 0;
        for (JsonObject o : s.table(table).values()) if (value.equals(J.str(o, key))) n++;
        return n;
    }

    private List<JsonObject> owned(String table, String ownerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.table(table).values()) if (ownerId.equals(J.str(o, "ownerId"))) out.add(o);
        return out;
    }

    /** Merges a profile form into the signed-in account; "phone" is the home phone. */
    private JsonObject updateProfile(Http.Req r, String formIdKey) {
        JsonObject u = updateProfileForm(r);
        if (J.str(u, formIdKey) == null) u.addProperty(formIdKey, Store.newId());
        return s.person(u, J.str(u, "id"));
    }

    private JsonObject updateProfile(Http.Req r) {
        return s.person(updateProfileForm(r), J.str(r.user(), "id"));
    }

    private JsonObject updateProfileForm(Http.Req r) {
        JsonObject u = r.user();
        for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
            String k = J.camel(e.getKey());
            if (k.equals("id") || k.equals("personId") || k.equals("email") || k.equals("password")
                    || k.equals("accountType") || k.equals("accountTypeId") || k.equals("confirmed") || k.equals("photo")
                    || k.equals("activationCode") || k.equals("resetToken") || k.endsWith("InfoId")) continue;
            if (k.equals("phone")) k = "homePhone";
            if (k.equals("birthday")) k = "birthdate";
            u.add(k, e.getValue());
        }
        List<String> specs = J.strings(u, "specificationsIds");
        if (J.str(u, "specificationId") == null && !specs.isEmpty()) u.addProperty("specificationId", specs.get(0));
        s.normalizeUser(u);
        return u;
    }

    private Http.Resp setLanguage(Http.Req r) {
        r.user().addProperty("language", r.culture());
        return Http.Resp.envelope(true);
    }

    private Http.Resp isPaperSent(Http.Req r) {
        JsonObject u = r.user();
        u.addProperty("isPaperSent", true);
        return Http.Resp.envelope(true);
    }

    private Http.Resp setPhoto(Http.Req r) {
        JsonObject u = r.user();
        boolean remove = J.bool(r.form(), "RemovePhoto", false);
        JsonObject file = null;
        if (!r.uploads().isEmpty()) {
            file = s.keepFile(r.uploads().get(0));
            u.addProperty("photo", "/" + J.str(file, "url"));
        } else if (remove) {
            u.remove("photo");
        }
        return Http.Resp.envelope(J.obj("id", J.str(u, "id"), "removeFile", remove && file == null, "fileDto", file));
    }

    // ---- services ------------------------------------------------------------------------------

    private JsonObject serviceView(JsonObject sv) {
        JsonObject o = sv.deepCopy();
        o.addProperty("healthcareProviderId", J.str(sv, "ownerId"));
        return o;
    }

    private Http.Resp setService(Http.Req r) {
        JsonObject u = r.user();
        JsonObject f = r.form();
        String id = J.id(f, "Id");
        JsonObject sv = id == null ? null : s.require("services", id);
        if (sv != null && !J.str(u, "id").equals(J.str(sv, "ownerId"))) throw new Http.Fail(403, "not your service");
        if (sv == null) {
            sv = J.obj("id", Store.newId(), "ownerId", J.str(u, "id"), "iconUrl", null);
            s.table("services").put(J.str(sv, "id"), sv);
        }
        if (J.str(f, "Name") != null) sv.addProperty("name", J.str(f, "Name"));
        if (J.str(f, "Description") != null) sv.addProperty("description", J.str(f, "Description"));
        boolean remove = J.bool(f, "RemovePhoto", false);
        JsonObject file = null;
        if (!r.uploads().isEmpty()) {
            file = s.keepFile(r.uploads().get(0));
            sv.addProperty("iconUrl", J.str(file, "url"));
        } else if (remove) {
            sv.add("iconUrl", null);
        }
        return Http.Resp.envelope(J.obj("id", J.str(sv, "id"), "name", J.str(sv, "name"),
                "description", J.str(sv, "description"), "removeFile", remove && file == null, "fileDto", file));
    }

    private Http.Resp services(Http.Req r) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject sv : s.table("services").values()) {
            if (J.like(J.str(sv, "name"), r.q("query"))) hits.add(serviceView(sv));
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0), true)));
    }

    private Http.Resp removeService(Http.Req r) {
        JsonObject u = r.user();
        JsonObject sv = s.require("services", r.q("serviceId"));
        if (!J.str(u, "id").equals(J.str(sv, "ownerId"))) throw new Http.Fail(403, "not your service");
        s.table("services").remove(J.str(sv, "id"));
        return Http.Resp.envelope(true);
    }

    // ---- follows, favourites, endorsements ----------------------------------------------------

    private Http.Resp follow(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        String other = J.id(b, "healthcareProviderId", "personId", "id");
        if (s.user(other) == null) throw Http.notFound("account " + other);
        if (other.equals(me)) throw Http.bad("you cannot follow yourself");
        if (J.bool(b, "followStatus", true)) s.followsOf(me).add(other);
        else s.followsOf(me).remove(other);
        return Http.Resp.envelope(true);
    }

    private Http.Resp followList(Http.Req r) {
        String id = J.str(target(r, "healthcareProviderId"), "id"), viewer = r.viewerId();
        JsonArray followers = new JsonArray(), following = new JsonArray();
        for (Map.Entry<String, Set<String>> e : s.follows.entrySet()) {
            if (e.getValue().contains(id) && s.user(e.getKey()) != null) followers.add(s.person(e.getKey(), viewer));
        }
        for (String f : s.followsOf(id)) if (s.user(f) != null) following.add(s.person(f, viewer));
        return Http.Resp.ok(J.obj("followers", followers, "following", following));
    }

    private Http.Resp favourite(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        String other = J.id(b, "favoritePersonId", "personId", "id");
        if (s.user(other) == null) throw Http.notFound("account " + other);
        if (J.bool(b, "favoriteStatus", true)) s.favouritesOf(me).add(other);
        else s.favouritesOf(me).remove(other);
        return Http.Resp.envelope(true);
    }

    private Http.Resp favourites(Http.Req r) {
        String me = J.str(r.user(), "id");
        List<JsonObject> hits = new ArrayList<>();
        for (String id : s.favouritesOf(me)) {
            JsonObject p = s.person(id, me);
            if (p != null && matches(p, r.q("searchString"))) hits.add(p);
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0), true)));
    }

    /** The endorsement kinds that apply to an account type (kinds without a type apply to all). */
    private List<JsonObject> kinds(String accountTypeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.lookup("endorsements")) {
            String t = J.str(e.getAsJsonObject(), "accountTypeId");
            if (accountTypeId == null || t == null || t.equalsIgnoreCase(accountTypeId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private Http.Resp endorsementKinds(Http.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject k : kinds(r.q("accountTypeId"))) {
            out.add(J.obj("id", J.str(k, "id"), "title", J.str(k, "title"), "iconUrl", J.str(k, "iconUrl")));
        }
        return Http.Resp.ok(out);
    }

    private JsonObject endorsement(JsonObject kind, String providerId, String viewer) {
        String kindId = J.str(kind, "id");
        double sum = 0, mine = 0;
        int n = 0;
        for (JsonObject e : s.table("endorsements").values()) {
            if (!providerId.equals(J.str(e, "healthcareProviderId")) || !kindId.equals(J.str(e, "endorsementId"))) continue;
            n++;
            sum += J.num(e, "rate", 0);
            if (J.str(e, "personId").equals(viewer)) mine = J.num(e, "rate", 0);
        }
        return J.obj("id", kindId, "title", J.str(kind, "title"), "iconUrl", J.str(kind, "iconUrl"),
                "meanRate", n == 0 ? 0 : sum / n, "ratersNumber", n, "currentUserRating", mine);
    }

    JsonArray endorsements(String providerId, String viewer) {
        JsonObject u = s.user(providerId);
        if (u == null) throw Http.notFound("account " + providerId);
        JsonArray out = new JsonArray();
        for (JsonObject k : kinds(J.str(u, "accountTypeId"))) out.add(endorsement(k, providerId, viewer));
        return out;
    }

    private Http.Resp endorse(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        String provider = J.id(b, "healthcareProviderId");
        if (!Store.isProvider(s.user(provider))) throw Http.notFound("healthcare provider " + provider);
        if (provider.equals(me)) throw Http.bad("you cannot endorse yourself");
        JsonObject kind = s.lookupItem("endorsements", J.id(b, "endorsementId"));
        if (kind == null) throw Http.bad("unknown endorsementId");
        String key = me + "|" + provider + "|" + J.str(kind, "id");
        if (J.bool(b, "remove", false)) {
            s.table("endorsements").remove(key);
        } else {
            double rate = J.num(b, "rate", -1);
            if (rate < 0 || rate > 5) throw Http.bad("rate must be between 0 and 5");
            s.table("endorsements").put(key, J.obj("personId", me, "healthcareProviderId", provider,
                    "endorsementId", J.str(kind, "id"), "rate", rate));
        }
        return Http.Resp.envelope(endorsement(kind, provider, me));
    }

    // ---- profile sections ----------------------------------------------------------------------

    private Http.Resp list(Http.Req r, String table) {
        String viewer = r.viewerId();
        String owner = r.q("healthcareProviderId");
        if (owner == null) owner = viewer;
        boolean approvalOnly = Boolean.TRUE.equals(r.qb("approvalListOnly")) || r.qi("ownershipType", 0) == 2;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : s.table(table).values()) {
            boolean mine = owner != null && owner.equals(J.str(o, "ownerId"));
            Integer status = owner == null ? null : memberStatus(o, owner);
            boolean show = approvalOnly ? status != null && status == 0
                    : mine || (status != null && status == 1);
            if (!show) continue;
            JsonObject v = view(table, o, viewer);
            if (matches(v, r.q("searchString"))) hits.add(v);
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0),
                !Boolean.FALSE.equals(r.qb("enablePagination")))));
    }

    private static boolean matches(JsonObject o, String q) {
        if (q == null || q.isEmpty()) return true;
        for (String k : new String[]{"title", "name", "fullName", "firstName", "lastName", "inTouchPointName",
                "description", "school", "company", "organization", "specification", "englishName", "nativeName"}) {
            if (J.like(J.str(o, k), q)) return true;
        }
        return false;
    }

    /** The invitation status of an account in a patent or department (null when not invited). */
    private Integer memberStatus(JsonObject item, String personId) {
        for (String key : new String[]{"patentContributers", "teamMembers"}) {
            for (JsonElement e : J.array(item, key)) {
                JsonObject m = e.getAsJsonObject();
                if (personId.equals(J.str(m, "healthcareProviderId"))) return J.integer(m, "requestStatus", 0);
            }
        }
        return null;
    }

    /** Creates or updates a section item from a multipart form or JSON body. */
    JsonObject save(Http.Req r, String table) {
        JsonObject u = r.user();
        String me = J.str(u, "id");
        JsonObject in = r.obj();
        String id = J.id(in, "Id", "id");
        JsonObject item = id == null ? null : s.require(table, id);
        if (item != null && !me.equals(J.str(item, "ownerId"))) throw new Http.Fail(403, "not your item");
        if (item == null) {
            item = J.obj("id", Store.newId(), "ownerId", me, "creationDate", Store.now(), "attachments", new JsonArray());
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            String k = J.camel(e.getKey());
            if (k.equals("id") || k.equals("removedFiles") || k.equals("ownerId")) continue;
            boolean noDate = k.endsWith("Date") && "".equals(J.str(in, e.getKey()));   // an empty date (ongoing) is kept as null
            item.add(k, NUMERIC.contains(k) ? number(e.getValue()) : noDate ? null : e.getValue());
        }
        if (table.equals("patents")) members(item, "patentContributers", me);
        if (table.equals("departments")) members(item, "teamMembers", me);
        if (table.equals("licenses")) {
            item.addProperty("approved", false);
            item.addProperty("licenseStatus", 0);
            if (!r.uploads().isEmpty()) item.add("attachments", new JsonArray());
        }
        if (table.equals("certificates") && !r.uploads().isEmpty()) item.add("attachments", new JsonArray());
        s.applyFiles(item, r, "attachments");
        s.table(table).put(J.str(item, "id"), item);
        return item;
    }

    private static JsonElement number(JsonElement v) {
        try {
            double d = Double.parseDouble(v.getAsString().trim());
            return d == Math.rint(d) ? J.el((long) d) : J.el(d);
        } catch (RuntimeException e) {
            return J.el(null);
        }
    }

    /** Gives each invited member of a patent/department an id and a pending status; a typed-in one its full name. */
    private void members(JsonObject item, String key, String ownerId) {
        JsonArray in = J.array(item, key), out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (J.id(m, "id") == null) m.addProperty("id", Store.newId());
            if (key.equals("teamMembers")) m.addProperty("departmentId", J.str(item, "id"));
            String hcp = J.id(m, "healthcareProviderId");
            JsonObject u = s.user(hcp);
            if (u != null) {
                JsonObject p = s.person(u, null);
                for (String k : new String[]{"firstName", "lastName", "fullName", "inTouchPointName", "email", "mobile", "photo"}) {
                    m.add(k, p.get(k));
                }
                if (J.get(m, "requestStatus") == null || hcp.equals(ownerId)) m.addProperty("requestStatus", hcp.equals(ownerId) ? 1 : 0);
            } else {
                m.addProperty("fullName", Store.fullName(m));
            }
            out.add(m);
        }
        item.add(key, out);
    }

    /** The answer shape of a section item; both "attachments" (lists) and "files" (saves) carry the files. */
    JsonObject view(String table, JsonObject item, String viewer) {
        JsonObject v = item.deepCopy();
        JsonArray files = J.array(item, "attachments");
        v.add("files", files.deepCopy());
        v.add("removedFiles", new JsonArray());
        switch (table) {
            case "awards": {
                JsonObject exp = s.find("experiences", J.id(item, "experienceId"));
                JsonObject edu = s.find("educations", J.id(item, "educationId"));
                v.addProperty("experienceTitle", exp == null ? null : J.str(exp, "title"));
                v.addProperty("educationSchool", edu == null ? null : J.str(edu, "school"));
                v.addProperty("educationDegree", edu == null ? null : J.str(edu, "degree"));
                break;
            }
            case "licenses":
                v.add("fileDto", files.size() == 0 ? null : files.get(0));
                v.addProperty("fileUrl", files.size() == 0 ? null : J.str(files.get(0).getAsJsonObject(), "url"));
                v.addProperty("removeFile", false);
                break;
            case "products": {
                JsonObject c = s.lookupItem("currencies", J.str(item, "currencyId"));
                v.addProperty("currencyIsoCode", c == null ? null : J.str(c, "isoCode"));
                break;
            }
            case "patents":
            case "departments": {
                String key = table.equals("patents") ? "patentContributers" : "teamMembers";
                String owner = J.str(item, "ownerId");
                v.add("owner", s.person(owner, viewer));
                Integer mine = viewer == null ? null : memberStatus(item, viewer);
                v.addProperty("requestStatus", owner.equals(viewer) ? 1 : mine == null ? 0 : mine);
                int approved = 0;
                JsonArray members = J.array(item, key);
                for (JsonElement e : members) if (J.integer(e.getAsJsonObject(), "requestStatus", 0) == 1) approved++;
                v.addProperty("totalTeamMembersCount", members.size());
                v.addProperty("approvedTeamMembersCount", approved);
                break;
            }
            default:
                break;
        }
        return v;
    }

    private boolean remove(Http.Req r, String table) {
        String me = J.str(r.user(), "id");
        JsonObject item = s.require(table, J.id(r.obj(), "itemId", "id"));
        if (!me.equals(J.str(item, "ownerId"))) throw new Http.Fail(403, "not your item");
        s.table(table).remove(J.str(item, "id"));
        return true;
    }

    /** {id, requestStatus}: the signed-in invitee accepts (1) or declines (3) a patent or department. */
    private JsonObject invitation(Http.Req r, String table, String key) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        JsonObject item = s.require(table, J.id(b, "id", "itemId"));
        int status = J.integer(b, "requestStatus", -1);
        for (JsonElement e : J.array(item, key)) {
            JsonObject m = e.getAsJsonObject();
            if (me.equals(J.str(m, "healthcareProviderId"))) {
                m.addProperty("requestStatus", status);
                return view(table, item, me);
            }
        }
        throw new Http.Fail(403, "you are not invited to this item");
    }

    // ---- language skills (the catalog without a provider id, the provider's own with one) -----

    private Http.Resp languageSkills(Http.Req r) {
        String owner = r.q("healthcareProviderId");
        List<JsonObject> hits = new ArrayList<>();
        if (owner == null) {
            for (JsonElement e : s.lookup("languages")) hits.add(e.getAsJsonObject().deepCopy());
        } else {
            for (JsonObject o : owned("languageSkills", owner)) hits.add(languageView(o));
        }
        hits.removeIf(o -> !matches(o, r.q("searchString")));
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0),
                !Boolean.FALSE.equals(r.qb("enablePagination")))));
    }

    private JsonObject languageView(JsonObject skill) {
        JsonObject lang = s.lookupItem("languages", J.str(skill, "languageId"));
        JsonObject v = lang == null ? new JsonObject() : lang.deepCopy();
        v.addProperty("id", J.str(skill, "languageId"));
        v.addProperty("languageLevel", J.integer(skill, "languageLevel", 0));
        return v;
    }

    private Http.Resp languageSkill(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject skill = s.find("languageSkills", me + "|" + r.param("id"));
        if (skill == null) throw Http.notFound("language skill " + r.param("id"));
        return Http.Resp.ok(languageView(skill));
    }

    /** {id: language id, languageLevel}: one entry per language and provider. */
    private Http.Resp setLanguageSkill(Http.Req r) {
        String me = J.str(r.user(), "id");
        JsonObject b = r.obj();
        String lang = J.id(b, "id", "languageId");
        if (s.lookupItem("languages", lang) == null) throw Http.bad("unknown language " + lang);
        JsonObject skill = J.obj("id", me + "|" + lang, "ownerId", me, "languageId", lang,
                "languageLevel", J.integer(b, "languageLevel", 0));
        s.table("languageSkills").put(me + "|" + lang, skill);
        return Http.Resp.envelope(J.obj("id", lang, "languageLevel", J.integer(b, "languageLevel", 0)));
    }

    private Http.Resp removeLanguageSkill(Http.Req r) {
        String me = J.str(r.user(), "id");
        String lang = J.id(r.obj(), "itemId", "id");
        if (s.table("languageSkills").remove(me + "|" + lang) == null) throw Http.notFound("language skill " + lang);
        return Http.Resp.envelope(true);
    }

    // ---- people search -------------------------------------------------------------------------

    private List<JsonObject> people(String viewer, boolean providersOnly, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (!J.bool(u, "confirmed", false) || (providersOnly && !Store.isProvider(u))) continue;
            JsonObject p = s.person(u, viewer);
            if (!matches(p, query) && !J.like(J.str(p, "subSpecification"), query)) continue;
            p.addProperty("creationDate", J.str(u, "creationDate"));
            out.add(p);
        }
        return out;
    }

    private Http.Resp textSearch(Http.Req r) {
        List<JsonObject> hits = people(r.viewerId(), false, r.q("searchText"));
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0), true)));
    }

    private Http.Resp newest(Http.Req r) {
        List<JsonObject> hits = Store.newestFirst(people(r.viewerId(), true, null));
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0), true)));
    }

    /** People to pick as members of an item; requestStatus tells where each stands in it. */
    private Http.Resp members(Http.Req r) {
        String viewer = r.viewerId(), item = r.q("itemId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : people(viewer, Boolean.TRUE.equals(r.qb("includeHealthcareProvidersOnly")), r.q("query"))) {
            if (J.str(p, "id").equals(viewer)) continue;
            p.add("requestStatus", item == null ? null : J.el(statusIn(item, J.str(p, "id"))));
            hits.add(p);
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0),
                !Boolean.FALSE.equals(r.qb("enablePagination")))));
    }

    private Integer statusIn(String itemId, String personId) {
        for (String t : new String[]{"patents", "departments"}) {
            JsonObject o = s.find(t, itemId);
            if (o != null) return memberStatus(o, personId);
        }
        JsonObject g = s.find("groups", itemId);
        if (g != null) {
            for (JsonElement e : J.array(g, "groupMembers")) {
                if (personId.equals(J.str(e.getAsJsonObject(), "personId"))) return J.integer(e.getAsJsonObject(), "requestStatus", 0);
            }
        }
        JsonObject research = s.find("researches", itemId);
        if (research != null) {
            for (JsonElement e : J.array(research, "contributors")) {
                if (personId.equals(J.str(e.getAsJsonObject(), "id"))) return J.integer(e.getAsJsonObject(), "requestStatus", 0);
            }
        }
        JsonObject room = s.find("rooms", itemId);
        if (room != null && J.strings(room, "roomMembers").contains(personId)) return 1;
        return null;
    }

    private Http.Resp advancedSearch(Http.Req r) {
        String viewer = r.viewerId();
        List<String> specs = r.qs("specificationsIds");
        String endorsementId = r.q("endorsementId");
        Integer rating = r.q("endorsementRating") == null ? null : r.qi("endorsementRating", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : people(viewer, true, null)) {
            JsonObject u = s.user(J.str(p, "id"));
            if (!eq(r.q("accountTypeId"), J.str(u, "accountTypeId")) || !eq(r.q("countryId"), J.str(u, "countryId"))
                    || !eq(r.q("cityId"), J.str(u, "cityId")) || !eq(r.q("subSpecificationId"), J.str(u, "subSpecificationId"))) {
                continue;
            }
            if (r.q("gender") != null && r.qi("gender", -1) != J.integer(u, "gender", -2)) continue;
            if (r.qb("isLookingForJob") != null && r.qb("isLookingForJob") != J.bool(u, "isLookingForJob", false)) continue;
            if (!specs.isEmpty() && !specs.contains(J.str(u, "specificationId"))) continue;
            if (r.q("serviceId") != null) {
                JsonObject sv = s.find("services", r.q("serviceId"));
                String name = sv == null ? null : J.str(sv, "name");
                boolean offers = false;
                for (JsonObject mine : owned("services", J.str(p, "id"))) {
                    if (J.str(mine, "id").equals(r.q("serviceId")) || (name != null && name.equalsIgnoreCase(J.str(mine, "name")))) offers = true;
                }
                if (!offers) continue;
            }
            if (endorsementId != null) {
                JsonObject kind = s.lookupItem("endorsements", endorsementId);
                if (kind == null || J.num(endorsement(kind, J.str(p, "id"), viewer), "meanRate", 0) < (rating == null ? 0.0001 : rating)) continue;
            }
            hits.add(p);
        }
        String lat = r.q("latitude"), lon = r.q("longitude");
        if (lat != null && lon != null) {
            double[] here = {Double.parseDouble(lon), Double.parseDouble(lat)};
            for (JsonObject p : hits) {
                double d = J.get(p, "latitude") == null ? Double.MAX_VALUE
                        : Directions.distance(here, new double[]{J.num(p, "longitude", 0), J.num(p, "latitude", 0)});
                p.addProperty("distance", d);
            }
            hits.sort(Comparator.comparingDouble(p -> J.num(p, "distance", Double.MAX_VALUE)));
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0), true)));
    }

    private static boolean eq(String wanted, String actual) {
        return wanted == null || wanted.equalsIgnoreCase(actual);
    }
}
