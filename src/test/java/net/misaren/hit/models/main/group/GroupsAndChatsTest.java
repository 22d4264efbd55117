package net.misaren.hit.models.main.group;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import app.databinding2.GroupActionBinding2;
import app.databinding2.InformalChatBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.ChatFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.chat.informal.InformalChatFragment;
import net.misaren.hit.models.main.group.groupaction.GroupActionFragment;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * Groups and chats of a logged-in user: a created group opens its details; the first message to a
 * person makes their chat room; a message written in a chat room is sent and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsAndChatsTest {

    private StandIn standIn;
    private LoginUser user;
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

    private Object onTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getAdapter().instantiateItem(pager, tab);
    }

    private InformalChatFragment informalChats() {
        ViewPager home = main.findViewById(R.id.home_view_pager);
        ChatFragment chats = (ChatFragment) home.getAdapter().instantiateItem(home, 1);
        for (Fragment f : chats.getParentFragmentManager().getFragments())   // ChatFragment pages through its own manager
            if (f instanceof InformalChatFragment && f.getView() != null)
                return (InformalChatFragment) f;
        return null;
    }

    private ConversationFragment conversation() {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ConversationFragment)
                return (ConversationFragment) f;
        return null;
    }

    @Test
    public void firstMessageToAPersonOpensTheirChatRoom() {
        standIn.confirmedUser("grace@example.org", "secret1");
        onTab(1);
        StandIn.waitUntil("chat list", () -> informalChats() != null);
        InformalChatFragment informal = informalChats();
        ((InformalChatBinding) DataBindingUtil.findBinding(informal.getView().findViewById(R.id.informal_chat_recycler_view)))
                .onItemClick(1, null);   // the new-conversation button
        // Grace is the only other account.
        StandIn.waitUntil("people listed", () -> main.getSupportFragmentManager().findFragmentByTag("NEW_CONVERSATION") != null
                && StandIn.rows(main.getSupportFragmentManager().findFragmentByTag("NEW_CONVERSATION").getView()) == 1);
        StandIn.tapFirstRow(main.getSupportFragmentManager().findFragmentByTag("NEW_CONVERSATION").getView());
        StandIn.waitUntil("conversation", () -> conversation() != null && conversation().getView() != null);
        conversation().getMessageEditText().setText("Are you on call on Sunday?");
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.send_message_image).performClick();
        StandIn.waitUntil("room made with the first message", () -> standIn.logged("POST /ChatWebApi/api/rooms/room -> 200"));
    }

    @Test
    public void createdGroupOpensItsDetails() {
        // The stand-in answers "parentGroup": null for a group without a parent, where the details
        // screen reads it (runtime-chatgroup.md): the new group is made a child of an existing one.
        standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Nurses", "PrivacyLevel", "3"),
                user.getAccessToken());
        GroupFragment groups = (GroupFragment) onTab(0);
        groups.presenter.onAddGroupClicked();   // the add button
        StandIn.waitUntil("group form", () -> main.getSupportFragmentManager().findFragmentByTag("GROUP_ACTION") != null
                && main.getSupportFragmentManager().findFragmentByTag("GROUP_ACTION").getView() != null);
        GroupActionFragment form = (GroupActionFragment) main.getSupportFragmentManager().findFragmentByTag("GROUP_ACTION");
        form.getGroupActionGroupNameEditText().setText("Night nurses");
        form.getGroupActionGroupDetailsEditText().setText("Tips for night shifts.");
        GroupActionBinding2 binding = (GroupActionBinding2) DataBindingUtil.findBinding(form.getGroupActionGroupNameEditText());
        binding.onItemClick(2, null);   // parent group chooser
        StandIn.waitUntil("group chooser", () -> ShadowDialog.getLatestDialog() != null);
        StandIn.pickFirst(ShadowDialog.getLatestDialog());
        // ... and gets a member, as the details header shows the first members' photos for its
        // member count, which the stand-in counts with the owner (runtime-chatgroup.md).
        net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember member =
                new net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember();
        member.setGroupId(standIn.signedIn("bo@example.org", "secret2").getPersonId());
        member.setFullName("Bo Test");
        ((net.misaren.hit.models.main.group.groupaction.GroupActionPresenter) ReflectionHelpers.getField(form, "presenter")).addMember(member);
        ShadowDialog.getLatestDialog().findViewById(R.id.group_member_permission_submit_button).performClick();
        binding.onItemClick(4, null);   // privacy: public
        binding.onItemClick(7, null);   // save
        StandIn.waitUntil("group details", () -> main.getSupportFragmentManager().findFragmentByTag("GROUPS") != null
                && StandIn.shows(main, "Night nurses"));
    }

    @Test
    public void messageWrittenInAChatRoomIsShown() {
        standIn.post("ChatWebApi/api/rooms/room", Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", List.of()), user.getAccessToken());
        onTab(1);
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
