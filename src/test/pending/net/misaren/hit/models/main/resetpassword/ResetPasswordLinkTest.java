package net.misaren.hit.models.main.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.misaren.hit.models.login.LoginActivity;
import net.misaren.hit.models.main.rootactivity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ApiServer;

/**
 * The ValidateToken link of a reset-password mail opens the reset screen, whose new password the
 * server accepts for the account the link names; the app then goes on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordLinkTest {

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

    /** Runs the request with stdout captured and returns what the server logged. */
    private static String logged(String path, String json) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            post(path, json);
        } finally {
            System.setOut(out);
        }
        return log.toString();
    }

    @Test
    public void linkFromTheMailResetsThePasswordAndOpensLogin() throws Exception {
        String email = "cara@example.org";
        Matcher code = Pattern.compile("activation code for .*: (\\d{8})").matcher(logged(
                "MobileWebApi/api/Registration/RegisterNormalUser",
                "{\"email\":\"" + email + "\",\"password\":\"secret3\",\"agreeOnTerms\":true}"));
        code.find();
        post("MobileWebApi/api/Registration/ConfirmRegisteration",
                "{\"email\":\"" + email + "\",\"code\":\"" + code.group(1) + "\"}");
        Matcher link = Pattern.compile("\\(link: (\\S+)\\)").matcher(logged(
                "authentication/api/Account/RequestResetPassword", "{\"email\":\"" + email + "\"}"));
        link.find();

        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1)))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ResetPasswordFragment reset = (ResetPasswordFragment) main.getSupportFragmentManager()
                .findFragmentById(net.misaren.mhit.R.id.main_content);
        reset.getNewPasswordEditText().setText("newsecret");
        reset.getConfirmPasswordEditText().setText("newsecret");
        reset.presenter.submitNewPassword();

        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(main).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        post("authentication/api/Account/login", "{\"email\":\"" + email + "\",\"password\":\"newsecret\"}");
    }
}
