package net.misaren.hit.models.main.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.network.VarargsCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import net.misaren.hit.models.main.communication.addblog.model.BlogPayload;
import net.misaren.hit.models.main.communication.addblog.network.AddBlogApi;
import net.misaren.hit.models.main.communication.comment.model.Blog;
import net.misaren.hit.models.main.communication.comment.network.BlogInfoClient;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogsLoader;
import net.misaren.hit.testing.StandIn;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Add a blog and see it in the feed: the add-blog form's request (AddBlogApi, with its parts in the
 * order AddBlogPresenter.submitBlog passes them) creates the blog for the signed-in user, the feed
 * loader (BlogsLoader) lists it and the detail client (BlogInfoClient) returns it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogFeedJobTest {

    private StandIn standIn;

    @Before
    public void start() {
        standIn = new StandIn();
        standIn.loggedIn("blogger@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Waits (idling the main looper) until the callback has answered; returns the success payload. */
    private static Object awaitSuccess(AtomicReference<Object[]> success, AtomicReference<Object[]> error) {
        StandIn.waitUntil("an answer", () -> success.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError("error path: code " + error.get()[0]);
        return success.get()[0];
    }

    /** The app's callback contract: success arrives in onFailure, errors in onResult. */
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
