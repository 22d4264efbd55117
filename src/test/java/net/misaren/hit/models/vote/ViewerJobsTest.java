package net.misaren.hit.models.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import java.util.Map;

import app.databinding.callback.ClickListener;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.photoview.PhotoViewFragment;
import net.misaren.hit.models.videoview.VideoViewFragment;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens other screens open: the voters of a blog, a photo and a video with their menus. */
@RunWith(RobolectricTestRunner.class)
public class ViewerJobsTest {

    private StandIn standIn;
    private MainActivity main;
    private LoginUser ada;

    @Before
    public void start() {
        standIn = new StandIn();
        ada = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private Fragment onTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, tab);
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void blogVotersAreListed() {
        LoginUser bea = standIn.signedIn("bea@example.org", "secret1");
        String blog = JsonParser.parseString(standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Hand washing saves lives", "Body", "Twenty seconds of soap.", "BlogType", "0"), bea.getAccessToken()))
                .getAsJsonObject().getAsJsonObject("entity").get("id").getAsString();
        standIn.send("PUT", "SocialWebAPI/api/Blog/SetUsefulVoteForBlog", Map.of("itemId", blog, "status", true), bea.getAccessToken());
        Fragment blogs = onTab(4);
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Hand washing saves lives"));
        RecyclerView rows = blogs.getView().findViewById(R.id.blogs_recycler_view);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.blog_useful_count).performLongClick();
        assertTrue(shown() instanceof VoteFragment);
        StandIn.waitUntil("voter listed", () -> StandIn.rows(shown().getView()) == 1);
        voteRows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vote_card).performClick();
        StandIn.waitUntil("voter's profile preview", () -> standIn.logged("GET /MobileWebApi/api/Profile/GetBriefProfile") && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
    }

    private RecyclerView voteRows() {
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(shown().getView()));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof RecyclerView && v.isShown())
                return (RecyclerView) v;
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no voters list");
    }

    /** Taps the data-binding slot n of the binding whose views hold the view. */
    private static void tapSlot(View inBinding, int n) {
        ((ClickListener.ClickHandler) DataBindingUtil.findBinding(inBinding)).onItemClick(n, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog sheet() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment)
                return ((DialogFragment) f).getDialog();
        throw new AssertionError("no menu sheet");
    }

    private String sharedText() {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void photoOpensAndItsMenuSharesItsLink() {
        ResearchFragment research = (ResearchFragment) onTab(6);
        research.getPresenter().openPhotoView(research, "files/1/heart.png", "heart.png");
        assertTrue(shown() instanceof PhotoViewFragment);
        tapSlot(shown().getView(), 1);   // a tap on the photo
        tapSlot(sheet().findViewById(R.id.title_layout), 2);   // share
        assertEquals("http://app-site.example/files/1/heart.png", sharedText());
    }

    @Test
    public void videoOpensAndItsMenuOpensItInTheBrowser() {
        ResearchFragment research = (ResearchFragment) onTab(6);
        research.getPresenter().openVideoView(research, "files/1/walk.mp4", "walk.mp4");
        assertTrue(shown() instanceof VideoViewFragment);
        tapSlot(shown().getView(), 1);   // the menu icon
        tapSlot(sheet().findViewById(R.id.title_layout), 2);   // open in the browser
        assertEquals("http://videohost.example/files/1/walk.mp4", sharedText());
    }
}
