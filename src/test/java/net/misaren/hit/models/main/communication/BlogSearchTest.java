/*
 * Checks the blogs tab's advanced search by category and two rows of the blog filter screen. The
 * category test posts two blogs with different SubCategoryId values and waits until both are
 * listed on page 4 of the home pager. It then opens the search sheet, picks the picker's first row
 * once rows have loaded, and submits; only the first blog may remain. The second test reaches the
 * filter through setCurrentPage and the filter icon. It then reads the arguments that the
 * normal-ordering row gave the COMMUNICATION fragment.
 */
package net.misaren.hit.models.main.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.advancedsearch.AdvanceSearchBlogBottomSheetFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The blogs tab's advanced search by category: the results list only that category's blogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")   // a phone's screen: both rows are in view before the search
public class BlogSearchTest {

    private StandIn standIn;
    private LoginUser user;
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        // The blogs below are posted with this user's token, and the activity starts with this
        // login.
        user = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private DialogFragment sheet() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvanceSearchBlogBottomSheetFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }


    /** The app's search-filter dialog is up with its rows (the server's answer has reached the screen). */
    private static boolean pickerShown() {
        // The latest dialog may be an old one, so it must still be showing; an adapter with no
        // items means the list has not arrived, and picking then would pick nothing.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        androidx.recyclerview.widget.RecyclerView rows = d.findViewById(R.id.filter_recycler_view);
        return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
    }

    @Test
    public void searchByCategoryListsOnlyThatCategory() {
        // The two posts carry different SubCategoryId values, so the category filter has one blog
        // to keep and one to drop.
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog", Map.of("Title", "Salt and the heart",
                "Body", "Less than five grams a day.", "BlogType", "0", "SubCategoryId", "000000cb-0000-4000-8000-000000000001"), user.getAccessToken());
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog", Map.of("Title", "Calm before exams",
                "Body", "Breathe out slowly.", "BlogType", "0", "SubCategoryId", "000000cb-0000-4000-8000-000000000005"), user.getAccessToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Both titles must be listed first, so that a missing title later can only come from the
        // filter.
        StandIn.waitUntil("blogs listed", () -> StandIn.shows(main, "Salt and the heart") && StandIn.shows(main, "Calm before exams"));

        main.findViewById(R.id.blogs_fab_advance_search).performClick();
        StandIn.waitUntil("search sheet", () -> sheet() != null);
        sheet().getDialog().findViewById(R.id.blog_category_edit_text).performClick();
        StandIn.waitUntil("category picker", () -> pickerShown());
        StandIn.pickFirst(ShadowDialog.getLatestDialog());   // Heart and blood
        sheet().getDialog().findViewById(R.id.blog_search_button).performClick();

        // The kept title must be shown after the sheet closes before the other title is checked,
        // so the assertFalse cannot pass just because the list is still empty.
        StandIn.waitUntil("results", () -> sheet() == null && StandIn.shows(main, "Salt and the heart"));
        assertFalse(StandIn.shows(main, "Calm before exams"));
    }

    /** The filter screen's rows do what they show: Account type lists the types, Normal ordering lists the blogs sorted by default. */
    @Test
    public void filterRowsDoWhatTheyShow() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is set before the filter icon is tapped; the fragment then found under
        // ADVANCE_FILTER_BLOG is the blog filter.
        main.setCurrentPage("BLOG");
        main.getAdvanceFilterIcon().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment filter = main.getSupportFragmentManager().findFragmentByTag("ADVANCE_FILTER_BLOG");
        filter.getView().findViewById(R.id.advance_filter_blog_account_type_edit_text).performClick();
        // The dialog's whole decor view is searched, so the title counts wherever it sits in the
        // dialog.
        assertTrue(StandIn.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.account_type)));
        // Dismissed before the next tap, so the later dialog lookups cannot see this one.
        ShadowDialog.getLatestDialog().dismiss();
        filter.getView().findViewById(R.id.advance_filter_blog_normal_ordering_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.os.Bundle sorted = main.getSupportFragmentManager().findFragmentByTag("COMMUNICATION").getArguments();
        assertEquals("SORT_BY", sorted.getString("SEARCH_TYPE"));
        // The default of -1 makes a missing SORT_BY_TYPE fail, instead of reading as 0.
        assertEquals(0, sorted.getInt("SORT_BY_TYPE", -1));
    }
}
