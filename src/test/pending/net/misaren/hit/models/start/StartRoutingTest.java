package net.misaren.hit.models.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import net.misaren.hit.models.main.home.HomeFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.verification.VerificationActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash screen's routing, and the main screen a visitor reaches from it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    private Intent routeFromStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void registeredButUnverifiedAccountGoesToVerification() {
        AppPreferences.getInstance().putBoolean("IS_REGISTERED", true).putBoolean("IS_VERIFIED", false).apply();

        assertEquals(VerificationActivity.class.getName(), routeFromStart().getComponent().getClassName());
    }

    @Test
    public void visitorReachesTheMainScreenWithThreeTabs() {
        AppPreferences.getInstance().putBoolean("IS_REGISTERED", false).putBoolean("IS_FIRST_TIME_TO_OPEN", false).apply();

        Intent next = routeFromStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        TabLayout tabs = home.getView().findViewById(R.id.home_tab_layout);
        assertEquals(3, tabs.getTabCount());
    }
}
