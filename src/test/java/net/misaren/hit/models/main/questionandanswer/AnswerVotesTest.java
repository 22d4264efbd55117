package net.misaren.hit.models.main.questionandanswer;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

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

/** On a question's page, an answer's Useful icon sends the useful vote and its Emphasis icon the emphasis vote. */
@RunWith(RobolectricTestRunner.class)
public class AnswerVotesTest {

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

    private View page() {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("ANSWER");
        return f == null ? null : f.getView();
    }

    @Test
    public void usefulAndEmphasisSendTheirOwnVotes() {
        LoginUser asker = standIn.signedIn("ada@example.org", "secret1");
        String question = JsonParser.parseString(standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Does stretching prevent injury?", "Body", "Before a run.", "SubCategoryId", "1"),
                asker.getAccessToken())).getAsJsonObject().getAsJsonObject("entity").get("id").getAsString();
        standIn.postForm("POST", "QAAWebAPI/api/Answer/ActionAnswer",
                Map.of("QuestionId", question, "Body", "A warm-up helps more."), asker.getAccessToken());
        standIn.loggedIn("bob@example.org", "secret2");

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("question listed", () -> StandIn.shows(main, "Does stretching prevent injury?"));
        StandIn.tapText(main, "Does stretching prevent injury?");
        StandIn.waitUntil("answer shown", () -> page() != null && StandIn.holds(page(), "A warm-up helps more."));

        page().findViewById(R.id.useful_icon_item).performClick();
        StandIn.waitUntil("useful vote", () -> standIn.logged("PUT /QAAWebAPI/api/Answer/SetUsefulVoteForAnswer -> 200"));
        assertFalse(standIn.logged("SetEmphasisVoteForAnswer"));
        page().findViewById(R.id.emphasis_icon_item).performClick();
        StandIn.waitUntil("emphasis vote", () -> standIn.logged("PUT /QAAWebAPI/api/Answer/SetEmphasisVoteForAnswer -> 200"));
    }
}
