/*
 * Drives the main activity under Robolectric from the drawer avatar to the own profile, its
 * advanced-profile hub and each section list, and checks both what a user sees and which requests
 * reach StandIn. Each test signs in first, as an individual through signInProvider or as a
 * business through business(), and seeds items over StandIn's paths where it needs a list that is
 * not empty. The openProfile, openHub and openSection helpers build on one another and store the
 * activity in main, which top() reads. Taps go through tap and dialogOf, which idle the main
 * looper after each click so transactions and dialogs settle before the next assertion.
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

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The advanced profile's sections from the program's start, as a user meets them: the drawer
 * avatar, the own profile, its advanced-profile icon, the hub's rows (tapped by their titles), then
 * each section's "+", form, and its rows' edit and delete icons.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSectionsJobsTest {

    /**
     * Created before each test and stopped after it, so no account or seeded item carries over
     * from one test to the next.
     */
    private StandIn standIn;
    /**
     * Set by openProfile; top() and the string lookups read it, so a test must open the profile
     * before using them.
     */
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private LoginUser individual() throws Exception {
        // Signs up and signs in an individual provider against standIn's server and returns the
        // user, whose access token the tests use to seed items.
        return signInProvider(standIn.server, "sections@example.org", "ada.sections");
    }

    /** A business provider (account type "Healthcare business"), signed in as the login screen does. */
    private LoginUser business() {
        // The same address is used to register, to confirm with the code StandIn issued for it,
        // and to log in, so the three calls must run in this order.
        String email = "clinic@example.org";
        // Registers with a business account type id; the Products and Departments checks below
        // rely on this account.
        standIn.post("MobileWebApi/api/Registration/RegisterHealthcareProvider", java.util.Map.of("email", email,
                "password", "secret1", "firstName", "City", "lastName", "Clinic", "birthdate", "1990-01-01",
                "gender", 0, "mobile", "0500000001", "accountTypeId", "000000a0-0000-4000-8000-000000000002",
                "inTouchPointName", "city.clinic"), null);
        // Confirms the registration with the activation code StandIn holds for this address,
        // before the login is tried.
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration", java.util.Map.of("email", email,
                "code", standIn.activationCode(email)), null);
        try {
            java.util.Map<String, Object> login = new java.util.HashMap<>();
            login.put("email", email);
            login.put("password", "secret1");
            // Logs in through the app's own Retrofit client, so the stored user has the shape the
            // app reads; a null body or entity would end the test with a NullPointerException.
            LoginUser user = app.network.CachingApiClient.getRetrofit().create(net.misaren.hit.api.healthintouchapi.AccountApis.class)
                    .loginUser(login).execute().body().getEntity();
            // Stores the user as JSON under LOGIN_RESPONSE; the run-out login test writes the same
            // key to restore a login.
            net.misaren.hit.utility.AppPreferences.getInstance().putString("LOGIN_RESPONSE", new com.google.gson.Gson().toJson(user)).apply();
            return user;
        } catch (java.io.IOException e) {
            // Wraps the checked exception, so callers need not declare it and a network failure
            // fails the test.
            throw new AssertionError(e);
        }
    }

    private Fragment top() {
        // Returns the fragment that now fills main_content; helpers compare it with an earlier
        // result to tell that a new screen was pushed.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Starts the main screen and opens the own profile from the drawer avatar. */
    private ProfileFragment openProfile() {
        // setup() takes the activity through create, start and resume, and the idle runs posted
        // work such as the first fragment transaction before the avatar is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getNavAvatar().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by the PROFILE tag; if the fragment is missing, the wait below fails with a
        // NullPointerException.
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("PROFILE");
        // A visible scroll view is the sign this suite uses for a loaded profile.
        StandIn.waitUntil("profile shown", () -> profile.getProfileNestedScrollView().getVisibility() == View.VISIBLE);
        return profile;
    }

    /** Opens the own profile and taps its advanced-profile icon. */
    private Fragment openHub() {
        ProfileFragment profile = openProfile();
        // highlights_icon opens the hub; the idle lets the fragment transaction commit before
        // top() is read.
        profile.getView().findViewById(R.id.highlights_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails at once if the click pushed anything but the ADVANCE_PROFILE fragment.
        assertEquals("ADVANCE_PROFILE", top().getTag());
        return top();
    }

    /** Taps the hub's row by the title it shows and waits for the section's list. */
    private Fragment openSection(String title) {
        Fragment hub = openHub();
        tap(hub.getView(), title);
        // The hub is kept so the wait can tell the new section from it; the view check skips a
        // fragment whose view is not yet created.
        StandIn.waitUntil(title + " opened", () -> top() != hub && top().getView() != null);
        Fragment section = top();
        // Waits for zero rows, so openSection suits only tests that start with an empty section;
        // seeded tests tap the hub themselves and wait for their own count.
        StandIn.waitUntil(title + " listed", () -> StandIn.rows(section.getView()) == 0);
        return section;
    }

    /** Taps the shown text under root as a user would: the nearest view around it that takes clicks. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("not shown: " + text, v);
        // Climbs from the text to the nearest ancestor with a click listener, e.g. a hub row whose
        // title has none but whose container does; if no view has one, the top-most parent that is
        // a View gets the click.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        // Idling runs what the click posted, such as fragment transactions and dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped and text on a hidden part of the screen is never matched.
        if (!v.isShown())
            return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return v;
        // Children are searched depth-first in index order and the first hit wins, so repeated
        // text resolves to the earliest child.
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps a control that opens a dialog and returns the dialog. */
    private static Dialog dialogOf(View control) {
        // Clicking a hidden control would still run its listener, so this check keeps the test to
        // what a user could reach.
        assertTrue("control shown", control.isShown());
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the most recently shown dialog, so this must come straight after the click; the
        // isShowing check rules out one already dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * Sets the text directly, without key events; a wrong id fails with a NullPointerException.
     */
    private static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /** Taps the date field and accepts the picker's date. */
    private static void pickDate(Dialog d, int id) {
        // The cast below assumes the picker is an AlertDialog, such as a DatePickerDialog;
        // whatever date it opens on is accepted, since the tests only need the field filled.
        Dialog picker = dialogOf(d.findViewById(id));
        ((android.app.AlertDialog) picker).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at a position, laid out as on a screen. */
    private static View row(Fragment section, int position) {
        // Takes the first RecyclerView in the section's tree.
        androidx.recyclerview.widget.RecyclerView rv = list(section.getView());
        // Robolectric does not lay views out on its own, so an exact 1080 by 1920 measure and
        // layout make the list bind the rows that fit and give their icons a size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // reading itemView then throws; the paging test scrolls to a row before reading it.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static androidx.recyclerview.widget.RecyclerView list(View v) {
        // Depth-first, the root itself first; returns null when no RecyclerView is in the tree.
        if (v instanceof androidx.recyclerview.widget.RecyclerView)
            return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A row's icon as a user meets it: shown, with a picture and a size. */
    private static View icon(View row, int id) {
        // Needs the row laid out by row() first, or the size check fails with zero width and
        // height.
        ImageView icon = row.findViewById(id);
        assertTrue(icon.isShown());
        assertNotNull("picture", icon.getDrawable());
        assertTrue("size", icon.getWidth() > 0 && icon.getHeight() > 0);
        return icon;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * before is the row count ahead of the delete; e.g. with 2 rows it opens row 0's delete
     * dialog, taps OK and waits for 1 row.
     */
    private static void deleteFirst(Fragment section, int deleteButton, int before) {
        Dialog confirm = dialogOf(icon(row(section, 0), deleteButton));
        // OK is searched in the dialog's decor view, since the confirmation is not in the
        // fragment's tree.
        tap(confirm.getWindow().getDecorView(), "OK");
        StandIn.waitUntil("deleted", () -> StandIn.rows(section.getView()) == before - 1);
    }

    @Test
    public void theHubShowsEachSectionByTitleAndIconAndOpensIt() throws Exception {
        individual();
        Fragment hub = openHub();
        // All fifteen titles must be shown to an individual provider, each found as visible text
        // in the hub.
        for (String title : new String[]{"Licences", "Experiences", "Educations", "Certificates", "Projects", "Courses", "Skills",
                "Language skills", "Volunteers", "Awards", "Patents", "Recommendations", "Photos", "Videos", "Lectures"}) {
            View row = find(hub.getView(), title);
            assertNotNull(title, row);
            // Expects each row's icon to be the first child of the title's parent, an ImageView
            // with a drawable; any other layout there fails the cast.
            assertNotNull(title + " icon", ((ImageView) ((android.view.ViewGroup) row.getParent()).getChildAt(0)).getDrawable());
        }
        // An individual provider has neither products nor departments.
        assertNull(find(hub.getView(), "Products"));
        assertNull(find(hub.getView(), "Departments"));
        // The hub covers the profile beneath it.
        assertNotNull(hub.getView().getBackground());
        assertTrue(hub.getView().isClickable());

        // Tapping Awards must push the fragment tagged AWARD.
        tap(hub.getView(), "Awards");
        StandIn.waitUntil("awards opened", () -> "AWARD".equals(top().getTag()));
    }

    @Test
    public void aBusinessHubListsProductsAndDepartments() {
        // Signs up as a business so the hub shows the two rows an individual lacks.
        business();
        Fragment hub = openHub();
        tap(hub.getView(), "Products");
        StandIn.waitUntil("products opened", () -> "PRODUCT".equals(top().getTag()));
        // Pops back to the hub; hub.getView() is read again afterwards, so it finds the view shown
        // now.
        main.getSupportFragmentManager().popBackStackImmediate();
        tap(hub.getView(), "Departments");
        StandIn.waitUntil("departments opened", () -> "DEPARTMENT".equals(top().getTag()));
    }

    @Test
    public void awardsAreAddedEditedAndDeletedByTheirIcons() throws Exception {
        individual();
        // The list starts empty, since the account is new.
        Fragment section = openSection("Awards");
        assertNotNull("the list covers the profile", section.getView().getBackground());
        // Each pass opens a fresh form from the plus button, fills title, issuer and date,
        // submits, and waits for the form to close, so the two adds never overlap.
        for (String title : new String[]{"Best poster", "Young investigator"}) {
            Dialog add = dialogOf(section.getView().findViewById(R.id.custom_fab_add_award));
            type(add, R.id.award_title_edit_text, title);
            type(add, R.id.award_issuer_edit_text, "Cardiology society");
            pickDate(add, R.id.award_date_edit_text);
            tap(add.getWindow().getDecorView(), "Submit");
            StandIn.waitUntil(title + " added", () -> !add.isShowing());
        }
        StandIn.waitUntil("both listed", () -> StandIn.rows(section.getView()) == 2);

        // Edits the second row; the wait needs both the form closed and row 1 showing the new
        // issuer.
        Dialog edit = dialogOf(icon(row(section, 1), R.id.edit_award_button));
        type(edit, R.id.award_issuer_edit_text, "Heart society");
        tap(edit.getWindow().getDecorView(), "Submit");
        StandIn.waitUntil("edited", () -> !edit.isShowing() && "Heart society".equals(text(row(section, 1), R.id.award_issuer)));

        // Deleting row 0 leaves the second award at position 0.
        deleteFirst(section, R.id.delete_award_button, 2);
        assertEquals("Young investigator", text(row(section, 0), R.id.award_title));
    }

    @Test
    public void anAwardWithoutTitleIsNotSent() throws Exception {
        individual();
        Fragment section = openSection("Awards");
        Dialog add = dialogOf(section.getView().findViewById(R.id.custom_fab_add_award));
        type(add, R.id.award_issuer_edit_text, "Cardiology society");
        // Submitting without a title must keep the form open, put the required-field error on the
        // title field and send no SetAward request.
        tap(add.getWindow().getDecorView(), "Submit");
        assertTrue(add.isShowing());
        assertEquals(main.getString(R.string.this_field_is_required), ((TextView) add.findViewById(R.id.award_title_edit_text)).getError().toString());
        assertFalse(standIn.logged("SetAward"));
    }

    /** A long awards list: scrolled to its end, it brings the next page below the first, in the server's order. */
    @Test
    public void theNextPageOfAwardsIsListedBelowTheFirst() throws Exception {
        LoginUser ada = individual();
        // Seeds 16 awards with ada's token; the wait below expects a first page of 15 rows, which
        // leaves exactly one for the next page.
        for (int i = 1; i <= 16; i++)
            standIn.postForm("POST", "MobileWebApi/api/AdvancedProfile/SetAward", java.util.Map.of("title", "Award " + i,
                    "issuer", "Cardiology society", "date", "2019-01-01T00:00:00"), ada.getAccessToken());
        Fragment hub = openHub();
        tap(hub.getView(), "Awards");
        StandIn.waitUntil("first page listed", () -> top() != hub && top().getView() != null && StandIn.rows(top().getView()) == 15);
        Fragment section = top();
        androidx.recyclerview.widget.RecyclerView rv = list(section.getView());
        // Lays the list out once so scrollBy has children to move.
        row(section, 0);
        rv.scrollBy(0, 100000);   // as a swipe to the list's end
        // 16 rows means the next page was appended to the first.
        StandIn.waitUntil("next page listed", () -> StandIn.rows(section.getView()) == 16);
        // Scrolling back before each read keeps the row laid out; Award 1 first and Award 16 last
        // show that the server's order holds across both pages.
        rv.scrollToPosition(0);
        assertEquals("Award 1", text(row(section, 0), R.id.award_title));
        rv.scrollToPosition(15);
        assertEquals("Award 16", text(row(section, 15), R.id.award_title));
    }

    /** With a run-out login the award form asks to log in; logged in again, the same Submit sends the award. */
    @Test
    public void anAwardIsSentOnceLoggedInAgain() throws Exception {
        individual();
        Fragment hub = openHub();
        // Keeps the string expireLogin returns so it can be put back as the stored login.
        String login = StandIn.expireLogin();
        tap(hub.getView(), "Awards");
        StandIn.waitUntil("awards opened", () -> top() != hub && top().getView() != null);
        Fragment section = top();
        Dialog add = dialogOf(section.getView().findViewById(R.id.custom_fab_add_award));
        type(add, R.id.award_title_edit_text, "Best poster");
        type(add, R.id.award_issuer_edit_text, "Cardiology society");
        pickDate(add, R.id.award_date_edit_text);
        tap(add.getWindow().getDecorView(), "Submit");
        // The latest dialog must be the login ask, holding login_text_view, and no SetAward
        // request may have gone out.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("login asked", asked.findViewById(R.id.login_text_view));
        assertFalse(standIn.logged("SetAward"));

        net.misaren.hit.utility.AppPreferences.getInstance().putString("LOGIN_RESPONSE", login).apply();   // as the login screen stores a new login
        // tap below asserts the Submit text is shown, so the add form must still be open after the
        // ask is cancelled.
        asked.findViewById(R.id.login_cancel_button).performClick();
        tap(add.getWindow().getDecorView(), "Submit");
        // Success is the form closing with one row listed.
        StandIn.waitUntil("sent", () -> !add.isShowing() && StandIn.rows(section.getView()) == 1);
    }

    /** A volunteering entry removed elsewhere leaves the list on a pull to refresh. */
    @Test
    public void aRefreshDropsVolunteeringRemovedElsewhere() throws Exception {
        LoginUser ada = individual();
        // created returns the new entry's id, which the DELETE below uses.
        String id = standIn.created("MobileWebApi/api/AdvancedProfile/SetVolunteering",
                java.util.Map.of("organization", "Red Crescent", "role", "Medic", "startDate", "2019-01-01T00:00:00"), ada.getAccessToken());
        Fragment hub = openHub();
        tap(hub.getView(), "Volunteers");
        StandIn.waitUntil("listed", () -> top() != hub && top().getView() != null && StandIn.rows(top().getView()) == 1);
        Fragment section = top();
        // The entry is removed outside the app, so only a refresh can drop it from the list.
        standIn.send("DELETE", "MobileWebApi/api/AdvancedProfile/RemoveVolunteering", java.util.Map.of("itemId", id), ada.getAccessToken());
        StandIn.laterOn();
        ((net.misaren.hit.models.main.profile.volunteering.VolunteeringFragment) section).refreshData();   // as a pull to refresh does
        StandIn.waitUntil("emptied", () -> StandIn.rows(section.getView()) == 0);
    }

    @Test
    public void skillsAreAddedEditedAndDeletedByTheirIcons() throws Exception {
        individual();
        Fragment section = openSection("Skills");
        // Each skill gets a start date, which the form requires.
        for (String name : new String[]{"Suturing", "Ultrasound"}) {
            Dialog add = dialogOf(section.getView().findViewById(R.id.custom_fab_add_skill));
            type(add, R.id.skill_name_edit_text, name);
            pickDate(add, R.id.start_date_edit_text);
            tap(add.getWindow().getDecorView(), "Submit");
            StandIn.waitUntil(name + " added", () -> !add.isShowing());
        }
        StandIn.waitUntil("both listed", () -> StandIn.rows(section.getView()) == 2);

        // Edits row 0's name through its edit icon.
        Dialog edit = dialogOf(icon(row(section, 0), R.id.edit_skill_button));
        type(edit, R.id.skill_name_edit_text, "Fine suturing");
        tap(edit.getWindow().getDecorView(), "Submit");
        StandIn.waitUntil("edited", () -> !edit.isShowing() && "Fine suturing".equals(text(row(section, 0), R.id.skill_name)));

        // Deletes row 0, so 2 rows become 1.
        deleteFirst(section, R.id.delete_skill_button, 2);
    }

    /** A skill needs its start date; with it (and no end date) the profile shows the skill since then, on reopening too. */
    @Test
    public void aSkillIsSentWithItsDatesAndShownOnTheReopenedProfile() throws Exception {
        individual();
        Fragment section = openSection("Skills");
        Dialog add = dialogOf(section.getView().findViewById(R.id.custom_fab_add_skill));
        type(add, R.id.skill_name_edit_text, "Suturing");
        // Submitting with only a name must put the required-field error on the start date field;
        // pickDate then fills it.
        tap(add.getWindow().getDecorView(), "Submit");
        assertEquals(main.getString(R.string.this_field_is_required), ((TextView) add.findViewById(R.id.start_date_edit_text)).getError().toString());
        pickDate(add, R.id.start_date_edit_text);
        tap(add.getWindow().getDecorView(), "Submit");
        StandIn.waitUntil("listed", () -> !add.isShowing() && StandIn.rows(section.getView()) == 1);
        // With a start date set, the row shows its start date view.
        assertTrue(row(section, 0).findViewById(R.id.skill_start_date).isShown());

        StandIn.laterOn();
        // A newly built activity opening the profile shows that the skill is read back, not only
        // held by the list.
        ProfileFragment profile = openProfile();
        TextView date = profile.getView().findViewById(R.id.profile_item_first_skill_date);
        StandIn.waitUntil("skill card", () -> date != null && date.isShown());
        // With no end date, the date text must end with the present string.
        assertTrue(date.getText().toString().endsWith(main.getString(R.string.present)));
    }

    @Test
    public void theCoursePlusOpensTheFormAndTheListDoesNot() throws Exception {
        individual();
        Fragment section = openSection("Courses");
        View list = section.getView().findViewById(R.id.course_refresh_layout);
        Dialog before = ShadowDialog.getLatestDialog();
        // performClick returns false when the view has no click listener, and an unchanged latest
        // dialog shows nothing opened.
        assertFalse(list.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());

        Dialog add = dialogOf(section.getView().findViewById(R.id.custom_fab_add_course));
        // The form must show the add-course title.
        assertTrue(StandIn.holds(add.getWindow().getDecorView(), main.getString(R.string.add_course_)));
        type(add, R.id.course_name_edit_text, "Advanced life support");
        pickDate(add, R.id.course_date_edit_text);
        type(add, R.id.course_place_edit_text, "City hall");
        tap(add.getWindow().getDecorView(), "Submit");
        StandIn.waitUntil("added", () -> !add.isShowing() && StandIn.rows(section.getView()) == 1);
        // The place typed in the form must show in the row.
        assertEquals("City hall", text(row(section, 0), R.id.course_place));
    }

    /** Sends an item with one attached file straight to the stand-in, as the section's form would (test set-up). */
    private void postWithFile(String path, java.util.Map<String, String> fields, LoginUser user) {
        // Sends the fields and one file, with its name, type and short body, using the user's
        // token.
        standIn.postForm("POST", path, fields, "leaflet.pdf", "application/pdf", "%PDF-1.4", user.getAccessToken());
    }

    /** Each section covers the profile, shows its "+" and gives a listed row its edit and delete icons. */
    @Test
    public void eachSectionShowsItsPlusAndItsRowsIcons() throws Exception {
        LoginUser ada = individual();
        // One map holds every field name the nine sections below use, so the same item can be
        // posted to each path.
        java.util.Map<String, String> item = new java.util.HashMap<>();
        for (String k : new String[]{"title", "name", "organization", "role", "company", "school", "fieldOfStudy", "issuer", "place"})
            item.put(k, "First " + k);
        for (String k : new String[]{"startDate", "issueDate", "date"})
            item.put(k, "2019-01-01T00:00:00");
        for (String path : new String[]{"SetLicense", "SetExperience", "SetEducation", "SetCertificate", "SetProject", "SetCourse",
                "SetSkill", "SetVolunteering", "SetAward"})
            postWithFile("MobileWebApi/api/AdvancedProfile/" + path, item, ada);
        // Language skills take a language id and a level instead, so they get their own fields.
        postWithFile("MobileWebApi/api/AdvancedProfile/SetLanguageSkill", java.util.Map.of("id", "000000f1-0000-4000-8000-000000000001",
                "languageLevel", "3"), ada);
        // Each row holds a hub title, then the plus button id, the edit icon id and the delete
        // icon id; the casts in the loop rely on this order.
        Object[][] sections = {
                {"Licences", R.id.custom_fab_add_license, R.id.edit_license_button, R.id.delete_license_button},
                {"Experiences", R.id.custom_fab_add_experience, R.id.edit_experience_button, R.id.delete_experience_button},
                {"Educations", R.id.custom_fab_add_education, R.id.edit_education_button, R.id.delete_education_button},
                {"Certificates", R.id.custom_fab_add_certificate, R.id.edit_certificate_button, R.id.delete_certificate_button},
                {"Projects", R.id.custom_fab_add_project, R.id.edit_project_button, R.id.delete_project_button},
                {"Courses", R.id.custom_fab_add_course, R.id.edit_course_button, R.id.delete_course_button},
                {"Skills", R.id.custom_fab_add_skill, R.id.edit_skill_button, R.id.delete_skill_button},
                {"Language skills", R.id.custom_fab_add_lang_skill, R.id.edit_lang_skill_button, R.id.delete_lang_skill_button},
                {"Volunteers", R.id.custom_fab_add_volunteering, R.id.edit_volunteering_button, R.id.delete_volunteering_button},
                {"Awards", R.id.custom_fab_add_award, R.id.edit_award_button, R.id.delete_award_button}};
        Fragment hub = openHub();
        for (Object[] s : sections) {
            tap(hub.getView(), (String) s[0]);
            // One seeded item per section, so each list must show exactly one row.
            StandIn.waitUntil(s[0] + " listed", () -> top() != hub && top().getView() != null && StandIn.rows(top().getView()) == 1);
            View section = top().getView();
            assertTrue(s[0] + " covers the profile", section.getBackground() != null && section.isClickable());
            assertNotNull(s[0] + " +", ((ImageView) section.findViewById((int) s[1])).getDrawable());
            icon(row(top(), 0), (int) s[2]);
            icon(row(top(), 0), (int) s[3]);
            // Pops back to the hub before the next title; the idle lets the pop settle.
            main.getSupportFragmentManager().popBackStackImmediate();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Back on the profile, the awards card offers its list by the words it shows.
        main.getSupportFragmentManager().popBackStackImmediate();
        TextView seeMore = top().getView().findViewById(R.id.see_more_award);
        StandIn.waitUntil("awards card", seeMore::isShown);
        assertEquals(main.getString(R.string.view_more), seeMore.getText().toString());
    }

    @Test
    public void editingAProductShowsItsStatus() throws Exception {
        LoginUser clinic = business();
        // Seeds one product with a file, using the business user's token.
        postWithFile("MobileWebApi/api/BusinessAdvancedProfile/SetProduct", java.util.Map.of("name", "Home ECG kit",
                "price", "120", "productStatus", "2", "description", "Twelve leads"), clinic);
        Fragment hub = openHub();
        tap(hub.getView(), "Products");
        StandIn.waitUntil("products listed", () -> "PRODUCT".equals(top().getTag()) && top().getView() != null
                && StandIn.rows(top().getView()) == 1);
        Dialog edit = dialogOf(icon(row(top(), 0), R.id.edit_product_button));
        // The status field must show the available string for the status sent when seeding.
        assertEquals(main.getString(R.string.available), ((TextView) edit.findViewById(R.id.product_status_edit_text)).getText().toString());
    }
}
