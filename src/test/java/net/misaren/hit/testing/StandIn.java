package net.misaren.hit.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.AuthApiClient;
import app.network.CachingApiClient;

import net.misaren.hit.api.healthintouchapi.AccountApis;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;

import stubs.server.ApiServer;

/**
 * Test support for the job tests: the API server stand-in started in-process with the app's clients
 * pointed at it (they deliver callbacks on the main looper, as on a device), its log kept for the activation codes, and the app's process-wide statics (the two
 * Retrofit instances, the preferences wrapper) reset so each test starts like a fresh install.
 */
public final class StandIn {

    public final ApiServer server;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final PrintStream originalOut = System.out;

    public StandIn() {
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                originalOut.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        resetStatics();
    }

    public void stop() {
        server.stop();
        System.setOut(originalOut);
        System.clearProperty("hit.api.url");
        resetStatics();
    }

    private static void resetStatics() {
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
        // Under the lock that AppPreferences.getInstance builds with: a call still running from an earlier
        // test then never builds a wrapper whose preferences are nulled behind it.
        synchronized (AppPreferences.class) {
            try {
                for (String name : new String[]{"instance", "prefs", "editor"}) {
                    Field f = AppPreferences.class.getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Idles the main looper (where Retrofit delivers its callbacks), its clock moving with the wait,
     * until the condition holds, for up to 10 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));   // runs what is due, delayed posts too
        }
        assertTrue("timed out waiting: " + what, condition.getAsBoolean());
    }

