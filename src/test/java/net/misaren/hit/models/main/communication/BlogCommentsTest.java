/*
 * Seeds the server as a logged-in user through StandIn (postForm, created, send and a direct URL
 * read), then starts MainActivity under Robolectric and reaches the blogs list through the pager
 * or the "Blogs" tab. From there it works the feed rows, the blog page tagged "BLOG_INFO" and the
 * BlogReplyFragment page. Checks combine what the views hold with StandIn.logged lookups of
 * request lines such as "PUT … -> 200". The same lookups confirm that a call such as RemoveComment
 * or RemoveReply never happened. Each test sets main itself, and page and replies read it.
 */
package net.misaren.hit.models.main.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.reply.BlogReplyFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A blog in the feed shows its text (not the editor's HTML) and its own counts. On its page a comment sent with the
 * send icon is listed, its Useful icon votes (and keeps it), and a reply to it is listed on the
 * comment's page; tapping the replier's name opens the card, as does a feed row's author name.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogCommentsTest {

    private StandIn standIn;
    /**
     * Ada's login from start; its access token signs the requests that seed blogs and votes.
     */
    private LoginUser user;
    /**
     * Set by each test when it builds the activity; page and replies need it set first.
     */
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        user = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Gives null while the fragment is missing or has no view yet, so it can sit inside waitUntil
     * conditions.
     */
    private View page(String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    private BlogReplyFragment replies() {
        // The reply page is found by its type, not by a tag; the first such fragment that has a
        // view is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BlogReplyFragment && f.getView() != null) return (BlogReplyFragment) f;
        }
        return null;
    }

    @Test
    public void commentAndReplyAreListed() {
        // The blog is created before the activity starts, so the list includes it when it first
        // loads; its body carries HTML markup on purpose.
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Walking after meals", "Body", "<p dir=\"ltr\">Ten minutes helps digestion.</p>", "BlogType", "0"), user.getAccessToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Walking after meals"));
        // The absence of "<p" shows the row renders the body's text and not its markup.
        assertTrue("the row shows the text, not the editor's HTML", StandIn.shows(main, "Ten minutes helps digestion.")
                && !StandIn.shows(main, "<p"));
        StandIn.tapText(main, "Walking after meals");
        StandIn.waitUntil("blog page", () -> page("BLOG_INFO") != null && StandIn.holds(page("BLOG_INFO"), "Ten minutes helps digestion."));

        // The same view object is kept, so the later waits poll this view rather than looking it
        // up again.
        View blog = page("BLOG_INFO");
        ((EditText) blog.findViewById(R.id.comment_edit_text)).setText("I do this every evening.");
        blog.findViewById(R.id.add_answer_imageView).performClick();
        StandIn.waitUntil("comment listed", () -> StandIn.holds(blog, "I do this every evening."));

        // findViewById returns the first matching view in the page, which is the row of the only
        // comment.
        blog.findViewById(R.id.comment_useful_icon_item).performClick();
        StandIn.waitUntil("useful vote on the comment", () -> standIn.logged("PUT /SocialWebAPI/api/Comment/SetUsefulVoteForComment -> 200"));
        // Looks for any logged line naming RemoveComment, so a click that reached the delete call
        // fails here.
        assertFalse("Useful must not delete the comment", standIn.logged("RemoveComment"));
        assertTrue(StandIn.holds(blog, "I do this every evening."));

        blog.findViewById(R.id.comment_reply_icon_item).performClick();
        StandIn.waitUntil("comment page", () -> replies() != null && StandIn.holds(replies().getView(), "I do this every evening."));
        View comment = replies().getView();
        ((EditText) comment.findViewById(R.id.reply_edit_text)).setText("Same here, after dinner.");
        comment.findViewById(R.id.add_reply_image).performClick();
        StandIn.waitUntil("reply listed", () -> StandIn.holds(comment, "Same here, after dinner."));

        ((android.view.ViewGroup) comment.findViewById(R.id.blog_reply_recycler_view)).getChildAt(0)
                .findViewById(R.id.replier_username).performClick();
        StandIn.waitUntil("author's card", () -> standIn.logged("GetBriefProfile"));
        assertFalse("a tap must not delete the reply", standIn.logged("RemoveReply"));
    }

    /** Tapping the author's name on a feed row shows the author's card, loaded by the author's id, with its name and a Follow that follows. */
    @Test
    public void authorNameOnAFeedRowShowsTheirCard() {
        // Bea writes the blog; logging Ada in afterwards makes the app run as a reader of someone
        // else's post.
        LoginUser bea = Providers.loggedIn(standIn, "bea@example.org");
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Sleep before a night shift", "Body", "Two hours help.", "BlogType", "0"), bea.getAccessToken());
        standIn.loggedIn("ada@example.org", "secret1");   // a reader
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.tapTab(main.findViewById(R.id.home_tab_layout), "Blogs");
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Sleep before a night shift"));
        // The search is limited to the blogs list so the name tapped belongs to a row and not to
        // another view.
        StandIn.tapText(main.findViewById(R.id.blogs_recycler_view), "Bea Blogger");
        // Three conditions must hold together: the profile request succeeded, a dialog exists, and
        // its name field holds "bea".
        StandIn.waitUntil("author's card", () -> standIn.logged("GET /MobileWebApi/api/Profile/GetBriefProfile -> 200")
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && StandIn.holds(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.username_text_view), "bea"));   // her in-touch name
        android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A width above zero shows the name was laid out, not just set.
        assertTrue("name laid out", card.findViewById(R.id.username_text_view).getWidth() > 0);
        StandIn.tapOn(card.findViewById(R.id.bt_follow));
        StandIn.waitUntil("followed", () -> standIn.logged("PUT /MobileWebApi/api/Profile/SetFollowList -> 200"));
    }

    /** A feed row shows the blog's own views and useful counts: read twice, voted useful once. */
    @Test
    public void feedRowShowsItsViewsAndUsefulCounts() throws java.io.IOException {
        // created returns the new blog's id, which the vote and the page reads below use.
        String blog = standIn.created("SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Stairs not lifts", "Body", "Three floors a day.", "BlogType", "0"), user.getAccessToken());
        standIn.send("PUT", "SocialWebAPI/api/Blog/SetUsefulVoteForBlog", Map.of("itemId", blog, "status", true), user.getAccessToken());
        // Two direct page reads should make the view count 2, and the one useful vote by Ada
        // should make the useful count 1.
        for (int i = 0; i < 2; i++)   // two readers open its page
            new java.net.URL(standIn.server.baseUrl() + "SocialWebAPI/api/Blog/GetBlogInformation/" + blog).openStream().close();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.tapTab(main.findViewById(R.id.home_tab_layout), "Blogs");
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Stairs not lifts"));
        // findViewById gives the first row's counter, which belongs to the only blog in the list.
        assertEquals("views", "2", ((android.widget.TextView) main.findViewById(R.id.blog_view_count)).getText().toString());
        assertEquals("useful", "1", ((android.widget.TextView) main.findViewById(R.id.blog_useful_count)).getText().toString());
    }

    /** A comment sent to a blog that its author has removed meanwhile is refused: the page says so and takes input again. */
    @Test
    public void commentOnARemovedBlogIsRefusedWithAMessage() {
        LoginUser bea = Providers.loggedIn(standIn, "bea@example.org");
        String blogId = standIn.created("SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Naps at noon", "Body", "Twenty minutes at most.", "BlogType", "0"), bea.getAccessToken());
        standIn.loggedIn("ada@example.org", "secret1");   // a reader
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.tapTab(main.findViewById(R.id.home_tab_layout), "Blogs");
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Naps at noon"));
        StandIn.tapText(main, "Naps at noon");
        StandIn.waitUntil("blog page", () -> page("BLOG_INFO") != null && StandIn.holds(page("BLOG_INFO"), "Twenty minutes at most."));
        // The blog is removed only after its page is open, so the page still shows it while the
        // server no longer has it; 200 confirms the removal.
        assertEquals(200, standIn.send("DELETE", "SocialWebAPI/api/Blog/RemoveBlog", Map.of("itemId", blogId), bea.getAccessToken()));

        View blog = page("BLOG_INFO");
        ((EditText) blog.findViewById(R.id.comment_edit_text)).setText("I will try it.");
        blog.findViewById(R.id.add_answer_imageView).performClick();
        // Both must hold: the comment request returned 404, and the snackbar text equals the
        // comment_cannot_added string.
        StandIn.waitUntil("comment refused", () -> standIn.logged("POST /SocialWebAPI/api/Comment/ActionComment -> 404")
                && main.getString(R.string.comment_cannot_added).equals(StandIn.snackbarText(blog)));
        // GONE on this view means the page no longer blocks input after the refusal.
        assertEquals("the page takes input again", View.GONE, blog.findViewById(R.id.blog_info_disable_view).getVisibility());
    }
}
