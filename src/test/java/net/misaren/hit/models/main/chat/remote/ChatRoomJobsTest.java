package net.misaren.hit.models.main.chat.remote;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.models.main.chat.members.ChatRoom;
import net.misaren.hit.models.main.chat.members.RoomSummary;
import net.misaren.hit.utility.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * Chat jobs against the API stand-in: the new-group screen creates a room with RoomApi (POST
 * rooms/room, the body NewChatGroupPresenter builds) and the informal tab lists it with RoomsApi
 * (GET rooms?chatform=1), both on the wrappers' success path (onFailure).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobsTest {

    private ApiServer server;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        CachingApiClient.retrofit = null;
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            post("MobileWebApi/api/Registration/RegisterNormalUser", "{\"email\":\"cai@example.org\","
                    + "\"password\":\"secret1\",\"firstName\":\"Cai\",\"lastName\":\"Test\",\"agreeOnTerms\":true}");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("activation code for cai@example.org: (\\d{8})").matcher(log.toString());
        assertTrue(code.find());
        post("MobileWebApi/api/Registration/ConfirmRegisteration",
                "{\"email\":\"cai@example.org\",\"code\":\"" + code.group(1) + "\"}");
        JsonObject entity = JsonParser.parseString(post("authentication/api/Account/login",
                "{\"email\":\"cai@example.org\",\"password\":\"secret1\"}")).getAsJsonObject().getAsJsonObject("entity");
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

    @Test
    @SuppressWarnings("unchecked")
    public void newGroupRoomShowsInTheInformalList() throws Exception {
        Map<String, Object> room = new HashMap<>();
        room.put("title", "Night shift");
        room.put("roomType", 2);
        room.put("chatTypeId", "00000000-0000-0000-0000-000000000000");
        room.put("chatForm", 1);
        room.put("groupId", "00000000-0000-0000-0000-000000000000");
        room.put("roomMembers", new ArrayList<String>());
        room.put("id", "");
        room.put("isValid", true);
        AtomicReference<Object[]> created = new AtomicReference<>(), createError = new AtomicReference<>();
        new RoomApi().requestRoom(room, into(created, createError));
        String roomId = ((ChatRoom) awaitSuccess(created, createError)).getId();
        assertNotNull(roomId);

        AtomicReference<Object[]> listed = new AtomicReference<>(), listError = new AtomicReference<>();
        new RoomsApi().fetchRooms(1, "00000000-0000-0000-0000-000000000000", "", 0, 15, true, into(listed, listError));
        List<RoomSummary> rooms = (List<RoomSummary>) awaitSuccess(listed, listError);
        assertEquals(1, rooms.size());
        assertEquals(roomId, rooms.get(0).getId());
        assertEquals("Night shift", rooms.get(0).getTitle());
    }
}
