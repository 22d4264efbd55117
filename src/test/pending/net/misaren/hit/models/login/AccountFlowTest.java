package net.misaren.hit.models.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.verification.VerificationActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ApiServer;

/**
 * Account jobs against the API stand-in: an account registered on the server is verified with
 * the code it mails, then logs in, which stores the login and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Registers through the server's API and returns the activation code it logs as its mail. */
    private static String register(String email, String password) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            post("MobileWebApi/api/Registration/RegisterNormalUser", "{\"email\":\"" + email
                    + "\",\"password\":\"" + password
                    + "\",\"firstName\":\"Ana\",\"lastName\":\"Test\",\"agreeOnTerms\":true}");
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("activation code for " + Pattern.quote(email) + ": (\\d{8})").matcher(log.toString());
        if (!m.find()) throw new AssertionError("no activation code logged: " + log);
        return m.group(1);
    }

    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    @Test
    public void verifiedAccountLogsInAndOpensTheMainScreen() throws Exception {
        String code = register("ana@example.org", "secret1");
        AppPreferences.getInstance().remove("LOGIN_RESPONSE").apply();

        Intent verify = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class)
                .putExtra(AppConstants.EMAIL, "ana@example.org");
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, verify).setup().get();
        // a pasted code is spread over the eight fields and sent once the last one is filled
        verification.getFirstNumberEditText().setText(code);
        Intent toLogin = awaitStarted(verification);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertNull(AppPreferences.getInstance().getString("LOGIN_RESPONSE", null));
        login.getBinding().emailEditText.setText("ana@example.org");
        login.getBinding().passwordEditText.setText("secret1");
        login.presenter.login();
        Intent toMain = awaitStarted(login);

        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        LoginUser user = new com.google.gson.Gson().fromJson(
                AppPreferences.getInstance().getString("LOGIN_RESPONSE", null), LoginUser.class);
        assertNotNull(user);
        assertEquals("ana@example.org", user.getEmail());
    }

    @Test
    public void logoutFromTheDrawerClearsTheLoginAndReturnsToStart() throws Exception {
        String code = register("ben@example.org", "secret2");
        post("MobileWebApi/api/Registration/ConfirmRegisteration",
                "{\"email\":\"ben@example.org\",\"code\":\"" + code + "\"}");
        String answer = post("authentication/api/Account/login",
                "{\"email\":\"ben@example.org\",\"password\":\"secret2\"}");
        com.google.gson.JsonObject entity = com.google.gson.JsonParser.parseString(answer)
                .getAsJsonObject().getAsJsonObject("entity");
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", entity.toString()).apply();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.google.android.material.navigation.NavigationView nav = main.findViewById(net.misaren.mhit.R.id.nav_view);
        nav.getMenu().performIdentifierAction(net.misaren.mhit.R.id.nav_log_out, 0);
        Intent next = awaitStarted(main);

        assertEquals(net.misaren.hit.models.start.StartActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppPreferences.getInstance().getString("LOGIN_RESPONSE", null));
    }
}
