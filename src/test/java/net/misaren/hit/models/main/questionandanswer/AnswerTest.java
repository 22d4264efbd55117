package net.misaren.hit.models.main.questionandanswer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import app.databinding2.QuestionAnswerDetailBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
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

/**
 * Answering a question from its page. (Was pending: the new answer's row had no comment list, so
 * AnswerAdapter.onBindViewHolder threw; AnswerPresenter.submitAnswer now gives it an empty one.)
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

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
    public void answerIsPostedUnderTheQuestion() {
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "How long does a cold last?", "Body", "Mine is in its second week.", "SubCategoryId", "1"), user.getAccessToken());
        qnaTab();
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, "How long does a cold last?"));
        StandIn.tapText(main, "How long does a cold last?");
        StandIn.waitUntil("answer page", () -> main.getSupportFragmentManager().findFragmentByTag("ANSWER") != null
                && main.getSupportFragmentManager().findFragmentByTag("ANSWER").getView() != null);
        AnswerFragment page = (AnswerFragment) main.getSupportFragmentManager().findFragmentByTag("ANSWER");
        shadowOf(Looper.getMainLooper()).idle();
        page.getAnswerEditText().setText("Usually seven to ten days.");
        ((QuestionAnswerDetailBinding) DataBindingUtil.findBinding(page.getAnswerEditText())).onItemClick(12, null);   // send
        StandIn.waitUntil("answer listed", () -> StandIn.shows(main, "Usually seven to ten days."));
    }
}
