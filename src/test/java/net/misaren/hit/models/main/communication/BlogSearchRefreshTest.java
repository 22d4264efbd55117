/*
 * Runs an advanced blog search filtered by account type, then refreshes the results and checks
 * that the reload does not end in the no-connection message. The test opens page 4 of the home
 * pager, taps the search button, picks the second item of the account-type list dialog and
 * submits. The results screen is the CommunicationFragment that is not nested in HomeFragment.
 * sheet and top both search the activity's top-level fragments, so they need main.
 */
package net.misaren.hit.models.main.communication;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import net.misaren.hit.models.main.communication.advancedsearch.AdvanceSearchBlogBottomSheetFragment;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.home.HomeFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Refreshing the results of a blog search made with an account type reloads them (the search
 * arguments carry the account type as a number the loader can read).
 */
@RunWith(RobolectricTestRunner.class)
public class BlogSearchRefreshTest {

    private StandIn standIn;
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        // The reader login that standIn stores is the one MainActivity starts with.
        standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Keeps the last matching fragment that has a view, so when the home tab's list and the
     * results screen are both present, the one later in the manager's list is returned.
     */
    private <T extends Fragment> T top(Class<T> type) {
        T found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) found = type.cast(f);
        }
        return found;
    }

    /**
     * Returns null once the sheet is removed or has no dialog, which lets the results wait test
     * sheet() == null.
     */
    private DialogFragment sheet() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvanceSearchBlogBottomSheetFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void resultsOfASearchByAccountTypeRefresh() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.blogs_fab_advance_search).performClick();
        StandIn.waitUntil("search sheet", () -> sheet() != null);
        sheet().getDialog().findViewById(R.id.account_type_edit_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the second row of the list dialog that the account-type field opened; the
        // test does not check which type that row is.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        sheet().getDialog().findViewById(R.id.blog_search_button).performClick();
        // The results are told apart from the home tab's own blog list by a parent that is not a
        // HomeFragment.
        StandIn.waitUntil("results", () -> sheet() == null && top(CommunicationFragment.class) != null
                && !(top(CommunicationFragment.class).getParentFragment() instanceof HomeFragment));

        CommunicationFragment results = top(CommunicationFragment.class);
        SwipeRefreshLayout refresh = results.getView().findViewById(R.id.blogs_refresh_layout);
        // refreshBlogs is called only after the first load has stopped the spinner, so the two
        // loads never overlap.
        StandIn.waitUntil("first page", () -> !refresh.isRefreshing());
        results.refreshBlogs();
        StandIn.waitUntil("refreshed", () -> !refresh.isRefreshing());
        // shows searches the activity's text; the no-connection string on screen would mean the
        // reload failed.
        assertFalse(StandIn.shows(main, main.getString(R.string.no_internet_connection)));
    }
}
