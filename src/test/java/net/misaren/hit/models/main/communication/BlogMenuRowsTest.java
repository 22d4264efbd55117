/*
 * Checks the rows of a blog's more menu, and that an expired login keeps the menu closed, by
 * driving MainActivity under Robolectric. Each test first posts a blog through standIn with the
 * author's token. menuOf then builds the activity, moves the home pager to page 4, waits for the
 * title and taps the more icon, and returns the bottom sheet that find locates. tapRow checks a
 * row's word before it clicks the row. A fresh standIn is made in start and stopped in stop, so
 * tests share no state.
 */
package net.misaren.hit.models.main.communication;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.addblog.AddBlogFragment;
import net.misaren.hit.models.main.communication.blogmenu.BlogMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rows of a blog's more menu show their words and do what they say: Edit opens the blog in the
 * add-blog form, Share opens the share chooser, and another user's Report sends the report.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogMenuRowsTest {

    private StandIn standIn;
    /**
     * The provider from Providers.loggedIn; each test posts its blog with this user's access
     * token.
     */
    private LoginUser author;
    /**
     * Set by menuOf, or directly by the expired-login test; find reads its fragment manager, so
     * find only works once main is built.
     */
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        // Providers.loggedIn also stores this login as the app's own, so an activity built later
        // in the test starts signed in as the author.
        author = Providers.loggedIn(standIn, "bea@example.org");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private BlogMenuChoicesBottomSheetFragment menuOf(String title) {
        // setup() takes the activity through create, start and resume; work posted to the paused
        // main looper only runs on the idle calls.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // false switches pages without the scroll animation, and the next idle lets the page's
        // fragment attach and start loading.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The list fills from a network answer, so the test polls for the title before it clicks
        // the first more icon found; with one posted blog, that icon is on this blog's row.
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, title));
        main.findViewById(R.id.blog_more_image_view).performClick();
        // The sheet arrives through a fragment transaction after the click, hence the wait before
        // the second lookup returns it.
        StandIn.waitUntil("menu", () -> find(BlogMenuChoicesBottomSheetFragment.class) != null);
        return find(BlogMenuChoicesBottomSheetFragment.class);
    }

    /**
     * Returns the first fragment of the type among the activity's top-level fragments, or null;
     * child fragment managers are not searched.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Taps the row, which must show its word. */
    private static void tapRow(DialogFragment sheet, int id, String word) {
        // A bottom sheet's rows live in its dialog's window, not in the activity, so the lookup
        // goes through getDialog(); the assertion catches a row that exists but shows another
        // label.
        android.view.View row = sheet.getDialog().findViewById(id);
        org.junit.Assert.assertTrue("row shows " + word, StandIn.holds(row, word));
        row.performClick();
    }

    @Test
    public void editRowOpensTheBlogInTheForm() {
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Stretching before work", "Body", "Five minutes at the desk.", "BlogType", "0"), author.getAccessToken());
        tapRow(menuOf("Stretching before work"), R.id.edit_blog_layout, "Edit");
        StandIn.waitUntil("add-blog form", () -> find(AddBlogFragment.class) != null);
    }

    @Test
    public void shareRowOpensTheChooser() {
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Drink water in the heat", "Body", "Two litres a day.", "BlogType", "0"), author.getAccessToken());
        tapRow(menuOf("Drink water in the heat"), R.id.share_blog_layout, "Share");
        // The chooser may be started from posted work, so the looper is idled before the next
        // started activity is read from the activity's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", next);
        // Only the intent's action is checked, not the intent it wraps or the shared text.
        org.junit.Assert.assertEquals(Intent.ACTION_CHOOSER, next.getAction());
    }

    @Test
    public void reportRowSendsTheReport() {
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Cold showers every day", "Body", "They wake you up.", "BlogType", "0"), author.getAccessToken());
        standIn.loggedIn("ada@example.org", "secret1");   // a reader
        // The reader is now the current login, so the menu is that of another user's blog, where
        // Report is offered.
        tapRow(menuOf("Cold showers every day"), R.id.report_blog_layout, "Report");
        // The report dialog is a plain Dialog rather than a fragment, so ShadowDialog finds it;
        // requiring report_text makes sure the latest dialog is the report one.
        StandIn.waitUntil("report dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.report_text) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.report_text)).setText("This is not medical advice.");
        dialog.findViewById(R.id.report_submit_button).performClick();
        // Success is read from standIn's log, which must hold both the phrase and the typed text,
        // and the dialog must also have closed.
        StandIn.waitUntil("report sent", () -> standIn.logged("suggestion on blog") && standIn.logged("This is not medical advice.")
                && !dialog.isShowing());
    }

    /** With a login that has run out, a row's more icon asks to log in again and opens no menu. */
    @Test
    public void expiredLoginMustLogInAgainBeforeTheMenu() {
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Fresh air at lunch", "Body", "A short walk outside.", "BlogType", "0"), author.getAccessToken());
        standIn.loggedIn("ada@example.org", "secret1");   // a reader
        // The login is expired before the activity is built, so every screen starts with it.
        StandIn.expireLogin();
        // The steps of menuOf are repeated here instead of calling it, because menuOf waits for a
        // menu that must not appear.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Fresh air at lunch"));
        main.findViewById(R.id.blog_more_image_view).performClick();
        // Only one idle runs before the checks, so the login dialog must be up without waiting for
        // any network answer.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue("login dialog", shown != null && shown.isShowing() && shown.findViewById(R.id.login_text_view) != null);
        org.junit.Assert.assertNull("no menu", find(BlogMenuChoicesBottomSheetFragment.class));
    }
}
