/*
 * Checks that the send icons on a question's page post a new answer, a reply under that answer,
 * and the edited text of an answer that has a file attached. Questions and answers are posted
 * through StandIn with the logged-in user's token before the activity is built. questionPage()
 * then opens the Q&A tab, taps the question's title and returns its AnswerFragment once the title
 * shows. Replies are found through the REPLY fragment tag, and the edit starts from the answer's
 * long-press popup menu.
 */
package net.misaren.hit.models.main.questionandanswer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The send icons under a question and under an answer post what was typed.
 */
@RunWith(RobolectricTestRunner.class)
public class SendIconsTest {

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
     * Call it only after the question is posted, since it builds the activity and waits for the
     * title in the first list load. It returns once the ANSWER fragment has a view that shows the
     * title.
     */
    private AnswerFragment questionPage(String title) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, title));
        StandIn.tapText(main, title);
        StandIn.waitUntil("question page", () -> main.getSupportFragmentManager().findFragmentByTag("ANSWER") != null
                && main.getSupportFragmentManager().findFragmentByTag("ANSWER").getView() != null);
        AnswerFragment page = (AnswerFragment) main.getSupportFragmentManager().findFragmentByTag("ANSWER");
        StandIn.waitUntil("question shown", () -> StandIn.holds(page.getView(), title));
        return page;
    }

    @Test
    public void sendIconPostsTheAnswerAndTheReply() {
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Can I run with a cold?", "Body", "Only a runny nose.", "SubCategoryId", "1"), user.getAccessToken());
        AnswerFragment page = questionPage("Can I run with a cold?");
        page.getAnswerEditText().setText("Easy runs are fine above the neck.");
        page.getView().findViewById(R.id.add_answer_image).performClick();
        // The reply icon below belongs to the answer's row, so the answer has to be listed first.
        StandIn.waitUntil("answer listed", () -> StandIn.shows(main, "Easy runs are fine above the neck."));

        page.getView().findViewById(R.id.reply_icon_item).performClick();
        // All three conditions must hold: the REPLY fragment exists, has a view, and that view
        // shows the answer's text. Only then is the reply field known to be on a loaded reply
        // screen.
        StandIn.waitUntil("answer's replies", () -> main.getSupportFragmentManager().findFragmentByTag("REPLY") != null
                && main.getSupportFragmentManager().findFragmentByTag("REPLY").getView() != null
                && StandIn.holds(main.getSupportFragmentManager().findFragmentByTag("REPLY").getView(), "Easy runs are fine above the neck."));
        android.view.View replies = main.getSupportFragmentManager().findFragmentByTag("REPLY").getView();
        ((android.widget.EditText) replies.findViewById(R.id.reply_edit_text)).setText("Thanks, good to know.");
        replies.findViewById(R.id.add_reply_image).performClick();
        // The reply is looked for inside the reply screen's own view, not across the whole
        // activity.
        StandIn.waitUntil("reply listed", () -> StandIn.holds(replies, "Thanks, good to know."));
    }

    /** The author edits an answer that has a file (Edit from the answer's long-press menu): the send icon saves the new text. */
    @Test
    public void sendIconSavesAnEditedAnswerWithAFile() throws Exception {
        String question = standIn.created("QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Is coffee bad for sleep?", "Body", "Two cups a day.", "SubCategoryId", "1"), user.getAccessToken());
        // This postForm overload also takes a file name, its MIME type and its content, so the
        // answer is stored with an attached PDF.
        standIn.postForm("POST", "QAAWebAPI/api/Answer/ActionAnswer", Map.of("QuestionId", question, "Body", "Not after noon."),
                "study.pdf", "application/pdf", "%PDF-1.4", user.getAccessToken());

        AnswerFragment page = questionPage("Is coffee bad for sleep?");
        StandIn.waitUntil("answer listed", () -> StandIn.holds(page.getView(), "Not after noon."));
        // The long press opens a popup menu. Its click listener is called with the edit item
        // directly, and the looper is idled so edit mode takes effect before typing.
        page.getView().findViewById(R.id.answer_body_layout).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        shadowOf(Looper.getMainLooper()).idle();
        page.getAnswerEditText().setText("Not after two in the afternoon.");
        // In edit mode the same send icon saves the text instead of posting a new answer.
        page.getView().findViewById(R.id.add_answer_image).performClick();
        StandIn.waitUntil("edited answer listed", () -> StandIn.holds(page.getView(), "Not after two in the afternoon."));
    }
}
