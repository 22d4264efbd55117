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
        standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Cardiology", "PrivacyLevel", "3",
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
}
