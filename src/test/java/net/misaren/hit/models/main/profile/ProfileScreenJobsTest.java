/*
 * Runs the profile screen and the advanced-profile sections reached from it end to end under
 * Robolectric, against an ApiServer started for each test. A system property points the app's API
 * URL at that server. Each test gets to a screen the way a user would: MainActivity, the drawer
 * avatar, then dialogs, pickers and section lists. It judges the result by what the views show, by
 * what the server returns when asked directly over HTTP, or by the login JSON stored in
 * AppPreferences. waitUntil alternates real sleeps with advancing the paused main looper, so
 * answers from network threads reach the UI.
 */
package net.misaren.hit.models.main.profile;

import static net.misaren.hit.models.main.profile.ProfileTestSupport.signInProvider;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.ProfileFragmentBinding;

import app.network.AuthApiClient;
import app.network.CachingApiClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ApiServer;

/** The profile screen's jobs from the program's start: MainActivity, the drawer avatar, the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenJobsTest {

    /**
     * Started on port zero in start, so the system picks a free port. Its baseUrl feeds both the
     * app and the direct HTTP calls the tests make.
     */
    private ApiServer server;
    /**
     * The provider signed in during set-up. Its access token authorises direct posts, and its JSON
     * is written back to LOGIN_RESPONSE after another provider has been signed in.
     */
    private LoginUser ada;
    /**
     * Built in start and rebuilt by startAsNormalUser. Every screen lookup goes through it.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        // The base URL must be in place before either Retrofit client is built, which is why both
        // static instances are cleared right after.
        System.setProperty("hit.api.url", server.baseUrl());
        // With the cached instances set to null, the next getRetrofit call builds a client for
        // this test's server instead of reusing one aimed at an earlier test's server.
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
        // Signing in before the activity is built makes MainActivity start as this provider.
        ada = signInProvider(server, "jobs@example.org", "ada.jobs");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(   // as on a device, Pictures lies under the storage root
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Reflection reaches FileProvider's private static cache of path roots. The map is cleared
        // in place, and the field is never replaced.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();   // FileProvider keeps the roots of an earlier test's storage
        // The activity is built last, once the server, session and storage roots are ready, and
        // the looper is idled so its first loads run.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        // Undoes every global change made in start, so the next test's start builds clients for
        // its own server.
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    /**
     * Polls at most 200 times. Each round sleeps 25 ms on the test thread, so network threads can
     * deliver, then advances the paused main looper by 25 ms, so posted and delayed callbacks run.
     * That gives about 5 s of real time before the last check. The condition is evaluated once
     * more after the loop, and the assertion message is "timed out waiting: " plus the label.
     */
    static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt is turned into an AssertionError, so callers need not declare
                // InterruptedException.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("timed out waiting: " + what, condition.getAsBoolean());
    }

    /** Drops CachingApiClient's cached answers (GETs are reused for 5 s), so a reload after a save asks the server. */
    static void laterOn() {
        // The cache belongs to the OkHttpClient behind CachingApiClient's Retrofit, so the call
        // factory must be an OkHttpClient built with a cache. Tests call this just before a
        // submit, so the reload that follows the save goes to the server.
        try {
            ((okhttp3.OkHttpClient) CachingApiClient.getRetrofit().callFactory()).cache().evictAll();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the drawer avatar, drains the looper, and returns the fragment tagged PROFILE. Its
     * data may still be loading, which loaded waits for. A fragment of another type under that tag
     * fails the assertion.
     */
    private ProfileFragment openOwnProfile() {
        View avatar = main.getNavAvatar();
        assertNotNull(avatar);
        avatar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("PROFILE");
        assertTrue(shown instanceof ProfileFragment);
        return (ProfileFragment) shown;
    }

    private ProfileFragmentBinding loaded(ProfileFragment profile) {
        // The scroll view turning visible is the sign that the profile data has arrived and been
        // bound.
        waitUntil("profile shown", () -> profile.getProfileNestedScrollView().getVisibility() == View.VISIBLE);
        // The binding gives tests the generated view fields, such as iconExtra and frameNine,
        // without id lookups.
        return DataBindingUtil.getBinding(profile.getView());
    }

    /**
     * Clicks, drains the looper, and returns the dialog Robolectric saw last, failing if there is
     * none or it is hidden. If the click opened nothing while an older dialog is still showing,
     * that older dialog is returned.
     */
    private static android.app.Dialog tapForDialog(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    private Fragment top() {
        // Tests compare this by identity to see that navigation has happened.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Opens the advanced profile from the profile screen and taps one of its section rows. */
    private Fragment openSection(java.util.function.Function<app.databinding.AdvanceProfileBinding, View> row) {
        ProfileFragmentBinding b = loaded(openOwnProfile());
        // iconExtra opens the advanced profile, whose binding holds one row per section.
        b.iconExtra.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The advanced profile is captured before the row is tapped, so the wait can tell when it
        // has been replaced.
        Fragment advance = top();
        row.apply(DataBindingUtil.getBinding(advance.getView())).performClick();
        // The section is taken to have opened as soon as anything other than the advanced profile
        // is on top.
        waitUntil("section opened", () -> top() != advance);
        return top();
    }

    /**
     * Same depth-first search as findList, returning the first RecyclerView in child order, or
     * null.
     */
    private static androidx.recyclerview.widget.RecyclerView list(View root) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView)
            return (androidx.recyclerview.widget.RecyclerView) root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = list(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Returns -1 when there is no list or no adapter yet, so a wait for 0 passes only once an
     * empty adapter is really attached, not while the list is still missing.
     */
    private static int rows(Fragment f) {
        androidx.recyclerview.widget.RecyclerView rv = list(f.getView());
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row view at a position, laid out as on a screen (the JVM lays out no window). */
    private static View row(Fragment f, int position) {
        androidx.recyclerview.widget.RecyclerView rv = list(f.getView());
        // Measuring and laying out at an exact 1080 by 1920 makes the RecyclerView create holders
        // for the positions that fit. Without this, findViewHolderForAdapterPosition finds no
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the date field and accepts the picker's default date. */
    private static void pickDate(View dateField) {
        // The picker is cast to AlertDialog to reach its positive button, so a date picker that is
        // not an AlertDialog would fail here with a ClassCastException.
        android.app.Dialog picker = tapForDialog(dateField);
        ((android.app.AlertDialog) picker).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events, so listeners that react only to typing are not
     * involved.
     */
    private static void type(android.app.Dialog d, int id, String text) {
        ((android.widget.TextView) d.findViewById(id)).setText(text);
    }

    private static String text(android.app.Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }

    /** Taps a field that loads a list from the server and picks the list's first row. */
    private static void pickFirstListed(View field) {
        // The dialog that is already latest is remembered, so the wait accepts only a newly shown
        // one that holds the filter list. That list appears only after the server has answered.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        waitUntil("list shown", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.filter_recycler_view) != null);
        // StandIn.pickFirst chooses the list's first row, so the expected values in the tests are
        // those of the server's first entry.
        net.misaren.hit.testing.StandIn.pickFirst(ShadowDialog.getLatestDialog());
    }

    /** Signs a normal user in instead and starts the program again. */
    private void startAsNormalUser(String email) throws Exception {
        // Writes the normal user's session, then builds a second activity, which starts as that
        // user. main then points at the new activity.
        ProfileTestSupport.signInNormalUser(server, email);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void volunteeringIsAddedEditedAndDeletedFromTheAdvancedProfile() {
        // layout16 is the volunteering row, matching VOLUNTEERING in the tag table of the
        // all-sections test.
        Fragment section = openSection(ab -> ab.layout16);
        // Waiting for an empty list first makes the later counts absolute.
        waitUntil("list loaded", () -> rows(section) == 0);

        android.app.Dialog add = tapForDialog(((app.databinding.VolunteeringBinding) DataBindingUtil.getBinding(section.getView())).fab);
        type(add, R.id.volunteering_organization_auto_complete, "Red Crescent");
        type(add, R.id.volunteering_role_auto_complete, "Medic");
        pickDate(add.findViewById(R.id.start_date_edit_text));
        // The currently-volunteering box is ticked, so no end date is picked for this item.
        add.findViewById(R.id.volunteering_currently_work_check_box).performClick();
        add.findViewById(R.id.volunteering_submit_button).performClick();
        // Both conditions are needed: the dialog closing shows the submit was accepted, and the
        // count shows the reload.
        waitUntil("added", () -> !add.isShowing() && rows(section) == 1);

        // row lays the list out before the edit button is looked up, so the holder exists.
        android.app.Dialog edit = tapForDialog(row(section, 0).findViewById(R.id.edit_volunteering_button));
        type(edit, R.id.volunteering_role_auto_complete, "Paramedic");
        edit.findViewById(R.id.volunteering_submit_button).performClick();
        // The edit counts only once the row shows the new role text.
        waitUntil("edited", () -> !edit.isShowing()
                && "Paramedic".equals(((android.widget.TextView) row(section, 0).findViewById(R.id.volunteering_role)).getText().toString()));

        android.app.Dialog confirm = tapForDialog(row(section, 0).findViewById(R.id.delete_volunteering_button));
        // Deleting asks for confirmation first, and only the ok button of that dialog sends the
        // delete.
        confirm.findViewById(R.id.ok_button).performClick();
        waitUntil("deleted", () -> rows(section) == 0);
    }

    /** Cancelling the start-date picker keeps the volunteering end date already picked. */
    @Test
    public void cancellingTheStartDatePickerKeepsTheVolunteeringEndDate() {
        Fragment section = openSection(ab -> ab.layout16);
        waitUntil("list loaded", () -> rows(section) == 0);
        android.app.Dialog add = tapForDialog(((app.databinding.VolunteeringBinding) DataBindingUtil.getBinding(section.getView())).fab);
        // Both dates are accepted at their defaults, so the end field holds text before the start
        // picker is opened again.
        pickDate(add.findViewById(R.id.start_date_edit_text));
        pickDate(add.findViewById(R.id.end_date_edit_text));
        String end = text(add, R.id.end_date_edit_text);
        // The start picker is reopened and cancelled. The end date read before must then be
        // unchanged.
        android.app.Dialog picker = tapForDialog(add.findViewById(R.id.start_date_edit_text));
        ((android.app.AlertDialog) picker).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(end, text(add, R.id.end_date_edit_text));
    }

    @Test
    public void everySectionOfTheAdvancedProfileOpensAndLoadsItsList() {
        ProfileFragmentBinding b = loaded(openOwnProfile());
        b.iconExtra.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment advance = top();
        app.databinding.AdvanceProfileBinding ab = DataBindingUtil.getBinding(advance.getView());
        // The rows and tags arrays run in parallel: row i must open the fragment tagged tags[i].
        // For example, layout10 opens LICENSE and layout11 opens PATENT, so both arrays must keep
        // the same length and order.
        View[] rows = {ab.layout10, ab.layout6, ab.layout5, ab.layout2, ab.layout13, ab.layout3, ab.layout14, ab.layout8,
                ab.layout16, ab.layout1, ab.layout12, ab.layout4, ab.layout11};
        String[] tags = {"LICENSE", "EXPERIENCE", "EDUCATION", "CERTIFICATE", "PROJECT", "COURSE", "SKILL", "LANG_SKILL",
                "VOLUNTEERING", "AWARD", "PRODUCT", "DEPARTMENT", "PATENT"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            waitUntil("section opened", () -> top() != advance);
            Fragment section = top();
            assertEquals(tags[i], section.getTag());
            if (tags[i].equals("SKILL"))
                assertEquals("Ada Lee " + main.getString(R.string.skills), main.getMainToolbar().getTitle().toString());
            // Every section starts empty for a freshly registered provider, so each one must load
            // an empty adapter.
            waitUntil(tags[i] + " list loaded", () -> rows(section) == 0);
            // Popping returns to the same advanced profile, whose row views are still the ones
            // held in the array.
            main.getSupportFragmentManager().popBackStackImmediate();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The country is picked before the basic-info form was ever opened; country and city come back on the profile. */
    @Test
    public void contactInfoIsSavedAndShownOnTheProfile() {
        ProfileFragment profile = openOwnProfile();
        loaded(profile);
        assertTrue(profile.getEditContactInfoButton().isShown());
        android.app.Dialog contact = tapForDialog(profile.getEditContactInfoButton());
        // Only the contact dialog is opened here, never the basic-info form.
        pickFirstListed(contact.findViewById(R.id.country_edit_text));
        // Picking a country fills the mobile code field, and the value compared is the one that
        // goes with the server's first country.
        assertEquals("963", text(contact, R.id.mobile_code_edit_text));
        pickFirstListed(contact.findViewById(R.id.city_edit_text));
        type(contact, R.id.contact_mobile_edit_text, "0501234567");
        type(contact, R.id.contact_address_edit_text, "12 Harbour Road");
        // Cleared just before the submit, so the profile reload after saving is not answered from
        // cache.
        laterOn();
        contact.findViewById(R.id.contact_submit_button).performClick();
        waitUntil("contact saved", () -> !contact.isShowing());
        // The profile must show the typed address and the names of the first country and the first
        // city picked.
        waitUntil("address, country and city shown", () -> "12 Harbour Road".equals(profile.getAddressValue().getText().toString())
                && "Syria".equals(profile.getCountryValue().getText().toString())
                && "Damascus".equals(profile.getCityValue().getText().toString()));
    }

    @Test
    public void socialLinkIsSavedAndItsButtonShown() {
        ProfileFragment profile = openOwnProfile();
        // frameNine opens the social-media dialog.
        android.app.Dialog social = tapForDialog(loaded(profile).frameNine);
        type(social, R.id.social_info_facebook_edit_text, "https://facebook.example/ada");
        laterOn();
        social.findViewById(R.id.social_info_submit_button).performClick();
        waitUntil("social saved", () -> !social.isShowing());
        // The facebook button turns visible only once the saved link has come back in the reloaded
        // profile.
        waitUntil("facebook shown", () -> profile.getFacebookButton().getVisibility() == View.VISIBLE);
    }

    /** A provider's form asks for the sub-speciality, then saves it with the speciality and shows both. */
    @Test
    public void basicInfoIsSavedWithTheSpecialityAndShown() {
        ProfileFragment profile = openOwnProfile();
        loaded(profile);
        android.app.Dialog basic = tapForDialog(profile.getEditBasicInfoButton());
        type(basic, R.id.basic_about_edit_text, "Heart surgeon");
        // The first submit has no speciality, so the dialog must stay open with an error on the
        // sub-speciality field. Nothing is saved until both are picked.
        basic.findViewById(R.id.basic_submit_button).performClick();
        assertNotNull(((android.widget.TextView) basic.findViewById(R.id.basic_sub_specification_edit_text)).getError());
        assertTrue(basic.isShowing());
        // The expected texts below are those of the first entry in each list.
        pickFirstListed(basic.findViewById(R.id.basic_specification_edit_text));
        pickFirstListed(basic.findViewById(R.id.basic_sub_specification_edit_text));
        laterOn();
        basic.findViewById(R.id.basic_submit_button).performClick();
        waitUntil("basic saved", () -> !basic.isShowing());
        waitUntil("about and specialities shown", () -> "Heart surgeon".equals(profile.getProfileAbout().getText().toString())
                && "Medicine".equals(profile.getProfileSpecification().getText().toString())
                && "Cardiology".equals(profile.getProfileSubSpecification().getText().toString()));
    }

    /** A parent provider picked in the basic info form is saved as that provider's id, so the profile reads it back. */
    @Test
    public void parentProviderPickedInBasicInfoIsSavedByItsId() throws Exception {
        // Signing in the second provider makes it exist on the server, so it can appear in the
        // parent list.
        LoginUser grace = signInProvider(server, "grace@example.org", "grace.jobs");
        // The first provider's login JSON is put back as the stored session, so the screens keep
        // acting as that provider.
        net.misaren.hit.utility.AppPreferences.getInstance().putString("LOGIN_RESPONSE", new com.google.gson.Gson().toJson(ada)).apply();
        ProfileFragment profile = openOwnProfile();
        loaded(profile);
        android.app.Dialog basic = tapForDialog(profile.getEditBasicInfoButton());
        pickFirstListed(basic.findViewById(R.id.basic_specification_edit_text));
        pickFirstListed(basic.findViewById(R.id.basic_sub_specification_edit_text));
        // The parent list's first entry must be the second provider, and the field shows that
        // provider's touch-point name.
        pickFirstListed(basic.findViewById(R.id.basic_parent_edit_text));
        assertEquals("grace.jobs", text(basic, R.id.basic_parent_edit_text));
        laterOn();
        basic.findViewById(R.id.basic_submit_button).performClick();
        waitUntil("basic saved", () -> !basic.isShowing());
        // The presenter's reloaded profile data must carry the second provider's user id as the
        // parent, so the save sent an id and not the displayed name.
        waitUntil("parent read back", () -> grace.getUserId().equals(
                profile.getPresenter().profileData2.getHealthcareProviderProfile().getParentHealthcareProvider().getId()));
    }

    @Test
    public void normalUsersGenderIsSavedAndReadBack() throws Exception {
        startAsNormalUser("nora@example.org");
        ProfileFragment profile = openOwnProfile();
        loaded(profile);
        android.app.Dialog basic = tapForDialog(profile.getEditBasicInfoButton());
        // The form first shows the female button checked for this freshly registered normal user.
        assertTrue(((android.widget.RadioButton) basic.findViewById(R.id.basic_edit_female_radio_button)).isChecked());
        basic.findViewById(R.id.basic_edit_male_radio_button).performClick();
        laterOn();
        basic.findViewById(R.id.basic_submit_button).performClick();
        waitUntil("basic saved", () -> !basic.isShowing());
        // Waiting for the profile again lets the reload finish before a fresh form is opened. That
        // form must show male, so the value reached the server and came back.
        loaded(profile);
        android.app.Dialog again = tapForDialog(profile.getEditBasicInfoButton());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.basic_edit_male_radio_button)).isChecked());
    }

    @Test
    public void normalUsersSocialLinkIsReadBackAndItsButtonOpensIt() throws Exception {
        startAsNormalUser("nora.links@example.org");
        ProfileFragment profile = openOwnProfile();
        android.app.Dialog social = tapForDialog(loaded(profile).frameNine);
        type(social, R.id.social_info_facebook_edit_text, "https://facebook.example/nora");
        laterOn();
        social.findViewById(R.id.social_info_submit_button).performClick();
        waitUntil("social saved", () -> !social.isShowing());
        // frameTwo is the control that opens the saved link, and it must start an activity whose
        // data ends with the typed address.
        loaded(profile).frameTwo.performClick();
        android.content.Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("link opened", opened);
        assertTrue(String.valueOf(opened.getData()).endsWith("https://facebook.example/nora"));
    }

    /** A normal user's own profile: the looking-for-job box and the provider's controls stay hidden; its own follow control opens the list. */
    @Test
    public void normalUsersProfileOpensItsFollowingList() throws Exception {
        startAsNormalUser("nora.follows@example.org");
        ProfileFragment profile = openOwnProfile();
        ProfileFragmentBinding b = loaded(profile);
        // The looking-for-job box and the iconEnd and iconExtra controls must all be hidden on a
        // normal user's own profile.
        assertFalse(profile.getSetLookingForJobCheckBox().isShown());
        assertFalse(b.iconEnd.isShown());
        assertFalse(b.iconExtra.isShown());
        // frameSix is the normal user's follow control, and it must open the list tagged
        // FOLLOW_LIST.
        b.frameSix.performClick();
        waitUntil("following list opened", () -> "FOLLOW_LIST".equals(top().getTag()));
    }

    /** A normal user taps their own name: the profile stays (a normal user has no followers list). */
    @Test
    public void normalUsersNameTapKeepsTheProfile() throws Exception {
        startAsNormalUser("nora.name@example.org");
        ProfileFragment profile = openOwnProfile();
        loaded(profile);
        // "Ada Lee" is the name text shown on this profile, and tapping it must leave the same
        // fragment on top with its content shown.
        net.misaren.hit.testing.StandIn.tapText(profile.getView(), "Ada Lee");
        assertSame(profile, top());
        assertTrue(profile.getProfileNestedScrollView().isShown());
    }

    /** No form sets a website or a link, so their buttons stay hidden, on the own profile too. */
    @Test
    public void websiteAndLinkButtonsStayHiddenWithoutAValue() {
        ProfileFragment profile = openOwnProfile();
        loaded(profile);
        // The facebook button is shown on the own profile. labelled matches only shown views, so
        // null for the website and link labels means neither is shown.
        assertTrue(profile.getFacebookButton().isShown());
        assertNull(labelled(profile.getView(), main.getString(R.string.profile_website)));
        assertNull(labelled(profile.getView(), main.getString(R.string.profile_social_link)));
    }

    @Test
    public void anotherProvidersProfileIsFollowedEndorsedAndListedInTheFollowingList() throws Exception {
        LoginUser grace = signInProvider(server, "grace@example.org", "grace.jobs");
        // The first provider's session is put back after the second sign-in, so the visit is made
        // as the first provider.
        net.misaren.hit.utility.AppPreferences.getInstance().putString("LOGIN_RESPONSE", new com.google.gson.Gson().toJson(ada)).apply();
        ProfileFragment own = openOwnProfile();
        loaded(own);
        // The presenter opens the other profile by user id, which puts a second ProfileFragment on
        // top.
        own.getPresenter().openProfile(grace.getUserId(), own);
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment other = (ProfileFragment) top();
        ProfileFragmentBinding b = loaded(other);
        // The other profile shows its touch-point name with an "@" prefix.
        assertEquals("@grace.jobs", other.getProfileInTouchPointName().getText().toString());
        // None of the edit controls may be shown on a profile that is not one's own.
        for (View edit : new View[]{other.getEditBasicInfoButton(), other.getEditContactInfoButton(), other.getEditSocialMediaButton(),
                other.getEditUserProfilePhotoButton(), other.getEditLocationButton(), other.getSetLookingForJobCheckBox()})
            assertFalse("edit control on another's profile", edit.isShown());
        // A non-null background keeps the profile beneath from showing through.
        assertNotNull("the screen beneath is covered", other.getView().getBackground());

        // appCompatButton is the follow control, and the follower count must read 1 afterwards.
        b.appCompatButton.performClick();
        waitUntil("followed", () -> "1".equals(other.getProfileFollowerCount().getText().toString()));

        // frameOne opens the endorsements list, tagged ENDORSEMENTS.
        b.frameOne.performClick();
        waitUntil("endorsements opened", () -> "ENDORSEMENTS".equals(top().getTag()));
        Fragment endorsements = top();
        waitUntil("endorsements listed", () -> rows(endorsements) > 0);
        android.widget.RatingBar stars = row(endorsements, 0).findViewById(R.id.endorsement_average_rating_bar);
        laterOn();
        // The rating bar's listener is called directly with fromUser true, standing in for a touch
        // on the fourth star.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4f, true);   // as a touch on the fourth star
        // After a single rating, the raters text must contain 1 and the mean must read 4.0.
        waitUntil("rated", () -> ((android.widget.TextView) row(endorsements, 0).findViewById(R.id.raters_number_text_view))
                .getText().toString().contains("1"));
        assertEquals("4.0", ((android.widget.TextView) row(endorsements, 0).findViewById(R.id.mean_rate_text_view)).getText().toString());
        // Two pops leave the endorsements and then the other provider's profile.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();

        // Cleared so the reopened profile and its following list are fetched fresh and include the
        // follow just made.
        laterOn();
        ProfileFragment again = openOwnProfile();
        DataBindingUtil.<ProfileFragmentBinding>getBinding(again.getView());
        // iconEnd on the own provider profile opens the following list, which must hold exactly
        // the one provider followed.
        loaded(again).iconEnd.performClick();
        waitUntil("following list opened", () -> "FOLLOW_LIST".equals(top().getTag()));
        Fragment following = top();
        waitUntil("grace listed", () -> rows(following) == 1);
    }

    /** Sends a section item with one attached file straight to the stand-in, as the section's form would (test set-up). */
    private void postItem(String path, java.util.Map<String, String> fields) throws Exception {
        // A boundary built from nanoTime differs on each call and is unlikely to occur in the
        // field values.
        String boundary = "b" + System.nanoTime();
        StringBuilder body = new StringBuilder();
        // Each field becomes its own form-data part with CRLF line ends, as multipart bodies
        // require.
        for (java.util.Map.Entry<String, String> e : fields.entrySet())
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey())
                    .append("\"\r\n\r\n").append(e.getValue()).append("\r\n");
        // One file part named FILES carries a PDF header as its only content, and the body ends
        // with the closing boundary, which has trailing dashes.
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"FILES\"; filename=\"scan.pdf\"\r\n")
                .append("Content-Type: application/pdf\r\n\r\n%PDF-1.4\r\n--").append(boundary).append("--\r\n");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Sent as the provider signed in at set-up, so the item lands on that provider's own
        // profile.
        c.setRequestProperty("Authorization", "Bearer " + ada.getAccessToken());
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The path is the assertion message, so a failure names the endpoint that refused.
        assertEquals(path, 200, c.getResponseCode());
    }

    @Test
    public void eachSectionCardOnTheProfileShowsItsItemAndOpensItsList() throws Exception {
        // One field map serves all twelve section paths, with a text value under each field name
        // and a timestamp under each date field.
        java.util.Map<String, String> item = new java.util.HashMap<>();
        for (String k : new String[]{"title", "name", "organization", "role", "company", "school", "degree", "fieldOfStudy", "issuer", "description"})
            item.put(k, "First " + k);
        for (String k : new String[]{"startDate", "endDate", "issueDate", "date", "expirationDate", "releaseDate"})
            item.put(k, "2019-01-01T00:00:00");
        item.put("productStatus", "1");
        item.put("patentStatus", "1");
        item.put("price", "10");
        String[] paths = {"AdvancedProfile/SetLicense", "AdvancedProfile/SetExperience", "AdvancedProfile/SetEducation",
                "AdvancedProfile/SetCertificate", "AdvancedProfile/SetProject", "AdvancedProfile/SetCourse", "AdvancedProfile/SetSkill",
                "AdvancedProfile/SetVolunteering", "AdvancedProfile/SetAward", "BusinessAdvancedProfile/SetProduct",
                "BusinessAdvancedProfile/SetDepartment", "AdvancedProfile/SetPatent"};
        for (String path : paths)
            postItem("MobileWebApi/api/" + path, item);
        // The language skill is posted with only its own id and level, not the shared map.
        postItem("MobileWebApi/api/AdvancedProfile/SetLanguageSkill", java.util.Map.of("id", "000000f1-0000-4000-8000-000000000001", "languageLevel", "3"));

        ProfileFragment profile = openOwnProfile();
        loaded(profile);
        // The cards and tags arrays run in parallel. For example, see_more_volunteer must open
        // VOLUNTEERING and see_more_lang_skill must open LANG_SKILL, so both arrays must keep the
        // same order.
        String[] cards = {"license", "experience", "education", "certificate", "project", "course", "skill", "volunteer", "award",
                "product", "department", "patent", "lang_skill"};
        String[] tags = {"LICENSE", "EXPERIENCE", "EDUCATION", "CERTIFICATE", "PROJECT", "COURSE", "SKILL", "VOLUNTEERING", "AWARD",
                "PRODUCT", "DEPARTMENT", "PATENT", "LANG_SKILL"};
        for (int i = 0; i < cards.length; i++) {
            // The see-more id is resolved by name at run time as "see_more_" plus the card name.
            View seeMore = profile.getView().findViewById(main.getResources().getIdentifier("see_more_" + cards[i], "id", main.getPackageName()));
            String card = cards[i];
            // A card's see-more control turns visible only once that card has an item to show.
            waitUntil(card + " card filled", () -> seeMore.getVisibility() == View.VISIBLE);
            seeMore.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment section = top();
            assertEquals(tags[i], section.getTag());
            // Each section was given exactly one item above, so its list must show one row.
            waitUntil(card + " listed", () -> rows(section) == 1);
            main.getSupportFragmentManager().popBackStackImmediate();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void ownBlogIsListedOnTheProfileAndOpens() throws Exception {
        // postItem also attaches its file part to the blog.
        postItem("SocialWebAPI/api/Blog/ActionBlog", java.util.Map.of("Title", "Hand washing saves lives",
                "Body", "Twenty seconds of soap.", "BlogType", "0"));
        ProfileFragment profile = openOwnProfile();
        loaded(profile);
        waitUntil("blog listed", () -> profile.getBlogsContainer().getVisibility() == View.VISIBLE
                && profile.getBlogsContainer().getAdapter() != null && profile.getBlogsContainer().getAdapter().getItemCount() == 1);
        // row takes the first RecyclerView in the profile's view tree, so the blogs list must be
        // the first list there.
        View blog = row(profile, 0);
        blog.performClick();
        // Tapping the row must open the fragment tagged BLOG_INFO.
        waitUntil("blog opened", () -> "BLOG_INFO".equals(top().getTag()));
    }

    /** Answers the file picker the screen started with a PDF from the app's files, as the system picker would. */
    private void pickFile(View uploadButton) throws Exception {
        pickFile(uploadButton, "reference.pdf");
    }

    private void pickFile(View uploadButton, String name) throws Exception {
        // The extension mapping lets the picked file's name resolve to the PDF type.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // Storage permissions are granted up front, so no permission request comes before the
        // picker.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The PDF is written under the app's files directory, with a header as its only content.
        java.io.File pdf = new java.io.File(main.getFilesDir(), name);
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        uploadButton.performClick();
        // The picker must have been started for a result. It is answered with RESULT_OK and the
        // file's Uri, as the system picker would answer.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("picker started", picker);
        shadowOf(main).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(pdf)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void experienceIsAddedWithItsFileEditedAndDeleted() throws Exception {
        Fragment section = experienceAdded("reference.pdf");

        android.app.Dialog edit = tapForDialog(row(section, 0).findViewById(R.id.edit_experience_button));
        type(edit, R.id.experience_jop_title_auto_complete, "Chief resident");
        edit.findViewById(R.id.experience_submit_button).performClick();
        waitUntil("edited", () -> !edit.isShowing() && rows(section) == 1
                && "Chief resident".equals(((android.widget.TextView) row(section, 0).findViewById(R.id.experience_title)).getText().toString()));
        // Changing the title must leave the details text, typed when the item was added, as it
        // was.
        assertEquals("Night shifts", ((com.ms.square.android.expandabletextview.ExpandableTextView) row(section, 0).findViewById(R.id.experience_details)).getText().toString());

        android.app.Dialog confirm = tapForDialog(row(section, 0).findViewById(R.id.delete_experience_button));
        confirm.findViewById(R.id.ok_button).performClick();
        waitUntil("deleted", () -> rows(section) == 0);
    }

    /** Edits the list's first item (one field typed anew, shown in the row) and then deletes it, confirming. */
    private void editThenDelete(Fragment section, int editButton, int field, String value, int submit, int shownIn, int deleteButton) {
        // The steps match the section tests: tap edit, type the new value, submit, then wait for
        // the row to show it.
        android.app.Dialog edit = tapForDialog(row(section, 0).findViewById(editButton));
        type(edit, field, value);
        edit.findViewById(submit).performClick();
        // rows must still be 1, so the edit replaced the item instead of adding a second one.
        waitUntil("edited", () -> !edit.isShowing() && rows(section) == 1
                && value.equals(((android.widget.TextView) row(section, 0).findViewById(shownIn)).getText().toString()));
        android.app.Dialog confirm = tapForDialog(row(section, 0).findViewById(deleteButton));
        confirm.findViewById(R.id.ok_button).performClick();
        waitUntil("deleted", () -> rows(section) == 0);
    }

    /** Opens the experiences section and adds a resident's post with the file of that name; returns the section. */
    private Fragment experienceAdded(String fileName) throws Exception {
        Fragment section = openSection(ab -> ab.layout6);
        waitUntil("list loaded", () -> rows(section) == 0);
        // The experience section's add control is mAddButton, while most sections use fab.
        android.app.Dialog add = tapForDialog(((app.databinding.ExperienceFragmentBinding) DataBindingUtil.getBinding(section.getView())).mAddButton);
        type(add, R.id.experience_jop_title_auto_complete, "Resident");
        type(add, R.id.experience_company_auto_complete, "City Hospital");
        pickDate(add.findViewById(R.id.start_date_edit_text));
        add.findViewById(R.id.experience_currently_work_check_box).performClick();
        type(add, R.id.experience_details_edit_text, "Night shifts");
        // The file name is passed through, so experienceFileKeepsItsWholeName can choose it.
        pickFile(add.findViewById(R.id.experience_upload_files_button), fileName);
        add.findViewById(R.id.experience_submit_button).performClick();
        waitUntil("added", () -> !add.isShowing() && rows(section) == 1);
        return section;
    }

    /** A file whose name holds its extension's letters elsewhere too is stored with its whole name. */
    @Test
    public void experienceFileKeepsItsWholeName() throws Exception {
        experienceAdded("mypdf-notes.pdf");
        // The experiences are read straight from the server, bypassing the app and its cache.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl()
                + "MobileWebApi/api/AdvancedProfile/GetExperiences").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + ada.getAccessToken());
        // Takes the name of the first attachment of the first experience, which must equal the
        // picked file's name in full.
        String stored = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString();
        assertEquals("mypdf-notes.pdf", stored);
    }

    @Test
    public void educationIsAddedWithItsFileEditedAndDeleted() throws Exception {
        Fragment section = openSection(ab -> ab.layout5);
        waitUntil("list loaded", () -> rows(section) == 0);
        // The education form is filled with a field of study, a school, a start date and a file,
        // and the currently-studying box is ticked.
        android.app.Dialog add = tapForDialog(((app.databinding.EducationBinding) DataBindingUtil.getBinding(section.getView())).fab);
        type(add, R.id.education_field_of_study_auto_complete, "Cardiology");
        type(add, R.id.education_school_auto_complete, "Medical School");
        pickDate(add.findViewById(R.id.start_date_edit_text));
        add.findViewById(R.id.education_currently_study_check_box).performClick();
        pickFile(add.findViewById(R.id.education_upload_files_button));
        add.findViewById(R.id.education_submit_button).performClick();
        waitUntil("added", () -> !add.isShowing() && rows(section) == 1);
        // The school is the value edited, and the row's education_school view must show it.
        editThenDelete(section, R.id.edit_education_button, R.id.education_school_auto_complete, "Heart Institute",
                R.id.education_submit_button, R.id.education_school, R.id.delete_education_button);
    }

    @Test
    public void projectIsAddedWithItsFileEditedAndDeleted() throws Exception {
        Fragment section = openSection(ab -> ab.layout13);
        waitUntil("list loaded", () -> rows(section) == 0);
        android.app.Dialog add = tapForDialog(((app.databinding.ProjectBinding) DataBindingUtil.getBinding(section.getView())).fab);
        // With the no-end-date box ticked, only a start date is picked.
        type(add, R.id.project_name_edit_text, "Stroke registry");
        pickDate(add.findViewById(R.id.start_date_edit_text));
        add.findViewById(R.id.project_no_end_date_check_box).performClick();
        type(add, R.id.project_link_edit_text, "https://registry.example");
        type(add, R.id.project_details_edit_text, "Regional registry");
        pickFile(add.findViewById(R.id.project_upload_files_button));
        add.findViewById(R.id.project_submit_button).performClick();
        waitUntil("added", () -> !add.isShowing() && rows(section) == 1);
        editThenDelete(section, R.id.edit_project_button, R.id.project_name_edit_text, "Stroke registry II",
                R.id.project_submit_button, R.id.project_name, R.id.delete_project_button);
    }

    @Test
    public void courseIsAddedWithItsFileEditedAndDeleted() throws Exception {
        Fragment section = openSection(ab -> ab.layout3);
        waitUntil("list loaded", () -> rows(section) == 0);
        // The course binding is read as its generated implementation class, and its add button is
        // tapped without the tapForDialog checks.
        app.databinding.CourseFragmentBindingImpl binding = DataBindingUtil.getBinding(section.getView());
        binding.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is taken as the course form without checking that it is showing.
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        type(add, R.id.course_name_edit_text, "Advanced life support");
        pickDate(add.findViewById(R.id.course_date_edit_text));
        type(add, R.id.course_place_edit_text, "Red Crescent centre");
        pickFile(add.findViewById(R.id.course_upload_files_button));
        add.findViewById(R.id.course_submit_button).performClick();
        waitUntil("added", () -> !add.isShowing() && rows(section) == 1);
        // The course place is the value edited, and the row's course_place view must show it.
        editThenDelete(section, R.id.edit_course_button, R.id.course_place_edit_text, "City hall",
                R.id.course_submit_button, R.id.course_place, R.id.delete_course_button);
    }

    /** Taps the field that opens a list dialog and picks its row. */
    private static void pickFromList(View field, int row) {
        field.performClick();
        // Any alert dialog that is showing is accepted, so the list must open as the newest alert
        // dialog.
        waitUntil("list shown", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The item is chosen by index in the list, and the looper is drained so the field shows
        // the choice.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void languageSkillIsAddedItsLevelEditedAndDeleted() {
        Fragment section = openSection(ab -> ab.layout8);
        waitUntil("list loaded", () -> rows(section) == 0);
        android.app.Dialog add = tapForDialog(((app.databinding.LanguageSkillBinding) DataBindingUtil.getBinding(section.getView())).fab);
        pickFromList(add.findViewById(R.id.lang_skill_language_edit_text), 0);
        // Level index 1 must show as the beginner_level text in the row.
        pickFromList(add.findViewById(R.id.lang_skill_level_edit_text), 1);
        add.findViewById(R.id.lang_skill_submit_button).performClick();
        waitUntil("added", () -> !add.isShowing() && rows(section) == 1);
        assertEquals(main.getString(R.string.beginner_level),
                ((android.widget.TextView) row(section, 0).findViewById(R.id.lang_skill_level)).getText().toString());

        android.app.Dialog edit = tapForDialog(row(section, 0).findViewById(R.id.edit_lang_skill_button));
        // Editing to level index 3 must show as the intermdiate_level text.
        pickFromList(edit.findViewById(R.id.lang_skill_level_edit_text), 3);
        edit.findViewById(R.id.lang_skill_submit_button).performClick();
        waitUntil("edited", () -> !edit.isShowing() && main.getString(R.string.intermdiate_level).equals(
                ((android.widget.TextView) row(section, 0).findViewById(R.id.lang_skill_level)).getText().toString()));

        android.app.Dialog confirm = tapForDialog(row(section, 0).findViewById(R.id.delete_lang_skill_button));
        confirm.findViewById(R.id.ok_button).performClick();
        waitUntil("deleted", () -> rows(section) == 0);
    }

    @Test
    public void certificateIsAddedWithItsFileEditedAndDeleted() throws Exception {
        // certificateAdded supplies the added row, which is then edited and deleted like the other
        // sections.
        Fragment section = certificateAdded();
        editThenDelete(section, R.id.edit_certificate_button, R.id.certificate_name_edit_text, "ACLS provider",
                R.id.certificate_submit_button, R.id.certificate_name, R.id.delete_certificate_button);
    }

    /** Opens the certificates section and adds ACLS with a file and no link; returns the section. */
    private Fragment certificateAdded() throws Exception {
        Fragment section = openSection(ab -> ab.layout2);
        waitUntil("list loaded", () -> rows(section) == 0);
        android.app.Dialog add = tapForDialog(((app.databinding.CertificateBinding) DataBindingUtil.getBinding(section.getView())).addFab);
        type(add, R.id.certificate_name_edit_text, "ACLS");
        type(add, R.id.certificate_organization_edit_text, "Heart Association");
        pickDate(add.findViewById(R.id.issue_date_edit_text));
        // The no-expiry box is ticked, so only an issue date is picked.
        add.findViewById(R.id.certificate_no_expire_date_check_box).performClick();
        pickFile(add.findViewById(R.id.certificate_upload_picture_button));
        add.findViewById(R.id.certificate_submit_button).performClick();
        waitUntil("added", () -> !add.isShowing() && rows(section) == 1);
        return section;
    }

    /** A certificate listed without a link gets one on editing: its row shows the link. */
    @Test
    public void certificateLinkAddedOnEditingIsShown() throws Exception {
        Fragment section = certificateAdded();
        // The row must hide the link view while the certificate has no link.
        assertFalse(row(section, 0).findViewById(R.id.certificate_link).isShown());

        android.app.Dialog edit = tapForDialog(row(section, 0).findViewById(R.id.edit_certificate_button));
        type(edit, R.id.certificate_link_edit_text, "https://acls.example/ada");
        edit.findViewById(R.id.certificate_submit_button).performClick();
        waitUntil("edited", () -> !edit.isShowing() && "https://acls.example/ada".equals(
                ((android.widget.TextView) row(section, 0).findViewById(R.id.certificate_link)).getText().toString()));
        // Once the edit has saved a link, the row's link view must be shown.
        assertTrue(row(section, 0).findViewById(R.id.certificate_link).isShown());
    }

    @Test
    public void licenseIsAddedWithItsFileEditedAndDeleted() throws Exception {
        Fragment section = openSection(ab -> ab.layout10);
        waitUntil("list loaded", () -> rows(section) == 0);
        android.app.Dialog add = tapForDialog(((app.databinding.LicenseBinding) DataBindingUtil.getBinding(section.getView())).addButton);
        // The license form has no dates, only a title, details and a file.
        type(add, R.id.license_edit_text, "Medical licence 4471");
        type(add, R.id.license_details_edit_text, "State board");
        pickFile(add.findViewById(R.id.license_upload_picture_button));
        add.findViewById(R.id.license_submit_button).performClick();
        waitUntil("added", () -> !add.isShowing() && rows(section) == 1);
        editThenDelete(section, R.id.edit_license_button, R.id.license_edit_text, "Medical licence 4472",
                R.id.license_submit_button, R.id.license_title, R.id.delete_license_button);
    }

    @Test
    public void productIsAddedWithItsFileEditedAndDeleted() throws Exception {
        Fragment section = openSection(ab -> ab.layout12);
        waitUntil("list loaded", () -> rows(section) == 0);
        android.app.Dialog add = tapForDialog(((app.databinding.ProductBinding) DataBindingUtil.getBinding(section.getView())).addFab);
        type(add, R.id.product_name_edit_text, "Home ECG kit");
        type(add, R.id.product_price_edit_text, "120");
        // Index 0 picks the first currency and the first status.
        pickFromList(add.findViewById(R.id.product_currency_edit_text), 0);
        pickFromList(add.findViewById(R.id.product_status_edit_text), 0);
        type(add, R.id.product_details_edit_text, "Twelve leads");
        pickFile(add.findViewById(R.id.product_upload_files_button));
        add.findViewById(R.id.product_submit_button).performClick();
        waitUntil("added", () -> !add.isShowing() && rows(section) == 1);
        editThenDelete(section, R.id.edit_product_button, R.id.product_name_edit_text, "Home ECG kit II",
                R.id.product_submit_button, R.id.product_name, R.id.delete_product_button);
    }

    /** A product added after another was opened for editing (and the edit cancelled) is stored beside it, not over it. */
    @Test
    public void productAddedAfterACancelledEditIsStoredBesideTheFirst() throws Exception {
        Fragment section = openSection(ab -> ab.layout12);
        waitUntil("list loaded", () -> rows(section) == 0);
        for (String name : new String[]{"Home ECG kit", "Pulse oximeter"}) {
            // From the second round on, one product exists. Its edit dialog is opened and then
            // cancelled before adding, which sets up the case the test is about.
            if (rows(section) == 1)
                tapForDialog(row(section, 0).findViewById(R.id.edit_product_button)).findViewById(R.id.product_cancel_button).performClick();
            android.app.Dialog add = tapForDialog(((app.databinding.ProductBinding) DataBindingUtil.getBinding(section.getView())).addFab);
            type(add, R.id.product_name_edit_text, name);
            type(add, R.id.product_price_edit_text, "120");
            pickFromList(add.findViewById(R.id.product_currency_edit_text), 0);
            pickFromList(add.findViewById(R.id.product_status_edit_text), 0);
            type(add, R.id.product_details_edit_text, "Twelve leads");
            pickFile(add.findViewById(R.id.product_upload_files_button));
            // The count before the submit lets the wait require exactly one more row.
            int before = rows(section);
            add.findViewById(R.id.product_submit_button).performClick();
            waitUntil("added", () -> !add.isShowing() && rows(section) == before + 1);
        }
        // The list is cleared from cache, left, and opened again, so the count comes from the
        // server and not from the rows already on screen.
        laterOn();
        main.getSupportFragmentManager().popBackStackImmediate();
        Fragment advance = top();
        ((app.databinding.AdvanceProfileBinding) DataBindingUtil.getBinding(advance.getView())).layout12.performClick();
        waitUntil("listed again", () -> top() != advance && rows(top()) > 0);
        // Two stored items show the second add created a new product instead of overwriting the
        // first.
        assertEquals("both stored", 2, rows(top()));
    }

    /** Opens the empty departments list, taps its + and fills the form's name and details; the list's fragment. */
    private Fragment cardiologyForm() {
        Fragment section = openSection(ab -> ab.layout4);
        waitUntil("list loaded", () -> rows(section) == 0);
        ((app.databinding.DepartmentBinding) DataBindingUtil.getBinding(section.getView())).addButton.performClick();
        // The department form is a full screen tagged DEPARTMENT_ACTION, not a dialog, so its
        // fields are reached through top.
        waitUntil("department screen", () -> "DEPARTMENT_ACTION".equals(top().getTag()) && top().getView() != null);
        ((android.widget.TextView) top().getView().findViewById(R.id.department_action_name_edit_text)).setText("Cardiology");
        ((android.widget.TextView) top().getView().findViewById(R.id.department_action_details_edit_text)).setText("Third floor");
        // Returns the list fragment, while top stays on the form, so callers use both.
        return section;
    }

    @Test
    public void departmentIsAddedOnItsScreenAndItsDetailsShown() throws Exception {
        Fragment section = cardiologyForm();
        Fragment action = top();
        // The upload and save controls are found by their label text.
        pickFile(labelled(action.getView(), main.getString(R.string.profile_upload_files)));
        laterOn();
        net.misaren.hit.testing.StandIn.tapText(action.getView(), main.getString(R.string.profile_save));
        // Saving opens the DEPARTMENT_DETAILS screen, which must show the department name.
        waitUntil("details shown", () -> "DEPARTMENT_DETAILS".equals(top().getTag()) && top().getView() != null
                && shows(top().getView(), "Cardiology"));
        // Two pops leave the details and the form. The list underneath must then reload with one
        // row.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.getSupportFragmentManager().popBackStackImmediate();
        waitUntil("listed on the way back", () -> top() == section && rows(section) == 1);
    }

    /** A team member typed in by name (no account) is named on the department's details. */
    @Test
    public void typedInTeamMemberIsNamedOnTheDepartmentsDetails() {
        cardiologyForm();
        View form = top().getView();
        // The team-member dialog opens from the form's own addFab, not the list's.
        android.app.Dialog member = tapForDialog(DataBindingUtil.<app.databinding.DepartmentActionBinding>getBinding(form).addFab);
        type(member, R.id.team_member_first_name_edit_text, "Grace");
        type(member, R.id.team_member_last_name_edit_text, "Hopper");
        type(member, R.id.team_member_position_edit_text, "Head nurse");
        member.findViewById(R.id.team_member_submit_button).performClick();
        laterOn();
        // The member dialog has already closed, and saving the form must carry the typed member to
        // the details screen.
        net.misaren.hit.testing.StandIn.tapText(form, main.getString(R.string.profile_save));
        waitUntil("member named", () -> "DEPARTMENT_DETAILS".equals(top().getTag()) && top().getView() != null
                && net.misaren.hit.testing.StandIn.holds(top().getView(), "Grace Hopper"));
    }

    /** A patent added with the status "Under review" and a file shows both on its details, and the list has it on the way back. */
    @Test
    public void patentIsAddedWithItsStatusAndListedOnTheWayBack() throws Exception {
        Fragment section = openSection(ab -> ab.layout11);
        waitUntil("list loaded", () -> rows(section) == 0);
        ((app.databinding.PatentBinding) DataBindingUtil.getBinding(section.getView())).fab.performClick();
        waitUntil("patent form", () -> "PATENT_ACTION".equals(top().getTag()) && top().getView() != null);
        View form = top().getView();
        ((android.widget.TextView) form.findViewById(R.id.patent_action_title_edit_text)).setText("Valve clip");
        ((android.widget.TextView) form.findViewById(R.id.patent_action_office_edit_text)).setText("EPO");
        ((android.widget.TextView) form.findViewById(R.id.patent_action_number_edit_text)).setText("EP 42");
        // Status index 1 must fill the field with the review text.
        pickFromList(form.findViewById(R.id.patent_action_status_edit_text), 1);
        assertEquals(main.getString(R.string.review), ((android.widget.TextView) form.findViewById(R.id.patent_action_status_edit_text)).getText().toString());
        pickDate(form.findViewById(R.id.patent_action_date_edit_text));
        pickFile(labelled(form, main.getString(R.string.profile_upload_files)));
        android.widget.Button upload = form.findViewById(R.id.patent_action_upload_files_button);   // its bar is drawn in its tint
        // The contrast ratio between the button's text colour and its tint for the current state
        // must be at least 4.5.
        assertTrue("the words readable on the bar", androidx.core.graphics.ColorUtils.calculateContrast(upload.getCurrentTextColor(),
                upload.getBackgroundTintList().getColorForState(upload.getDrawableState(), 0)) >= 4.5);
        laterOn();
        ((app.databinding.FragmentPatentActionBinding) DataBindingUtil.getBinding(form)).applyFilterButton.performClick();
        // Saving opens PATENT_DETAILS, which must show the review status.
        waitUntil("details shown", () -> "PATENT_DETAILS".equals(top().getTag()) && top().getView() != null
                && shows(top().getView(), main.getString(R.string.review)));
        // The details screen has one child in its files layout for the single picked file.
        assertEquals("the picked file uploaded", 1, ((net.misaren.hit.models.main.profile.patent.patentdetails.PatentDetailsFragment) top())
                .getPatentDetailsFilesFlexBoxLayout().getChildCount());
        main.getSupportFragmentManager().popBackStackImmediate();
        main.getSupportFragmentManager().popBackStackImmediate();
        waitUntil("listed on the way back", () -> top() == section && rows(section) == 1);
    }

    /** The shown TextView (a button too) whose text is the word. */
    private static android.widget.TextView labelled(View v, String text) {
        // Matches only shown TextViews whose whole text equals the word, searching depth-first. It
        // returns null when none match.
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().equals(text))
            return (android.widget.TextView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView found = labelled(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static boolean shows(View v, String text) {
        // Unlike labelled, this matches text anywhere inside a TextView and ignores whether the
        // view is shown.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text))
            return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /** A service added with a picked (and cropped) icon, then one added without: the second has no icon on the server. */
    @Test
    public void serviceIsAddedWithAnIconAndTheNextWithoutOne() throws Exception {
        ProfileFragmentBinding b = loaded(openOwnProfile());
        // frameSeven opens the services list, tagged SERVICES.
        b.frameSeven.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment services = top();
        assertEquals("SERVICES", services.getTag());
        android.app.Dialog add = tapForDialog(((app.databinding.UserServicesBinding) DataBindingUtil.getBinding(services.getView())).fab);
        type(add, R.id.service_auto_complete_title, "Home visits");
        type(add, R.id.service_description, "Within the city");
        // The icon is picked and passed through the cropper before the first service is submitted.
        pickAndCrop(add.findViewById(R.id.edit_user_profile_photo), "icon.png");
        add.findViewById(R.id.service_submit_button).performClick();
        waitUntil("added", () -> !add.isShowing() && rows(services) == 1);

        android.app.Dialog next = tapForDialog(((app.databinding.UserServicesBinding) DataBindingUtil.getBinding(services.getView())).fab);
        type(next, R.id.service_auto_complete_title, "ECG reading");
        type(next, R.id.service_description, "Same day");
        // The second service is submitted without the icon picker ever being touched.
        next.findViewById(R.id.service_submit_button).performClick();
        waitUntil("added", () -> !next.isShowing() && rows(services) == 2);
        assertNotNull("the first has its icon", storedIcon("Home visits"));
        assertNull("the second has none", storedIcon("ECG reading"));
    }

    /** The icon the stand-in stores for the service of that name, or null. */
    private String storedIcon(String name) throws Exception {
        // The services are read straight from the server, filtered by the URL-encoded name.
        java.net.URL url = new java.net.URL(server.baseUrl() + "MobileWebApi/api/Profile/GetHealthcareProviderServices?query="
                + java.net.URLEncoder.encode(name, "UTF-8"));
        com.google.gson.JsonArray hits = com.google.gson.JsonParser.parseString(new String(url.openStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
        // Each name must match exactly one service, so the two services need distinct names.
        assertEquals(name, 1, hits.size());
        com.google.gson.JsonElement icon = hits.get(0).getAsJsonObject().get("iconUrl");
        // A missing iconUrl and a JSON null both count as no icon.
        return icon == null || icon.isJsonNull() ? null : icon.getAsString();
    }

    /** Taps opener, picks a small PNG from the image chooser it opens and hands it, uncut, back from the cropper started next. */
    private void pickAndCrop(View opener, String name) throws Exception {
        // Camera and storage permissions are granted, so no permission request comes before the
        // chooser.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        java.io.File png = new java.io.File(main.getFilesDir(), name);
        // A 40 by 40 PNG is written under the app's files directory as the image to pick.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("image chooser", chooser);
        // The chooser is answered with RESULT_OK and the file's Uri.
        shadowOf(main).receiveResult(chooser.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("cropper started", crop);
        // The cropper is answered with a CropImage ActivityResult that gives the same file as both
        // source and result, so the image comes back unchanged.
        shadowOf(main).receiveResult(crop.intent, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra(
                com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, new com.theartofdev.edmodo.cropper.CropImage.ActivityResult(
                        android.net.Uri.fromFile(png), android.net.Uri.fromFile(png), null, null, 0, 1)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profilePhotoIsPickedCroppedAndUploaded() throws Exception {
        ProfileFragmentBinding b = loaded(openOwnProfile());
        // System.out is copied into a buffer through a tee while the photo is picked, and it is
        // restored in finally even if a wait fails.
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(new ProfileTestSupport.TeeStream(out, log), true));
        try {
            pickAndCrop(b.thumbnailImage, "face.png");
            // The stored login JSON getting a photo URL shows the upload was answered and saved.
            waitUntil("photo stored", () -> {
                String login = net.misaren.hit.utility.AppPreferences.getInstance().getString("LOGIN_RESPONSE", "");
                return new com.google.gson.Gson().fromJson(login, LoginUser.class).getPhotoUrl() != null;
            });
            // Waiting until no AuthApiClient call is running makes sure any second upload would
            // already have been printed.
            waitUntil("uploads answered", () -> ((okhttp3.OkHttpClient) AuthApiClient.getRetrofit().callFactory()).dispatcher().runningCallsCount() == 0);
        } finally {
            System.setOut(out);
        }
        // Splitting on the request text gives one more piece than the number of matches, so one
        // PUT gives two pieces and a count of 1. This depends on the server printing each request
        // line to System.out.
        assertEquals("one upload", 1, log.toString().split("PUT /MobileWebApi/api/Profile/SetPersonalProfilePhoto ").length - 1);
    }

    /** The photo chooser left without a pick (back): no cropper opens. */
    @Test
    public void aPhotoChooserLeftWithoutAPickOpensNoCropper() {
        ProfileFragmentBinding b = loaded(openOwnProfile());
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        b.thumbnailImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("image chooser", chooser);
        // The chooser is answered with RESULT_CANCELED and no data, as when the user backs out.
        shadowOf(main).receiveResult(chooser.intent, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no cropper", shadowOf(main).getNextStartedActivityForResult());
        // The same binding on top shows the profile was neither replaced nor reloaded into a new
        // view.
        assertSame(b, DataBindingUtil.getBinding(top().getView()));
    }

    /** The camera offered in the photo chooser is given a content Uri; its photo there, returned with no data, goes to the cropper. */
    @Test
    public void aPhotoTakenWithTheCameraGoesToTheCropper() throws Exception {
        ProfileFragmentBinding b = loaded(openOwnProfile());
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        b.thumbnailImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("image chooser", chooser);
        // The first initial intent offered in the chooser is the camera, and its output Uri must
        // use the content scheme.
        android.content.Intent camera = (android.content.Intent) chooser.intent.getParcelableArrayExtra(android.content.Intent.EXTRA_INITIAL_INTENTS)[0];
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        shadowOf(main).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, null);   // the camera wrote there and sent no data
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("cropper started", crop);
        // The cropper's source must be the camera's output Uri, since the result brought no data.
        assertEquals(output, crop.intent.getBundleExtra(com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_EXTRA_BUNDLE)
                .getParcelable(com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_EXTRA_SOURCE));
    }

    /** Taps an icon as a user would: the touch goes to the nearest view around it that takes clicks. */
    private static void tapIcon(View icon) {
        assertTrue("icon shown", icon.isShown());
        View v = icon;
        // Climbs from the icon to its parents until it reaches a view that has a click listener.
        while (!v.hasOnClickListeners())
            v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationIsPickedOnTheMapAndStored() {
        ProfileFragmentBinding b = loaded(openOwnProfile());
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // tapIcon climbs from the edit-location icon to the view that handles the tap.
        tapIcon(((ProfileFragment) top()).getEditLocationButton());
        Fragment picker = main.getSupportFragmentManager().findFragmentByTag("LOCATION_PICKER");
        assertNotNull("location picker", picker);
        View select = picker.getView().findViewById(R.id.select_location_button);
        // The select button turning visible is the sign that the map is ready.
        waitUntil("map ready", () -> select.getVisibility() == View.VISIBLE);
        // The map must have a real height, and the picker must have a background of its own.
        assertTrue("map has a height", picker.getView().findViewById(R.id.map_view).getHeight() > 0);
        assertNotNull(picker.getView().getBackground());
        select.performClick();
        // A non-zero latitude in the stored login JSON shows the picked location was saved.
        waitUntil("location stored", () -> new com.google.gson.Gson().fromJson(net.misaren.hit.utility.AppPreferences.getInstance()
                .getString("LOGIN_RESPONSE", ""), LoginUser.class).getLatitude() != 0);
        // The picker must be gone afterwards, leaving the profile on top.
        waitUntil("back on the profile", () -> main.getSupportFragmentManager().findFragmentByTag("LOCATION_PICKER") == null);
    }

    /** Opens the Search tab, taps Search and then the row that shows the (touch) name: that person's profile, loaded. */
    private ProfileFragment profileFromSearch(String name) {
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.home_view_pager);
        // Page index 2 of the home pager is the Search tab, and instantiateItem returns its
        // fragment.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment search = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        ((app.databinding.SearchFragmentBindingImpl) DataBindingUtil.findBinding(search.getView().findViewById(R.id.search_main_container))).labelEleven.performClick();
        waitUntil("listed", () -> "SEARCH_RESULT".equals(top().getTag()) && rows(top()) > 0);
        Fragment results = top();
        // The loop stops once a tap has navigated away, which shows up as top changing, so only
        // the first matching row is tapped.
        for (int i = 0; i < rows(results) && top() == results; i++)
            if (shows(row(results, i), name))
                net.misaren.hit.testing.StandIn.tapText(row(results, i), name);
        waitUntil("profile opened", () -> top() instanceof ProfileFragment);
        loaded((ProfileFragment) top());
        return (ProfileFragment) top();
    }

    /** On another's profile the Location title opens no picker, so nobody stores their pick as that person's place. */
    @Test
    public void anotherProvidersLocationTitleOpensNoPicker() throws Exception {
        // Signing in this provider makes it findable in search.
        signInProvider(server, "grace.place@example.org", "grace.place");
        // The first provider's session is put back, so the search and visit are made as that
        // provider.
        net.misaren.hit.utility.AppPreferences.getInstance().putString("LOGIN_RESPONSE", new com.google.gson.Gson().toJson(ada)).apply();
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ProfileFragment grace = profileFromSearch("grace.place");
        // Tapping the Location title on someone else's profile must open no LOCATION_PICKER and
        // must keep that profile on top.
        net.misaren.hit.testing.StandIn.tapText(grace.getView(), main.getString(R.string.profile_location));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("LOCATION_PICKER"));
        assertSame(grace, top());
    }

    @Test
    public void directionsToAnotherProviderAreAskedAndTheRouteArrives() throws Exception {
        LoginUser grace = signInProvider(server, "grace.map@example.org", "grace.map");
        // This provider's location is set straight on the server with a PUT, so the profile has a
        // place to route to.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "MobileWebApi/api/Profile/SetUserLocation").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + grace.getAccessToken());
        c.getOutputStream().write("{\"latitude\":33.51,\"longitude\":36.29}".getBytes());
        assertEquals(200, c.getResponseCode());
        net.misaren.hit.utility.AppPreferences.getInstance().putString("LOGIN_RESPONSE", new com.google.gson.Gson().toJson(ada)).apply();

        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both the network and GPS providers are enabled and report the same nearby last-known
        // location, so the app finds a starting point whichever one it asks.
        android.location.LocationManager lm = (android.location.LocationManager) main.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(33.50);
        here.setLongitude(36.30);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, here);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);

        ProfileFragment own = openOwnProfile();
        loaded(own);
        own.getPresenter().openProfile(grace.getUserId(), own);
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragmentBinding b = loaded((ProfileFragment) top());
        // iconSix on the other provider's profile opens MapDirectionsFragment.
        b.iconSix.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil("directions shown", () -> top() instanceof net.misaren.hit.models.main.profile.mapdirection.MapDirectionsFragment);
        waitUntil("map has a height", () -> top().getView().findViewById(R.id.map_view_direction).getHeight() > 0);
        // The private route field is read by reflection, and a non-null value means the route
        // answer has arrived.
        java.lang.reflect.Field route = top().getClass().getDeclaredField("route");
        route.setAccessible(true);
        Fragment directions = top();
        waitUntil("route arrived", () -> {
            try {
                return route.get(directions) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static boolean storedProfileComplete() {
        // Reads the profile-complete flag from the login JSON stored in AppPreferences.
        return new com.google.gson.Gson().fromJson(net.misaren.hit.utility.AppPreferences.getInstance()
                .getString("LOGIN_RESPONSE", ""), LoginUser.class).isProfileComplete();
    }

    /** A provider's profile counts as complete only once both the contact info and the basic info are saved. */
    @Test
    public void providerProfileIsCompleteOnlyAfterContactAndBasicInfo() {
        ProfileFragment profile = openOwnProfile();
        ProfileFragmentBinding b = loaded(profile);
        // A freshly registered provider must start out incomplete.
        assertTrue(!storedProfileComplete());

        // iconMiddle opens the contact dialog, and only a mobile number is typed.
        android.app.Dialog contact = tapForDialog(b.iconMiddle);
        type(contact, R.id.contact_mobile_edit_text, "0501234567");
        laterOn();
        contact.findViewById(R.id.contact_submit_button).performClick();
        waitUntil("contact saved", () -> !contact.isShowing());
        // Saving the contact info alone must leave the stored flag false.
        assertTrue("complete after contact alone", !storedProfileComplete());

        // iconStart opens the basic-info form. Picking the speciality and sub-speciality is the
        // least that lets it save.
        android.app.Dialog basic = tapForDialog(b.iconStart);
        pickFirstListed(basic.findViewById(R.id.basic_specification_edit_text));
        pickFirstListed(basic.findViewById(R.id.basic_sub_specification_edit_text));
        laterOn();
        basic.findViewById(R.id.basic_submit_button).performClick();
        waitUntil("basic saved", () -> !basic.isShowing());
        // With both the contact and basic info saved, the stored flag must be true.
        assertTrue("complete after both", storedProfileComplete());
    }
}
