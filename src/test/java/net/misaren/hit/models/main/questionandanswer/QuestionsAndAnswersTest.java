package net.misaren.hit.models.main.questionandanswer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import app.databinding2.QnaBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionPresenter;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Asking a question from the Q&A tab (the new question's page opens), and answering one from its page. */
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

    private QuestionAndAnswerFragment qnaTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (QuestionAndAnswerFragment) pager.getAdapter().instantiateItem(pager, 5);
    }

    @Test
    public void askedQuestionOpensItsPage() {
        QuestionAndAnswerFragment qna = qnaTab();
        ((QnaBinding) DataBindingUtil.findBinding(qna.getView().findViewById(R.id.qna_recycler_view))).onItemClick(2, null);   // the ask button
        StandIn.waitUntil("ask screen", () -> main.getSupportFragmentManager().findFragmentByTag("ASK") != null
                && main.getSupportFragmentManager().findFragmentByTag("ASK").getView() != null);
        AskQuestionFragment ask = (AskQuestionFragment) main.getSupportFragmentManager().findFragmentByTag("ASK");
        AskQuestionPresenter form = ask.getPresenter();
        form.loadCategories();
        StandIn.waitUntil("categories", () -> form.searchFilterDialog != null && form.searchFilterDialog.isShowing());
        StandIn.pickFirst(form.searchFilterDialog);
        form.loadSubCategories();
        StandIn.waitUntil("sub-categories", () -> form.searchFilterDialog.isShowing());
        StandIn.pickFirst(form.searchFilterDialog);
        ask.getQuestionTitleEditText().setText("Is fever after a vaccine normal?");
        form.setQuestionDetails("A mild fever for a day after the shot.");
        ask.getView().findViewById(R.id.ask_button).performClick();
        // The new question's page opens, loaded back from the server.
        StandIn.waitUntil("question page", () -> main.getSupportFragmentManager().findFragmentByTag("ANSWER") != null
                && StandIn.shows(main, "Is fever after a vaccine normal?"));
    }

    @Test
    public void answerIsPostedUnderTheQuestion() {
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "How long does a cold last?", "Body", "Mine is in its second week.", "SubCategoryId", "1"), user.getAccessToken());
        qnaTab();
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, "How long does a cold last?"));
        StandIn.tapText(main, "How long does a cold last?");
        StandIn.waitUntil("answer page", () -> main.getSupportFragmentManager().findFragmentByTag("ANSWER") != null
                && main.getSupportFragmentManager().findFragmentByTag("ANSWER").getView() != null);
        AnswerFragment page = (AnswerFragment) main.getSupportFragmentManager().findFragmentByTag("ANSWER");
        StandIn.waitUntil("question shown", () -> StandIn.holds(page.getView(), "How long does a cold last?"));
        page.getAnswerEditText().setText("Usually seven to ten days.");
        page.getView().findViewById(R.id.add_answer_image).performClick();   // send
        StandIn.waitUntil("answer listed", () -> StandIn.shows(main, "Usually seven to ten days."));
    }
}
