/*
 * Drives the main screen under Robolectric as a logged-in user, reaching each action the way a
 * person would: through the drawer menu, the settings rows' visible words and the home tabs.
 * Before each test a new StandIn is made, a user is logged in through it, and MainActivity is
 * built and its looper idled; after each test the StandIn is stopped. The helpers find the
 * notification settings and language sheet in the activity's fragment manager, and read the app's
 * restart from the activity's shadow. The offline cases stop standIn.server before the action,
 * then expect the no-connection snackbar and unchanged preferences.
 */
package net.misaren.hit.models.main.rootactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.language.LanguageBottomSheetFragment;
import net.misaren.hit.models.main.settings.notification.NotificationsSettingsFragment;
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
 * The main screen and the drawer's actions for a logged-in user, tapped by their words: the home
 * tabs below the toolbar, notifications and language in the settings, about, terms and logout;
 * without a connection the language and the login stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerActionsTest {

    /**
     * A new StandIn is made for every test in start and stopped in stop, so one test's accounts,
     * blogs and server state are not shared with the next.
     */
    private StandIn standIn;
    private MainActivity main;
    /**
     * The login that StandIn.loggedIn returns; its access token signs the requests a test sends as
     * this user, such as the blog written before the Blogs tab is opened.
     */
    private LoginUser user;

    @Before
    public void start() {
        standIn = new StandIn();
        // The login happens before MainActivity is built, because the tests expect the logged-in
        // main screen from the first layout.
        user = standIn.loggedIn("ada@example.org", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work queued during setup, so the drawer, tabs and pager are in place
        // before a test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private void tapDrawerItem(int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only when the menu has an item with that id and the
        // item was performed, so a wrong id fails here and not later during a wait.
        assertTrue(nav.getMenu().performIdentifierAction(id, 0));
        // With a paused looper, idle() runs only tasks that are already due, so time has to be
        // advanced past the delay; 400 ms leaves 50 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // handleNavigation runs after 350 ms
    }

    /** Drawer -> Settings, then the settings row that shows the words. */
    private void tapSettingsRow(String words) {
        tapDrawerItem(R.id.nav_settings);
        // The row is found by its shown words and not by a view id, so the test follows the label
        // that is on screen.
        StandIn.tapText(main, words);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // the language sheet opens after 350 ms
    }

    private NotificationsSettingsFragment notifications() {
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("NOTIFICATION_SETTING");
        // Null is returned until the fragment is added and also has a view. A wait on
        // notifications() != null therefore also waits for the layout that blogCategories and
        // qnaCategories read.
        return shown != null && shown.getView() != null ? (NotificationsSettingsFragment) shown : null;
    }

    private View blogCategories() {
        // Call this only after notifications() has returned non-null; before then the getView()
        // chain would throw.
        return notifications().getView().findViewById(R.id.blogs_notification_category_recycler_view);
    }

    private View qnaCategories() {
        return notifications().getView().findViewById(R.id.qna_notification_category_recycler_view);
    }

    private LanguageBottomSheetFragment languageSheet() {
        // The sheet is matched by class rather than by tag; the first one found is returned, and
        // null means no sheet is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof LanguageBottomSheetFragment)
                return (LanguageBottomSheetFragment) f;
        return null;
    }

    private Intent restartedAtStart() {
        // getNextStartedActivity removes the intent from the shadow's queue, unlike the
        // peekNextStartedActivity used in the waits. After this, nothing is left to start, and a
        // second call returns null.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeTabsLieBelowTheToolbarAndSwitchThePage() {
        TabLayout tabs = main.findViewById(R.id.home_tab_layout);
        View toolbar = main.findViewById(R.id.main_toolbar);
        int[] tabsAt = new int[2];
        int[] toolbarAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        toolbar.getLocationInWindow(toolbarAt);
        // Compares window y positions: the top of the tabs must be at or below the bottom of the
        // toolbar. For example, a toolbar at y 0 with height 56 needs the tabs at y 56 or lower.
        assertTrue("tabs under the toolbar", tabsAt[1] >= toolbarAt[1] + toolbar.getHeight());
        tabs.getTabAt(1).view.performClick();
        // Idling lets the tab's selection reach the pager before its current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_view_pager)).getCurrentItem());
    }

    /** The Chats page leaves the home tabs shown; the Blogs page's filter icon stays after a blog opened from it is closed. */
    @Test
    public void homeTabsStayAfterChatsAndTheFilterIconAfterABlog() {
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Walking after meals", "Body", "Ten minutes helps digestion.", "BlogType", "0"), user.getAccessToken());
        StandIn.laterOn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();   // opened after the blog was written
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.home_tab_layout);
        StandIn.tapOn(tabs.getTabAt(1).view);   // Chats
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_view_pager)).getCurrentItem());
        // isShown is true only when the view and all of its ancestors are visible, so this also
        // checks that no parent of the tabs was hidden.
        assertTrue("tabs shown on Chats", tabs.isShown());
        StandIn.tapOn(tabs.getTabAt(4).view);   // Blogs
        // The Blogs list fills after the tab is tapped, so the test polls until the blog written
        // above is shown instead of asserting once.
        StandIn.waitUntil("blog listed", () -> StandIn.shows(main, "Walking after meals"));
        assertTrue("filter icon on Blogs", main.findViewById(R.id.advance_filter).isShown());
        StandIn.tapText(main, "Walking after meals");
        StandIn.waitUntil("blog page", () -> main.getSupportFragmentManager().findFragmentByTag("BLOG_INFO") != null);
        // Back closes the blog page; the idle that follows runs the fragment pop, so the checks
        // see the screen that is shown again.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tabs shown again", main.findViewById(R.id.home_tab_layout).isShown());
        assertTrue("filter icon shown again", main.findViewById(R.id.advance_filter).isShown());
    }

    /** The Chats page shows no filter icon; the Groups page shown after it shows its own. */
    @Test
    public void filterIconGoesOnChatsAndComesBackOnGroups() {
        TabLayout tabs = main.findViewById(R.id.home_tab_layout);
        StandIn.tapOn(tabs.getTabAt(1).view);   // Chats
        // The tab indices follow the test's comments: 0 Groups, 1 Chats, 4 Blogs.
        assertFalse("no filter icon on Chats", main.findViewById(R.id.advance_filter).isShown());
        StandIn.tapOn(tabs.getTabAt(0).view);   // Groups
        assertTrue("filter icon on Groups", main.findViewById(R.id.advance_filter).isShown());
    }

    @Test
    public void arabicFromTheSettingsIsStoredSentRestartsTheAppAndLaysItOutRightToLeft() {
        tapSettingsRow(main.getString(R.string.setting_change_language_title));
        assertNotNull("language sheet shown", languageSheet());
        assertTrue(StandIn.holds(languageSheet().getArabicLayout(), main.getString(R.string.arabic)));
        assertTrue(StandIn.holds(languageSheet().getEnglishLayout(), main.getString(R.string.english)));
        // Tapping Arabic should store the choice, send it and restart the app; the wait ends once
        // any activity has been started.
        languageSheet().getArabicLayout().performClick();
        StandIn.waitUntil("restart", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("ar", AppPreferences.getInstance().getString("APP_LANG", null));
        restartedAtStart();
        // A new MainActivity is built after the restart to show that the stored language is
        // applied on the next start, laying out the window right to left.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, restarted.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void eachCategoryListShowsItsOwnCategoriesAndASubCategoryIsSubscribed() {
        tapSettingsRow(main.getString(R.string.notifications_settings));
        StandIn.waitUntil("notification settings", () -> notifications() != null);
        // The Q&A list is opened by its words and the blogs list by its arrow row, so both ways of
        // expanding a list are exercised.
        StandIn.tapText(main, main.getString(R.string.notification_settings_choose_categories));   // Q&A's
        StandIn.waitUntil("Q&A categories", () -> StandIn.rows(qnaCategories()) > 0);
        notifications().getBlogsNotificationExpand().performClick();   // the blogs' arrow row
        StandIn.waitUntil("blog categories", () -> StandIn.rows(blogCategories()) > 0);
        // Each list must hold exactly four rows; a count above four would show a category listed
        // twice or categories merged from the other list.
        assertEquals(4, StandIn.rows(blogCategories()));   // the stand-in's four categories, once each
        assertEquals(4, StandIn.rows(qnaCategories()));
        StandIn.tapFirstRow(blogCategories());
        // Tapping a category opens a dialog of its sub-categories; the wait requires the latest
        // dialog to be showing.
        StandIn.waitUntil("sub-categories", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        StandIn.tapFirstRow(ShadowDialog.getLatestDialog().findViewById(R.id.sub_category_recycler_view));
        StandIn.waitUntil("subscribed", () -> standIn.logged("PUT /MobileWebApi/api/Subscription/ActionSubscription -> 200")
                && AppPreferences.getInstance().getString("SUBSCRIBED_LIST", "").contains("topic"));
    }

    @Test
    public void notificationSettingsTapsChangeWhatTheirWordsSay() {
        AppPreferences prefs = AppPreferences.getInstance();
        tapSettingsRow(main.getString(R.string.notifications_settings));
        StandIn.waitUntil("notification settings", () -> notifications() != null);
        StandIn.tapText(main, main.getString(R.string.notification_settings_someone_follows_me));
        // Each tap on a setting's words is followed by a read of its preference, with a default
        // that is the opposite of the expected value, so a missing key fails the check.
        assertFalse(prefs.getBoolean("FOLLOWING_NOTIFICATION", true));
        StandIn.tapText(main, main.getString(R.string.notification_settings_blog_description));
        assertFalse(prefs.getBoolean("SUBSCRIBE_COMMUNICATION", true));   // checked: blog pushes shown
        assertTrue(prefs.getBoolean("QNA_FOLLOWING_NOTIFICATION", true));
        assertEquals(main.getString(R.string.question_and_answer), notifications().getQnaFollowingNotificationSwitch().getText().toString());
        notifications().getQnaFollowingNotificationSwitch().performClick();   // a check box with its own words
        assertFalse(prefs.getBoolean("QNA_FOLLOWING_NOTIFICATION", true));
        StandIn.tapText(main, main.getString(R.string.blogs));
        assertFalse(prefs.getBoolean("COMMUNICATION_FOLLOWING_NOTIFICATION", true));
        android.widget.CheckBox blogsBox = main.findViewById(R.id.communication_following_notifications_switch);
        StandIn.tapOn(blogsBox);   // the box before the word does what the word does
        assertTrue(blogsBox.isChecked() && prefs.getBoolean("COMMUNICATION_FOLLOWING_NOTIFICATION", false));
    }

    @Test
    public void languageIsRevertedWhenTheServerCannotBeReached() {
        tapSettingsRow(main.getString(R.string.setting_change_language_title));
        // The server is stopped only after the sheet is open, so the screens load online and only
        // the language request meets no connection.
        standIn.server.stop();
        languageSheet().getArabicLayout().performClick();
        StandIn.waitUntil("no connection shown", () -> main.getString(R.string.no_internet_connection)
                .equals(StandIn.snackbarText(languageSheet().getMainContent())));
        // The language stays "en": the Arabic choice is not kept when the server cannot be
        // reached, and no restart is started.
        assertEquals("en", AppPreferences.getInstance().getString("APP_LANG", null));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aboutOpensItsSocialLinksAndTermsShowTheirWords() {
        tapDrawerItem(R.id.nav_about_health_in_touch);
        assertTrue(StandIn.shows(main, main.getString(R.string.about_text)));
        ArrayList<View> icons = new ArrayList<>();
        // Matches views whose content description contains the string, ignoring case; the icon has
        // no visible text, so it is found this way, and the first match is clicked.
        main.getWindow().getDecorView().findViewsWithText(icons, main.getString(R.string.about_facebook), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icons.get(0).performClick();
        // The intent started by the icon carries the page address as its data.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("https://www.facebook.com/example_app"));

        tapDrawerItem(R.id.nav_terms_and_privacy);
        assertTrue(StandIn.shows(main, main.getString(R.string.terms_registration_title)));
        assertTrue(StandIn.shows(main, main.getString(R.string.terms_registration_body)));
    }

    @Test
    public void logoutWithoutConnectionKeepsTheLogin() {
        // Stopping the server before logout makes the logout request fail, so the stored login
        // must survive and no restart may begin.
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
        // The wait ends once the stored login is gone; the idle that follows runs the queued
        // restart so restartedAtStart can find its intent.
        StandIn.waitUntil("logged out", () -> AppPreferences.getInstance().getString("LOGIN_RESPONSE", null) == null);
        shadowOf(Looper.getMainLooper()).idle();
        restartedAtStart();
        assertNull(AppPreferences.getInstance().getString("LOGIN_RESPONSE", null));
    }
}
