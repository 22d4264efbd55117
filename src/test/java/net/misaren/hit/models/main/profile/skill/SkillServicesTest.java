package net.misaren.hit.models.main.profile.skill;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.AuthApiClient;
import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.skill.model.SkillInfo;
import net.misaren.hit.models.main.profile.skill.model.SkillItem;
import net.misaren.hit.models.main.profile.skill.service.SkillActionCall;
import net.misaren.hit.models.main.profile.skill.service.SkillListFetcher;
import net.misaren.hit.utility.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * The skills screen's job: a signed-in provider saves a skill through SkillActionCall (POST
 * SetSkill) and the skills list (SkillListFetcher, GET GetSkills for that provider) hands it back
 * on the success path, typed as the API declares.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillServicesTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void savedSkillIsListedForItsProvider() throws Exception {
        LoginUser provider = signInProvider();

        Map<String, Object> form = new HashMap<>();
        form.put("id", "");
        form.put("name", "Suturing");
        form.put("description", "Surgical suturing");
        Object[] saved = await(callback -> new SkillActionCall().performAction(form, callback));
        assertEquals("Suturing", ((SkillItem) saved[0]).getName());

        Object[] listed = await(callback -> new SkillListFetcher()
                .fetchSkills(0, 15, true, "", provider.getUserId(), callback));
        List<SkillInfo> skills = (List<SkillInfo>) listed[0];
        assertEquals(1, skills.size());
        assertEquals("Suturing", skills.get(0).getName());
        assertEquals("Surgical suturing", skills.get(0).getDescription());
    }

    private interface Call {
        void start(VarargsCallback callback);
    }

    /** Runs a wrapper call and returns the success (onFailure) arguments; fails on onResult. */
    private Object[] await(Call call) throws Exception {
        AtomicReference<Object[]> success = new AtomicReference<>();
        AtomicReference<Object[]> error = new AtomicReference<>();
        call.start(new VarargsCallback() {
            @Override
            public void onResult(Object... args) {
                error.set(args);
            }

            @Override
            public void onFailure(Object... args) {
                success.set(args);
            }
        });
        for (int i = 0; i < 100 && success.get() == null && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no success callback, error: " + java.util.Arrays.toString(error.get()), success.get());
        return success.get();
    }

    /** Registers, confirms and signs in a provider, and stores the login as the login screen does. */
    private LoginUser signInProvider() throws Exception {
        String email = "skills@example.org";
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new TeeStream(out, log), true));
        try {
            post("MobileWebApi/api/Registration/RegisterHealthcareProvider", "{\"email\":\"" + email
                    + "\",\"password\":\"secret1\",\"firstName\":\"Ada\",\"lastName\":\"Lee\",\"birthdate\":\"1980-01-01\","
                    + "\"gender\":0,\"mobile\":\"0500000000\",\"accountTypeId\":\"000000a0-0000-4000-8000-000000000001\","
                    + "\"inTouchPointName\":\"ada.lee\"}");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("activation code for " + Pattern.quote(email) + ": (\\d+)")
                .matcher(log.toString(StandardCharsets.UTF_8.name()));
        code.find();
        post("MobileWebApi/api/Registration/ConfirmRegisteration", "{\"email\":\"" + email + "\",\"code\":\"" + code.group(1) + "\"}");
        JsonObject login = JsonParser.parseString(post("authentication/api/Account/login",
                "{\"email\":\"" + email + "\",\"password\":\"secret1\"}")).getAsJsonObject();
        String entity = login.get("entity").toString();
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", entity).apply();
        return new Gson().fromJson(entity, LoginUser.class);
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(path, 200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static final class TeeStream extends OutputStream {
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
