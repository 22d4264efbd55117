package net.misaren.hit.models.main.questionandanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment;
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

/**
 * The asker edits a question from its more menu: the form opens filled in, and Ask saves the new
 * title and shows the question's page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionEditTest {

    private StandIn standIn;
    private LoginUser user;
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

    private QuestionMenuChoicesBottomSheetFragment menu() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionMenuChoicesBottomSheetFragment && ((QuestionMenuChoicesBottomSheetFragment) f).getDialog() != null)
                return (QuestionMenuChoicesBottomSheetFragment) f;
        }
        return null;
    }

    private AskQuestionFragment form() {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("ASK");
        return f != null && f.getView() != null ? (AskQuestionFragment) f : null;
    }

    /** The question's page, once its view is made; else null. */
    private View answerPage() {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("ANSWER");
        return f != null ? f.getView() : null;
    }

    /** The user's question on tea is posted, and the program opens on the Q&A tab that lists it. */
    private void teaQuestionListed() {
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion", Map.of("Title", "Is tea bad for sleep?",
                "Body", "Green tea at night.", "SubCategoryId", "000000cb-0000-4000-8000-000000000006"), user.getAccessToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, "Is tea bad for sleep?"));
    }

    /** Opens the first row's menu and taps Edit; returns the edit form. */
    private AskQuestionFragment editForm() {
        main.findViewById(R.id.more_image_view).performClick();
        StandIn.waitUntil("menu", () -> menu() != null);
        menu().getDialog().findViewById(R.id.edit_question_layout).performClick();
        StandIn.waitUntil("edit form", () -> form() != null);
        return form();
    }

    @Test
    public void editedTitleIsSavedAndShown() {
        teaQuestionListed();

        AskQuestionFragment form = editForm();
        assertEquals("Is tea bad for sleep?", form.getQuestionTitleEditText().getText().toString());
        assertEquals("Sleep", form.getSubCategoryEditText().getText().toString());

        form.getQuestionTitleEditText().setText("Is green tea bad for sleep?");
        form.getView().findViewById(R.id.ask_button).performClick();
        StandIn.waitUntil("saved", () -> standIn.logged("POST /QAAWebAPI/api/Question/ActionQuestion -> 200")
                && answerPage() != null && StandIn.holds(answerPage(), "Is green tea bad for sleep?"));
    }

    /** Back from the question's page, its row is fetched again; the edit form still opens with its sub-category. */
    @Test
    public void rowFetchedAgainStillEditsWithItsSubCategory() {
        teaQuestionListed();
        StandIn.tapText(main, "Is tea bad for sleep?");
        StandIn.waitUntil("question page", () -> answerPage() != null);
        StandIn.laterOn();
        StandIn.backUntil(main, () -> main.getSupportFragmentManager().findFragmentByTag("ANSWER") == null);
        // the row shows the fetched question: the page was its first view, the fetch its second
        StandIn.waitUntil("row fetched again", () -> "2".contentEquals(((android.widget.TextView) main.findViewById(R.id.view_count)).getText()));

        assertEquals("Sleep", editForm().getSubCategoryEditText().getText().toString());
    }
}
