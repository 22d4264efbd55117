// Stand-in for the app's API server (not part of the app): accounts, registration, look-ups,
// notification subscriptions and statistics.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.List;

final class AccountRoutes {
    private final Store s;

    private AccountRoutes(Store s) {
        this.s = s;
    }

    static void register(Http.Router r, Store store) {
        AccountRoutes a = new AccountRoutes(store);
        String acc = "authentication/api/Account/", reg = "MobileWebApi/api/Registration/";
        r.add("POST", acc + "login", a::login);
        r.add("POST", acc + "logout", a::logout);
        r.add("POST", acc + "RequestResetPassword", a::requestReset);
        r.add("POST", acc + "ResetPassword", a::reset);
        r.add("PUT", acc + "ChangePassword", a::changePassword);
        r.add("POST", reg + "IsEmailAvailable", a::isEmailAvailable);
        r.add("POST", reg + "IsTouchPointNameAvailable", a::isTouchPointNameAvailable);
        r.add("POST", reg + "RegisterHealthcareProvider", x -> a.register(x, true));
        r.add("POST", reg + "RegisterNormalUser", x -> a.register(x, false));
        r.add("POST", reg + "ConfirmRegisteration", a::confirm);
        r.add("POST", reg + "SendActivationCode", a::sendActivationCode);
        r.add("GET", reg + "GetCountries", x -> Http.Resp.ok(store.lookup("countries")));
        r.add("GET", reg + "GetCitiesByCountry", x -> Http.Resp.ok(a.filter("cities", "countryId", x.q("countryId"))));
        r.add("GET", reg + "GetAccountTypes", a::accountTypes);
        r.add("GET", reg + "GetSpecification", x -> Http.Resp.ok(a.filter("specifications", "accountTypeId", x.q("accountTypeId"))));
        r.add("GET", reg + "GetSubSpecification", x -> Http.Resp.ok(a.filter("subSpecifications", "specificationId", x.q("specificationId"))));
        r.add("GET", "MobileWebApi/api/Metadata/organizationTypes", x -> a.metadata(x, "organizationTypes"));
        r.add("GET", "MobileWebApi/api/Metadata/levels", x -> a.metadata(x, "levels"));
        r.add("GET", "MobileWebApi/api/Subscription/GetSubscriptions", a::subscriptions);
        r.add("PUT", "MobileWebApi/api/Subscription/ActionSubscription", a::actionSubscription);
        r.add("GET", "MobileWebApi/api/App/GetStatistics", a::statistics);
    }

    // ---- registration --------------------------------------------------------------------------

    private Http.Resp isEmailAvailable(Http.Req r) {
        JsonObject u = s.userByEmail(r.q("email"));
        return Http.Resp.ok(J.obj("isAvailable", u == null, "isConfirmed", u != null && J.bool(u, "confirmed", false)));
    }

    private Http.Resp isTouchPointNameAvailable(Http.Req r) {
        String name = r.q("touchPointName");
        boolean free = name != null && !name.isBlank();
        for (JsonObject u : s.users.values()) {
            if (free && name.trim().equalsIgnoreCase(J.str(u, "inTouchPointName"))) free = false;
        }
        return Http.Resp.ok(J.obj("touchPointAvailable", free));
    }

    /** Creates an unconfirmed account and writes its activation code to the log (in place of the e-mail). */
    private Http.Resp register(Http.Req r, boolean provider) {
        JsonObject b = r.obj();
        String email = J.str(b, "email", "Email", "userName");
        String password = J.str(b, "password");
        if (email == null || !email.contains("@")) throw Http.bad("a valid email is required");
        if (password == null || password.length() < 6) throw Http.bad("the password needs at least 6 characters");
        if (s.userByEmail(email) != null) throw Http.bad("this email is already registered");
        String touchPoint = J.str(b, "inTouchPointName", "touchPointName", "touchpointName");
        String accountTypeId = J.id(b, "accountTypeId");
        int accountType = Store.NORMAL_USER;
        if (provider) {
            JsonObject type = s.lookupItem("accountTypes", accountTypeId);
            if (type == null) throw Http.bad("unknown accountTypeId " + accountTypeId);
            accountType = J.integer(type, "accountType", 0);
            if (touchPoint == null || touchPoint.isBlank()) throw Http.bad("a touch point name is required");
            for (JsonObject u : s.users.values()) {
                if (touchPoint.trim().equalsIgnoreCase(J.str(u, "inTouchPointName"))) throw Http.bad("this touch point name is taken");
            }
        }
        String id = Store.newId();
        JsonObject u = J.obj("id", id, "email", email.trim(), "password", password,
                "firstName", J.str(b, "firstName"), "lastName", J.str(b, "lastName"),
                "inTouchPointName", touchPoint, "accountType", accountType, "accountTypeId", accountTypeId,
                "gender", J.integer(b, "gender", 0), "birthdate", J.str(b, "birthdate", "birthday", "birthDate", "dateOfBirth"),
                "mobile", J.str(b, "mobile", "mobileNumber", "phoneNumber", "phone"),
                "isResearcher", J.bool(b, "isResearch", false), "agreeOnTerms", J.bool(b, "agreeOnTerms", false),
                "confirmed", false, "activationCode", s.newActivationCode(), "creationDate", Store.now(),
                "language", r.culture());
        s.normalizeUser(u);
        s.users.put(id, u);
        logCode(u);
        return Http.Resp.envelope(id);
    }

