/*
 * Logs Eve in on the StandIn server, opens Settings from MainActivity's navigation menu and then
 * Change password by its label, fills the three password fields and saves. The test passes once
 * the CHANGE_PASSWORD fragment is gone and a fresh login with the new password gets status 200.
 */
package net.misaren.hit.models.main.changepassowrd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.Map;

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
 * Drawer -> Settings -> Change password, tapped by their words: the new password replaces the old
 * one on the server and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private StandIn standIn;

    @Before
    public void setUp() {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void newPasswordFromTheSettingsReplacesTheOldOne() {
        standIn.loggedIn("eve@example.org", "secret5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu item's action as a tap would, without opening the
        // drawer by hand.
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // the drawer opens it after 350 ms
        StandIn.tapText(main, main.getString(R.string.change_password));
        // Found by tag only after the tap above; null here means the tap did not open the screen.
        ChangePasswordFragment screen = (ChangePasswordFragment) main.getSupportFragmentManager().findFragmentByTag("CHANGE_PASSWORD");

        screen.getBinding().currentPasswordEditText.setText("secret5");
        screen.getBinding().newPasswordEditText.setText("better6");
        screen.getBinding().confirmPasswordEditText.setText("better6");
        StandIn.tapText(main, main.getString(R.string.change_password_save));

        StandIn.waitUntil("screen closed",
                () -> main.getSupportFragmentManager().findFragmentByTag("CHANGE_PASSWORD") == null);
        // A direct login call to the server, outside the app, shows that the stored password
        // changed.
        assertEquals(200, standIn.post("authentication/api/Account/login",
                Map.of("email", "eve@example.org", "password", "better6"), null));
    }
}
