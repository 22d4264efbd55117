package net.misaren.hit.models.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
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
 * The logged-in home tabs show what the server holds: blogs and questions, each on its own tab of
 * the main screen; a blog opens its details. (The research tab: ResearchJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {

    private StandIn standIn;
    private LoginUser user;

    @Before
    public void start() {
        standIn = new StandIn();
        user = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        assertEquals(7, pager.getAdapter().getCount());
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static boolean opened(MainActivity main, String tag, String text) {
        Fragment details = main.getSupportFragmentManager().findFragmentByTag(tag);
        return details != null && details.getView() != null && StandIn.holds(details.getView(), text);
    }

    @Test
    public void blogTabShowsThePostedBlogAndOpensIt() {
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Hand washing saves lives", "Body", "Twenty seconds of soap.", "BlogType", "0"), user.getAccessToken());
        MainActivity main = mainOnTab(4);
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Hand washing saves lives"));
        StandIn.tapText(main, "Hand washing saves lives");
        StandIn.waitUntil("blog opened", () -> opened(main, "BLOG_INFO", "Twenty seconds of soap."));
    }

    @Test
    public void questionTabShowsTheAskedQuestion() {
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Is fever after a vaccine normal?", "Body", "A mild fever for a day.", "SubCategoryId", "1"), user.getAccessToken());
        MainActivity main = mainOnTab(5);
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, "Is fever after a vaccine normal?"));
    }
}
