/*
 * Profile tests use these helpers to put a signed-in provider or normal user on an ApiServer and
 * to wait for a wrapper's callback. Each sign-in helper posts registration JSON to the server
 * while System.out is teed into a buffer, then reads the activation code from that buffer. It then
 * posts the confirmation and the login, stores the login's entity JSON in AppPreferences under
 * LOGIN_RESPONSE, and returns it as a LoginUser. await hands a callback to a call, then steps the
 * Robolectric main looper until onSuccess or onError fires, and returns the success arguments.
 */
package net.misaren.hit.models.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.VarargsCallback;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;

import stubs.server.ApiServer;

/** Test support for the profile area: a signed-in provider on the server stand-in, and waiting for a wrapper's callback. */
public final class ProfileTestSupport {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ProfileTestSupport() {
    }

    /**
     * A lambda that starts one wrapper call with the callback that await supplies.
     */
    public interface Call {
        void start(VarargsCallback callback);
    }

    /** Runs a wrapper call and returns the success (onSuccess) arguments; fails on onError. */
    public static Object[] await(Call call) throws Exception {
        // The callback may run on a thread other than the waiting one, so results go into
        // AtomicReferences rather than plain locals.
        AtomicReference<Object[]> success = new AtomicReference<>();
        AtomicReference<Object[]> error = new AtomicReference<>();
        call.start(new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                error.set(args);
            }

            @Override
            public void onSuccess(Object... args) {
                success.set(args);
            }
        });
        // Waits at most 100 × 50 ms, about 5 seconds, and stops early once either callback has
        // fired. Each pass idles the main looper so that callbacks posted to it get delivered.
        for (int i = 0; i < 100 && success.get() == null && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails on a timeout as well as on onError; a timeout prints "null" as the error, and an
        // error prints its arguments.
        assertNotNull("no success callback, error: " + java.util.Arrays.toString(error.get()), success.get());
        return success.get();
    }

    /** Registers, confirms and signs in a provider, and stores the login as the login screen does. */
    public static LoginUser signInProvider(ApiServer server, String email, String touchName) throws Exception {
        // The tee keeps the server's console output visible while a copy is captured to search for
        // the activation code.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches both streams at once.
        System.setOut(new PrintStream(new TeeStream(out, log), true));
        try {
            post(server, "MobileWebApi/api/Registration/RegisterHealthcareProvider", "{\"email\":\"" + email
                    + "\",\"password\":\"secret1\",\"firstName\":\"Ada\",\"lastName\":\"Lee\",\"birthdate\":\"1980-01-01\","
                    + "\"gender\":0,\"mobile\":\"0500000000\",\"accountTypeId\":\"000000a0-0000-4000-8000-000000000001\","
                    + "\"inTouchPointName\":\"" + touchName + "\"}");
        } finally {
            // Restoring System.out in finally means a failed registration post does not leave
            // later output redirected.
            System.setOut(out);
        }
        Matcher code = Pattern.compile("activation code for " + Pattern.quote(email) + ": (\\d+)")
                .matcher(log.toString(StandardCharsets.UTF_8.name()));
        // If no line matched, code.group(1) on the next line throws IllegalStateException.
        code.find();
        post(server, "MobileWebApi/api/Registration/ConfirmRegisteration", "{\"email\":\"" + email + "\",\"code\":\"" + code.group(1) + "\"}");
        JsonObject login = JsonParser.parseString(post(server, "authentication/api/Account/login",
                "{\"email\":\"" + email + "\",\"password\":\"secret1\"}")).getAsJsonObject();
        // JsonElement.toString re-serialises the entity object, so the stored preference and the
        // returned LoginUser come from the same JSON text.
        String entity = login.get("entity").toString();
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", entity).apply();
        return new Gson().fromJson(entity, LoginUser.class);
    }

    /** Registers, confirms and signs in a normal user (registered as female), and stores the login. */
    public static LoginUser signInNormalUser(ApiServer server, String email) throws Exception {
        // Follows the same steps as signInProvider, but registers with gender 1 and agreeOnTerms
        // instead of an account type and a touch-point name.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new TeeStream(out, log), true));
        try {
            post(server, "MobileWebApi/api/Registration/RegisterNormalUser", "{\"email\":\"" + email
                    + "\",\"password\":\"secret1\",\"firstName\":\"Ada\",\"lastName\":\"Lee\",\"birthdate\":\"1980-01-01\","
                    + "\"gender\":1,\"mobile\":\"0500000000\",\"agreeOnTerms\":true}");
        } finally {
            // Restored in finally, as in signInProvider.
            System.setOut(out);
        }
        Matcher code = Pattern.compile("activation code for " + Pattern.quote(email) + ": (\\d+)")
                .matcher(log.toString(StandardCharsets.UTF_8.name()));
        code.find();
        post(server, "MobileWebApi/api/Registration/ConfirmRegisteration", "{\"email\":\"" + email + "\",\"code\":\"" + code.group(1) + "\"}");
        String entity = JsonParser.parseString(post(server, "authentication/api/Account/login",
                "{\"email\":\"" + email + "\",\"password\":\"secret1\"}")).getAsJsonObject().get("entity").toString();
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", entity).apply();
        return new Gson().fromJson(entity, LoginUser.class);
    }

    /**
     * Posts JSON to the server's base URL plus the given path and fails the test unless the status
     * is 200, using the path as the assertion message. It returns the response body as UTF-8 text.
     */
    private static String post(ApiServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getResponseCode finishes sending the request and reads the status before the body is
        // read.
        assertEquals(path, 200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Copies each byte to stream a first and then to stream b. Only the single-byte write is
     * overridden, so array writes fall back to OutputStream's byte-by-byte loop.
     */
    static final class TeeStream extends OutputStream {
        private final OutputStream a, b;

        TeeStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int x) throws java.io.IOException {
            a.write(x);
            b.write(x);
        }
    }
}