    private static void logCode(JsonObject u) {
        ApiServer.log("activation code for " + J.str(u, "email") + ": " + J.str(u, "activationCode"));
    }

    private Http.Resp confirm(Http.Req r) {
        JsonObject b = r.obj();
        JsonObject u = s.userByEmail(J.str(b, "email", "Email", "userName"));
        if (u == null) throw Http.bad("unknown email");
        String code = J.str(b, "code", "activationCode", "confirmationCode", "token");
        if (J.bool(u, "confirmed", false)) throw Http.bad("the account is already confirmed");
        if (code == null || !code.trim().equals(J.str(u, "activationCode"))) throw Http.bad("wrong activation code");
        u.addProperty("confirmed", true);
        u.remove("activationCode");
        ApiServer.log("account confirmed: " + J.str(u, "email"));
        return new Http.Resp(200, "application/json", new byte[0]);
    }

    private Http.Resp sendActivationCode(Http.Req r) {
        JsonObject u = s.userByEmail(J.str(r.obj(), "email", "Email", "userName"));
        if (u == null || J.bool(u, "confirmed", false)) throw Http.bad("no unconfirmed account has this email");
        u.addProperty("activationCode", s.newActivationCode());
        logCode(u);
        return new Http.Resp(200, "application/json", new byte[0]);
    }

    // ---- sign-in -------------------------------------------------------------------------------

    /** Signs in registered, confirmed credentials only, handing out a token with its expiry. */
    private Http.Resp login(Http.Req r) {
        JsonObject b = r.obj();
        JsonObject u = s.userByEmail(J.str(b, "email", "userName", "username", "Email"));
        String password = J.str(b, "password", "Password");
        if (u == null || password == null || !password.equals(J.str(u, "password"))) {
            throw Http.bad("wrong email or password");
        }
        if (!J.bool(u, "confirmed", false)) throw new Http.Fail(401, "the account is not confirmed yet");
        Object[] token = s.issueToken(J.str(u, "id"));
        return Http.Resp.envelope(loginUser(u, (String) token[0], (Instant) token[1]));
    }

    /** The sign-in answer (LoginUser): token fields plus the account's own summary. */
    JsonObject loginUser(JsonObject u, String token, Instant expiry) {
        JsonObject p = s.person(u, null);
        String id = J.str(u, "id");
        int type = J.integer(u, "accountType", Store.NORMAL_USER);
        String photo = J.str(u, "photo");
        boolean complete = J.str(u, "firstName") != null && J.str(u, "lastName") != null
                && (!Store.isProvider(u) || J.str(u, "specificationId") != null);
        JsonObject o = J.obj("accessToken", token, "token", token, "tokenType", "Bearer",
                "tokenExpiresDate", expiry.toString(), "expiryDate", expiry.toString(), "expirationDate", expiry.toString(),
                "expiresIn", Store.TOKEN_HOURS * 3600,
                "userId", id, "personId", id, "healthcareProviderId", Store.isProvider(u) ? id : null,
                "userType", type, "providerType", type, "accountType", type, "accountTypeId", J.str(u, "accountTypeId"),
                "userName", J.str(u, "email"), "photoUrl", photo, "imagePath", photo, "picture", photo, "avatar", photo,
                "isProfileComplete", complete, "profileComplete", complete,
                "isVerified", true, "isActivated", true, "isResearcher", J.bool(u, "isResearcher", false));
        for (String k : new String[]{"firstName", "lastName", "fullName", "inTouchPointName", "email", "specification",
                "subSpecification", "latitude", "longitude"}) {
            o.add(k, p.get(k));
        }
        return o;
    }

    private Http.Resp logout(Http.Req r) {
        JsonObject u = r.viewer();
        if (u != null) s.revokeTokens(J.str(u, "id"));
        return Http.Resp.envelope(true);
    }

    private Http.Resp requestReset(Http.Req r) {
        JsonObject u = s.userByEmail(J.str(r.obj(), "email", "Email", "userName"));
        if (u == null) throw Http.bad("unknown email");
        String token = Store.newId();
        u.addProperty("resetToken", token);
        ApiServer.log("password reset token for " + J.str(u, "email") + ": " + token
                + " (link: http://portal.example/Account/ValidateToken?token=" + token + "&email=" + J.str(u, "email") + ")");
        return Http.Resp.envelope(true);
    }

