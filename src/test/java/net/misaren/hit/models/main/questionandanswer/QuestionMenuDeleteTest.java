/*
 * The test signs Ada in and posts a question for her, then opens MainActivity on tab 5 and waits
 * for the question's row. It opens the row's more menu, taps delete, and confirms in the latest
 * dialog. It then waits until the title is no longer shown and StandIn has logged a DELETE
 * RemoveQuestion with status 200. A new StandIn is made before each test and stopped after it.
 */
package net.misaren.hit.models.main.questionandanswer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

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

/** The asker deletes a question from its more menu in the Q&A tab: after the confirmation the row is gone. */
@RunWith(RobolectricTestRunner.class)
public class QuestionMenuDeleteTest {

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

    /**
     * Returns the menu fragment only once its dialog exists, because before that there is nothing
     * to click.
     */
    private QuestionMenuChoicesBottomSheetFragment menu() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionMenuChoicesBottomSheetFragment && ((QuestionMenuChoicesBottomSheetFragment) f).getDialog() != null)
                return (QuestionMenuChoicesBottomSheetFragment) f;
        }
        return null;
    }

    @Test
    public void deletedQuestionLeavesTheList() {
        // The question is created before the activity starts, so the first list fetch already
        // includes it.
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Is coffee bad for sleep?", "Body", "I drink it at four.", "SubCategoryId", "1"), user.getAccessToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // Tab 5 is the tab whose list shows the question.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, "Is coffee bad for sleep?"));

        // findViewById returns the first more icon in the hierarchy, and here the only question's
        // row is that one.
        main.findViewById(R.id.more_image_view).performClick();
        StandIn.waitUntil("menu", () -> menu() != null);
        menu().getDialog().findViewById(R.id.delete_question_layout).performClick();
        // Idling shows the confirmation dialog, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_button).performClick();
        // The row must leave the list first, and the server's delete call is then checked
        // separately.
        StandIn.waitUntil("question gone", () -> !StandIn.shows(main, "Is coffee bad for sleep?"));
        StandIn.waitUntil("server dropped it", () -> standIn.logged("DELETE /QAAWebAPI/api/Question/RemoveQuestion -> 200"));
    }
}
