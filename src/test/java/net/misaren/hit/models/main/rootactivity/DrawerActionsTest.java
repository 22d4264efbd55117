package net.misaren.hit.models.main.rootactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding2.NotificationSettingsBinding;
import app.databinding2.SettingsBinding;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import net.misaren.hit.models.main.language.LanguageBottomSheetFragment;
import net.misaren.hit.models.main.settings.notification.NotificationsSettingsFragment;
import net.misaren.hit.models.main.settings.rootfragment.SettingFragment;
import net.misaren.hit.models.start.StartActivity;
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
 * The drawer's actions for a logged-in user: notifications and language in the settings, and
 * logout; without a connection the language and the login stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerActionsTest {

    private StandIn standIn;
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        standIn.loggedIn("ada@example.org", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private void tapDrawerItem(int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // handleNavigation runs after 350 ms
    }

    private NotificationsSettingsFragment notifications() {
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("NOTIFICATION_SETTING");
        return shown != null && shown.getView() != null ? (NotificationsSettingsFragment) shown : null;
    }

    private View blogCategories() {
        return notifications().getView().findViewById(R.id.blogs_notification_category_recycler_view);
    }

    private LanguageBottomSheetFragment languageSheet() {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof LanguageBottomSheetFragment)
                return (LanguageBottomSheetFragment) f;
        return null;
    }

    private Intent restartedAtStart() {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void arabicFromTheSettingsIsStoredSentAndRestartsTheApp() {
        tapDrawerItem(R.id.nav_settings);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(shown instanceof SettingFragment);
        ((SettingsBinding) DataBindingUtil.getBinding(shown.getView())).onItemClick(3, null);   // the language row
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // the sheet opens after 350 ms, then binds its clicks
        assertNotNull("language sheet shown", languageSheet());
        languageSheet().getArabicLayout().performClick();
        StandIn.waitUntil("restart", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("ar", AppPreferences.getInstance().getString("APP_LANG", null));
        restartedAtStart();
    }

    @Test
    public void notificationSubCategoryIsSubscribedFromTheSettings() {
        tapDrawerItem(R.id.nav_settings);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        ((SettingsBinding) DataBindingUtil.getBinding(shown.getView())).onItemClick(1, null);   // the notifications row
        StandIn.waitUntil("notification settings", () -> notifications() != null);
        ((NotificationSettingsBinding) DataBindingUtil.getBinding(notifications().getView())).onItemClick(2, null);   // blogs: expand
        StandIn.waitUntil("categories", () -> StandIn.rows(blogCategories()) > 0);
        StandIn.tapFirstRow(blogCategories());
        StandIn.waitUntil("sub-categories", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        StandIn.tapFirstRow(ShadowDialog.getLatestDialog().findViewById(R.id.sub_category_recycler_view));
        StandIn.waitUntil("subscribed", () -> standIn.logged("PUT /MobileWebApi/api/Subscription/ActionSubscription -> 200")
                && AppPreferences.getInstance().getString("SUBSCRIBED_LIST", "").contains("topic"));
    }

    @Test
    public void languageIsRevertedWhenTheServerCannotBeReached() {
        tapDrawerItem(R.id.nav_settings);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        ((SettingsBinding) DataBindingUtil.getBinding(shown.getView())).onItemClick(3, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        standIn.server.stop();
        languageSheet().getArabicLayout().performClick();
        StandIn.waitUntil("no connection shown", () -> main.getString(R.string.no_internet_connection)
                .equals(StandIn.snackbarText(languageSheet().getMainContent())));
        assertEquals("en", AppPreferences.getInstance().getString("APP_LANG", null));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void logoutWithoutConnectionKeepsTheLogin() {
        standIn.server.stop();
        tapDrawerItem(R.id.nav_log_out);
        StandIn.waitUntil("no connection shown", () -> main.getString(R.string.no_internet_connection)
                .equals(StandIn.snackbarText(main.findViewById(R.id.main_content))));
        assertNotNull(AppPreferences.getInstance().getString("LOGIN_RESPONSE", null));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void logoutForgetsTheLoginAndRestartsTheApp() {
        tapDrawerItem(R.id.nav_log_out);
        StandIn.waitUntil("logged out", () -> AppPreferences.getInstance().getString("LOGIN_RESPONSE", null) == null);
        shadowOf(Looper.getMainLooper()).idle();
        restartedAtStart();
        assertNull(AppPreferences.getInstance().getString("LOGIN_RESPONSE", null));
    }
}
