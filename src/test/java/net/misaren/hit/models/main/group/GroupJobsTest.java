package net.misaren.hit.models.main.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.models.main.group.groupaction.model.GroupActionDto;
import net.misaren.hit.models.main.group.groupaction.service.GroupActionRepository;
import net.misaren.hit.models.main.group.groupdetails.data.GroupDetailsLoader;
import net.misaren.hit.models.main.group.groupdetails.model.GroupDetails;
import net.misaren.hit.models.main.group.model.Group;
import net.misaren.hit.models.main.group.service.GroupListApi;
import net.misaren.hit.utility.AppPreferences;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * Group jobs against the API stand-in, through the calls the group screens make: the create form
 * saves a group (Group/SetGroup), the group lists show it (Group/GetGroups) and the details screen
 * loads it (Group/GetGroup/{id}). Every result comes on onFailure, the loaders' success path.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    private ApiServer server;
    private String userId;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        CachingApiClient.retrofit = null;
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            post("MobileWebApi/api/Registration/RegisterNormalUser", "{\"email\":\"gil@example.org\","
                    + "\"password\":\"secret1\",\"firstName\":\"Gil\",\"lastName\":\"Test\",\"agreeOnTerms\":true}");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("activation code for gil@example.org: (\\d{8})").matcher(log.toString());
        assertTrue(code.find());
        post("MobileWebApi/api/Registration/ConfirmRegisteration",
                "{\"email\":\"gil@example.org\",\"code\":\"" + code.group(1) + "\"}");
        JsonObject entity = JsonParser.parseString(post("authentication/api/Account/login",
                "{\"email\":\"gil@example.org\",\"password\":\"secret1\"}")).getAsJsonObject().getAsJsonObject("entity");
        userId = entity.get("userId").getAsString();
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", entity.toString()).apply();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
        AppPreferences.getInstance().remove("LOGIN_RESPONSE").apply();
    }

    private String post(String path, String json) throws Exception {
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

    /** Runs the main looper until a callback arrives and returns what onFailure (success) got. */
    private static Object awaitSuccess(AtomicReference<Object[]> success, AtomicReference<Object[]> error) throws Exception {
        for (int i = 0; i < 200 && success.get() == null && error.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no success, error: " + java.util.Arrays.toString(error.get()), success.get());
        return success.get()[0];
    }

    private static VarargsCallback into(AtomicReference<Object[]> success, AtomicReference<Object[]> error) {
        return new VarargsCallback() {
            @Override
            public void onResult(Object... args) {
                error.set(args);
            }

            @Override
            public void onFailure(Object... args) {
                success.set(args);
            }
        };
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void savedGroupIsListedAndLoads() throws Exception {
        AtomicReference<Object[]> saved = new AtomicReference<>(), failed = new AtomicReference<>();
        new GroupActionRepository().saveGroup(text(""), text(""), text("Cardiology"), text("Heart doctors"),
                text("[]"), text("3"), null, into(saved, failed));
        String groupId = ((GroupActionDto) awaitSuccess(saved, failed)).getId();
        assertNotNull(groupId);

        AtomicReference<Object[]> listed = new AtomicReference<>(), listError = new AtomicReference<>();
        new GroupListApi().fetchGroups(0, 15, true, "", userId, false, 0, into(listed, listError));
        List<Group> groups = (List<Group>) awaitSuccess(listed, listError);
        assertEquals(1, groups.size());
        assertEquals(groupId, groups.get(0).getId());

        AtomicReference<Object[]> loaded = new AtomicReference<>(), loadError = new AtomicReference<>();
        new GroupDetailsLoader().loadGroupDetails(groupId, into(loaded, loadError));
        GroupDetails details = (GroupDetails) awaitSuccess(loaded, loadError);
        assertEquals("Cardiology", details.getName());
        assertEquals(userId, details.getOwnerId());
    }
}
