package net.misaren.hit.models.main.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The toolbar avatar of a logged-in user opens the own profile, loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {

    private StandIn standIn;

    @Before
    public void start() {
        standIn = new StandIn();
        standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void avatarOpensTheOwnProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getToolBarAvatar().performClick();
        StandIn.waitUntil("own profile shown", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            return shown instanceof ProfileFragment && shown.getView() != null && StandIn.holds(shown.getView(), "Lovelace");
        });
    }
}
