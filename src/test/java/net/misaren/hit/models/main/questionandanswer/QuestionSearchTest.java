/*
 * Checks that the Q&A tab's advanced search, narrowed to one category, lists the question posted
 * under it and leaves out one posted under another SubCategoryId. A fresh StandIn and a logged-in
 * user are set up for each test, and the user's token posts both questions before MainActivity is
 * built, so the first list load already holds them. The test then opens the search sheet, the
 * category picker and the search button in that order. sheet() and pickerShown() serve as the wait
 * conditions between these steps.
 */
package net.misaren.hit.models.main.questionandanswer;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.AdvanceSearchQuesAndAnsBottomSheetFragment;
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

/**
 * The Q&A tab's advanced search by category: the results list only that category's questions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")   // a phone's screen: both rows are in view before the search
public class QuestionSearchTest {

    private StandIn standIn;
    private LoginUser user;
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        // The login happens before the activity is built, and its access token is what posts the
        // test's questions.
        user = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Returns the advanced-search fragment only while its dialog exists, so null means the sheet
     * is not shown. The test waits on both states: non-null after the search button opens it, and
     * null again once the search has run.
     */
    private DialogFragment sheet() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvanceSearchQuesAndAnsBottomSheetFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }


    /** The app's search-filter dialog is up with its rows (the server's answer has reached the screen). */
    private static boolean pickerShown() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Without a showing dialog there is nothing to pick from, so this answers false.
        if (d == null || !d.isShowing()) return false;
        androidx.recyclerview.widget.RecyclerView rows = d.findViewById(R.id.filter_recycler_view);
        // A dialog whose list is missing, has no adapter or has zero rows also counts as not
        // shown, because its rows only arrive with the server's answer.
        return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
    }

    @Test
    public void searchByCategoryListsOnlyThatCategory() {
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion", Map.of("Title", "Is salt bad for the heart?",
                "Body", "I eat a lot of it.", "SubCategoryId", "000000cb-0000-4000-8000-000000000001"), user.getAccessToken());
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion", Map.of("Title", "How to calm down before exams?",
                "Body", "My hands shake.", "SubCategoryId", "000000cb-0000-4000-8000-000000000005"), user.getAccessToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // Position 5 of the home pager is the Q&A page. false skips the scroll animation, and
        // idling the looper afterwards lets that page's fragment create its views.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Both titles must be on screen before searching, so the later absence of one shows the
        // filter at work and not a list still loading.
        StandIn.waitUntil("questions listed", () -> StandIn.shows(main, "Is salt bad for the heart?") && StandIn.shows(main, "How to calm down before exams?"));

        main.findViewById(R.id.fab_advance_search).performClick();
        StandIn.waitUntil("search sheet", () -> sheet() != null);
        // The category field is looked up inside the sheet's own dialog, not in the activity.
        sheet().getDialog().findViewById(R.id.category_edit_text).performClick();
        StandIn.waitUntil("category picker", () -> pickerShown());
        StandIn.pickFirst(ShadowDialog.getLatestDialog());   // Heart and blood
        sheet().getDialog().findViewById(R.id.search_button).performClick();

        // Waiting for the sheet to close as well as for the matching title keeps the check below
        // from running against the unfiltered list.
        StandIn.waitUntil("results", () -> sheet() == null && StandIn.shows(main, "Is salt bad for the heart?"));
        assertFalse(StandIn.shows(main, "How to calm down before exams?"));
    }
}