    private Http.Resp reset(Http.Req r) {
        JsonObject b = r.obj();
        String who = J.str(b, "email", "Email", "userName", "USER_ID", "userId");
        JsonObject u = s.userByEmail(who) != null ? s.userByEmail(who) : s.user(who);
        String token = J.str(b, "token", "resetToken", "code");
        if (u == null || token == null || !token.equals(J.str(u, "resetToken"))) throw Http.bad("invalid reset token");
        setPassword(u, J.str(b, "newPassword", "password"), J.str(b, "confirmPassword"));
        u.remove("resetToken");
        s.revokeTokens(J.str(u, "id"));
        return Http.Resp.envelope(true);
    }

    private Http.Resp changePassword(Http.Req r) {
        JsonObject u = r.user();
        JsonObject b = r.obj();
        String old = J.str(b, "oldPassword", "currentPassword", "password");
        if (old == null || !old.equals(J.str(u, "password"))) throw Http.bad("the current password is wrong");
        setPassword(u, J.str(b, "newPassword"), J.str(b, "confirmPassword"));
        return Http.Resp.envelope(true);
    }

    private static void setPassword(JsonObject u, String password, String confirm) {
        if (password == null || password.length() < 6) throw Http.bad("the password needs at least 6 characters");
        if (confirm != null && !confirm.equals(password)) throw Http.bad("the passwords do not match");
        u.addProperty("password", password);
    }

    // ---- look-ups ------------------------------------------------------------------------------

    private JsonArray filter(String list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.lookup(list)) {
            if (value == null || value.equalsIgnoreCase(J.str(e.getAsJsonObject(), key))) out.add(e);
        }
        return out;
    }

    /** In lookups.json's order: the app takes the first as the business type and the second as the individual one. */
    private Http.Resp accountTypes(Http.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.lookup("accountTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("specficationName", J.str(t, "name"));
            t.addProperty("subSpecificationName", J.str(t, "name"));
            out.add(t);
        }
        return Http.Resp.ok(out);
    }

    private Http.Resp metadata(Http.Req r, String list) {
        List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonElement e : s.lookup(list)) {
            if (J.like(J.str(e.getAsJsonObject(), "name"), r.q("query"))) hits.add(e.getAsJsonObject());
        }
        return Http.Resp.ok(J.arr(Store.page(hits, r.qi("pageNumber", 0), r.qi("pageSize", 0),
                !Boolean.FALSE.equals(r.qb("enablePagination")))));
    }

    // ---- notification subscriptions -----------------------------------------------------------

    private Http.Resp subscriptions(Http.Req r) {
        JsonObject u = r.user();
        String uid = J.str(u, "id");
        JsonArray out = new JsonArray();
        out.add(J.obj("topic", uid, "removeOnLogout", true));
        for (JsonObject sub : s.table("subscriptions").values()) {
            if (uid.equals(J.str(sub, "personId"))) out.add(J.obj("topic", J.str(sub, "topic"), "removeOnLogout", true));
        }
        return Http.Resp.ok(out);
    }

    /** Body: [{status, hitPlatform, sourceId, sourceType}...]; the topic of a source is its id. */
    private Http.Resp actionSubscription(Http.Req r) {
        String uid = J.str(r.user(), "id");
        JsonElement body = r.json();
        JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (body.isJsonObject()) items.add(body);
        JsonArray subscribe = new JsonArray(), unsubscribe = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String topic = J.id(o, "sourceId");
            if (topic == null) throw Http.bad("sourceId is required");
            String key = uid + "|" + topic;
            if (J.bool(o, "status", true)) {
                s.table("subscriptions").put(key, J.obj("personId", uid, "topic", topic,
                        "sourceType", J.get(o, "sourceType"), "hitPlatform", J.get(o, "hitPlatform")));
                subscribe.add(J.obj("topic", topic, "removeOnLogout", true));
            } else {
                s.table("subscriptions").remove(key);
                unsubscribe.add(J.obj("topic", topic, "removeOnLogout", true));
            }
        }
        return Http.Resp.envelope(J.obj("subscribe", subscribe, "unsubscribe", unsubscribe));
    }

    private Http.Resp statistics(Http.Req r) {
        int providers = 0;
        for (JsonObject u : s.users.values()) if (Store.isProvider(u)) providers++;
        return Http.Resp.ok(J.obj("usersCount", s.users.size(), "healthcareProvidersCount", providers,
                "blogsCount", s.table("blogs").size(), "questionsCount", s.table("questions").size(),
                "answersCount", s.table("answers").size(), "researchesCount", s.table("researches").size(),
                "groupsCount", s.table("groups").size()));
    }
}
