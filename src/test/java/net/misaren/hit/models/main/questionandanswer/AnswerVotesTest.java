/*
 * Questions and answers are seeded through StandIn's HTTP helpers, then a second user opens
 * MainActivity on the Q&A tab and taps the question title. The tests wait until the answer page,
 * found by the fragment tag ANSWER, shows the answer. Clicks on the answer's vote icons must
 * produce the matching PUT calls in StandIn's log. Long presses on the counts open a voters list,
 * found by the tag VOTE, whose names must belong to that item only.
 */
package net.misaren.hit.models.main.questionandanswer;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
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
 * On a question's page, an answer's Useful icon sends the useful vote and its Emphasis icon the emphasis vote;
 * each reactions list shows its own voters.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerVotesTest {

    /**
     * Started before each test and stopped after it, so every test begins from a new StandIn.
     */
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
     * Returns null until the ANSWER fragment exists; its view may also still be null.
     */
    private View page() {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("ANSWER");
        return f == null ? null : f.getView();
    }

    /** Another user opens the question from the Q&A tab and waits for the answer. */
    private void openQuestion(String title, String answer) {
        // setup runs the activity through its lifecycle, and idling the main looper then delivers
        // posted work.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // Switches to tab 5 without animation, so the page change takes effect right away.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the list fetch, because the row only appears once the server has answered.
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, title));
        StandIn.tapText(main, title);
        StandIn.waitUntil("answer shown", () -> page() != null && StandIn.holds(page(), answer));
    }

    /**
     * Returns the voters list fragment's view, or null before it opens.
     */
    private View votes() {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("VOTE");
        return f == null ? null : f.getView();
    }

    @Test
    public void usefulAndEmphasisSendTheirOwnVotes() {
        // The asker's access token authorises the seeded question and answer.
        LoginUser asker = standIn.signedIn("ada@example.org", "secret1");
        // created returns the new question's id, which the answer refers to.
        String question = standIn.created("QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Does stretching prevent injury?", "Body", "Before a run.", "SubCategoryId", "1"), asker.getAccessToken());
        standIn.created("QAAWebAPI/api/Answer/ActionAnswer", Map.of("QuestionId", question, "Body", "A warm-up helps more."), asker.getAccessToken());
        // Switches the app to another user before the activity starts, so the screen is seen by
        // someone other than the asker.
        standIn.loggedIn("bob@example.org", "secret2");
        openQuestion("Does stretching prevent injury?", "A warm-up helps more.");

        page().findViewById(R.id.useful_icon_item).performClick();
        // The useful vote must be logged with a 200 status.
        StandIn.waitUntil("useful vote", () -> standIn.logged("PUT /QAAWebAPI/api/Answer/SetUsefulVoteForAnswer -> 200"));
        // Checks that the emphasis request has not been sent yet at this point, so each icon sends
        // only its own vote.
        assertFalse(standIn.logged("SetEmphasisVoteForAnswer"));
        page().findViewById(R.id.emphasis_icon_item).performClick();
        StandIn.waitUntil("emphasis vote", () -> standIn.logged("PUT /QAAWebAPI/api/Answer/SetEmphasisVoteForAnswer -> 200"));
    }

    /** The question's reactions list, then the answer's (long press on the counts): each lists its own voters. */
    @Test
    public void eachReactionsListShowsItsOwnVoters() {
        // Bea votes on the question only, so her name must not appear in the answer's list.
        LoginUser bea = net.misaren.hit.models.main.communication.Providers.loggedIn(standIn, "bea@example.org");
        LoginUser asker = standIn.signedIn("ada@example.org", "secret1");
        String question = standIn.created("QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Is yoga good for the back?", "Body", "Lower back pain.", "SubCategoryId", "1"), asker.getAccessToken());
        String answer = standIn.created("QAAWebAPI/api/Answer/ActionAnswer", Map.of("QuestionId", question, "Body", "Gentle yoga helps."), asker.getAccessToken());
        // The question's useful vote comes from Bea.
        standIn.send("PUT", "QAAWebAPI/api/Question/SetUsefulVoteForQuestion", Map.of("itemId", question, "status", true), bea.getAccessToken());
        // The answer's useful vote comes from Ada, the asker.
        standIn.send("PUT", "QAAWebAPI/api/Answer/SetUsefulVoteForAnswer", Map.of("itemId", answer, "status", true), asker.getAccessToken());
        standIn.loggedIn("bob@example.org", "secret2");
        openQuestion("Is yoga good for the back?", "Gentle yoga helps.");

        // The long press on ans_useful_count opens the question's voters list.
        page().findViewById(R.id.ans_useful_count).performLongClick();
        StandIn.waitUntil("the question's voter", () -> votes() != null && StandIn.holds(votes(), "Bea Blogger"));
        // Goes back to the question's page before opening the answer's list; idling lets the back
        // step finish.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press on useful_count_item opens the answer's voters list.
        page().findViewById(R.id.useful_count_item).performLongClick();
        StandIn.waitUntil("the answer's voter", () -> votes() != null && StandIn.holds(votes(), "Ada Lovelace"));
        // This list must not repeat the question's voter.
        assertFalse(StandIn.holds(votes(), "Bea Blogger"));
    }
}
