/*
 * Runs a JDK HttpServer on the loopback address, points CachingApiClient at it through the
 * hit.api.url system property, and records the headers of each request the server answers. Each
 * test stores a login answer in AppPreferences, makes one synchronous getSubscriptions call and
 * reads back what the client sent. The retrofit field is nulled before and after each test so that
 * no client built against an earlier server port carries over.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.misaren.hit.api.healthintouchapi.NotificationApis;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored login (pref LOGIN_RESPONSE) decides the Authorization header that CachingApiClient's
 * interceptor puts on every call: "<tokenType> <accessToken>" while the token is valid, no value
 * once it has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class CachingApiClientAuthorizationTest {

    private HttpServer server;
    private final List<String> authorizations = Collections.synchronizedList(new ArrayList<>());
    private final List<String> clientHeaders = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back below from getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text "null", so the "" expected for
            // an expired login means the header was sent with an empty value, not left out.
            authorizations.add(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            clientHeaders.add(exchange.getRequestHeaders().getFirst("culture") + " "
                    + exchange.getRequestHeaders().getFirst("ClientType") + " "
                    + exchange.getRequestHeaders().getFirst("ClientAppVersion"));
            // Every path is answered with status 200 and an empty JSON array.
            byte[] body = "[]".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("hit.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        CachingApiClient.retrofit = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
    }

    private String authorizationSentWith(String tokenExpiresDate) throws Exception {
        // Stored as the login screen stores the Account/login answer: Gson JSON of the LoginUser.
        LoginUser answer = new Gson().fromJson("{\"accessToken\":\"a1b2c3\",\"tokenType\":\"Bearer\","
                + "\"tokenExpiresDate\":\"" + tokenExpiresDate + "\",\"userId\":\"u-1\",\"userType\":-1}", LoginUser.class);
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", new Gson().toJson(answer)).apply();
        // execute() runs the call on this thread, so the handler has recorded its headers before
        // the assertions run.
        CachingApiClient.getRetrofit().create(NotificationApis.class).getSubscriptions().execute();
        // Exactly one request must reach the server, so get(0) is the header from this call.
        assertEquals(1, authorizations.size());
        return authorizations.get(0);
    }

    @Test
    public void validLoginSendsTypeAndToken() throws Exception {
        assertEquals("Bearer a1b2c3", authorizationSentWith("2999-01-01T00:00:00Z"));
    }

    @Test
    public void expiredLoginSendsNoAuthorizationValue() throws Exception {
        assertEquals("", authorizationSentWith("2001-01-01T00:00:00Z"));
    }

    @Test
    public void arabicSendsItsCultureWithTheClientHeaders() throws Exception {
        AppPreferences.getInstance().putString("APP_LANG", "ar").apply();
        authorizationSentWith("2999-01-01T00:00:00Z");
        // Culture, client type and app version joined by single spaces, in the order the server
        // handler wrote them.
        assertEquals("ar-SY Android 1.2.7", clientHeaders.get(0));
    }
}
