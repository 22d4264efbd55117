/*
 * Robolectric tests that drive MainActivity against StandIn's in-process API server: a blog's
 * voters list, that list's refresh while another page loads, a licence picture opened in the photo
 * viewer, and the video viewer's menu. Each test makes its data by calling the server directly. It
 * then builds MainActivity, idles the main looper so posted work and Retrofit callbacks run, and
 * polls with StandIn.waitUntil until the screen shows the expected state. The start and stop pair
 * owns the StandIn, whose constructor and stop reset the app's process-wide clients and
 * preferences, so no login or cache carries from one test to the next. The helpers walk view
 * trees: voteRows finds the visible voters list, sheet and menu work a menu dialog, and sharedText
 * reads the chooser intent an action started.
 */
package net.misaren.hit.models.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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


import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.ProfileFragment;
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

    /**
     * Made fresh in start for each test; stop must run after it so System.out, the hit.api.url
     * property and the app's statics are put back.
     */
    private StandIn standIn;
    /**
     * Set by onTab or directly by a test; shown, sheet and sharedText all read it, so an activity
     * must be built before any of them is called.
     */
    private MainActivity main;
    /**
     * The user whose login is stored in preferences; other users made with signedIn act on the
     * server without changing who the app is signed in as.
     */
    private LoginUser ada;

    @Before
    public void start() {
        standIn = new StandIn();
        // loggedIn registers, confirms, signs in and stores the answer under LOGIN_RESPONSE, all
        // before any activity is built, so the stored login is there when MainActivity starts.
        ada = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Builds and sets up a new MainActivity on each call, replacing main, then moves the home
     * ViewPager to the tab without animation. The looper is idled after setup and again after the
     * page change so posted fragment work has run. instantiateItem then gives the adapter's
     * fragment for that position.
     */
    private Fragment onTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, tab);
    }

    /**
     * Idles first so fragment transactions posted by a click are committed; then returns whatever
     * fragment sits in main_content, for example the VoteFragment after the long press below.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void blogVotersAreListed() {
        // Another user writes the blog and votes it useful. The stored user then sees it on tab 4
        // with one useful vote.
        LoginUser bea = standIn.signedIn("bea@example.org", "secret1");
        String blog = standIn.created("SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Hand washing saves lives", "Body", "Twenty seconds of soap.", "BlogType", "0"), bea.getAccessToken());
        standIn.send("PUT", "SocialWebAPI/api/Blog/SetUsefulVoteForBlog", Map.of("itemId", blog, "status", true), bea.getAccessToken());
        Fragment blogs = onTab(4);
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Hand washing saves lives"));
        RecyclerView rows = blogs.getView().findViewById(R.id.blogs_recycler_view);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // Taken before the long press, while the row shows the icon for a blog the stored user has
        // not voted on, to compare with the voters tab's icon below.
        android.graphics.Bitmap usefulEmpty = picture(row.findViewById(R.id.blog_useful_icon));
        row.findViewById(R.id.blog_useful_count).performLongClick();
        assertTrue(shown() instanceof VoteFragment);
        // The voters' two tabs, useful and emphasis, show pictures that tell them apart, and useful's differs from the row's not-yet-voted one.
        com.google.android.material.tabs.TabLayout tabs = shown().getView().findViewById(R.id.tab_vote_layout);
        android.graphics.Bitmap useful = picture(tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_image_view));
        assertFalse("useful and emphasis alike", useful.sameAs(picture(tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_image_view))));
        assertFalse("voted and not voted alike", useful.sameAs(usefulEmpty));
        // One voter is expected, because the blog's author voted once, so the adapter count must
        // reach 1.
        StandIn.waitUntil("voter listed", () -> StandIn.rows(shown().getView()) == 1);
        voteRows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vote_card).performClick();
        // Waits on both the server's log line for the brief-profile request and a shown dialog, so
        // the preview has actually appeared and not just been asked for.
        StandIn.waitUntil("voter's profile preview", () -> standIn.logged("GET /MobileWebApi/api/Profile/GetBriefProfile") && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
    }

    /**
     * Pulled down while the next page of voters is still loading, the list starts again from the
     * top: the 13 voters once each, the one who voted after it opened among them.
     */
    @Test
    public void refreshWhileTheNextPageLoadsListsEachVoterOnce() {
        LoginUser bea = standIn.signedIn("bea@example.org", "secret1");
        String blog = standIn.created("SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Hand washing saves lives", "Body", "Twenty seconds of soap.", "BlogType", "0"), bea.getAccessToken());
        // Twelve distinct new users each vote once, giving twelve voters before the list opens.
        for (int i = 1; i <= 12; i++)
            usefulVote(blog, "voter" + i + "@example.org");
        Fragment blogs = onTab(4);
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Hand washing saves lives"));
        RecyclerView rows = blogs.getView().findViewById(R.id.blogs_recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.blog_useful_count).performLongClick();
        // The list must hold all twelve before the thirteenth vote, so reaching 13 afterwards
        // shows that the reload fetched the new vote.
        StandIn.waitUntil("voters listed", () -> shown() instanceof VoteFragment && StandIn.rows(voteRows()) == 12);
        usefulVote(blog, "voter13@example.org");   // one more votes while the list is open
        StandIn.laterOn();   // GETs are cached for 5 s: the user pulls later than that
        // Kept as one reference: the wait below counts this same view's adapter.
        RecyclerView voters = voteRows();
        voters.scrollBy(0, 100);   // the next page is asked for
        ((net.misaren.hit.models.vote.voteview.VotesViewerFragment) androidx.fragment.app.FragmentManager.findFragment(voters))
                .reloadVotes();   // and the list pulled down before it came
        // Thirteen rows means the twelve earlier voters plus the new one, each counted once.
        StandIn.waitUntil("each voter once", () -> StandIn.rows(voters) == 13);
    }

    /** A new user's useful vote on the blog, sent straight to the stand-in (test set-up). */
    private void usefulVote(String blog, String email) {
        // signedIn registers, confirms and signs in a fresh user without storing the login, so the
        // app stays signed in as the stored user.
        standIn.send("PUT", "SocialWebAPI/api/Blog/SetUsefulVoteForBlog", Map.of("itemId", blog, "status", true),
                standIn.signedIn(email, "secret1").getAccessToken());
    }

    /**
     * Reads the bitmap behind the icon. A drawable that is not a BitmapDrawable throws
     * ClassCastException, and a null drawable throws NullPointerException on getBitmap.
     */
    private static android.graphics.Bitmap picture(android.widget.ImageView icon) {
        return ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap();
    }

    /**
     * Breadth-first search of the shown fragment's view tree for the first RecyclerView that is on
     * screen. isShown skips a list that is hidden itself or sits under a hidden parent, so of
     * several lists the visible one nearest the root is chosen. Throws AssertionError when no
     * visible list exists.
     */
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

    /**
     * Idles so a sheet that was just asked for has been added, then returns the dialog of the
     * first DialogFragment in the activity's own fragment manager. Dialog fragments held by child
     * managers are not seen.
     */
    private Dialog sheet() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment)
                return ((DialogFragment) f).getDialog();
        throw new AssertionError("no menu sheet");
    }

    /** Taps the viewer's menu icon, which shows a picture and has a size, and the sheet's row that shows the word. */
    private void menu(android.widget.ImageView icon, String row) {
        // The icon must have a drawable and a laid-out size, so the tap lands on something a user
        // could see.
        assertTrue("menu icon shown", icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
        icon.performClick();
        View v = find(sheet().getWindow().getDecorView(), row);
        assertTrue("sheet row shown: " + row, v != null);
        // Climbs from the matched text to the nearest ancestor with a click listener, which is
        // what a finger on that row reaches.
        while (!v.hasOnClickListeners())
            v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly, including hidden
     * views. StandIn's own search matches by contains and skips hidden views. Returns null when
     * nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text))
            return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private String sharedText() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the
        // next started activity and two actions need two calls in order.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT; that intent's EXTRA_TEXT is returned.
        // It is used both for Share and for Open in browser.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Profile, advanced profile, licences: the licence's picture opens the photo viewer at the card's address. */
    @Test
    public void licencePictureOpensInThePhotoViewerWhoseMenuSharesItsAddress() {
        standIn.confirmedProvider("dee@example.org", "secret4", "Dee", "Lee");
        LoginUser dee = standIn.loggedIn("dee@example.org", "secret4");
        // The server answers with the file's path in fileUrl; the viewer's Share must give that
        // path prefixed with the media host.
        String file = licence(dee.getAccessToken(), "card.png", "image/png");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The nav avatar opens the profile; iconExtra then opens the advanced profile, and
        // layout10 opens the licences list tagged LICENSE.
        main.getNavAvatar().performClick();
        ProfileFragment profile = (ProfileFragment) shown();
        StandIn.waitUntil("profile shown", () -> profile.getProfileNestedScrollView().getVisibility() == View.VISIBLE);
        ((app.databinding.ProfileFragmentBinding) DataBindingUtil.getBinding(profile.getView())).iconExtra.performClick();
        ((app.databinding.AdvanceProfileBinding) DataBindingUtil.getBinding(shown().getView())).layout10.performClick();
        StandIn.waitUntil("licence listed", () -> "LICENSE".equals(shown().getTag()) && StandIn.rows(shown().getView()) == 1);
        RecyclerView rows = shown().getView().findViewById(R.id.license_recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.license_image).performClick();
        assertTrue(shown() instanceof PhotoViewFragment);
        menu(((app.databinding.PhotoFullScreenBinding) DataBindingUtil.findBinding(shown().getView())).imageView, "Share");
        assertEquals("https://media.example/" + file, sharedText());
    }

    /** A licence with a file, sent as the licence form would (test set-up); returns the file's path. */
    private String licence(String bearer, String name, String type) {
        // Posts one form field and one file part named FILES whose body is the text data, then
        // reads entity.fileUrl from the JSON answer. A status other than 200 fails inside
        // postForm.
        return JsonParser.parseString(standIn.postForm("POST", "MobileWebApi/api/AdvancedProfile/SetLicense",
                Map.of("title", "Medical licence"), name, type, "data", bearer))
                .getAsJsonObject().getAsJsonObject("entity").get("fileUrl").getAsString();
    }

    /**
     * Opens the video viewer from tab 6 with a full address. Open in browser must hand that exact
     * address to a chooser, and Share must download to the path AppActionHelper builds from that
     * address and name.
     */
    @Test
    public void videoMenuOpensItInTheBrowserAndDownloadsItFromItsOwnAddress() {
        ResearchFragment research = (ResearchFragment) onTab(6);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server's base URL plus the returned path gives an absolute address the server itself
        // serves.
        String video = standIn.server.baseUrl() + licence(ada.getAccessToken(), "walk.mp4", "video/mp4");   // a full address, as the callers give
        research.getPresenter().openVideoView(research, video, "walk.mp4");
        assertTrue(shown() instanceof VideoViewFragment);
        android.widget.ImageView icon = ((app.databinding.VideoViewBinding) DataBindingUtil.findBinding(shown().getView())).thumbnailView;
        menu(icon, "Open in browser");
        assertEquals(video, sharedText());
        java.io.File saved = new java.io.File(net.misaren.hit.app.AppActionHelper.buildDownloadPath(video, "walk.mp4"));
        // Deleted first, so the file can only come to exist through the Share below.
        saved.delete();
        menu(icon, "Share");   // downloads the video
        // Polls for up to 10 seconds, idling the looper so the download's callbacks can run.
        StandIn.waitUntil("downloaded from its address", saved::exists);
    }
}
