/*
 * Checks that a user other than a question's asker can send a change suggestion from the
 * question's more menu. The asker's account only supplies the token that posts the question. A
 * second account is logged in before MainActivity is built, so the screens act for that account.
 * The test opens the Q&A page, the menu sheet found through menu() and the suggestion dialog, then
 * types and submits. It passes once StandIn's log holds both the suggestion marker and the typed
 * text.
 */
package net.misaren.hit.models.main.questionandanswer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.questionmenu.QuestionMenuChoicesBottomSheetFragment;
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

/** Another user suggests a change to a question from its more menu: the suggestion reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSuggestTest {

    private StandIn standIn;
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Null while no menu fragment has a dialog, which is the condition the test waits on after
     * tapping the more icon.
     */
    private QuestionMenuChoicesBottomSheetFragment menu() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionMenuChoicesBottomSheetFragment && ((QuestionMenuChoicesBottomSheetFragment) f).getDialog() != null)
                return (QuestionMenuChoicesBottomSheetFragment) f;
        }
        return null;
    }

    @Test
    public void suggestionIsSent() {
        LoginUser asker = standIn.signedIn("ada@example.org", "secret1");
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Is ice good for a sprain?", "Body", "My ankle is swollen.", "SubCategoryId", "1"), asker.getAccessToken());
        // This account, logged in before the activity is built, is the one the menu is shown to,
        // so it does not own the question.
        standIn.loggedIn("bob@example.org", "secret2");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, "Is ice good for a sprain?"));

        main.findViewById(R.id.more_image_view).performClick();
        StandIn.waitUntil("menu", () -> menu() != null);
        android.view.View row = menu().getDialog().findViewById(R.id.suggest_question_layout);
        // The row must carry its label before it is tapped, so a blank or wrongly labelled row
        // fails here rather than at the dialog wait.
        org.junit.Assert.assertTrue("the row shows its word", StandIn.holds(row, "Suggest a change"));
        row.performClick();
        // Requiring report_text in the latest dialog tells the suggestion dialog apart from the
        // menu sheet's own dialog.
        StandIn.waitUntil("suggestion dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.report_text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.report_text)).setText("Please add how long it has been swollen.");
        dialog.findViewById(R.id.report_submit_button).performClick();
        // Both log checks must hold, so a suggestion sent without the typed text does not pass.
        StandIn.waitUntil("suggestion sent", () -> standIn.logged("suggestion on question")
                && standIn.logged("Please add how long it has been swollen."));
    }
}
