/*
 * Opens MainActivity with no login stored by the test against the StandIn server, then looks for a
 * LoginSheetFragment among its fragments once the main looper is idle. One test taps the sheet's
 * login text and expects a LoginActivity intent. The other taps the don't-ask-again choice and
 * continues as a visitor, then checks that neither the same activity nor a second MainActivity
 * shows the sheet.
 */
package app.ui.loginsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import net.misaren.hit.models.login.LoginActivity;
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
 * A visitor's home screen offers login or visiting; "don't ask again" keeps the sheet away on the
 * next start.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorSheetTest {

    private StandIn standIn;

    @Before
    public void setUp() {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static LoginSheetFragment sheetOf(MainActivity main) {
        // Idling first lets a sheet shown from posted work or a pending fragment transaction be
        // added before the search; a null result means no sheet is showing.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof LoginSheetFragment) return (LoginSheetFragment) f;
        return null;
    }

    @Test
    public void loginFromTheSheetOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginSheetFragment sheet = sheetOf(main);
        assertNotNull(sheet);

        StandIn.tapText(sheet.getDialog().getWindow().getDecorView(), main.getString(R.string.login));

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dontAskAgainKeepsTheSheetAway() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginSheetFragment sheet = sheetOf(first);
        // The sheet lives in its dialog's window, so its texts are searched from that decor view
        // rather than from the activity's.
        StandIn.tapText(sheet.getDialog().getWindow().getDecorView(), first.getString(R.string.dont_ask_again));
        StandIn.tapText(sheet.getDialog().getWindow().getDecorView(), first.getString(R.string.continue_as_visitor));
        assertNull(sheetOf(first));

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(sheetOf(next));
    }
}
