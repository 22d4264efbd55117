package net.misaren.hit.models.main.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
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

/** Group screens of a logged-in owner from the main screen's groups tab, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    private StandIn standIn;
    private LoginUser ada;
    private MainActivity main;
    private String groupId;
    private LoginUser bo;

    @Before
    public void start() {
        standIn = new StandIn();
        ada = standIn.loggedIn("ada@example.org", "secret1");
        bo = standIn.signedIn("bo@example.org", "secret2");
        // Ada's public group Cardiology has a parent group (Nurses) and one invited member (Bo).
        String parent = standIn.created("MobileWebApi/api/Group/SetGroup",
                Map.of("Name", "Nurses", "PrivacyLevel", "0"), ada.getAccessToken());
        groupId = standIn.created("MobileWebApi/api/Group/SetGroup", Map.of("Name", "Cardiology", "PrivacyLevel", "0",
                "ParentGroupId", parent, "Description", "Heart doctors",
                "GroupMembers", "[{\"personId\":\"" + bo.getPersonId() + "\",\"groupPermissions\":[]}]"), ada.getAccessToken());
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private Fragment shown(String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.getView() != null && f.isVisible() ? f : null;
    }

    /** The shown TextView under root holding the text, or null. */
    static View text(View root, String text) {
        if (!root.isShown())
            return null;
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Groups tab, All groups page, tap on the group: its details screen. */
    private GroupDetailsFragment openDetails() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(0, false);
        StandIn.waitUntil("group listed", () -> text(main.findViewById(R.id.home_view_pager), "Cardiology") != null);
        tap(text(main.findViewById(R.id.home_view_pager), "Cardiology"));
        StandIn.waitUntil("details", () -> shown("GROUPS") != null && text(shown("GROUPS").getView(), "Nurses") != null);
        return (GroupDetailsFragment) shown("GROUPS");
    }

    /** Taps the shown word on the screen with that tag. */
    private void tapOn(String tag, String word) {
        View v = text(shown(tag).getView(), word);
        assertTrue("not shown: " + word, v != null);
        tap(v);
    }

    /** Taps an icon that shows its picture. */
    private static void tapIcon(android.widget.ImageView icon) {
        assertTrue("icon shown", icon.isShown() && icon.getDrawable() != null);
        tap(icon);
    }

    @Test
    public void groupRowOpensItsDetails() {
        openDetails();
        assertTrue(text(shown("GROUPS").getView(), "Cardiology") != null);
    }

    @Test
    public void detailsOpenDescriptionAndMembers() {
        openDetails();
        tapOn("GROUPS", "Member");   // the members row
        StandIn.waitUntil("members", () -> shown("GROUP_DESCRIPTION_AND_MEMBERS") != null
                && text(shown("GROUP_DESCRIPTION_AND_MEMBERS").getView(), "Heart doctors") != null);
        // Bo is invited, not yet a member: he is listed as pending, and there are no general members.
        net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupDescriptionAndMembersFragment members =
                (net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupDescriptionAndMembersFragment) shown("GROUP_DESCRIPTION_AND_MEMBERS");
        assertEquals(View.VISIBLE, members.getPendingMembersLayout().getVisibility());
        assertEquals(1, StandIn.rows(members.getPendingMembersLayout()));
        assertEquals(View.GONE, members.getGeneralMembersLayout().getVisibility());
    }

    /** The details' members row: an encoded child group's row says Encoded. */
    @Test
    public void encodedChildGroupRowSaysEncoded() {
        standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Ward encoded", "PrivacyLevel", "3",
                "ParentGroupId", groupId), ada.getAccessToken());
        openDetails();
        tapOn("GROUPS", "Member");
        StandIn.waitUntil("child group listed", () -> shown("GROUP_DESCRIPTION_AND_MEMBERS") != null
                && text(shown("GROUP_DESCRIPTION_AND_MEMBERS").getView(), "Ward encoded") != null);
        View row = text(shown("GROUP_DESCRIPTION_AND_MEMBERS").getView(), "Ward encoded");
        String privacy = ((android.widget.TextView) ((View) row.getParent()).findViewById(R.id.child_group_privacy_text_view)).getText().toString();
        assertTrue(privacy, privacy.startsWith("Privacy: Encoded"));
    }

    /** Registers and confirms a Cyrus Vance, a normal user, under that e-mail and mobile. */
    private void cyrus(String email, String mobile) {
        standIn.post("MobileWebApi/api/Registration/RegisterNormalUser", Map.of("email", email,
                "password", "secret3", "firstName", "Cyrus", "lastName", "Vance", "birthdate", "1990-01-01T00:00:00",
                "gender", 1, "mobile", mobile), null);
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration", Map.of("email", email,
                "code", standIn.activationCode(email)), null);
    }

    @Test
    public void ownerInvitesAMember() {
        cyrus("cy@example.org", "5550101");
        openDetails();
        tapOn("GROUPS", "Invite member");
        StandIn.waitUntil("candidates", () -> shown("INVITE_MEMBER_") != null && text(shown("INVITE_MEMBER_").getView(), "Cyrus") != null);
        rowWith(shown("INVITE_MEMBER_").getView(), "Cyrus", R.id.invite_member_button).findViewById(R.id.invite_member_button).performClick();   // the row's invite button
        StandIn.waitUntil("permission dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.group_member_permission_submit_button).performClick();
        StandIn.waitUntil("invited", () -> standIn.logged("PUT /MobileWebApi/api/Group/SetGroupInvitation -> 200")
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Scrolled down, a search of the candidates lists its next page: the 17 people found, each once. */
    @Test
    public void searchedCandidatesPageOnWithTheSearch() {
        for (int i = 1; i <= 17; i++)
            cyrus("cyrus" + i + "@example.org", "55501" + (10 + i));
        openDetails();
        tapOn("GROUPS", "Invite member");
        StandIn.waitUntil("candidates", () -> shown("INVITE_MEMBER_") != null && text(shown("INVITE_MEMBER_").getView(), "Lovelace") != null);
        androidx.recyclerview.widget.RecyclerView rows = shown("INVITE_MEMBER_").getView().findViewById(R.id.invite_member_recycler_view);
        com.miguelcatalan.materialsearchview.MaterialSearchView search = main.getSearchView();
        search.showSearch(false);
        search.setQuery("Cyrus", true);
        StandIn.waitUntil("first page found", () -> rows.getAdapter().getItemCount() == 15 && text(rows, "Lovelace") == null);
        rows.scrollBy(0, 200);   // the user scrolls down
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("next page", () -> rows.getAdapter().getItemCount() > 15);
        assertEquals(17, rows.getAdapter().getItemCount());
    }

    /** Back from Invite member, and from the add-blog form of the group's "+", the groups tab shows the home tabs. */
    @Test
    public void homeTabsShowAfterInviteMemberAndTheAddBlogForm() {
        openDetails();
        tapOn("GROUPS", "Invite member");
        StandIn.waitUntil("invite member", () -> shown("INVITE_MEMBER_") != null);
        backToGroupsTab();
        tap(text(main.findViewById(R.id.home_view_pager), "Cardiology"));
        StandIn.waitUntil("details", () -> shown("GROUPS") != null);
        StandIn.tapOn(((GroupDetailsFragment) shown("GROUPS")).getFabAdd());   // on the Blogs tab
        StandIn.waitUntil("add-blog form", () -> shown("ADD_BLOG") != null);
        backToGroupsTab();
    }

    private void backToGroupsTab() {
        StandIn.backUntil(main, () -> shown("GROUPS") == null);
        assertTrue("home tabs shown", shown("GROUPS") == null && main.findViewById(R.id.home_tab_layout).isShown());
    }

    /** The edit form shows the loaded group, with its privacy, and saves it from its Save button. */
    @Test
    public void ownerEditsTheGroup() {
        tapIcon(openDetails().getEditButton());
        StandIn.waitUntil("edit form", () -> shown("GROUP_ACTION") != null && text(shown("GROUP_ACTION").getView(), "Save") != null);
        net.misaren.hit.models.main.group.groupaction.GroupActionFragment form =
                (net.misaren.hit.models.main.group.groupaction.GroupActionFragment) shown("GROUP_ACTION");
        assertEquals("Cardiology", form.getGroupActionGroupNameEditText().getText().toString());
        assertTrue("public checked", form.getGroupActionGroupPublicPrivacyRadioButton().isChecked());
        form.getGroupActionGroupNameEditText().setText("Cardiology ward");
        StandIn.laterOn();   // GETs are cached for 5 s: the user saves later than that
        tapOn("GROUP_ACTION", "Save");
        StandIn.waitUntil("saved and shown", () -> standIn.logged("POST /MobileWebApi/api/Group/SetGroup -> 200")
                && StandIn.shows(main, "Cardiology ward"));
    }

    /** In a member's permissions on the edit form, one ticked and then Select all: all of them are ticked. */
    @Test
    public void selectAllAfterOnePermissionTicksThemAll() {
        tapIcon(openDetails().getEditButton());
        StandIn.waitUntil("member shown", () -> shown("GROUP_ACTION") != null && ((net.misaren.hit.models.main.group.groupaction.GroupActionFragment)
                shown("GROUP_ACTION")).getGroupActionMembersFlexBoxLayout().getChildCount() == 1);
        java.util.ArrayList<View> edit = new java.util.ArrayList<>();
        ((net.misaren.hit.models.main.group.groupaction.GroupActionFragment) shown("GROUP_ACTION")).getGroupActionMembersFlexBoxLayout()
                .findViewsWithText(edit, main.getString(R.string.group_member_permissions), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tapIcon((android.widget.ImageView) edit.get(0));   // Bo's permissions
        StandIn.waitUntil("permissions listed", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Manage group") != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.tapText(dialog, "Manage group");
        StandIn.tapText(dialog, "Select all");
        ViewGroup rows = dialog.findViewById(R.id.group_member_permission_recycler_view);
        assertTrue("rows shown", rows.getChildCount() > 1);
        for (int i = 0; i < rows.getChildCount(); i++)
            assertTrue("ticked: row " + i, ((android.widget.CheckBox) rows.getChildAt(i).findViewById(R.id.group_permission_check_box)).isChecked());
    }

    /** After the delete the groups tab is back, without the group. */
    @Test
    public void ownerDeletesTheGroup() {
        openDetails();
        deleteShownGroup();
        StandIn.waitUntil("no longer listed", () -> text(page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class), "Cardiology") == null
                && text(page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class), "Nurses") != null);
    }

    /** Taps the shown group's delete icon and confirms: the groups tab is back. */
    private void deleteShownGroup() {
        tapIcon(((GroupDetailsFragment) shown("GROUPS")).getDeleteButton());
        StandIn.waitUntil("confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        StandIn.laterOn();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        StandIn.waitUntil("deleted and gone back", () -> standIn.logged("DELETE /MobileWebApi/api/Group/RemoveGroup -> 200")
                && shown("GROUPS") == null);
    }

    /** An encoded group's row says so, also in a row that showed a private group before the list was scrolled. */
    @Test
    public void encodedGroupRowSaysEncoded() {
        standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Ward encoded", "PrivacyLevel", "3"), ada.getAccessToken());
        for (int i = 1; i <= 5; i++)   // newer, so listed above it
            standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Ward " + i, "PrivacyLevel", "2"), ada.getAccessToken());
        groupsFromDrawer();
        StandIn.waitUntil("groups listed", () -> page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class) != null
                && text(page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class), "Ward 5") != null);
        androidx.recyclerview.widget.RecyclerView rows = page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class)
                .findViewById(R.id.all_groups_recycler_view);
        assertTrue("below the first screen", text(rows, "Ward encoded") == null);
        for (int i = 0; i < 30 && text(rows, "Ward encoded") == null; i++) {
            rows.scrollBy(0, 100);   // the user scrolls down until it shows
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = text(rows, "Ward encoded");
        while (row.getParent() != rows)
            row = (View) row.getParent();
        String privacy = ((android.widget.TextView) row.findViewById(R.id.group_privacy_text_view)).getText().toString();
        assertTrue(privacy, privacy.startsWith("Privacy: Encoded"));
    }

    /** From the program's start: the drawer's Groups item, which shows the groups tab. */
    private void groupsFromDrawer() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar's menu button opens the drawer; its slide is drawn frame by frame, which the host does not do.
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(androidx.core.view.GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.tapText(main.findViewById(R.id.nav_view), "Groups");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));   // the item acts after 350 ms
    }

    /**
     * The chat button opens the group's room, which the stand-in made with the group (without the
     * groups' filter icon): its messages load and one is sent.
     */
    @Test
    public void groupChatOpensFromDetails() {
        openDetails();
        tapOn("GROUPS", "Chat");
        StandIn.waitUntil("group's room loaded", () -> shown("CONVERSATION") != null
                && standIn.logged("GET /ChatWebApi/api/messages/" + groupId));
        assertTrue(standIn.logged("GET /ChatWebApi/api/messages/" + groupId + " -> 200"));
        assertFalse("no filter icon in the room", main.findViewById(R.id.advance_filter).isShown());
        net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment chat =
                (net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment) shown("CONVERSATION");
        chat.getMessageEditText().setText("Rounds at eight.");
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.send_message_image).performClick();
        StandIn.waitUntil("sent to the group's room", () -> standIn.logged("PUT /ChatWebApi/api/messages/message -> 200"));
    }

    @Test
    public void tabsShowTheGroupsBlogsQuestionsAndResearch() {
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog", Map.of("Title", "Echo basics", "Body", "Views.",
                "BlogType", "0", "GroupId", groupId), ada.getAccessToken());
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion", Map.of("Title", "Beta blockers after MI?",
                "Body", "How long?", "SubCategoryId", "1", "GroupId", groupId), ada.getAccessToken());
        standIn.postForm("POST", "MobileWebApi/api/Research/ActionResearch", Map.of("Title", "Statins in the elderly",
                "Description", "A cohort.", "ResearchTypeId", "1", "IsPublished", "true", "GroupId", groupId), ada.getAccessToken());
        openDetails();
        View details = shown("GROUPS").getView();
        StandIn.waitUntil("blogs tab", () -> text(details, "Echo basics") != null);
        com.google.android.material.tabs.TabLayout tabs = details.findViewById(R.id.group_details_tab_layout);
        tabs.getTabAt(1).select();
        StandIn.waitUntil("questions tab", () -> text(details, "Beta blockers after MI?") != null);
        tabs.getTabAt(2).select();
        StandIn.waitUntil("research tab", () -> text(details, "Statins in the elderly") != null);
    }

    /** With an expired login, the more icon of a blog on the group's Blogs tab asks to log in again, and no menu opens. */
    @Test
    public void expiredLoginMoreOnAGroupBlogAsksToLogIn() {
        standIn.postForm("POST", "SocialWebAPI/api/Blog/ActionBlog", Map.of("Title", "Echo basics", "Body", "Views.",
                "BlogType", "0", "GroupId", groupId), provider().getAccessToken());
        StandIn.expireLogin();
        openDetails();
        View details = shown("GROUPS").getView();
        StandIn.waitUntil("blogs tab", () -> text(details, "Echo basics") != null);
        tap(rowWith(details, "Echo basics", R.id.blog_more_image_view).findViewById(R.id.blog_more_image_view));
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue("login asked", asked != null && asked.isShowing() && asked.findViewById(R.id.login_text_view) != null);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            assertFalse("menu opened", f instanceof net.misaren.hit.models.main.communication.blogmenu.BlogMenuChoicesBottomSheetFragment);
    }

    /** Back from a question of the group, that question's Edit form holds its details, not the group's name. */
    @Test
    public void editAfterReadingAGroupQuestionKeepsItsDetails() {
        standIn.postForm("POST", "QAAWebAPI/api/Question/ActionQuestion", Map.of("Title", "Beta blockers after MI?",
                "Body", "How long?", "SubCategoryId", "1", "GroupId", groupId), ada.getAccessToken());
        openDetails();
        View details = shown("GROUPS").getView();
        ((com.google.android.material.tabs.TabLayout) details.findViewById(R.id.group_details_tab_layout)).getTabAt(1).select();
        StandIn.waitUntil("questions tab", () -> text(details, "Beta blockers after MI?") != null);
        tap(text(details, "Beta blockers after MI?"));
        StandIn.waitUntil("question's page", () -> shown("ANSWER") != null && text(shown("ANSWER").getView(), "How long?") != null);
        StandIn.laterOn();
        StandIn.backUntil(main, () -> shown("ANSWER") == null);
        // The row is read again on the way back: its views count now counts both readings.
        StandIn.waitUntil("row read again", () -> {
            View row = rowWith(details, "Beta blockers after MI?", R.id.view_count);
            return row != null && "2".equals(((android.widget.TextView) row.findViewById(R.id.view_count)).getText().toString());
        });
        tap(rowWith(details, "Beta blockers after MI?", R.id.more_image_view).findViewById(R.id.more_image_view));
        StandIn.waitUntil("menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_question_layout) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_question_layout).performClick();
        StandIn.waitUntil("edit form", () -> shown("ASK") != null);
        net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment form =
                (net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment) shown("ASK");
        assertEquals("How long?", form.getQuestionDetailEditText().getText().toString());
    }

    /** The view around the text that holds the id (the text's list row), or null while the text is not shown. */
    private static View rowWith(View root, String text, int id) {
        View row = text(root, text);
        while (row != null && row.findViewById(id) == null)
            row = (View) row.getParent();
        return row;
    }

    /** Dee, a confirmed healthcare provider, signed in without storing her login. */
    private LoginUser provider() {
        standIn.confirmedProvider("dee@example.org", "secret4", "Dee", "Lee");
        return standIn.signedIn("dee@example.org", "secret4");
    }

    /** Each page lists its groups; once Dee deletes hers, neither her page nor the public one lists it. */
    @Test
    public void myAndPublicPagesListTheirGroups() {
        // "My groups" is a provider's page: Dee, a provider, owns Neurology; Bo's Oncology is public.
        standIn.confirmedProvider("dee@example.org", "secret4", "Dee", "Lee");
        LoginUser dee = standIn.loggedIn("dee@example.org", "secret4");
        standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Neurology", "PrivacyLevel", "0"), dee.getAccessToken());
        standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Oncology", "PrivacyLevel", "0"), bo.getAccessToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager home = main.findViewById(R.id.home_view_pager);
        home.setCurrentItem(0, false);
        StandIn.waitUntil("groups tab", () -> page(GroupFragment.class) != null);
        ViewPager groups = page(GroupFragment.class).findViewById(R.id.group_view_pager);
        groups.setCurrentItem(1, false);   // My groups
        StandIn.waitUntil("my groups", () -> page(net.misaren.hit.models.main.group.mygroups.MyGroupsFragment.class) != null
                && text(page(net.misaren.hit.models.main.group.mygroups.MyGroupsFragment.class), "Neurology") != null);
        assertTrue(text(page(net.misaren.hit.models.main.group.mygroups.MyGroupsFragment.class), "Oncology") == null);
        groups.setCurrentItem(2, false);   // Public groups
        StandIn.waitUntil("public groups", () -> page(net.misaren.hit.models.main.group.publicgroups.PublicGroupsFragment.class) != null
                && text(page(net.misaren.hit.models.main.group.publicgroups.PublicGroupsFragment.class), "Oncology") != null
                && text(page(net.misaren.hit.models.main.group.publicgroups.PublicGroupsFragment.class), "Neurology") != null);

        StandIn.tapTab(page(GroupFragment.class), "All groups");
        StandIn.waitUntil("all groups", () -> page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class) != null
                && text(page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class), "Neurology") != null);
        tap(text(page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class), "Neurology"));
        StandIn.waitUntil("details", () -> shown("GROUPS") != null && text(shown("GROUPS").getView(), "Neurology") != null);
        deleteShownGroup();
        StandIn.tapTab(page(GroupFragment.class), "My groups");
        StandIn.waitUntil("gone from my groups", () -> text(page(net.misaren.hit.models.main.group.mygroups.MyGroupsFragment.class), "Neurology") == null);
        StandIn.tapTab(page(GroupFragment.class), "Public groups");
        StandIn.waitUntil("gone from public groups", () -> text(page(net.misaren.hit.models.main.group.publicgroups.PublicGroupsFragment.class), "Neurology") == null
                && text(page(net.misaren.hit.models.main.group.publicgroups.PublicGroupsFragment.class), "Oncology") != null);
    }

    @Test
    public void advancedSearchFindsTheGroupOrSaysThereIsNone() {
        groupSearch("Oncology");
        StandIn.waitUntil("none found, said so", () -> text(shown("ADVANCE_FILTER_GROUP").getView(),
                main.getString(R.string.no_data_found)) != null);
        search("Cardio");
        StandIn.waitUntil("found", () -> text(shown("ADVANCE_FILTER_GROUP").getView(), "Cardiology") != null);
    }

    /**
     * Pulled down while the next page is still loading, the all-groups page starts again from the
     * top: scrolled on, it lists each of the 16 groups once.
     */
    @Test
    public void refreshWhileTheNextPageLoadsListsEachGroupOnce() {
        for (int i = 1; i <= 14; i++)
            standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Ward " + i, "PrivacyLevel", "0"), ada.getAccessToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) main.findViewById(R.id.home_view_pager)).setCurrentItem(0, false);
        StandIn.waitUntil("first page", () -> page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class) != null
                && StandIn.rows(page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class)) == 15);
        View allGroups = page(net.misaren.hit.models.main.group.allgroups.AllGroupsFragment.class);
        net.misaren.hit.models.main.group.allgroups.AllGroupsFragment fragment = androidx.fragment.app.FragmentManager.findFragment(allGroups);
        androidx.recyclerview.widget.RecyclerView list = allGroups.findViewById(R.id.all_groups_recycler_view);
        list.scrollBy(0, 50);   // the next page is asked for
        fragment.onRefresh();   // and the list pulled down before it came
        StandIn.waitUntil("loaded", () -> !fragment.getProgressBar().isShown() && StandIn.rows(allGroups) >= 15);
        list.scrollBy(0, 50);
        StandIn.waitUntil("loaded", () -> !fragment.getProgressBar().isShown() && StandIn.rows(allGroups) >= 15);
        assertEquals(16, StandIn.rows(allGroups));
    }

    /** From the groups tab's filter icon, the advanced group search searches the name. */
    private void groupSearch(String name) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) main.findViewById(R.id.home_view_pager)).setCurrentItem(0, false);
        StandIn.waitUntil("groups tab", () -> page(GroupFragment.class) != null);
        main.findViewById(R.id.advance_filter).performClick();
        StandIn.waitUntil("group search", () -> shown("ADVANCE_FILTER_GROUP") != null);
        search(name);
    }

    /** A searched name comes back as a history suggestion when the group search bar is tapped again. */
    @Test
    public void groupSearchSuggestsWhatWasSearched() {
        groupSearch("Oncology");
        StandIn.waitUntil("none found", () -> text(shown("ADVANCE_FILTER_GROUP").getView(),
                main.getString(R.string.no_data_found)) != null);
        com.arlib.floatingsearchview.FloatingSearchView bar = shown("ADVANCE_FILTER_GROUP").getView()
                .findViewById(R.id.advance_filter_group_floating_search_view);
        bar.setSearchFocused(true);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("searched name suggested", () -> text(bar.findViewById(com.arlib.floatingsearchview.R.id.suggestions_list),
                "Oncology") != null);
    }

    private void search(String words) {
        com.arlib.floatingsearchview.FloatingSearchView search = shown("ADVANCE_FILTER_GROUP").getView()
                .findViewById(R.id.advance_filter_group_floating_search_view);
        search.setSearchFocused(true);
        search.setSearchText(words);
        ((android.widget.EditText) search.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text))
                .onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view of the shown, laid-out page of that type, looked for through every fragment manager
     * (HomeFragment adds a second, never laid-out GroupFragment: runtime-chatgroup.md).
     */
    private View page(Class<? extends Fragment> type) {
        return page(main.getSupportFragmentManager(), type);
    }

    static View page(androidx.fragment.app.FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown() && f.getView().getWidth() > 0)
                return f.getView();
            View inner = f.isAdded() ? page(f.getChildFragmentManager(), type) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }
}
