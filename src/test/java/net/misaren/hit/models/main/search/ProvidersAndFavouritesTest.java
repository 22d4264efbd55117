/*
 * Robolectric tests drive MainActivity's home pager against a StandIn that, before each test,
 * holds a confirmed provider (Grace Hopper) and a logged-in account (Ada). The tests open the
 * search tab, list all providers, and star the first row. They then check three things: that the
 * favourites tab at index 3 shows the star, that a favourites search narrows the list and closing
 * it restores the list, and that an expired login brings up a login dialog instead of a
 * SetFavoriteList request. Every call to onTab builds a new activity and stores it in main, so the
 * later steps of a test work on the last activity built. The stop method tears the StandIn down
 * after each test.
 */
package net.misaren.hit.models.main.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import app.databinding.SearchFragmentBindingImpl;

import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.SearchResultFragment;
import net.misaren.hit.testing.StandIn;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The provider search of the home tabs, the favourites it feeds, and the star's login rule. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersAndFavouritesTest {

    /**
     * Created fresh in start and stopped in stop, so no accounts or logged requests carry over
     * between tests.
     */
    private StandIn standIn;
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        // "Hopper" is the text that allProviders and the favourites checks wait to see in a row.
        standIn.confirmedProvider("grace@example.org", "secret1", "Grace", "Hopper");
        standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Idles the main looper once after setup so the pager's pages attach, and again after the
     * switch so the page settles. It then returns what the adapter's instantiateItem gives for
     * that position, which callers cast to the fragment they expect.
     */
    private Object onTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // Passing false switches pages without a smooth-scroll animation, so there is no scroll
        // left pending when the looper idles.
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getAdapter().instantiateItem(pager, tab);
    }

    private SearchResultFragment allProviders() {
        // Tab 2 is the search page. Its binding is found on the search_main_container view and
        // given an item click at position 1, which the inline note marks as "all".
        SearchFragment search = (SearchFragment) onTab(2);
        ((SearchFragmentBindingImpl) DataBindingUtil.findBinding(search.getView().findViewById(R.id.search_main_container))).onItemClick(1, null);   // "all"
        StandIn.waitUntil("provider listed", () -> StandIn.shows(main, "Hopper"));
        // The results fragment is looked up by the "SEARCH_RESULT" tag in the activity's fragment
        // manager, so the search has to add it under exactly that tag.
        return (SearchResultFragment) main.getSupportFragmentManager().findFragmentByTag("SEARCH_RESULT");
    }

    private void starFirstRow(SearchResultFragment results) {
        RecyclerView rows = results.getView().findViewById(R.id.search_result_recycler_view);
        // Position 0 must already have a laid-out view holder or this call fails; allProviders
        // waits for "Hopper" to show before it returns, and Hopper is the only provider the
        // StandIn holds here.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fav_button).performClick();
    }

    /** The favourites page was loaded (empty) with the others at start; shown again, it lists the new star. */
    @Test
    public void starredProviderIsListedInTheFavourites() {
        starFirstRow(allProviders());
        // The request and its 200 status are matched in the StandIn's log, so the star has reached
        // the server before the test leaves the results.
        StandIn.waitUntil("favourite saved", () -> standIn.logged("PUT /MobileWebApi/api/Profile/SetFavoriteList -> 200"));
        // Back leaves the search results and returns to the pager on the same activity; onTab is
        // not called because it would build a new activity.
        main.onBackPressed();
        StandIn.laterOn();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // Index 3 is the favourites page, which was already loaded empty when the activity
        // started; showing it again is what makes it list the new star.
        pager.setCurrentItem(3, false);
        View favourites = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
        StandIn.waitUntil("favourite listed", () -> StandIn.holds(favourites, "Hopper"));
    }

    /** Grace Hopper and Alan Turing made Ada's favourites: the favourites page once it lists both. */
    private View twoFavourites() {
        standIn.confirmedProvider("alan@example.org", "secret1", "Alan", "Turing");
        // Ada's access token is read from the login response that the app stored as JSON, so the
        // requests below are sent as Ada.
        String ada = new Gson().fromJson(AppPreferences.getInstance().getString("LOGIN_RESPONSE", null), LoginUser.class).getAccessToken();
        // Each provider is signed in to get its user id, then marked as Ada's favourite directly
        // on the server, so both favourites exist before onTab builds the activity.
        for (String email : List.of("grace@example.org", "alan@example.org"))
            standIn.send("PUT", "MobileWebApi/api/Profile/SetFavoriteList", Map.of("favoritePersonId",
                    standIn.signedIn(email, "secret1").getUserId(), "favoriteStatus", true), ada);
        View favourites = ((Fragment) onTab(3)).getView();
        // Counting rows rather than looking for a single name makes sure both favourites have
        // arrived, not just the first reply.
        StandIn.waitUntil("both listed", () -> StandIn.rows(favourites) == 2);
        return favourites;
    }

    /** A favourite opened from the list, then the favourites searched: closing the search lists them all again. */
    @Test
    public void closingTheSearchListsAllFavouritesAfterOneWasOpened() {
        View favourites = twoFavourites();
        // The profile is detected by the "PROFILE" fragment tag; back then returns to the
        // favourites page, and idling lets that transaction finish before the search opens.
        StandIn.tapFirstRow(favourites);                         // opens that provider's profile
        StandIn.waitUntil("profile shown", () -> main.getSupportFragmentManager().findFragmentByTag("PROFILE") != null);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialSearchView search = main.getSearchView();
        search.showSearch();
        // The second argument, true, submits the query instead of only typing it.
        search.setQuery("Turing", true);
        StandIn.waitUntil("one found", () -> StandIn.rows(favourites) == 1 && StandIn.holds(favourites, "Turing"));
        // After closing the search, the test waits for two rows again; it would time out if the
        // list kept the filtered single row.
        search.closeSearch();
        StandIn.waitUntil("both listed again", () -> StandIn.rows(favourites) == 2);
    }

    /** A search submitted while the favourites are still loading lists what the search found. */
    @Test
    public void searchWhileTheFavouritesLoadListsWhatItFound() {
        View favourites = twoFavourites();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // Moving to tab 2 and back to 3 makes the favourites page load again, which sets up a load
        // that is still running when the search is submitted.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(3, false);   // shown again, the favourites load again
        MaterialSearchView search = main.getSearchView();
        search.showSearch();
        search.setQuery("Turing", true);   // before that load has answered
        // The filtered result must win over the reload's answer: one row holding "Turing", not the
        // two favourites the load brings back.
        StandIn.waitUntil("one found", () -> StandIn.rows(favourites) == 1 && StandIn.holds(favourites, "Turing"));
    }

    /**
     * The login is expired before the activity is built; listing the providers still works, and
     * only the star is refused.
     */
    @Test
    public void expiredLoginMustLogInAgainBeforeStarring() {
        StandIn.expireLogin();
        starFirstRow(allProviders());
        // Idling lets the dialog that the star click triggers reach the shown state before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog is identified as the login prompt by its login_text_view.
        assertTrue(shown != null && shown.isShowing() && shown.findViewById(R.id.login_text_view) != null);
        // The log is searched for SetFavoriteList with any status, so the test fails if any
        // favourite request was sent at all.
        assertFalse(standIn.logged("SetFavoriteList"));
    }
}