    /** Runs out the stored login (its token expired in 2001); returns the login as it was stored. */
    public static String expireLogin() {
        String login = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", login.replaceFirst(
                "\"tokenExpiresDate\":\"[^\"]*\"", "\"tokenExpiresDate\":\"2001-01-01T00:00:00Z\"")).apply();
        return login;
    }

    /** Presses the phone's back, up to four times (a tutorial shown first takes one press), until the screen is gone. */
    public static void backUntil(android.app.Activity activity, BooleanSupplier gone) {
        for (int i = 0; i < 4 && !gone.getAsBoolean(); i++) {
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Drops CachingApiClient's cached answers (GETs are cached for 5 s), as when the user comes back later. */
    public static void laterOn() {
        try {
            ((okhttp3.OkHttpClient) CachingApiClient.getRetrofit().callFactory()).cache().evictAll();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the stand-in's log holds the line (e.g. "PUT /path -> 200"). */
    public boolean logged(String line) {
        synchronized (log) {
            return new String(log.toByteArray(), StandardCharsets.UTF_8).contains(line);
        }
    }

    /** The code the stand-in logged as `[api-stub] activation code for <email>: <code>` (the last one). */
    public String activationCode(String email) {
        String text;
        synchronized (log) {
            text = new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("\\[api-stub] activation code for " + Pattern.quote(email) + ": (\\d+)").matcher(text);
        String code = null;
        while (m.find())
            code = m.group(1);
        return code;
    }

    /** The text of the snackbar shown under root, or null. */
    public static String snackbarText(android.view.View root) {
        android.view.View v = root.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        return v == null ? null : ((android.widget.TextView) v).getText().toString();
    }

    /** Whether a shown TextView (not a field being typed in) under the activity's window holds the text. */
    public static boolean shows(android.app.Activity activity, String text) {
        return holds(activity.getWindow().getDecorView(), text);
    }

    /** Whether a shown TextView (not a field being typed in) under the view holds the text. */
    public static boolean holds(android.view.View v, String text) {
        if (!v.isShown())
            return false;
        if (v instanceof android.widget.TextView && !(v instanceof android.widget.EditText)
                && ((android.widget.TextView) v).getText().toString().contains(text))
            return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (holds(((android.view.ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The item count of the first list (RecyclerView) under root, for lists a layout leaves without height. */
    public static int rows(android.view.View root) {
        androidx.recyclerview.widget.RecyclerView rows = list(root);
        return rows == null ? -1 : rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    /** Taps the shown text as a user would: the nearest view around it that takes clicks. */
    public static void tapText(android.app.Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text under root (a sheet's or a dialog's view too): the nearest view around it that takes clicks. */
    public static void tapText(android.view.View root, String text) {
        android.view.View v = find(root, text);
        assertTrue("not shown: " + text, v != null);
        while (!v.hasOnClickListeners() && !(v instanceof android.widget.CompoundButton) && v.getParent() instanceof android.view.View)
            v = (android.view.View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tab under root (a TabLayout or a screen holding one) that shows the words. */
    public static void tapTab(android.view.View root, String words) {
        android.view.View v = find(root, words);
        assertTrue("no tab: " + words, v != null);
        while (!(v instanceof com.google.android.material.tabs.TabLayout.TabView))
            v = (android.view.View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.view.View find(android.view.View v, String text) {
        if (!v.isShown())
            return null;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text))
            return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Picks the first row of the app's search-filter dialog (AppActionHelper.showSearchFilterDialog). */
    public static void pickFirst(android.app.Dialog filterDialog) {
        shadowOf(Looper.getMainLooper()).idle();
        tapFirstRow(filterDialog.findViewById(net.misaren.mhit.R.id.filter_recycler_view));
    }

    /**
     * Taps the first row of a list (first RecyclerView under root) as the list has laid it out: a touch
     * on the row's part that takes clicks.
     */
    public static void tapFirstRow(android.view.View root) {
        androidx.recyclerview.widget.RecyclerView rows = list(root);
        assertTrue("rows laid out", rows != null && rows.getChildCount() > 0);
        android.view.View row = rows.getChildAt(0);
        while (!row.hasOnClickListeners() && row instanceof android.view.ViewGroup && ((android.view.ViewGroup) row).getChildCount() > 0)
            row = ((android.view.ViewGroup) row).getChildAt(0);
        tapOn(row);
    }

    /**
     * A finger's tap on the middle of the view: a touch down and up given to its window, so whatever
     * lies on top there takes it.
     */
    public static void tapOn(android.view.View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);   // scrolled to, if need be
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue("laid out", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            v.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static androidx.recyclerview.widget.RecyclerView list(android.view.View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView)
            return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Sends text fields as multipart/form-data straight to the stand-in (test set-up only); returns the answer's body. */
    public String postForm(String method, String path, Map<String, String> fields, String bearer) {
        return postForm(method, path, fields, null, null, null, bearer);
    }

    /** POSTs text fields straight to the stand-in (test set-up only); returns the id of the entity it made. */
    public String created(String path, Map<String, String> fields, String bearer) {
        return JsonParser.parseString(postForm("POST", path, fields, bearer))
                .getAsJsonObject().getAsJsonObject("entity").get("id").getAsString();
    }

    /**
     * Sends text fields and, when fileName is given, one file (part FILES; its Content-Type line left out when
     * fileType is null) as multipart/form-data straight to the stand-in (test set-up only); a status other than
     * 200 fails the test; returns the answer's body.
     */
    public String postForm(String method, String path, Map<String, String> fields, String fileName, String fileType,
                           String fileBody, String bearer) {
        try {
            String boundary = "b" + System.nanoTime();
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : fields.entrySet())
                body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey())
                        .append("\"\r\n\r\n").append(e.getValue()).append("\r\n");
            if (fileName != null)
                body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"FILES\"; filename=\"")
                        .append(fileName).append("\"\r\n").append(fileType == null ? "" : "Content-Type: " + fileType + "\r\n")
                        .append("\r\n").append(fileBody).append("\r\n");
            body.append("--").append(boundary).append("--\r\n");
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            c.setRequestProperty("Authorization", "Bearer " + bearer);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            if (c.getResponseCode() != 200)
                throw new AssertionError(method + " " + path + " -> " + c.getResponseCode());
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            c.disconnect();
            return answer;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs JSON straight to the stand-in (test set-up only); returns the HTTP status. */
    public int post(String path, Object body, String bearer) {
        return send("POST", path, body, bearer);
    }

    /** Sends JSON straight to the stand-in with the method given (test set-up only); returns the HTTP status. */
    public int send(String method, String path, Object body, String bearer) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (bearer != null)
                c.setRequestProperty("Authorization", "Bearer " + bearer);
            c.getOutputStream().write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            int code = c.getResponseCode();
            c.disconnect();
            return code;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A registered and confirmed normal user, made through the stand-in's registration endpoints. */
    public void confirmedUser(String email, String password) {
        post("MobileWebApi/api/Registration/RegisterNormalUser", Map.of("email", email, "password", password,
                "firstName", "Ada", "lastName", "Lovelace", "birthdate", "1990-01-01T00:00:00", "gender", 1,
                "mobile", "5550100"), null);
        post("MobileWebApi/api/Registration/ConfirmRegisteration", Map.of("email", email, "code", activationCode(email)), null);
    }

    /** A registered and confirmed healthcare provider (a physician, "Dr" and the names as the touch name). */
    public void confirmedProvider(String email, String password, String firstName, String lastName) {
        post("MobileWebApi/api/Registration/RegisterHealthcareProvider", Map.of("email", email, "password", password,
                "firstName", firstName, "lastName", lastName, "birthdate", "1980-01-01T00:00:00", "gender", 1,
                "mobile", "5550199", "accountTypeId", "000000a0-0000-4000-8000-000000000001",
                "inTouchPointName", "Dr " + firstName + " " + lastName), null);
        post("MobileWebApi/api/Registration/ConfirmRegisteration", Map.of("email", email, "code", activationCode(email)), null);
    }

    /** Signs in through the app's AccountApis and stores the answer as LoginPresenter does (pref LOGIN_RESPONSE). */
    public LoginUser loggedIn(String email, String password) {
        LoginUser user = signedIn(email, password);
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", new Gson().toJson(user)).apply();
        return user;
    }

    /** A confirmed user signed in through the app's AccountApis, without storing the login (another person). */
    public LoginUser signedIn(String email, String password) {
        confirmedUser(email, password);
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("email", email);
            params.put("password", password);
            return CachingApiClient.getRetrofit().create(AccountApis.class).loginUser(params).execute().body().getEntity();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
