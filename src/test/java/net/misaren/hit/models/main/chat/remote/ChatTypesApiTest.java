package net.misaren.hit.models.main.chat.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.models.main.chat.members.RoomCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * The formal chat tab starts from the chat types: FormalChatPresenter asks ChatTypesApi for the first
 * 15 and gets the list through onFailure, the wrappers' success path.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTypesApiTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        CachingApiClient.retrofit = null;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chatTypesArriveOnTheSuccessPath() throws Exception {
        AtomicReference<Object[]> success = new AtomicReference<>();
        AtomicReference<Object[]> error = new AtomicReference<>();
        new ChatTypesApi().fetchChatTypes("", false, 0, 15, false, new VarargsCallback() {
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
        List<RoomCategory> types = (List<RoomCategory>) success.get()[0];
        assertEquals(10, types.size());
        assertEquals("Hotline MHPSS", types.get(0).getName());
    }
}
