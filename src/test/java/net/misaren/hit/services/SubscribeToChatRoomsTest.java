/*
 * Robolectric test of the SubscribeToChatRooms service. It creates one room of the first chat type
 * on StandIn's server and runs the service's onHandleIntent directly. It then waits until the
 * preference CHAT_ROOMS_FORMAL_ONE_SUBSCRIBED_IDS holds a JSON array with that room's id. The get
 * helper reads the server's JSON with the user's bearer token, apart from the app's own clients.
 */
package net.misaren.hit.services;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.testing.StandIn;
import net.misaren.hit.utility.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat-room sync started with the main screen subscribes the rooms of the first chat type and
 * keeps their ids under that type's key, so that logout can unsubscribe them.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeToChatRoomsTest {

    private StandIn standIn;

    @Before
    public void setUp() {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Plain GET over HttpURLConnection. getInputStream throws IOException on an error status,
     * which fails the test through throws Exception.
     */
    private String get(String path, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.server.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void roomsOfTheFirstChatTypeAreSubscribedAndKept() throws Exception {
        LoginUser user = standIn.loggedIn("dan@example.org", "secret4");
        // enablePagination=false asks for every type in one array; element 0 is taken as the first
        // type.
        JsonArray types = JsonParser.parseString(get("ChatWebApi/api/chat-types?enablePagination=false",
                user.getAccessToken())).getAsJsonArray();
        String firstType = types.get(0).getAsJsonObject().get("id").getAsString();
        // Creates the room with roomType 2, chatForm 0 and no members; the lookup below asks for
        // the same chatform and type.
        assertEquals(200, standIn.post("ChatWebApi/api/rooms/room", Map.of("title", "Ward 3", "roomType", 2,
                "chatForm", 0, "chatTypeId", firstType, "roomMembers", List.of()), user.getAccessToken()));
        String roomId = JsonParser.parseString(get("ChatWebApi/api/rooms?chatform=0&chatTypeId=" + firstType,
                user.getAccessToken())).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();

        SubscribeToChatRooms service = Robolectric.buildIntentService(SubscribeToChatRooms.class).create().get();
        // Called directly with a null intent rather than through startService.
        service.onHandleIntent(null);

        StandIn.waitUntil("room ids kept", () -> !AppPreferences.getInstance()
                .getString("CHAT_ROOMS_FORMAL_ONE_SUBSCRIBED_IDS", "").isEmpty());
        // For one room with id r, the stored string is exactly ["r"], a JSON array of one string.
        assertEquals("[\"" + roomId + "\"]",
                AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_ONE_SUBSCRIBED_IDS", ""));
    }
}
