/*
 * Robolectric tests that drive MainActivity through group and chat screens against a StandIn,
 * which each test gets fresh with Ada already logged in. A test first sets up accounts, groups or
 * rooms through StandIn, then calls onTab to build the activity and open a home page, and only
 * then uses informalChats or conversation, since both read main. Views are driven directly and the
 * looper is idled after each input. Results are checked by polling StandIn.waitUntil on shown
 * text, fragment tags or lines in StandIn's request log.
 */
package net.misaren.hit.models.main.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import app.databinding.InformalChatBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.ChatFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.chat.informal.InformalChatFragment;
import net.misaren.hit.models.main.group.groupaction.GroupActionFragment;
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

/**
 * Groups and chats of a logged-in user: a created group opens its details; the first message to a
 * person makes their chat room; a message written in a chat room is sent and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsAndChatsTest {

    /**
     * Built anew in start and stopped in stop, so no accounts, groups or rooms carry over between
     * tests.
     */
    private StandIn standIn;
    /**
     * Ada's login; its access token creates the chat room in messageWrittenInAChatRoomIsShown.
     */
    private LoginUser user;
    /**
     * Set only by onTab; the lookup helpers dereference it, so they fail if called before a tab is
     * opened.
     */
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        user = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Builds and sets up a new activity each call, switches the home pager to the tab and returns
     * the adapter's object for that position. The callers cast tab 0 to GroupFragment and tab 1 to
     * ChatFragment.
     */
    private Object onTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's queued tasks so the pager is ready before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // False switches without smooth scrolling, so the page is current at once.
        pager.setCurrentItem(tab, false);
        // Idles again so the new page's own posted work runs before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getAdapter().instantiateItem(pager, tab);
    }

    /**
     * Returns the informal chat page only once its view exists, and null before that, which is
     * what the wait in the first test polls on.
     */
    private InformalChatFragment informalChats() {
        ViewPager home = main.findViewById(R.id.home_view_pager);
        ChatFragment chats = (ChatFragment) home.getAdapter().instantiateItem(home, 1);
        for (Fragment f : chats.getChildFragmentManager().getFragments())   // ChatFragment pages through its own manager
            if (f instanceof InformalChatFragment && f.getView() != null)
                return (InformalChatFragment) f;
        return null;
    }

    /**
     * Conversations are looked for in the activity's own fragment manager, and the first match is
     * returned.
     */
    private ConversationFragment conversation() {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ConversationFragment)
                return (ConversationFragment) f;
        return null;
    }

    @Test
    public void firstMessageToAPersonOpensTheirChatRoom() {
        // Grace is created before the tab opens, so the new-conversation list has exactly her row.
        standIn.confirmedUser("grace@example.org", "secret1");
        onTab(1);
        StandIn.waitUntil("chat list", () -> informalChats() != null);
        InformalChatFragment informal = informalChats();
        ((InformalChatBinding) DataBindingUtil.findBinding(informal.getView().findViewById(R.id.informal_chat_recycler_view)))
                .onItemClick(1, null);   // the new-conversation button
        // Grace is the only other account.
        StandIn.waitUntil("people listed", () -> main.getSupportFragmentManager().findFragmentByTag("NEW_CONVERSATION") != null
                && StandIn.rows(main.getSupportFragmentManager().findFragmentByTag("NEW_CONVERSATION").getView()) == 1);
        // With exactly one row listed, the first row is Grace.
        StandIn.tapFirstRow(main.getSupportFragmentManager().findFragmentByTag("NEW_CONVERSATION").getView());
        StandIn.waitUntil("conversation", () -> conversation() != null && conversation().getView() != null);
        // The text is set and the looper idled before the send click, so the text is in the field
        // when send is clicked.
        conversation().getMessageEditText().setText("Are you on call on Sunday?");
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.send_message_image).performClick();
        // Passes only if the log shows the room POST answered with 200, the room being made by the
        // first message.
        StandIn.waitUntil("room made with the first message", () -> standIn.logged("POST /ChatWebApi/api/rooms/room -> 200"));
    }

    /**
     * A provider adds a group from the groups tab (parent, a member with permissions, public
     * privacy): its details show it as public and, back on the tab, the list shows it, and so do
     * the my and public pages.
     */
    @Test
    public void createdGroupOpensItsDetailsAndIsListed() {
        // Dee is a provider; the next two calls give her a complete profile and a closed group.
        standIn.confirmedProvider("dee@example.org", "secret4", "Dee", "Lee");
        // Sets the specification with a token from a fresh sign-in, before the login below.
        standIn.send("PUT", "MobileWebApi/api/Profile/SetPersonProfileBasicInfo", Map.of("specificationId",
                "000000b0-0000-4000-8000-000000000001"), standIn.signedIn("dee@example.org", "secret4").getAccessToken());
        LoginUser dee = standIn.loggedIn("dee@example.org", "secret4");   // a provider with a complete profile
        // This existing group gives the groups list something to show, so the wait below knows the
        // list loaded.
        standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Nurses", "PrivacyLevel", "1"),
                dee.getAccessToken());   // closed
        GroupFragment groups = (GroupFragment) onTab(0);
        // Waits until the list has loaded before adding.
        StandIn.waitUntil("groups listed", () -> StandIn.shows(main, "Nurses"));
        android.widget.ImageView add = groups.getView().findViewById(R.id.custom_fab_add_group);
        // The add button must be visible and have an image, not just exist.
        assertTrue("add button shown", add.isShown() && add.getDrawable() != null);
        add.performClick();
        // The form is looked up by the GROUP_ACTION tag and used only once its view is built.
        StandIn.waitUntil("group form", () -> main.getSupportFragmentManager().findFragmentByTag("GROUP_ACTION") != null
                && main.getSupportFragmentManager().findFragmentByTag("GROUP_ACTION").getView() != null);
        GroupActionFragment form = (GroupActionFragment) main.getSupportFragmentManager().findFragmentByTag("GROUP_ACTION");
        form.getGroupActionGroupNameEditText().setText("Night nurses");
        form.getGroupActionGroupDetailsEditText().setText("Tips for night shifts.");
        form.getGroupActionParentGroupEditText().performClick();   // parent group chooser
        StandIn.waitUntil("group chooser", () -> ShadowDialog.getLatestDialog() != null);
        StandIn.pickFirst(ShadowDialog.getLatestDialog());
        // A member found by the search (the user of the set-up, Ada Lovelace) is added with the
        // permissions the dialog gives.
        com.arlib.floatingsearchview.FloatingSearchView search = form.getView().findViewById(R.id.group_action_members_floating_search_view);
        // The search view is focused before its text is set.
        search.setSearchFocused(true);
        search.setSearchText("Lovelace");
        StandIn.waitUntil("person suggested", () -> StandIn.rows(search) > 0);
        StandIn.tapFirstRow(search);
        // Waits until the latest dialog is showing and holds Ada's name, so it is the permissions
        // dialog for her.
        StandIn.waitUntil("permissions asked", () -> ShadowDialog.getLatestDialog().isShowing()
                && StandIn.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ada Lovelace"));
        // Submits the dialog without changing the permissions it offers.
        ShadowDialog.getLatestDialog().findViewById(R.id.group_member_permission_submit_button).performClick();
        assertTrue("member card shown", StandIn.holds(form.getGroupActionMembersFlexBoxLayout(), "Ada Lovelace"));
        tapIn(form.getView(), "Public");
        StandIn.laterOn();   // the user saves more than 5 s after the list loaded (GETs are cached for 5 s)
        tapIn(form.getView(), "Save");
        // After saving, the details fragment under the GROUPS tag shows the new name.
        StandIn.waitUntil("group details", () -> main.getSupportFragmentManager().findFragmentByTag("GROUPS") != null
                && StandIn.shows(main, "Night nurses"));
        GroupDetailsFragment details = (GroupDetailsFragment) main.getSupportFragmentManager().findFragmentByTag("GROUPS");
        // Privacy must read as the public__ string, not just be non-empty.
        assertEquals(main.getString(R.string.public__), details.getPrivacyView().getText().toString());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the details are gone and the list shows the new group with its public
        // privacy line.
        StandIn.waitUntil("listed as public", () -> main.getSupportFragmentManager().findFragmentByTag("GROUPS") == null
                && StandIn.shows(main, "Night nurses") && StandIn.shows(main, "Privacy: Public"));
        // My groups and Public groups must each list the new group too, looked up with
        // GroupScreensTest's page and text helpers.
        StandIn.tapTab(groups.getView(), "My groups");
        StandIn.waitUntil("on my groups", () -> GroupScreensTest.text(GroupScreensTest.page(main.getSupportFragmentManager(),
                net.misaren.hit.models.main.group.mygroups.MyGroupsFragment.class), "Night nurses") != null);
        StandIn.tapTab(groups.getView(), "Public groups");
        StandIn.waitUntil("on public groups", () -> GroupScreensTest.text(GroupScreensTest.page(main.getSupportFragmentManager(),
                net.misaren.hit.models.main.group.publicgroups.PublicGroupsFragment.class), "Night nurses") != null);
    }

    /** Taps the view under root that shows exactly the word. */
    private static void tapIn(android.view.View root, String word) {
        android.view.View v = find(root, word);
        // Fails with the word in the message if no view shows it or it is hidden.
        assertTrue("not shown: " + word, v != null && v.isShown());
        // The text may sit inside a clickable container, so it climbs to the nearest ancestor with
        // click listeners.
        while (!v.hasOnClickListeners())
            v = (android.view.View) v.getParent();
        v.performClick();
        // Idles so the click's effects land before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the word
     * exactly; a partial match does not count, and it returns null if none is found.
     */
    private static android.view.View find(android.view.View v, String word) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(word))
            return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), word);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void messageWrittenInAChatRoomIsShown() {
        // The room is made through the chat API with Ada's token and an empty member list, so it
        // appears in her room list.
        standIn.post("ChatWebApi/api/rooms/room", Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", List.of()), user.getAccessToken());
        onTab(1);
        // Waits for the room's title before tapping it, since tapText needs the text shown.
        StandIn.waitUntil("room listed", () -> StandIn.shows(main, "Night shift"));
        StandIn.tapText(main, "Night shift");
        StandIn.waitUntil("conversation", () -> conversation() != null && conversation().getView() != null);
        conversation().getMessageEditText().setText("Who covers bed 4 tonight?");
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.send_message_image).performClick();
        // The server takes it, and the conversation shows it.
        StandIn.waitUntil("message sent", () -> standIn.logged("PUT /ChatWebApi/api/messages/message -> 200"));
        StandIn.waitUntil("message shown", () -> StandIn.shows(main, "Who covers bed 4 tonight?"));
    }
}
