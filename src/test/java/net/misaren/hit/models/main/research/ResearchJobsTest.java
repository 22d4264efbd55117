/*
 * Drives the research tab as a signed-in healthcare provider: the list and its cards, the details
 * screen and the action menu sheet. It also covers the add and edit form, the filter screen with
 * its type filter, text search and approval list, and reports and suggestions from another user.
 * start() confirms a provider, signs it in to set a specification, and then logs it in for the
 * screens. Helpers post research with grace's token, open the tab through the drawer, and find the
 * first card, the fragment in main_content and the menu sheet's dialog.
 */
package net.misaren.hit.models.main.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.Map;

import com.google.android.material.navigation.NavigationView;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.research.addresearch.AddResearchFragment;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationFragment;
import net.misaren.hit.models.main.research.researchmenu.ResearchMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The research tab of a signed-in provider: details, the action menu, adding and editing research. */
@RunWith(RobolectricTestRunner.class)
public class ResearchJobsTest {

    private StandIn standIn;
    private MainActivity main;
    private LoginUser grace;

    @Before
    public void start() {
        standIn = new StandIn();
        standIn.confirmedProvider("grace@example.org", "secret1", "Grace", "Hopper");
        // The token from this sign-in sets the profile's specification. grace is then replaced by
        // the login below, whose token the helpers use.
        grace = standIn.signedIn("grace@example.org", "secret1");
        // A provider's profile is complete once it has a specification (adding research asks for that).
        standIn.send("PUT", "MobileWebApi/api/Profile/SetHealthcareProviderGeneralInfoForm",
                Map.of("specificationId", "000000b0-0000-4000-8000-000000000001"), grace.getAccessToken());
        grace = standIn.loggedIn("grace@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Uses one fixed ResearchTypeId. The type-filter test calls the two-argument form to give its
     * two entries different types.
     */
    private String research(String title) {
        return research(title, "000000a3-0000-4000-8000-000000000004");
    }

    /** Posts a research as Grace; returns its id. */
    private String research(String title, String type) {
        // Every field except the title and type is fixed. details() waits for the References text
        // before it returns.
        return standIn.created("MobileWebApi/api/Research/ActionResearch", Map.of("Title", title,
                "Description", "A cohort study of sleep.", "ResearchTypeId", type, "IsPublished", "true",
                "ResearchUrl", "https://journal.example/sleep", "PublishDate", "2024-03-01T00:00:00",
                "References", "Walker 2017"), grace.getAccessToken());
    }

    /** The main screen, then the drawer's Research (it turns the home pager to the research tab). */
    private Fragment researchTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView nav = main.findViewById(R.id.nav_view);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(nav, false);
        View menu = nav.findViewById(com.google.android.material.R.id.design_navigation_view);
        // Scrolls the drawer's menu 50 pixels at a time, at most 40 times, until the Research
        // label is among its views.
        for (int i = 0; i < 40 && !StandIn.holds(menu, main.getString(R.string.research)); i++)
            menu.scrollBy(0, 50);   // down to Research
        StandIn.tapText(nav, main.getString(R.string.research));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // the drawer's action runs after 350 ms
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // The drawer's Research entry must have turned the pager to page 6.
        assertEquals(6, pager.getCurrentItem());
        // The page's fragment is taken from the pager's adapter at position 6.
        return (Fragment) pager.getAdapter().instantiateItem(pager, 6);
    }

    /** Drawer, Research, the first card: its details, loaded. */
    private Fragment details() {
        firstCard(researchTab()).findViewById(R.id.research_card).performClick();
        Fragment info = shown();
        assertTrue(info instanceof ResearchInformationFragment);
        // The references text appears only once the details have loaded, so callers get a loaded
        // screen.
        StandIn.waitUntil("details shown", () -> StandIn.shows(main, "Walker 2017"));
        return info;
    }

    /** The text handed to the share chooser. */
    private String sharedText() {
        // Takes the next activity the main activity started, which must be a chooser. The shared
        // text sits in EXTRA_TEXT of the intent wrapped inside it.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private View firstCard(Fragment tab) {
        // Every test that reaches this helper posts a research with this title first, so the wait
        // marks the first list load and position 0 is that card.
        StandIn.waitUntil("research listed", () -> StandIn.shows(main, "Sleep and memory in adults"));
        RecyclerView rows = tab.getView().findViewById(R.id.research_recycler_view);
        // findViewHolderForAdapterPosition gives null for a row not laid out, so this relies on
        // the first row being on screen.
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    private Fragment shown() {
        // Idles the main looper first so pending fragment transactions are done before
        // main_content is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog menuSheet() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first menu fragment's dialog without checking that it is showing. With no
        // such fragment the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ResearchMenuChoicesBottomSheetFragment)
                return ((ResearchMenuChoicesBottomSheetFragment) f).getDialog();
        throw new AssertionError("no research menu");
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    @Test
    public void cardOpensTheResearchDetails() {
        research("Sleep and memory in adults");
        firstCard(researchTab()).findViewById(R.id.research_card).performClick();
        assertTrue(shown() instanceof ResearchInformationFragment);
        StandIn.waitUntil("details shown", () -> StandIn.shows(main, "https://journal.example/sleep")
                && StandIn.shows(main, "Walker 2017"));
    }

    /** Back from a research's details, the research tab shows its filter icon again. */
    @Test
    public void filterIconShowsAgainAfterTheDetails() {
        research("Sleep and memory in adults");
        details();
        // The drawer slides shut after its item is tapped; the host does not draw the slide.
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(androidx.core.view.GravityCompat.START, false);
        main.onBackPressed();
        // Passes only if the details screen has left main_content and the filter icon is shown
        // again.
        assertTrue(!(shown() instanceof ResearchInformationFragment) && main.findViewById(R.id.advance_filter).isShown());
    }

    @Test
    public void cardCopiesTheResearchLink() {
        research("Sleep and memory in adults");
        Fragment tab = researchTab();
        firstCard(tab);
        StandIn.tapText(main, main.getString(R.string.research_copy_link));
        // Needs both the copied-link snackbar message and a clipboard text starting with http.
        assertTrue(main.getString(R.string.copy_to_clipboard_research).equals(StandIn.snackbarText(tab.getView()))
                && ((android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
    }

    @Test
    public void cardMenuDeletesTheResearch() {
        research("Sleep and memory in adults");
        firstCard(researchTab()).findViewById(R.id.more_image_view).performClick();
        // The delete row asks for confirmation in a dialog, and only its ok button sends the
        // delete.
        menuSheet().findViewById(R.id.delete_research_layout).performClick();
        latestDialog().findViewById(R.id.ok_button).performClick();
        StandIn.waitUntil("row gone", () -> !StandIn.shows(main, "Sleep and memory in adults"));
        // The row's disappearance alone is not the check; the server must also have answered the
        // delete with 200.
        assertTrue(standIn.logged("DELETE /MobileWebApi/api/Research/RemoveResearch -> 200"));
    }

    /** A tap on the deleted card as it leaves the list is dropped. */
    @Test
    public void deletedCardTappedAsItLeavesOpensNothing() {
        research("Sleep and memory in adults");
        // The card view is kept from before the delete, so the tap below lands on the removed
        // row's view.
        View card = firstCard(researchTab());
        card.findViewById(R.id.more_image_view).performClick();
        menuSheet().findViewById(R.id.delete_research_layout).performClick();
        latestDialog().findViewById(R.id.ok_button).performClick();
        StandIn.waitUntil("row gone", () -> !StandIn.shows(main, "Sleep and memory in adults"));
        card.findViewById(R.id.research_card).performClick();
        assertTrue(!(shown() instanceof ResearchInformationFragment));
    }

    @Test
    public void detailsMenuEditsTheResearch() {
        research("Sleep and memory in adults");
        firstCard(researchTab()).findViewById(R.id.research_card).performClick();
        Fragment info = shown();
        StandIn.waitUntil("details shown", () -> StandIn.shows(main, "Walker 2017"));
        android.widget.ImageView menu = info.getView().findViewById(R.id.research_info_menu_icon);   // the menu icon
        // The icon must have an image and a nonzero size, so the tap below is on a control a user
        // could see.
        assertTrue(menu.getDrawable() != null && menu.getWidth() > 0 && menu.getHeight() > 0);
        menu.performClick();
        menuSheet().findViewById(R.id.edit_research_layout).performClick();
        Fragment form = shown();
        assertTrue(form instanceof AddResearchFragment);
        // Ensures the form holds the stored title before the title is changed.
        StandIn.waitUntil("form filled", () -> ((EditText) form.getView().findViewById(R.id.research_title_edit_text))
                .getText().toString().equals("Sleep and memory in adults"));
        type(form, R.id.research_title_edit_text, "Sleep and memory in older adults");
        StandIn.laterOn();   // GETs are cached for 5 s
        form.getView().findViewById(R.id.post_button).performClick();
        // After saving, the details screen must come back and show the new title.
        StandIn.waitUntil("saved and shown", () -> shown() instanceof ResearchInformationFragment
                && StandIn.shows(main, "Sleep and memory in older adults"));
    }

    /** Details first shown without a link, refreshed after the link was added: the link shows. */
    @Test
    public void detailsRefreshedShowTheLinkAddedMeanwhile() {
        // Posted without ResearchUrl, so the first details load has no link.
        String id = standIn.created("MobileWebApi/api/Research/ActionResearch", Map.of("Title",
                "Sleep and memory in adults", "Description", "A cohort study of sleep.", "ResearchTypeId",
                "000000a3-0000-4000-8000-000000000004", "References", "Walker 2017"), grace.getAccessToken());
        ResearchInformationFragment info = (ResearchInformationFragment) details();
        // Posting again with the same Id and only a ResearchUrl gives that research a link.
        standIn.postForm("POST", "MobileWebApi/api/Research/ActionResearch", Map.of("Id", id,
                "ResearchUrl", "https://journal.example/sleep"), grace.getAccessToken());
        StandIn.laterOn();   // GETs are cached for 5 s
        info.reloadData();   // pulled to refresh
        StandIn.waitUntil("link shown", () -> StandIn.shows(main, "https://journal.example/sleep"));
    }

    @Test
    public void detailsMenuSuggestsAChange() {
        String id = research("Sleep and memory in adults");
        // The research belongs to grace. Logging in another account before the activity is built
        // gives the menu a non-owner.
        standIn.loggedIn("ida@example.org", "secret1");   // another user
        details().getView().findViewById(R.id.research_info_menu_icon).performClick();
        // The suggest row is found by its label inside the sheet's own window.
        StandIn.tapText(menuSheet().getWindow().getDecorView(), main.getString(R.string.research_menu_suggest));
        Dialog suggest = latestDialog();
        ((EditText) suggest.findViewById(R.id.report_text)).setText("Add the sleep diaries too.");
        suggest.findViewById(R.id.report_submit_button).performClick();
        // The log must hold the research id and the typed text on one entry, and the dialog must
        // have closed.
        StandIn.waitUntil("suggestion sent", () -> standIn.logged("suggestion on research " + id + ": Add the sleep diaries too.")
                && !suggest.isShowing());
    }

    @Test
    public void detailsButtonsShareAndCopyTheResearchLink() {
        String id = research("Sleep and memory in adults");
        Fragment info = details();
        StandIn.tapText(info.getView(), main.getString(R.string.share));   // not the card's beneath
        // The share text and the copied link are both AppConstants.RESEARCH_SHARE_URL followed by
        // the research id.
        assertEquals(AppConstants.RESEARCH_SHARE_URL + id, sharedText());
        StandIn.tapText(info.getView(), main.getString(R.string.research_copy_link));
        assertEquals(AppConstants.RESEARCH_SHARE_URL + id, ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // The copy also raises a snackbar on the details view with the copied message.
        assertEquals(main.getString(R.string.copy_to_clipboard_research), StandIn.snackbarText(info.getView()));
    }

    @Test
    public void detailsMenuSharesTheTitle() {
        research("Sleep and memory in adults");
        details().getView().findViewById(R.id.research_info_menu_icon).performClick();
        StandIn.tapText(menuSheet().getWindow().getDecorView(), main.getString(R.string.research_menu_share));
        // The menu's share sends the title with a Research: prefix, not the link that the details
        // buttons share.
        assertEquals("Research: Sleep and memory in adults", sharedText());
    }

    /** The picked type stands out from its field's box (contrast of at least 4.5:1, as drawn). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addFormShowsThePickedType() {
        researchTab().getView().findViewById(R.id.research_fab_add).performClick();
        Fragment form = shown();
        EditText type = form.getView().findViewById(R.id.research_category_edit_text);
        type.performClick();
        // The picker is filled from the GetResearchTypes reply, so the pick waits for its 200 log
        // entry.
        StandIn.waitUntil("types loaded", () -> standIn.logged("GET /MobileWebApi/api/Research/GetResearchTypes -> 200"));
        StandIn.pickFirst(latestDialog());
        assertEquals("Clinical trial", type.getText().toString());
        View box = form.getView().findViewById(R.id.research_category_input_layout);
        // The input box is drawn into a bitmap; NATIVE graphics mode renders real pixels that can
        // be read back.
        Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(drawn));
        // The background is sampled 4 pixels from the left edge, halfway down the box, and both
        // colors go through Color.luminance.
        double text = Color.luminance(type.getCurrentTextColor()), back = Color.luminance(drawn.getPixel(4, box.getHeight() / 2));
        // The ratio is (lighter + 0.05) / (darker + 0.05). For example, white text (1.0) on black
        // (0.0) gives 1.05 / 0.05 = 21, well above the 4.5 required.
        assertTrue((Math.max(text, back) + 0.05) / (Math.min(text, back) + 0.05) >= 4.5);
    }

    @Test
    public void addedResearchIsPublishedAndShown() {
        researchTab().getView().findViewById(R.id.research_fab_add).performClick();
        Fragment form = shown();
        form.getView().findViewById(R.id.research_category_edit_text).performClick();
        StandIn.waitUntil("types loaded", () -> standIn.logged("GET /MobileWebApi/api/Research/GetResearchTypes -> 200"));
        // A type must be picked before submitting, as in the other add flows.
        StandIn.pickFirst(latestDialog());
        type(form, R.id.research_title_edit_text, "Walking and blood pressure");
        form.getView().findViewById(R.id.research_detail_edit_text).performClick();   // the rich-text editor
        Dialog editor = latestDialog();
        ((EditText) editor.findViewById(R.id.knife_question_detail)).setText("Thirty minutes a day lowers it.");
        editor.findViewById(R.id.add_question_detail_btn).performClick();
        ((CheckBox) form.getView().findViewById(R.id.is_published_check_box)).setChecked(true);
        type(form, R.id.research_url_edit_text, "https://journal.example/walk");
        // The date field opens a dialog, and its positive button accepts the date it offers.
        form.getView().findViewById(R.id.research_publish_date_edit_text).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submit is found by its label. The form then opens the new research's details, which must
        // show both the title and the URL.
        StandIn.tapText(main, main.getString(R.string.submit));
        StandIn.waitUntil("opened", () -> shown() instanceof ResearchInformationFragment
                && StandIn.shows(main, "Walking and blood pressure") && StandIn.shows(main, "https://journal.example/walk"));
    }

    /** "+" and back without sending, by the toolbar's arrow and then by the phone's: the emptied list loads again. */
    @Test
    public void addFormLeftUnsentListsTheResearchAgain() {
        research("Sleep and memory in adults");
        Fragment tab = researchTab();
        firstCard(tab);
        // The drawer closes with a slide the host does not draw; closed as the slide ends.
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(main.findViewById(R.id.nav_view), false);
        androidx.appcompat.widget.Toolbar bar = main.findViewById(R.id.main_toolbar);
        java.util.ArrayList<View> arrow = new java.util.ArrayList<>();
        // Runs twice: the first pass leaves the form by the toolbar's navigation arrow, the second
        // by back. Each pass must land on the home fragment and list the single row again.
        for (int by = 0; by < 2; by++) {
            tab.getView().findViewById(R.id.research_fab_add).performClick();
            assertTrue(shown() instanceof AddResearchFragment);
            if (by == 0) {
                // The arrow is found by the toolbar's navigation content description and tapped as
                // the first match.
                bar.findViewsWithText(arrow, bar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                StandIn.tapOn(arrow.get(0));
            } else
                main.onBackPressed();
            assertTrue(shown() instanceof net.misaren.hit.models.main.home.HomeFragment);
            // firstCard waits for the title again, so the list must have been refilled after the
            // form emptied it.
            firstCard(tab);
            assertEquals(1, StandIn.rows(tab.getView()));
        }
    }

    /** The toolbar's filter icon on the research tab (MainActivity names the tab's filter type "RESEARCH"). */
    private Fragment filterScreen() {
        researchTab();
        // The filter type is set directly before the icon is tapped, so the icon opens the
        // research filter screen.
        main.setAdvanceFilterType("RESEARCH");
        main.getAdvanceFilterIcon().performClick();
        Fragment filters = shown();
        assertTrue(filters instanceof net.misaren.hit.models.main.research.advancefilteringresearch.AdvanceFilteringResearchFragment);
        return filters;
    }

    @Test
    public void filterByTypeListsOnlyThatType() {
        research("Sleep and memory in adults", "000000a3-0000-4000-8000-000000000001");   // a clinical trial
        research("Coffee and sleep quality", "000000a3-0000-4000-8000-000000000004");
        Fragment filters = filterScreen();
        filters.getView().findViewById(R.id.advance_filter_research_type_edit_text).performClick();
        StandIn.waitUntil("types loaded", () -> standIn.logged("GET /MobileWebApi/api/Research/GetResearchTypes -> 200"));
        // The first type in the picker must match only the first research's type, leaving exactly
        // one row.
        StandIn.pickFirst(latestDialog());
        filters.getView().findViewById(R.id.advance_filter_research_search_button).performClick();
        StandIn.waitUntil("filtered", () -> shown() instanceof ResearchFragment && StandIn.rows(shown().getView()) == 1
                && StandIn.shows(main, "Sleep and memory in adults"));
    }

    /** Another provider invites Grace to contribute; the filter screen's approval list shows the invitation. */
    private RecyclerView approvalListWithAnInvitation() {
        // Registers a second provider through the registration endpoints and confirms it with the
        // activation code from StandIn.
        standIn.post("MobileWebApi/api/Registration/RegisterHealthcareProvider", Map.of("email", "ida@example.org",
                "password", "secret1", "firstName", "Ida", "lastName", "Mann", "birthdate", "1980-01-01T00:00:00",
                "gender", 2, "mobile", "5550198", "accountTypeId", "000000a0-0000-4000-8000-000000000001",
                "inTouchPointName", "Dr Ida Mann"), null);
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration",
                Map.of("email", "ida@example.org", "code", standIn.activationCode("ida@example.org")), null);
        LoginUser ida = standIn.signedIn("ida@example.org", "secret1");
        // HealthcareProvidersIds names grace's user id, which makes this the invitation expected
        // in grace's approval list.
        standIn.postForm("POST", "MobileWebApi/api/Research/ActionResearch", Map.of("Title", "Eyes and screens",
                "Description", "Screen time and myopia.", "ResearchTypeId", "000000a3-0000-4000-8000-000000000003",
                "HealthcareProvidersIds", grace.getUserId()), ida.getAccessToken());
        Fragment filters = filterScreen();
        StandIn.tapText(main, main.getString(R.string.research_my_approval_list));
        Fragment approvals = shown();
        // The row must show both the title and the pending-approval status.
        StandIn.waitUntil("invitation listed", () -> StandIn.shows(main, "Eyes and screens")
                && StandIn.shows(main, main.getString(R.string.status_peding_approval)));
        return approvals.getView().findViewById(R.id.research_recycler_view);
    }

    @Test
    public void invitationToContributeIsAcceptedFromTheApprovalList() {
        // Accept on the first row must change its status to approved and send a PUT to
        // ActionApprovalStatus that gets a 200.
        approvalListWithAnInvitation().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.accept_button).performClick();
        StandIn.waitUntil("accepted", () -> StandIn.shows(main, main.getString(R.string.status_approved)));
        assertTrue(standIn.logged("PUT /MobileWebApi/api/Research/ActionApprovalStatus -> 200"));
    }

    @Test
    public void declinedInvitationLeavesTheApprovalList() {
        RecyclerView rows = approvalListWithAnInvitation();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ignore_button).performClick();
        // Declining must drop the row from the adapter itself, so the check is the item count
        // reaching zero.
        StandIn.waitUntil("row removed", () -> rows.getAdapter().getItemCount() == 0);
        assertTrue(standIn.logged("PUT /MobileWebApi/api/Research/ActionApprovalStatus -> 200"));
    }

    @Test
    public void textSearchListsTheMatchingResearch() {
        research("Sleep and memory in adults");
        research("Coffee and sleep quality");
        Fragment filters = filterScreen();
        // The query field is looked up by the floating search view library's id.
        EditText query = filters.getView().findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        query.setText("coffee");
        // Only a key-down Enter is dispatched, and that alone must start the search.
        query.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        StandIn.waitUntil("found", () -> shown() instanceof ResearchFragment && StandIn.rows(shown().getView()) == 1
                && StandIn.shows(main, "Coffee and sleep quality"));
    }

    @Test
    public void menuOffersEditAndDeleteOnlyToTheOwner() {
        research("Sleep and memory in adults");
        // grace owns the research, so this second account sees the menu as a non-owner.
        standIn.loggedIn("ida@example.org", "secret1");   // another user
        firstCard(researchTab()).findViewById(R.id.more_image_view).performClick();
        Dialog sheet = menuSheet();
        // Edit and delete must be gone, while report stays visible to the non-owner.
        assertTrue(sheet.findViewById(R.id.edit_research_layout).getVisibility() == View.GONE
                && sheet.findViewById(R.id.delete_research_layout).getVisibility() == View.GONE
                && sheet.findViewById(R.id.report_research_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cardMenuReportsTheResearch() {
        research("Sleep and memory in adults");
        standIn.loggedIn("ida@example.org", "secret1");   // another user
        firstCard(researchTab()).findViewById(R.id.more_image_view).performClick();
        menuSheet().findViewById(R.id.report_research_layout).performClick();
        Dialog report = latestDialog();
        ((EditText) report.findViewById(R.id.report_text)).setText("The sample is far too small.");
        report.findViewById(R.id.report_submit_button).performClick();
        // Reports are checked under the same suggestion-on-research log marker as suggestions,
        // together with the typed text and the dialog closing.
        StandIn.waitUntil("report sent", () -> standIn.logged("suggestion on research")
                && standIn.logged("The sample is far too small.") && !report.isShowing());
    }
}
