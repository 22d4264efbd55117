package net.misaren.hit.models.main.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.AuthApiClient;
import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.models.main.communication.addblog.model.BlogPayload;
import net.misaren.hit.models.main.communication.addblog.network.AddBlogApi;
import net.misaren.hit.models.main.communication.comment.model.Blog;
import net.misaren.hit.models.main.communication.comment.network.BlogInfoClient;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogsLoader;
import net.misaren.hit.utility.AppPreferences;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * Add a blog and see it in the feed: the add-blog form's request (AddBlogApi, with its parts in the
 * order AddBlogPresenter.submitBlog passes them) creates the blog for the signed-in user, the feed
 * loader (BlogsLoader) lists it and the detail client (BlogInfoClient) returns it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogFeedJobTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
        signIn("blogger@example.org", "secret1");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    /** Registers, confirms with the mailed code and stores the login as the app does. */
    private void signIn(String email, String password) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            post("MobileWebApi/api/Registration/RegisterNormalUser", "{\"email\":\"" + email + "\",\"password\":\""
                    + password + "\",\"firstName\":\"Bea\",\"lastName\":\"Blogger\",\"agreeOnTerms\":true}");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("activation code for " + Pattern.quote(email) + ": (\\d{8})").matcher(log.toString());
        if (!code.find()) throw new AssertionError("no activation code logged");
        post("MobileWebApi/api/Registration/ConfirmRegisteration", "{\"email\":\"" + email + "\",\"code\":\"" + code.group(1) + "\"}");
        JsonObject login = JsonParser.parseString(post("authentication/api/Account/login",
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")).getAsJsonObject();
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", login.get("entity").toString()).apply();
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

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Runs the main looper until the callback has reported its success payload. */
    private static Object awaitSuccess(AtomicReference<Object[]> success, AtomicReference<Object[]> error) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (success.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        if (error.get() != null) throw new AssertionError("error path: code " + error.get()[0]);
        assertNotNull("no answer", success.get());
        return success.get()[0];
    }

    private static VarargsCallback into(AtomicReference<Object[]> success, AtomicReference<Object[]> error) {
        return new VarargsCallback() {
            @Override
            public void onResult(Object... object) {
                error.set(object);
            }

            @Override
            public void onFailure(Object... object) {
                success.set(object);
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void postedBlogComesBackInTheFeedAndItsDetail() throws Exception {
        AtomicReference<Object[]> success = new AtomicReference<>();
        AtomicReference<Object[]> error = new AtomicReference<>();
        List<RequestBody> none = new ArrayList<>();
        List<MultipartBody.Part> noFiles = new ArrayList<>();
        new AddBlogApi().addBlog(text(""), text("000000cb-0000-4000-8000-000000000001"), text(""),
                text("Heart health basics"), text("<p>Walk thirty minutes a day.</p>"), text("false"),
                none, noFiles, text("0"), null, null, none, into(success, error));
        BlogPayload created = (BlogPayload) awaitSuccess(success, error);
        assertNotNull(created.getBlogId());

        success.set(null);
        Map<String, Object> params = new HashMap<>();
        params.put("personId", "");
        new BlogsLoader().loadBlogs(params, 0, 10, 0, into(success, error));
        List<net.misaren.hit.models.main.communication.rootfragment.entities.Blog> feed =
                (List<net.misaren.hit.models.main.communication.rootfragment.entities.Blog>) awaitSuccess(success, error);
        assertEquals(1, feed.size());
        assertEquals("Heart health basics", feed.get(0).getTitle());
        assertEquals(created.getBlogId(), feed.get(0).getId());

        success.set(null);
        new BlogInfoClient().fetchBlogInfo(created.getBlogId(), into(success, error));
        Blog detail = (Blog) awaitSuccess(success, error);
        assertEquals("<p>Walk thirty minutes a day.</p>", detail.getBody());
    }
}
