/*
 * Makes a blog author for the tests. It registers a healthcare provider through standIn, confirms
 * the account with the activation code standIn holds, and logs in through the app's Retrofit
 * client. The result is marked as having a complete profile and saved under LOGIN_RESPONSE.
 */
package net.misaren.hit.models.main.communication;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.network.CachingApiClient;

import net.misaren.hit.api.healthintouchapi.AccountApis;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.testing.StandIn;
import net.misaren.hit.utility.AppPreferences;

/** Blogs are written by health-care providers: a confirmed provider with a complete profile, signed in as the app stores it. */
public final class Providers {

    private Providers() {
    }

    public static LoginUser loggedIn(StandIn standIn, String email) {
        // Only the email varies between callers; the password is fixed at secret1, and the login
        // below relies on it.
        standIn.post("MobileWebApi/api/Registration/RegisterHealthcareProvider", Map.of("email", email, "password", "secret1",
                "firstName", "Bea", "lastName", "Blogger", "birthdate", "1990-01-01T00:00:00", "gender", 1, "mobile", "5550101",
                "accountTypeId", "000000a0-0000-4000-8000-000000000001", "inTouchPointName", "bea"), null);
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration", Map.of("email", email, "code", standIn.activationCode(email)), null);
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", "secret1");
        try {
            // execute() runs the login synchronously on the test thread, so the user is ready when
            // this method returns.
            LoginUser provider = CachingApiClient.getRetrofit().create(AccountApis.class).loginUser(params).execute().body().getEntity();
            // The profile is marked complete only in the stored copy, before it is saved.
            provider.setProfileComplete(true);
            AppPreferences.getInstance().putString("LOGIN_RESPONSE", new Gson().toJson(provider)).apply();
            return provider;
        } catch (java.io.IOException e) {
            // A network failure becomes an AssertionError, so callers need no throws clause and
            // the test fails at once.
            throw new AssertionError(e);
        }
    }
}
