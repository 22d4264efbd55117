/*
 * Robolectric tests run the launcher StartActivity until its splash delay passes and check which
 * activity it starts, based on the preferences set before it is built: none, registered but
 * unverified, or not the first start. Two tests also build MainActivity without a login and check
 * the visitor's home pager and drawer.
 */
package net.misaren.hit.models.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import net.misaren.hit.models.appintro.AppIntroActivity;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.verification.VerificationActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher routes after its splash delay: the intro on the first start, verification for a
 * registered account not yet verified, else the main screen, whose home pager the login decides;
 * a visitor's drawer leaves members-only screens to a register-or-login prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Created before each test and stopped after it.
     */
    private StandIn standIn;

    @Before
    public void start() {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Advances the main looper's clock by 1600 ms, which has to cover the splash delay; then
     * asserts that the launcher finished and returns the intent it started.
     */
    private Intent nextAfterSplash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstStartOpensTheIntro() {
        // No preferences are set, which counts as the first start.
        assertEquals(AppIntroActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }

    @Test
    public void registeredButUnverifiedAccountOpensVerification() {
        // Registered but unverified takes priority over the intro and main routes.
        AppPreferences.getInstance().putBoolean("IS_REGISTERED", true).putBoolean("IS_VERIFIED", false).apply();
        assertEquals(VerificationActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }

    @Test
    public void laterStartOpensMainWithTheVisitorsThreeTabs() {
        // Clearing the first-start flag with no login routes the launcher to the main screen.
        AppPreferences.getInstance().putBoolean("IS_FIRST_TIME_TO_OPEN", false).apply();
        Intent next = nextAfterSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // A visitor gets three home pages; AccountFlowTest expects seven after a login.
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void visitorOpeningThePendingListIsAskedToRegisterOrLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertNull(nav.getMenu().findItem(R.id.nav_groups));   // members-only items are taken out
        // performIdentifierAction returns true only when the menu handled the item.
        assertTrue(nav.getMenu().performIdentifierAction(R.id.nav_pending_list, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog asked = ShadowDialog.getLatestDialog();
        // The register-or-login prompt is recognized as the latest dialog, showing, and containing
        // register_text.
        assertTrue(asked != null && asked.isShowing() && asked.findViewById(R.id.register_text) != null);
    }
}
