package net.misaren.hit.models.main.group;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import java.util.Map;

import app.databinding2.GroupDetailsBinding2;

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

/** Group screens of a logged-in owner from the main screen's groups tab, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    private StandIn standIn;
    private LoginUser ada;
    private MainActivity main;
    private String groupId;

    @Before
    public void start() {
        standIn = new StandIn();
        ada = standIn.loggedIn("ada@example.org", "secret1");
        LoginUser bo = standIn.signedIn("bo@example.org", "secret2");
        // The stand-in answers parentGroup null and counts the owner in membersCount without listing
        // them (runtime-chatgroup.md), so the group here has a parent and one invited member.
        String parent = JsonParser.parseString(standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup",
                Map.of("Name", "Nurses", "PrivacyLevel", "3"), ada.getAccessToken()))
                .getAsJsonObject().getAsJsonObject("entity").get("id").getAsString();
        groupId = JsonParser.parseString(standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Cardiology", "PrivacyLevel", "3",
                "ParentGroupId", parent, "Description", "Heart doctors",
                "GroupMembers", "[{\"personId\":\"" + bo.getPersonId() + "\",\"groupPermissions\":[]}]"), ada.getAccessToken()))
                .getAsJsonObject().getAsJsonObject("entity").get("id").getAsString();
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
    private static View text(View root, String text) {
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
    private GroupDetailsBinding2 openDetails() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(0, false);
        StandIn.waitUntil("group listed", () -> text(main.findViewById(R.id.home_view_pager), "Cardiology") != null);
        tap(text(main.findViewById(R.id.home_view_pager), "Cardiology"));
        StandIn.waitUntil("details", () -> shown("GROUPS") != null && text(shown("GROUPS").getView(), "Nurses") != null);
        return (GroupDetailsBinding2) DataBindingUtil.findBinding(shown("GROUPS").getView().findViewById(R.id.group_details_group_name));
    }

    @Test
    public void groupRowOpensItsDetails() {
        openDetails();
        assertTrue(text(shown("GROUPS").getView(), "Cardiology") != null);
    }

    @Test
    public void detailsOpenDescriptionAndMembers() {
        openDetails().onItemClick(4, null);
        StandIn.waitUntil("members", () -> shown("GROUP_DESCRIPTION_AND_MEMBERS") != null
                && text(shown("GROUP_DESCRIPTION_AND_MEMBERS").getView(), "Heart doctors") != null);
    }

    @Test
    public void ownerInvitesAMember() {
        standIn.post("MobileWebApi/api/Registration/RegisterNormalUser", Map.of("email", "cy@example.org",
                "password", "secret3", "firstName", "Cyrus", "lastName", "Vance", "birthdate", "1990-01-01T00:00:00",
                "gender", 1, "mobile", "5550101"), null);
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration", Map.of("email", "cy@example.org",
                "code", standIn.activationCode("cy@example.org")), null);
        openDetails().onItemClick(5, null);
        StandIn.waitUntil("candidates", () -> shown("INVITE_MEMBER_") != null && text(shown("INVITE_MEMBER_").getView(), "Cyrus") != null);
        View row = text(shown("INVITE_MEMBER_").getView(), "Cyrus");
        while (row.findViewById(R.id.invite_member_button) == null)
            row = (View) row.getParent();
        row.findViewById(R.id.invite_member_button).performClick();   // the row's invite button
        StandIn.waitUntil("permission dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.group_member_permission_submit_button).performClick();
        StandIn.waitUntil("invited", () -> standIn.logged("PUT /MobileWebApi/api/Group/SetGroupInvitation -> 200")
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ownerEditsTheGroup() {
        openDetails().onItemClick(1, null);
        StandIn.waitUntil("edit form", () -> shown("GROUP_ACTION") != null
                && "Cardiology".equals(((net.misaren.hit.models.main.group.groupaction.GroupActionFragment) shown("GROUP_ACTION"))
                .getGroupActionGroupNameEditText().getText().toString()));
        net.misaren.hit.models.main.group.groupaction.GroupActionFragment form =
                (net.misaren.hit.models.main.group.groupaction.GroupActionFragment) shown("GROUP_ACTION");
        form.getGroupActionGroupNameEditText().setText("Cardiology ward");
        StandIn.laterOn();   // GETs are cached for 5 s: the user saves later than that
        ((app.databinding2.GroupActionBinding2) DataBindingUtil.findBinding(form.getGroupActionGroupNameEditText())).onItemClick(7, null);
        StandIn.waitUntil("saved and shown", () -> standIn.logged("POST /MobileWebApi/api/Group/SetGroup -> 200")
                && StandIn.shows(main, "Cardiology ward"));
    }

    @Test
    public void ownerDeletesTheGroup() {
        openDetails().onItemClick(2, null);
        StandIn.waitUntil("confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        StandIn.waitUntil("deleted and gone back", () -> standIn.logged("DELETE /MobileWebApi/api/Group/RemoveGroup -> 200")
                && shown("GROUPS") == null);
    }

    @Test
    public void groupChatOpensFromDetails() {
        openDetails().onItemClick(6, null);
        StandIn.waitUntil("group chat", () -> shown("CONVERSATION") != null);
        // The room is the group's own (its id); the stand-in has no room for a group yet (runtime-chatgroup.md).
        StandIn.waitUntil("group's room asked for", () -> standIn.logged("GET /ChatWebApi/api/messages/"));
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
}
