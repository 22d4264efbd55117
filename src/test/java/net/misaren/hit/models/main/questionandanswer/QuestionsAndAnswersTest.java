/*
 * Covers the Q&A tab's main flows: asking a question through the ask form, hiding and restoring
 * the toolbar filter icon around that form, and posting an answer under a listed question. It also
 * checks that a notification intent opens an answer's comments. Each test gets a fresh StandIn
 * with one logged-in user, and most build MainActivity through qnaTab(), which turns the home
 * pager to the Q&A page. Screens are found by the fragment tags ASK and ANSWER. Each step waits on
 * a visible result before the next click.
 */
package net.misaren.hit.models.main.questionandanswer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionPresenter;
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
 * Asking a question from the Q&A tab's ask button (the form is drawn; the new question's page opens),
 * and answering one from its page; the question's row shows its text, not the editor's HTML.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsAndAnswersTest {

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
     * Builds the activity with setup() and idles the main looper so the pager's pages attach. It
     * then jumps to page 5 without animation and idles again so that page creates its views.
     */
    private void qnaTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void askedQuestionOpensItsPage() {
        qnaTab();
        main.findViewById(R.id.fab_add).performClick();   // the ask button
        // A registered fragment is not enough; its view must exist too before the form's fields
        // can be looked up.
        StandIn.waitUntil("ask screen", () -> main.getSupportFragmentManager().findFragmentByTag("ASK") != null
                && main.getSupportFragmentManager().findFragmentByTag("ASK").getView() != null);
        AskQuestionFragment ask = (AskQuestionFragment) main.getSupportFragmentManager().findFragmentByTag("ASK");
        View askButton = ask.getView().findViewById(R.id.ask_button);
        // A height above zero means layout has run, so the title field and the button are drawn
        // and not just inflated.
        assertTrue("the form is drawn", ask.getQuestionTitleEditText().getHeight() > 0 && askButton.getHeight() > 0);
        AskQuestionPresenter form = ask.getPresenter();
        ask.getView().findViewById(R.id.category_edit_text).performClick();
        // The category list opens in the presenter's searchFilterDialog. The same field is reused
        // for sub-categories and tags, so later waits check it again after each click.
        StandIn.waitUntil("categories", () -> form.searchFilterDialog != null && form.searchFilterDialog.isShowing());
        StandIn.pickFirst(form.searchFilterDialog);
        ask.getView().findViewById(R.id.sub_category_edit_text).performClick();
        // Sub-categories are opened only after a category is picked. The wait only checks that the
        // reused dialog field shows again.
        StandIn.waitUntil("sub-categories", () -> form.searchFilterDialog.isShowing());
        StandIn.pickFirst(form.searchFilterDialog);
        ask.getQuestionTitleEditText().setText("Is fever after a vaccine normal?");
        ask.getView().findViewById(R.id.question_detail_edit_text).performClick();   // the details field opens the editor
        // The editor is taken as the latest dialog right after the click, with no wait in between.
        android.app.Dialog editor = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) editor.findViewById(R.id.knife_question_detail)).setText("A mild fever for a day after the shot.");
        editor.findViewById(R.id.add_question_detail_btn).performClick();
        ask.getView().findViewById(R.id.add_tags_button).performClick();   // the tags button opens the tag picker
        // The tags request's 200 log entry is awaited as well as the dialog, since the dialog
        // field alone could still be showing the earlier picker.
        StandIn.waitUntil("tag picker", () -> standIn.logged("GetQuestionTags -> 200") && form.searchFilterDialog.isShowing());
        // Dismissed without a pick, so the question is asked with no tags.
        form.searchFilterDialog.dismiss();
        assertTrue(StandIn.holds(askButton, "Ask"));
        askButton.performClick();
        // The new question's page opens, loaded back from the server.
        StandIn.waitUntil("question page", () -> main.getSupportFragmentManager().findFragmentByTag("ANSWER") != null
                && StandIn.shows(main, "Is fever after a vaccine normal?"));
    }

    /** The ask form shows no filter icon; back on the Q&A tab, the tab's icon shows again. */
    @Test
    public void filterIconGoesOnTheAskFormAndComesBack() {
        qnaTab();
        // The same filter view is kept and checked again after the ask form, so every assertion is
        // about that one toolbar icon.
        View filter = main.findViewById(R.id.advance_filter);
        assertTrue("filter icon on Q&A", filter.isShown());
        main.findViewById(R.id.fab_add).performClick();   // the ask button
        StandIn.waitUntil("ask screen", () -> main.getSupportFragmentManager().findFragmentByTag("ASK") != null
                && main.getSupportFragmentManager().findFragmentByTag("ASK").getView() != null);
        assertFalse("no filter icon on the ask form", filter.isShown());
        // Presses back until the ASK fragment is gone, however many steps the back stack needs.
        StandIn.backUntil(main, () -> main.getSupportFragmentManager().findFragmentByTag("ASK") == null);
        assertTrue("filter icon back on Q&A", main.getSupportFragmentManager().findFragmentByTag("ASK") == null && filter.isShown());
    }

    @Test
    public void answerIsPostedUnderTheQuestion() {
        // The body is posted as editor-style HTML, so the list row can be checked to show only its
        // text.
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "How long does a cold last?", "Body", "<p dir=\"ltr\">Mine is in its second week.</p>", "SubCategoryId", "1"), user.getAccessToken());
        qnaTab();
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, "How long does a cold last?"));
        assertTrue("the row shows the text, not the editor's HTML", StandIn.shows(main, "Mine is in its second week.")
                && !StandIn.shows(main, "<p"));
        StandIn.tapText(main, "How long does a cold last?");
        StandIn.waitUntil("answer page", () -> main.getSupportFragmentManager().findFragmentByTag("ANSWER") != null
                && main.getSupportFragmentManager().findFragmentByTag("ANSWER").getView() != null);
        AnswerFragment page = (AnswerFragment) main.getSupportFragmentManager().findFragmentByTag("ANSWER");
        // The page's view can exist before the question loads into it. Waiting for the title keeps
        // the answer from being typed into a page that is still loading.
        StandIn.waitUntil("question shown", () -> StandIn.holds(page.getView(), "How long does a cold last?"));
        page.getAnswerEditText().setText("Usually seven to ten days.");
        page.getView().findViewById(R.id.add_answer_image).performClick();   // send
        StandIn.waitUntil("answer listed", () -> StandIn.shows(main, "Usually seven to ten days."));
    }

    /** A comment push whose data names no comment still opens the answer's comments. */
    @Test
    public void commentPushWithoutACommentIdOpensTheComments() {
        // created returns the new record's id, which links the question, its answer and a comment
        // on that answer.
        String question = standIn.created("QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Does stretching prevent injury?", "Body", "Before a run.", "SubCategoryId", "1"), user.getAccessToken());
        String answer = standIn.created("QAAWebAPI/api/Answer/ActionAnswer", Map.of("QuestionId", question, "Body", "A warm-up helps more."),
                user.getAccessToken());
        standIn.created("QAAWebAPI/api/Comment/ActionComment", Map.of("AnswerId", answer, "Body", "Thanks, I will try it."), user.getAccessToken());
        // NOTIFICATION_DATA carries JSON with notificationType 1 and the question and answer ids
        // but no comment id. The activity is started with this intent, so the comment has to show
        // with no taps in the tabs.
        android.content.Intent tap = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("NOTIFICATION_DATA", new com.google.gson.Gson().toJson(Map.of("notificationType", "1", "questionId", question, "answerId", answer)));
        main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        StandIn.waitUntil("comment shown", () -> StandIn.shows(main, "Thanks, I will try it."));
    }
}
