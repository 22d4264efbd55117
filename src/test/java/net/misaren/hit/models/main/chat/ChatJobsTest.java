/*
 * Each test logs Ada in on a new StandIn server, builds MainActivity, moves the home pager to its
 * chat page and then works through the screens as a user would. Fragments are found by tag through
 * shown, views are found by their text through text, and taps go to the nearest clickable ancestor
 * through tap. Set-up a user would not do on this device, such as other accounts, rooms, uploads
 * and polls, goes straight to the server through StandIn or get. Results are checked both on
 * screen and in the server's log or records. Downloads are routed to the server by a temporary
 * ProxySelector, which each test puts back in finally.
 */
package net.misaren.hit.models.main.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chat jobs of a logged-in user from the main screen's chat tab, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Created in start() and stopped in stop(), one per test.
     */
    private StandIn standIn;
    /**
     * Ada, logged in before each test; get() and the set-up posts send her token.
     */
    private LoginUser user;
    /** The other member, once nightShiftWithBo signed him in. */
    private LoginUser bo;
    /**
     * Set each time chatTab builds a MainActivity, so after openRoom it points at the newest
     * activity.
     */
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        // Ada is logged in before any MainActivity is built; user's person id and token are used
        // for rooms created on her behalf.
        user = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        // Stopping the server after each test keeps one test's accounts and rooms out of the next.
        standIn.stop();
    }

    private ChatFragment chatTab() {
        // Builds a new activity on every call: helpers that call chatTab again, such as openRoom
        // in a second pass, replace main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // false skips the smooth scroll, so page 1 is current right after the next idle.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Asks the adapter for page 1; the cast holds only while that page is a ChatFragment.
        return (ChatFragment) pager.getAdapter().instantiateItem(pager, 1);
    }

    /** Opens the new conversation screen from the chat tab's +. */
    private void newConversation() {
        chatTab();
        // The FloatingActionButton is searched only under the informal page's container, so the
        // formal page's own button cannot be picked.
        StandIn.waitUntil("informal tab", () -> main.findViewById(R.id.informal_chat_main_content) != null);
        first(main.findViewById(R.id.informal_chat_main_content), FloatingActionButton.class).performClick();
    }

    /** Opens the new room group screen from the new conversation screen. */
    private void newRoomGroup() {
        newConversation();
        // NEW_CONVERSATION must have its view before its new room group label can be found and
        // tapped.
        StandIn.waitUntil("new conversation", () -> shown("NEW_CONVERSATION") != null);
        StandIn.tapText(main, main.getString(R.string.new_room_group));
    }

    private Fragment shown(String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment still held by the manager but without a view, before onCreateView or after
        // onDestroyView, counts as not shown.
        return f != null && f.getView() != null ? f : null;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        // Pre-order depth-first: the root itself is checked before its children, and the first
        // match in child order wins.
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** GETs from the stand-in as the user (test set-up only). */
    private String get(String path) {
        // For checks and set-up only; it sends Ada's token itself instead of going through the
        // app's client.
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(standIn.server.baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + user.getAccessToken());
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // An IOException, including the one getInputStream throws on an error status, becomes
            // an AssertionError so that lambdas passed to waitUntil can call this method.
            throw new AssertionError(e);
        }
    }

    /** The shown TextView under root holding the text, or null. */
    private static View text(View root, String text) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees such as
        // other pages are skipped whole.
        if (!root.isShown())
            return null;
        // Matches on contains, so a search for "Cyrus" also finds a longer name that starts with
        // it; callers pass text that is distinctive on the screen.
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

    /** Taps the view as a user would: the nearest view around it that takes clicks. */
    private static void tap(View v) {
        // Climbs while the view has no click listener; if no ancestor has one, it stops at the
        // topmost View, whose parent is not a View, and clicks that.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        // Idles so that whatever the click posted, such as fragment transactions, has run before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newRoomGroupIsCreatedAndOpened() {
        standIn.signedIn("bo@example.org", "secret2");
        newRoomGroup();
        // shown is called again on every poll, since the fragment may not exist yet when the wait
        // starts.
        StandIn.waitUntil("participants listed", () -> shown("NEW_CHAT_GROUP") != null && text(shown("NEW_CHAT_GROUP").getView(), "Lovelace") != null);
        // With nobody chosen the next button must be GONE, not merely invisible.
        assertEquals("no next button with nobody chosen", View.GONE, main.findViewById(R.id.new_chat_group_next_fab).getVisibility());
        // tap climbs from the name's TextView to the row that handles clicks.
        tap(text(shown("NEW_CHAT_GROUP").getView(), "Lovelace"));
        main.findViewById(R.id.new_chat_group_next_fab).performClick();
        // The name and icon screen is recognised by its title field appearing in the activity.
        StandIn.waitUntil("name and icon", () -> main.findViewById(R.id.chat_group_title_edit_text) != null);
        assertEquals("no done button before a name", View.GONE, main.findViewById(R.id.chat_group_done_fab).getVisibility());
        ((android.widget.EditText) main.findViewById(R.id.chat_group_title_edit_text)).setText("Night shift");
        main.findViewById(R.id.chat_group_done_fab).performClick();
        StandIn.waitUntil("room opened", () -> shown("CONVERSATION") != null);
        assertTrue(standIn.logged("POST /ChatWebApi/api/rooms/room -> 200"));
        // The toolbar shows the name typed above, so the opened room is the one just created.
        assertEquals("Night shift", main.getMainToolbar().getTitle().toString());
    }

    /** A person chosen for a new room group is taken off the chosen strip while a search finds nobody. */
    @Test
    public void chosenPersonIsTakenOffWhileASearchFindsNobody() {
        standIn.signedIn("bo@example.org", "secret2");
        newRoomGroup();
        StandIn.waitUntil("participants listed", () -> shown("NEW_CHAT_GROUP") != null && text(shown("NEW_CHAT_GROUP").getView(), "Lovelace") != null);
        tap(text(shown("NEW_CHAT_GROUP").getView(), "Lovelace"));
        // The chosen strip is a separate recycler from the participant list and is held across the
        // search.
        View chosen = main.findViewById(R.id.new_chat_group_added_participant_recycler_view);
        StandIn.waitUntil("chosen", () -> text(chosen, "Ada") != null);
        main.getSearchView().showSearch(false);
        main.getSearchView().setQuery("Nobody", true);
        // Both conditions are needed: zero rows alone could be seen before the search answer
        // arrives, so the progress bar must also be hidden.
        StandIn.waitUntil("nobody found", () -> StandIn.rows(main.findViewById(R.id.new_chat_group_participant_recycler_view)) == 0
                && !main.findViewById(R.id.new_chat_group_progress_bar).isShown());
        // Taps the chip in the chosen strip, not a search result, while the search has emptied the
        // participant list.
        tap(text(chosen, "Ada"));
        assertEquals("nobody chosen", 0, StandIn.rows(chosen));
        assertEquals("no next button with nobody chosen", View.GONE, main.findViewById(R.id.new_chat_group_next_fab).getVisibility());
    }

    /** The chat tab's formal page with the first chat type opened on the user's room "Ward 3" of that type. */
    private ChatFragment formalTypeOpenOnWard3() {
        // Two GETs of the same list give the first chat type's name and id; the test relies on the
        // server listing the types in the same order each time.
        String type = com.google.gson.JsonParser.parseString(get("ChatWebApi/api/chat-types?enablePagination=false")).getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString();
        String typeId = com.google.gson.JsonParser.parseString(get("ChatWebApi/api/chat-types?enablePagination=false")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // Ward 3 is created for that type with no other members, and it is Ada's only room in the
        // tests that use this helper.
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Ward 3", "roomType", 2, "chatForm", 0,
                "chatTypeId", typeId, "roomMembers", java.util.List.of()), user.getAccessToken());
        // The activity is built only after the room exists; tab 1 of the chat page, selected next,
        // is the formal page whose rows are chat types.
        ChatFragment chats = chatTab();
        ((com.google.android.material.tabs.TabLayout) chats.getView().findViewById(R.id.tab_chat_layout)).getTabAt(1).select();
        StandIn.waitUntil("chat types", () -> text(chats.getView(), type) != null);
        View row = text(chats.getView(), type);
        // Climbs from the type's title until an ancestor contains the expand frame; the click then
        // goes to that frame.
        while (row.findViewById(R.id.expand_formal_chat_list_item_frame) == null)
            row = (View) row.getParent();
        row.findViewById(R.id.expand_formal_chat_list_item_frame).performClick();   // the type's row
        // The rooms appear under the type only after its row opens and their fetch returns.
        StandIn.waitUntil("rooms of the type", () -> text(chats.getView(), "Ward 3") != null);
        return chats;
    }

    @Test
    public void formalTabListsTheRoomsOfAChatType() {
        ChatFragment chats = formalTypeOpenOnWard3();
        // tap climbs from the room's title to its clickable row inside the open type.
        tap(text(chats.getView(), "Ward 3"));
        StandIn.waitUntil("room opened", () -> shown("CONVERSATION") != null);
        assertEquals("Ward 3", main.getMainToolbar().getTitle().toString());
    }

    /** Types appended to the formal page (setItems without clear) leave the rooms shown under an open type. */
    @Test
    public void openTypeKeepsItsRoomsWhenMoreTypesAreAppended() {
        ChatFragment chats = formalTypeOpenOnWard3();
        // The FormalChatFragment is found from its recycler view, because
        // FragmentManager.findFragment returns the fragment that owns a view; the list handed to
        // setItems is a mutable ArrayList.
        net.misaren.hit.models.main.chat.formal.FormalChatGroup more = new net.misaren.hit.models.main.chat.formal.FormalChatGroup();
        more.setTitle("Night duty");
        ((net.misaren.hit.models.main.chat.formal.FormalChatFragment) androidx.fragment.app.FragmentManager.findFragment(
                chats.getView().findViewById(R.id.formal_chat_recycler_view))).setItems(new java.util.ArrayList<>(java.util.List.of(more)), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the type's rooms still shown", text(chats.getView(), "Ward 3") != null);
    }

    @Test
    public void roomGroupMembersAreShownAndAdded() {
        LoginUser bo = standIn.signedIn("bo@example.org", "secret2");
        // Cyrus is a normal user, registered and confirmed directly, who is not in the room, so
        // Add members offers him.
        standIn.post("MobileWebApi/api/Registration/RegisterNormalUser", java.util.Map.of("email", "cy@example.org",
                "password", "secret3", "firstName", "Cyrus", "lastName", "Vance", "birthdate", "1990-01-01T00:00:00",
                "gender", 1, "mobile", "5550101"), null);
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration", java.util.Map.of("email", "cy@example.org",
                "code", standIn.activationCode("cy@example.org")), null);
        // Members are given as maps with personId and level; Bo joins at level 0, and Ada, whose
        // token posts, creates the room.
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of(java.util.Map.of("personId", bo.getPersonId(), "level", 0))), user.getAccessToken());
        // The room is made on the server before the activity is built, and then listed on the chat
        // page.
        chatTab();
        StandIn.waitUntil("room listed", () -> StandIn.shows(main, "Night shift"));
        StandIn.tapText(main, "Night shift");
        StandIn.waitUntil("conversation", () -> shown("CONVERSATION") != null);
        // chat_info is the room toolbar's icon that opens the members screen.
        main.findViewById(R.id.chat_info).performClick();
        // More than 0 rows means the member list has loaded, not only that the screen exists.
        StandIn.waitUntil("members", () -> shown("CONVERSATION_GROUP_MEMBERS") != null && StandIn.rows(shown("CONVERSATION_GROUP_MEMBERS").getView()) > 0);
        ((app.databinding.FragmentConversationGroupMembersBinding) androidx.databinding.DataBindingUtil
                .findBinding(shown("CONVERSATION_GROUP_MEMBERS").getView())).groupInfoLayout.performClick();   // add members
        StandIn.waitUntil("people", () -> shown("ADD_NEW_CHAT_GROUP_MEMBER") != null && text(shown("ADD_NEW_CHAT_GROUP_MEMBER").getView(), "Cyrus") != null);
        // The chat-info icon belongs to the room and must not show over the Add members screen.
        assertFalse("no chat-info icon on Add members", main.findViewById(R.id.chat_info).isShown());
        tap(text(shown("ADD_NEW_CHAT_GROUP_MEMBER").getView(), "Cyrus"));
        main.findViewById(R.id.add_new_chat_group_member_done_fab).performClick();
        StandIn.waitUntil("member added", () -> standIn.logged("PUT /ChatWebApi/api/rooms/room/members -> 200")
                && shown("ADD_NEW_CHAT_GROUP_MEMBER") == null && shown("CONVERSATION_GROUP_MEMBERS") != null);
        // back on the members screen, the new member is listed
        StandIn.waitUntil("new member listed", () -> text(shown("CONVERSATION_GROUP_MEMBERS").getView(), "Cyrus") != null);
    }

    /** The add card follows the viewer's level in the room: a plain member gets none. */
    @Test
    public void plainRoomMemberGetsNoAddCard() {
        LoginUser bo = standIn.signedIn("bo@example.org", "secret2");
        // Bo creates this room with his token and lists Ada by her person id alone, with no level.
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of(user.getPersonId())), bo.getAccessToken());
        openRoom("Night shift");
        main.findViewById(R.id.chat_info).performClick();
        StandIn.waitUntil("members", () -> shown("CONVERSATION_GROUP_MEMBERS") != null && StandIn.rows(shown("CONVERSATION_GROUP_MEMBERS").getView()) > 0);
        // GONE is asserted only after the member rows have loaded, so the card cannot be missing
        // merely because the screen was still loading.
        assertEquals(View.GONE, main.findViewById(R.id.conversation_group_members_add_card).getVisibility());
    }

    /** A person chosen on Add members is taken off the chosen strip while a search that finds no one is shown. */
    @Test
    public void chosenPersonIsTakenOffWhileASearchFindsNoOne() {
        LoginUser bo = standIn.signedIn("bo@example.org", "secret2");
        // Cyrus is registered through person and is not in the room, so Add members lists him.
        person("cy@example.org", "Cyrus", "Vance");
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of(java.util.Map.of("personId", bo.getPersonId(), "level", 0))), user.getAccessToken());
        openRoom("Night shift");
        main.findViewById(R.id.chat_info).performClick();
        StandIn.waitUntil("members", () -> shown("CONVERSATION_GROUP_MEMBERS") != null && StandIn.rows(shown("CONVERSATION_GROUP_MEMBERS").getView()) > 0);
        ((app.databinding.FragmentConversationGroupMembersBinding) androidx.databinding.DataBindingUtil
                .findBinding(shown("CONVERSATION_GROUP_MEMBERS").getView())).groupInfoLayout.performClick();   // add members
        StandIn.waitUntil("people", () -> shown("ADD_NEW_CHAT_GROUP_MEMBER") != null && text(shown("ADD_NEW_CHAT_GROUP_MEMBER").getView(), "Cyrus") != null);
        // The name is looked up inside the participant list, so the tap cannot land on another
        // view with the same text elsewhere on the screen.
        tap(text(main.findViewById(R.id.add_new_chat_group_member_participant_recycler_view), "Cyrus"));
        View chosen = main.findViewById(R.id.add_new_chat_group_member_added_participant_recycler_view);
        StandIn.waitUntil("person chosen", () -> text(chosen, "Cyrus") != null);
        main.getSearchView().showSearch(false);
        main.getSearchView().setQuery("Zed", true);   // nobody of that name
        // Unlike the new room group test, there is no wait for the search result: the tap follows
        // a single idle.
        shadowOf(Looper.getMainLooper()).idle();
        tap(text(chosen, "Cyrus"));
        // With the only chosen person removed, the done button must be GONE.
        assertEquals("nobody chosen", View.GONE, main.findViewById(R.id.add_new_chat_group_member_done_fab).getVisibility());
    }

    /** The phone's contacts: one, with a number. */
    private static android.content.ContentProvider phoneContacts() {
        // Every query returns the same one-row cursor, whatever its uri or selection, so any
        // contacts lookup by the app sees the one contact; the write methods do nothing.
        return new android.content.ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
                // The two columns carry the names ContactsContract uses for a contact's display
                // name and a phone's number.
                android.database.MatrixCursor phones = new android.database.MatrixCursor(new String[]{"display_name", "data1"});
                phones.addRow(new Object[]{"Cyrus Vance", "5550101"});
                return phones;
            }
            @Override public String getType(android.net.Uri uri) { return null; }
            @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
            @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
        };
    }

    /** Opens the contact picker from the attachment sheet of the user's room group "Night shift", the phone's contacts listed. */
    private void contactPicker() {
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of()), user.getAccessToken());
        // The permission and the provider are both set up before the contacts option is tapped.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // registerProviderInternal puts phoneContacts under ContactsContract.AUTHORITY, so content
        // Uris of that authority reach it.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, phoneContacts());
        tap(text(attachmentSheet("Night shift"), main.getString(R.string.chat_attach_contacts)));
        StandIn.waitUntil("contact picker", () -> shown("CONVERSATION_ATTACHMENT_CONTACT") != null && StandIn.shows(main, "Cyrus Vance"));
    }

    /**
     * The room group's contact picker shows no chat-info icon, the room shows it again; back from the
     * room, the home tabs show again.
     */
    @Test
    public void homeTabsShowAfterTheContactPicker() {
        contactPicker();
        // The picker is its own screen, so the room's chat-info icon must be hidden while it
        // shows.
        assertFalse("no chat-info icon on the picker", main.findViewById(R.id.chat_info).isShown());
        main.onBackPressed();
        // One back closes the picker and leaves the room as the top screen.
        StandIn.waitUntil("room", () -> shown("CONVERSATION_ATTACHMENT_CONTACT") == null);
        assertTrue("chat-info icon in the room", main.findViewById(R.id.chat_info).isShown());
        main.onBackPressed();
        // A second back leaves the room for the chat page, where home_tab_layout must be shown.
        StandIn.waitUntil("chats", () -> shown("CONVERSATION") == null);
        assertTrue("home tabs shown", main.findViewById(R.id.home_tab_layout).isShown());
    }

    /** A chosen contact is taken off the chosen strip while a search that matches nobody is shown. */
    @Test
    public void chosenContactIsTakenOffWhileASearchShowsNoOne() {
        contactPicker();
        // The name is looked up in the contact list, not in the chosen strip, which is still empty
        // here.
        tap(text(main.findViewById(R.id.conversation_attachment_choose_contact_participant_recycler_view), "Cyrus Vance"));
        View chosen = main.findViewById(R.id.conversation_attachment_choose_contact_added_participant_recycler_view);
        StandIn.waitUntil("contact chosen", () -> text(chosen, "Cyrus Vance") != null);
        main.getSearchView().showSearch(false);
        main.getSearchView().setQuery("Zed", true);   // no contact of that name
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen chip is tapped after the search, so removing it must work while the list
        // shows no contacts.
        tap(text(chosen, "Cyrus Vance"));
        assertEquals("nobody chosen", View.GONE, main.findViewById(R.id.conversation_attachment_choose_contact_done_fab).getVisibility());
    }

    /** Back from a new room group and from the new room screen, the home tabs show again. */
    @Test
    public void homeTabsShowAfterANewRoomGroup() {
        newRoomGroup();
        StandIn.waitUntil("new room group", () -> shown("NEW_CHAT_GROUP") != null);
        // The first back closes the new room group screen and the second closes the new
        // conversation screen.
        main.onBackPressed();
        main.onBackPressed();
        StandIn.waitUntil("chats", () -> shown("NEW_CONVERSATION") == null);
        assertTrue("home tabs shown", main.findViewById(R.id.home_tab_layout).isShown());
    }

    /** A room group's chat-info icon is gone from the home pages once the room is left. */
    @Test
    public void chatInfoIconGoesWithTheRoom() {
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of()), user.getAccessToken());
        openRoom("Night shift");
        assertTrue("chat-info icon in the room", main.findViewById(R.id.chat_info).isShown());
        main.onBackPressed();
        StandIn.waitUntil("chats", () -> shown("CONVERSATION") == null);
        // GONE is checked rather than isShown, which would also be false for a VISIBLE icon under
        // a hidden parent.
        assertEquals("no chat-info icon on the home pages", View.GONE, main.findViewById(R.id.chat_info).getVisibility());
    }

    /** Opens the room from the chat tab; returns its messages. */
    private androidx.recyclerview.widget.RecyclerView openRoom(String room) {
        chatTab();
        StandIn.waitUntil("room listed", () -> StandIn.shows(main, room));
        StandIn.tapText(main, room);
        StandIn.waitUntil("conversation", () -> shown("CONVERSATION") != null);
        // Found in the activity right after the wait, so this recycler belongs to the CONVERSATION
        // screen.
        return main.findViewById(R.id.conversation_recycler_view);
    }

    /** Opens the room from the chat tab and its attachment sheet from the attach icon; returns the sheet. */
    private View attachmentSheet(String room) {
        openRoom(room);
        return sheet();
    }

    /** The attachment sheet opened from the open room's attach icon. */
    private View sheet() {
        // The open room's attach icon opens the attachment sheet.
        main.findViewById(R.id.send_attachment_message_image).performClick();
        // The fragment is added before its dialog is created, so both are waited for before the
        // dialog's window is read.
        StandIn.waitUntil("attachment sheet", () -> main.getSupportFragmentManager().findFragmentByTag("CONVERSATION_ATTACHMENT") != null
                && ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CONVERSATION_ATTACHMENT")).getDialog() != null);
        // The options live in the dialog's own window, outside the activity's view tree, so text
        // must search from this decor view.
        return ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CONVERSATION_ATTACHMENT"))
                .getDialog().getWindow().getDecorView();
    }

    /** Opens the poll form from the attachment sheet of the user's room group "Night shift"; returns the form. */
    private View pollForm() {
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of()), user.getAccessToken());
        tap(text(attachmentSheet("Night shift"), main.getString(R.string.create_poll)));
        StandIn.waitUntil("poll form", () -> shown("CONVERSATION_ATTACHMENT_POLL") != null);
        return shown("CONVERSATION_ATTACHMENT_POLL").getView();
    }

    @Test
    public void pollIsCreatedInARoom() {
        View form = pollForm();
        android.widget.EditText question = form.findViewById(R.id.conversation_attachment_poll_edit_text_question);
        assertEquals(main.getString(R.string.ask_question), question.getHint().toString());
        question.setText("Swap Friday?");
        androidx.recyclerview.widget.RecyclerView options = form.findViewById(R.id.conversation_attachment_poll_recycler_options);
        StandIn.tapText(main, main.getString(R.string.poll_add_option));   // a second option
        // At least 2 allows for the form's one starting row plus the added one.
        StandIn.waitUntil("option rows", () -> options.getChildCount() >= 2);
        ((android.widget.EditText) options.getChildAt(0).findViewById(R.id.poll_list_edit_text_option)).setText("Yes");
        ((android.widget.EditText) options.getChildAt(1).findViewById(R.id.poll_list_edit_text_option)).setText("No");
        StandIn.laterOn();   // GETs are cached for 5 s: the user sends later than that
        StandIn.tapText(main, main.getString(R.string.send));
        StandIn.waitUntil("poll sent", () -> standIn.logged("POST /ChatWebApi/api/messages/poll -> 200")
                && shown("CONVERSATION_ATTACHMENT_POLL") == null);
        // Exactly one row in the room, the new poll, since pollForm created the room empty.
        StandIn.waitUntil("poll in the room", () -> StandIn.rows(shown("CONVERSATION").getView().findViewById(R.id.conversation_recycler_view)) == 1);
    }

    /** An option taken off, then one added: each row shows its own option's text, the new one none. */
    @Test
    public void pollOptionRowsShowTheirOwnTexts() {
        androidx.recyclerview.widget.RecyclerView options = pollForm().findViewById(R.id.conversation_attachment_poll_recycler_options);
        // Rows are filled one at a time: the form starts with one row, and each later text first
        // needs an add.
        String[] texts = {"Yes", "No", "Maybe"};
        for (int i = 0; i < texts.length; i++) {
            if (i > 0)
                StandIn.tapText(main, main.getString(R.string.poll_add_option));
            // An effectively final copy for the lambda below; rows is i + 1, for example 3 when
            // Maybe is written.
            int rows = i + 1;
            StandIn.waitUntil("option rows", () -> options.getChildCount() == rows);
            ((android.widget.EditText) options.getChildAt(i).findViewById(R.id.poll_list_edit_text_option)).setText(texts[i]);
        }
        options.getChildAt(0).findViewById(R.id.poll_list_button_remove).performClick();   // takes "Yes" off
        StandIn.waitUntil("Yes gone", () -> options.getChildCount() == 2);
        StandIn.tapText(main, main.getString(R.string.poll_add_option));
        StandIn.waitUntil("new row", () -> options.getChildCount() == 3);
        // Texts are stored by adapter position, not by child index, because the recycler's child
        // order need not follow the adapter order after a removal.
        String[] shownTexts = new String[3];
        for (int i = 0; i < 3; i++)
            shownTexts[options.getChildAdapterPosition(options.getChildAt(i))] =
                    ((android.widget.EditText) options.getChildAt(i).findViewById(R.id.poll_list_edit_text_option)).getText().toString();
        // Worked through: Yes, No and Maybe sit at positions 0, 1 and 2; removing position 0 moves
        // No to 0 and Maybe to 1; the added row at 2 is empty, and must stay empty even if it
        // reuses Yes's old view.
        org.junit.Assert.assertArrayEquals(new String[]{"No", "Maybe", ""}, shownTexts);
    }

    @Test
    public void pngPhotoIsCroppedAttachedAndSent() throws Exception {
        // An empty group room, so the photo's message is the first one in it.
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of()), user.getAccessToken());
        View sheet = attachmentSheet("Night shift");
        for (int id : new int[]{R.string.photos, R.string.videos, R.string.files, R.string.chat_attach_contacts,
                R.string.chat_attach_location, R.string.create_poll})   // each option shows its word
            assertTrue(main.getString(id), text(sheet, main.getString(id)) != null);
        View send = main.findViewById(R.id.send_message_image);
        assertEquals("no send button before anything is written or attached", View.GONE, send.getVisibility());
        // Storage permissions are granted before the Photos option is tapped.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());   // as on a phone
        // Cleared before any FileProvider use in this test, so its roots follow this test's
        // directories.
        freshFileRoots();
        tap(text(sheet, main.getString(R.string.photos)));
        // The Photos tap must start an activity for result with request code 37; the result
        // delivered below carries that code back.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(37, chooser.requestCode);
        // Robolectric's MimeTypeMap starts with no extensions, so without this mapping the png
        // file would have no image type.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        java.io.File png = new java.io.File(main.getFilesDir(), "ward.png");
        // Four bytes written under the app's files directory; the file's Uri is returned from the
        // chooser below.
        java.nio.file.Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // receiveResult hands RESULT_OK and the picked Uri to the activity as if the chooser had
        // answered.
        shadowOf(main).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("the cropper", 38, crop.requestCode);
        // The crop result gives the same file as both the original and the cropped Uri.
        shadowOf(main).receiveResult(crop.intent, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra(
                com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, new com.theartofdev.edmodo.cropper.CropImage.ActivityResult(
                        android.net.Uri.fromFile(png), android.net.Uri.fromFile(png), null, null, 0, 1)));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup attached = main.findViewById(R.id.dynamic_conversation_file_layout);
        assertEquals("the photo is shown under the field", 1, attached.getChildCount());
        // The send button becomes visible once something is attached, even with no text written.
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        StandIn.waitUntil("photo sent", () -> standIn.logged("PUT /ChatWebApi/api/messages/message -> 200"));
        // The room is the first in Ada's list, and its first message must carry exactly one file.
        com.google.gson.JsonObject room = com.google.gson.JsonParser.parseString(get("ChatWebApi/api/rooms")).getAsJsonArray().get(0).getAsJsonObject();
        com.google.gson.JsonObject message = com.google.gson.JsonParser.parseString(get("ChatWebApi/api/messages/" + room.get("id").getAsString()))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(1, message.getAsJsonArray("files").size());
    }

    /** The camera offered by the Photos chooser writes through the app's FileProvider; its photo goes to the cropper. */
    @Test
    public void cameraPhotoIsWrittenThroughAContentUriAndCropped() throws Exception {
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of()), user.getAccessToken());
        View sheet = attachmentSheet("Night shift");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());   // as on a phone
        // jpg is mapped so that the camera's file has an image type.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        freshFileRoots();
        tap(text(sheet, main.getString(R.string.photos)));
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The chooser offers the camera as its first initial intent, whose EXTRA_OUTPUT is where
        // the camera writes.
        android.content.Intent camera = (android.content.Intent) chooser.intent.getParcelableArrayExtra(android.content.Intent.EXTRA_INITIAL_INTENTS)[0];
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The output must be a content Uri, the form FileProvider produces.
        assertEquals("content", output.getScheme());
        // MainActivity's getCameraImageUri gives the path of the file behind that content Uri.
        java.io.File kept = new java.io.File(main.getCameraImageUri().getPath());
        java.nio.file.Files.write(kept.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});   // the camera's photo
        try (android.database.Cursor named = main.getContentResolver().query(output, null, null, null, null)) {   // the Uri names that file
            named.moveToFirst();
            assertEquals(kept.getName(), named.getString(named.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
            // SIZE is 3 because exactly three bytes were written, which shows the Uri reads the
            // file just written.
            assertEquals(3, named.getLong(named.getColumnIndex(android.provider.OpenableColumns.SIZE)));
        }
        // The camera answers RESULT_OK with no data intent; the photo is already in the output
        // file.
        shadowOf(main).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Request code 38 again: the camera's photo goes to the same cropper as a picked one.
        assertEquals("the cropper", 38, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    /** Picks the file (written under the app's files) from the sheet's Files option and sends it. */
    private void sendFile(View sheet, String name) throws Exception {
        tap(text(sheet, main.getString(R.string.files)));
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(39, chooser.requestCode);
        // The roots are cleared between picking and sending, before any FileProvider use for this
        // file.
        freshFileRoots();
        java.io.File file = new java.io.File(main.getFilesDir(), name);
        // 2048 zero bytes, so the file is not empty.
        java.nio.file.Files.write(file.toPath(), new byte[2048]);
        // The picked file comes back as a file Uri, as the photo does above.
        shadowOf(main).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        // Sent without waiting; callers wait on the server log.
        main.findViewById(R.id.send_message_image).performClick();
    }

    /** Clears FileProvider's roots, which it keeps from an earlier test's data directory. */
    private static void freshFileRoots() throws ReflectiveOperationException {
        // Reflection is needed because sCache is private and static; the next FileProvider call
        // after the clear builds its roots again.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The message row holding the text, scrolled to as a user would, or null. */
    private static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        // Delegates to the predicate form, with a text match on each bound row.
        return row(list, shownRow -> text(shownRow, text) != null);
    }

    /** The message row that matches, scrolled to as a user would, or null. */
    private static View row(androidx.recyclerview.widget.RecyclerView list, java.util.function.Predicate<View> match) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // scrollToPosition makes the recycler bind that position; rows far off screen have no
            // holder, so findViewHolderForAdapterPosition would return null without the scroll.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            androidx.recyclerview.widget.RecyclerView.ViewHolder shownRow = list.findViewHolderForAdapterPosition(i);
            // The first matching row in adapter order is returned, and the list is left scrolled
            // to it.
            if (shownRow != null && match.test(shownRow.itemView))
                return shownRow.itemView;
        }
        return null;
    }

    /** The drawable resource an image view shows. */
    private static int picture(View image) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) image).getDrawable();
        // 0 when no drawable is set; otherwise the resource id Robolectric recorded when the
        // drawable was created, which is compared with R.drawable values.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void fileMessagesShowTheirNamesAndIcons() throws Exception {
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of()), user.getAccessToken());
        // Both extensions are registered with MimeTypeMap so that the picked files have types.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("docx", "application/msword");
        androidx.recyclerview.widget.RecyclerView messages = openRoom("Night shift");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // sheet() opens the attachment sheet again for each file.
        sendFile(sheet(), "rota.pdf");
        // The first send is waited for before the second file is picked, so the two sends do not
        // overlap.
        StandIn.waitUntil("first file sent", () -> standIn.logged("PUT /ChatWebApi/api/messages/message -> 200"));
        sendFile(sheet(), "notes.docx");
        for (int pass = 0; pass < 2; pass++) {   // as picked, then as loaded when the room is opened again
            // A final copy of messages for the lambda, since messages is reassigned at the end of
            // the loop.
            androidx.recyclerview.widget.RecyclerView list = messages;
            StandIn.waitUntil("both files listed", () -> row(list, "rota.pdf") != null && row(list, "notes.docx") != null);
            // The document icon follows each file's extension: pdf for rota.pdf and docx for
            // notes.docx.
            assertEquals(R.drawable.pdf, picture(row(messages, "rota.pdf").findViewById(R.id.document_sent_image)));
            assertEquals(R.drawable.docx, picture(row(messages, "notes.docx").findViewById(R.id.document_sent_image)));
            // As in pollIsCreatedInARoom, laterOn comes before the room is reopened, so its GETs
            // are not answered from the 5 s cache.
            StandIn.laterOn();
            // openRoom builds a new MainActivity, so the second pass reads rows loaded from the
            // server.
            messages = openRoom("Night shift");
        }
    }

    /** Sends a message of the type with one file of 2 MB straight to the stand-in (test set-up only). */
    private void upload(LoginUser from, String roomId, int type, String name) {
        // 2 << 20 is 2,097,152 characters of "x", that is 2 MB; the file shows as "2.0MB" in
        // receivedFileIsDownloadedThenOpened.
        standIn.postForm("PUT", "ChatWebApi/api/messages/message", java.util.Map.of("MessageType", String.valueOf(type), "RoomId", roomId),
                name, null, "x".repeat(2 << 20), from.getAccessToken());
    }

    @Test
    public void loadedVoiceAndFileMessagesShowTheirPictures() throws Exception {
        // Bo is a member of Night shift, so messages can be uploaded as either of them.
        String roomId = nightShiftWithBo();
        for (LoginUser from : new LoginUser[]{user, bo}) {   // sent and received, each a voice message and a file
            upload(from, roomId, 5, "memo.m4a");
            upload(from, roomId, 6, "rota.pdf");
        }
        androidx.recyclerview.widget.RecyclerView messages = openRoom("Night shift");
        // At least 4: two messages from each sender.
        StandIn.waitUntil("messages listed", () -> messages.getAdapter().getItemCount() >= 4);
        // Each pair is a view id and the drawable it must show: download buttons on both sides,
        // done icons on sent rows, and avatars on voice rows.
        int[][] pictures = {{R.id.record_sent_download_button, R.drawable.ic_download}, {R.id.record_received_download_button, R.drawable.ic_download},
                {R.id.document_sent_download_button, R.drawable.ic_download}, {R.id.document_received_download_button, R.drawable.ic_download},
                {R.id.record_sent_done_icon, R.drawable.ic_done}, {R.id.document_sent_done_icon, R.drawable.ic_done},
                {R.id.record_sent_avatar, R.mipmap.user_photo}, {R.id.record_received_avatar, R.mipmap.user_photo}};
        for (int[] image : pictures) {
            // The first row that contains the id is used; if no row has it, row returns null and
            // the test fails with a NullPointerException.
            View shown = row(messages, shownRow -> shownRow.findViewById(image[0]) != null).findViewById(image[0]);
            assertTrue(shown.isShown());
            assertEquals(image[1], picture(shown));
        }
    }

    /**
     * Lets the app download as on a device: storage permissions granted, downloads under the external storage root
     * (Robolectric keeps them apart) and the app's file hosts answered by the stand-in once answer is let go.
     * Returns the proxy selector to put back.
     */
    private java.net.ProxySelector downloadsFromStandIn(java.util.concurrent.CountDownLatch answer) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        java.net.ProxySelector system = java.net.ProxySelector.getDefault();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                // Hosts other than the two file hosts go through the saved system selector.
                if (!"files.example".equals(uri.getHost()) && !"content.example".equals(uri.getHost()))
                    return system.select(uri);
                try {
                    // Blocks the connection attempt until answer is counted down, for at most 10
                    // s, so a download can be held while its spinner is checked; a latch of 0 lets
                    // it through at once.
                    answer.await(10, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return java.util.List.of(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new java.net.InetSocketAddress("127.0.0.1", java.net.URI.create(standIn.server.baseUrl()).getPort())));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
            }
        });
        // The caller must pass this back to ProxySelector.setDefault in finally, or the routing
        // would outlive the test.
        return system;
    }

    @Test
    public void receivedFileIsDownloadedThenOpened() throws Exception {
        String roomId = nightShiftWithBo();
        // Bo uploads the received file straight to the server.
        upload(bo, roomId, 6, "handover.pdf");
        androidx.recyclerview.widget.RecyclerView messages = openRoom("Night shift");
        StandIn.waitUntil("file listed", () -> row(messages, "handover.pdf") != null);
        // 2 << 20 bytes show as 2.0MB.
        assertTrue("its size in MB", text(row(messages, "handover.pdf"), "2.0MB") != null);
        // A latch of 1 holds downloads until the test counts it down.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        java.net.ProxySelector system = downloadsFromStandIn(answer);
        try {
            tap(row(messages, "handover.pdf").findViewById(R.id.document_received_download_button));
            // The download is held by the latch, so the spinner can be seen before any bytes
            // arrive.
            StandIn.waitUntil("spinner while it downloads", () -> row(messages, "handover.pdf").findViewById(R.id.document_received_progress_bar_download).isShown());
            // Releases the held connection to the StandIn server.
            answer.countDown();
            // Both the download button and the spinner must be gone once the file is saved.
            StandIn.waitUntil("download control gone", () -> !row(messages, "handover.pdf").findViewById(R.id.document_received_download_button).isShown()
                    && !row(messages, "handover.pdf").findViewById(R.id.document_received_progress_bar_download).isShown());
        } finally {
            // Put back even if a wait fails, so that later tests use the system selector.
            java.net.ProxySelector.setDefault(system);
        }
        // Cleared before the tap that opens the saved file.
        freshFileRoots();
        tap(text(row(messages, "handover.pdf"), "handover.pdf"));
        // The next started activity is a chooser that carries the view intent in its EXTRA_INTENT.
        android.content.Intent opened = shadowOf(main).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        // The path ends in AppFiles/handover.pdf, the file the download saved.
        assertTrue(opened.getData().getPath(), opened.getData().getPath().endsWith("/AppFiles/handover.pdf"));
    }

    @Test
    public void receivedVoiceIsDownloadedThenPlayed() throws Exception {
        String roomId = nightShiftWithBo();
        upload(bo, roomId, 5, "memo.m4a");
        androidx.recyclerview.widget.RecyclerView messages = openRoom("Night shift");
        // A row counts as the voice message when it holds the received play button, whether that
        // button is shown or hidden.
        java.util.function.Predicate<View> voice = shownRow -> shownRow.findViewById(R.id.record_received_play_button) != null;
        StandIn.waitUntil("voice message listed", () -> row(messages, voice) != null);
        // A latch of 0 never holds the download.
        java.net.ProxySelector system = downloadsFromStandIn(new java.util.concurrent.CountDownLatch(0));
        try {
            tap(row(messages, voice).findViewById(R.id.record_received_download_button));
            StandIn.waitUntil("play button once downloaded", () -> row(messages, voice).findViewById(R.id.record_received_play_button).isShown());
        } finally {
            java.net.ProxySelector.setDefault(system);
        }
        freshFileRoots();
        // buildDownloadPath gives the file's path; its FileProvider Uri is the data source the
        // media player is told about.
        java.io.File memo = new java.io.File(net.misaren.hit.app.AppActionHelper.buildDownloadPath(null, "memo.m4a"));
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(main, androidx.core.content.FileProvider.getUriForFile(
                main, "net.misaren.hit.utility.ExtendFileProvider", memo)), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));   // the player knows only the downloaded file
        for (int pass = 0; pass < 2; pass++) {   // once downloaded, then as loaded when the room is opened again
            // Pass 1 opens the room again, so the saved file must also be recognised from a
            // freshly loaded list.
            androidx.recyclerview.widget.RecyclerView list = pass == 0 ? messages : openRoom("Night shift");
            StandIn.waitUntil("voice message listed", () -> row(list, voice) != null);
            View play = row(list, voice).findViewById(R.id.record_received_play_button);
            tap(play);
            assertEquals("playing", R.drawable.pause, picture(play));
            // Moves past the GET cache before the second pass reopens the room.
            StandIn.laterOn();
        }
    }

    @Test
    public void savedReceivedPhotoOpensFromTheServer() throws Exception {
        String roomId = nightShiftWithBo();
        upload(bo, roomId, 2, "wound-day3.jpg");
        // A latch of 0: requests to the file hosts go through at once.
        java.net.ProxySelector system = downloadsFromStandIn(new java.util.concurrent.CountDownLatch(0));
        try {
            // The same path the app downloads to, filled before the room opens so that the photo
            // is already on the phone.
            java.io.File saved = new java.io.File(net.misaren.hit.app.AppActionHelper.buildDownloadPath(null, "wound-day3.jpg"));
            saved.getParentFile().mkdirs();
            java.nio.file.Files.write(saved.toPath(), new byte[16]);   // saved on the phone earlier (viewer, then Download)
            androidx.recyclerview.widget.RecyclerView messages = openRoom("Night shift");
            // Found again on each call, since the row can be rebound while scrolling.
            java.util.function.Supplier<android.widget.ImageView> photo = () -> row(messages, shownRow -> shownRow.findViewById(R.id.chat_photo_photo_list_item) != null)
                    .findViewById(R.id.chat_photo_photo_list_item);
            StandIn.waitUntil("photo listed", () -> row(messages, shownRow -> shownRow.findViewById(R.id.chat_photo_photo_list_item) != null) != null);
            // A BitmapDrawable means the photo has been loaded into the list item.
            StandIn.waitUntil("the picture shown", () -> photo.get().getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            // tap climbs to the photo's clickable ancestor, which opens the room's photos list.
            tap(photo.get());
        } finally {
            java.net.ProxySelector.setDefault(system);
        }
        StandIn.waitUntil("photos", () -> shown("CONVERSATION_PHOTOS_FRAGMENT") != null);
        // The image in the photos list opens the single-photo viewer.
        tap(shown("CONVERSATION_PHOTOS_FRAGMENT").getView().findViewById(R.id.photos_list_image));
        StandIn.waitUntil("viewer", () -> shown("PHOTO_VIEW") != null);
        String url = shown("PHOTO_VIEW").getArguments().getString("IMAGE_URL");
        // Even with a saved copy on the phone, the viewer gets the server URL of the file.
        assertTrue(url, url.startsWith("https://media-server.example/files/") && url.endsWith("/wound-day3.jpg"));
    }

    @Test
    public void receivedAndSentVideosOpenTheViewerFromTheVideosList() throws Exception {
        String roomId = nightShiftWithBo();
        // Bo's video is received and Ada's is sent, so both bubble kinds are listed.
        upload(bo, roomId, 4, "walk.mp4");
        upload(user, roomId, 4, "rounds.mp4");
        androidx.recyclerview.widget.RecyclerView messages = openRoom("Night shift");
        String[] names = {"walk.mp4", "rounds.mp4"};
        // The received video is checked first and the sent one second, each by its own bubble id.
        int[] bubbles = {R.id.video_received_recycler, R.id.video_sent_recycler};
        for (int i = 0; i < 2; i++) {
            int bubble = bubbles[i];
            StandIn.waitUntil("video listed", () -> row(messages, shownRow -> shownRow.findViewById(bubble) != null) != null);
            // The row is found again at tap time, after the wait above.
            tap(row(messages, shownRow -> shownRow.findViewById(bubble) != null).findViewById(R.id.chat_video_photo_list_item));
            StandIn.waitUntil("videos list", () -> shown("CONVERSATION_VIDEOS_FRAGMENT") != null);
            View player = shown("CONVERSATION_VIDEOS_FRAGMENT").getView().findViewById(R.id.videos_list_player);
            // A player attached to the PlayerView means the videos list has started the video.
            StandIn.waitUntil("the video plays in the list", () -> ((com.google.android.exoplayer2.ui.PlayerView) player).getPlayer() != null);
            View fullScreen = player.findViewById(R.id.exo_full_screen);
            // The controls can appear after the player is set, so this waits on the full-screen
            // control itself.
            StandIn.waitUntil("its controls", fullScreen::isShown);
            StandIn.tapOn(fullScreen);
            StandIn.waitUntil("viewer", () -> shown("VIDEO_VIEW") != null);
            String url = shown("VIDEO_VIEW").getArguments().getString("VIDEO_URL");
            // Each viewer URL ends in the name of the video tapped: walk.mp4 first, then
            // rounds.mp4.
            assertTrue(url, url.startsWith("https://media-server.example/files/") && url.endsWith("/" + names[i]));
            // Two backs: one closes the viewer and one closes the videos list.
            main.onBackPressed();
            main.onBackPressed();
            StandIn.waitUntil("back in the room", () -> shown("CONVERSATION_VIDEOS_FRAGMENT") == null);
        }
    }

    @Test
    public void pollVoteGoesToTheOptionWhoseStarsAreTapped() {
        // The returned id is used below to read the room's messages from the server.
        String roomId = roomWithPoll();
        androidx.recyclerview.widget.RecyclerView messages = openRoom("Night shift");
        // The option texts being shown means the poll row is bound.
        StandIn.waitUntil("poll listed", () -> text(messages, "Yes") != null);
        // Five stars on the Yes option's bar must count as one vote for Yes.
        fiveStars(messages, "Yes");
        StandIn.waitUntil("vote sent", () -> standIn.logged("PUT /ChatWebApi/api/messages/poll/vote -> 200"));
        // The room's first message is the poll; each option must have one vote if it is Yes and
        // none otherwise, with the option's text as the failure message.
        for (com.google.gson.JsonElement option : com.google.gson.JsonParser.parseString(get("ChatWebApi/api/messages/" + roomId))
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("options"))
            assertEquals(option.getAsJsonObject().get("text").getAsString(), option.getAsJsonObject().get("text").getAsString().equals("Yes") ? 1 : 0,
                    option.getAsJsonObject().getAsJsonArray("votes").size());
    }

    /** A room "Night shift" with Bo, where Bo has asked "Swap Friday?" with the options Yes and No; returns its id. */
    /** Bo, signed in (kept in bo), in the user's room group "Night shift": the room's id. */
    private String nightShiftWithBo() {
        // Stores Bo in the field so that tests can send as him after this returns.
        bo = standIn.signedIn("bo@example.org", "secret2");
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of(bo.getPersonId())), user.getAccessToken());
        // The first room in Ada's list is taken as the new one, which holds only while she has no
        // other room.
        return com.google.gson.JsonParser.parseString(get("ChatWebApi/api/rooms")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    private String roomWithPoll() {
        String roomId = nightShiftWithBo();
        // Bo posts the poll with his token, so Ada sees it as received.
        standIn.post("ChatWebApi/api/messages/poll", java.util.Map.of("title", "Swap Friday?", "roomId", roomId,
                "options", java.util.List.of("Yes", "No")), bo.getAccessToken());
        return roomId;
    }

    /** Taps the fifth of the stars right under the option's title on the screen. */
    private static void fiveStars(View messages, String option) {
        View title = text(messages, option);
        android.widget.RatingBar stars = null;
        // Keeps the bar whose top is at or below the title's bottom edge and nearest to it; for
        // example, with the title spanning y 400 to 440, bars at 460 and 600 give the one at 460.
        for (android.widget.RatingBar bar : all(messages, android.widget.RatingBar.class))
            if (top(bar) >= top(title) + title.getHeight() && (stars == null || top(bar) < top(stars)))
                stars = bar;
        long now = android.os.SystemClock.uptimeMillis();
        // x is the last pixel inside the right padding, over the fifth star, and y is half the
        // height; for example, a width of 250 with right padding 10 gives x = 239.
        float x = stars.getWidth() - stars.getPaddingRight() - 1, y = stars.getHeight() / 2f;
        // A down and an up at the same point, 50 ms apart, read as one tap.
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void ratingsOfTwoPollOptionsAreBothKept() {
        roomWithPoll();
        androidx.recyclerview.widget.RecyclerView messages = openRoom("Night shift");
        StandIn.waitUntil("poll listed", () -> text(messages, "No") != null);
        // Both options are rated in turn, each waiting for its own user count.
        for (String option : new String[]{"Yes", "No"}) {
            fiveStars(messages, option);
            // "(1 Users)" is searched in the option title's parent, so each option's count is
            // checked on its own row.
            StandIn.waitUntil(option + " rated", () -> text((View) text(messages, option).getParent(), "(1 Users)") != null);
        }
        // Past the GET cache, the reopened room shows the ratings as the server kept them.
        StandIn.laterOn();
        androidx.recyclerview.widget.RecyclerView reopened = openRoom("Night shift");
        StandIn.waitUntil("poll listed again", () -> text(reopened, "No") != null);
        for (String option : new String[]{"Yes", "No"})
            assertTrue(option + " keeps its rating", text((View) text(reopened, option).getParent(), "(1 Users)") != null);
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Index 1 of getLocationOnScreen is the y coordinate.
        return at[1];
    }

    private static <T extends View> java.util.List<T> all(View root, Class<T> type) {
        // Collects every match, the root included, in pre-order.
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** Grants location and puts the device at a known spot. */
    private void hereAt(double latitude, double longitude) {
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both providers are enabled and given the same location, so the app gets it whichever
        // provider it asks.
        android.location.LocationManager lm = (android.location.LocationManager) main.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        for (String provider : new String[]{android.location.LocationManager.NETWORK_PROVIDER, android.location.LocationManager.GPS_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).setLastKnownLocation(provider, here);
        }
    }

    @Test
    public void locationIsPickedOnTheMapAndItsRouteShown() throws Exception {
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "Night shift", "roomType", 2, "chatForm", 1,
                "roomMembers", java.util.List.of()), user.getAccessToken());
        View sheet = attachmentSheet("Night shift");
        // Set after the sheet is open and before the location option is tapped.
        hereAt(33.50, 36.30);
        tap(text(sheet, main.getString(R.string.chat_attach_location)));
        StandIn.waitUntil("map picker", () -> shown("CONVERSATION_ATTACHMENT_LOCATION") != null);
        View select = main.findViewById(R.id.select_location_button_conversation);
        StandIn.waitUntil("select button shown with the map", () -> select.isShown());
        // Selecting the shown location sends it into the room as a message.
        select.performClick();
        StandIn.waitUntil("location sent", () -> standIn.logged("PUT /ChatWebApi/api/messages/message -> 200"));
        androidx.recyclerview.widget.RecyclerView messages = main.findViewById(R.id.conversation_recycler_view);
        StandIn.waitUntil("location bubble", () -> messages.findViewById(R.id.map_sent_get_direction) != null);
        // The get-direction control on the sent location bubble opens the direction fragment.
        messages.findViewById(R.id.map_sent_get_direction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last ConversationMapDirectionFragment among the manager's fragments is used.
        Fragment directions = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmapdirection.ConversationMapDirectionFragment)
                directions = f;
        // route is a private field, read by reflection; it is non-null once the route answer has
        // arrived.
        java.lang.reflect.Field route = directions.getClass().getDeclaredField("route");
        route.setAccessible(true);
        // A final copy for the lambda, since directions is assigned inside the loop.
        Fragment shownDirections = directions;
        StandIn.waitUntil("route arrived", () -> {
            try {
                return route.get(shownDirections) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        View map = directions.getView().findViewById(R.id.conversation_map_direction_map_view);
        // More than half of main_content's height, so the map is not shown collapsed.
        assertTrue("the map has its height", map.isShown() && map.getHeight() > main.findViewById(R.id.main_content).getHeight() / 2);
    }

    @Test
    public void formalConversationStartsFromTheFormalMenu() {
        standIn.signedIn("bo@example.org", "secret2");
        String type = com.google.gson.JsonParser.parseString(get("ChatWebApi/api/chat-types?enablePagination=false"))
                .getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString();
        ChatFragment chats = chatTab();
        ((com.google.android.material.tabs.TabLayout) chats.getView().findViewById(R.id.tab_chat_layout)).getTabAt(1).select();
        StandIn.waitUntil("chat types", () -> text(chats.getView(), type) != null);
        // The formal page's own FloatingActionButton opens the formal menu bottom sheet.
        first(chats.getView().findViewById(R.id.formal_chat_main_content), FloatingActionButton.class).performClick();
        // menu() is called again on each poll, since the sheet fragment and its dialog appear at
        // different moments.
        StandIn.waitUntil("formal menu", () -> menu() != null && menu().getDialog() != null && text(menu().getDialog().getWindow().getDecorView(), type) != null);
        // Tapping the type in the menu opens the new conversation screen for that type.
        tap(text(menu().getDialog().getWindow().getDecorView(), type));
        StandIn.waitUntil("people", () -> shown("NEW_CONVERSATION") != null && text(shown("NEW_CONVERSATION").getView(), "Lovelace") != null);
        // Choosing a person opens the conversation screen; the POST that creates the room is
        // checked only after the first message is sent below.
        tap(text(shown("NEW_CONVERSATION").getView(), "Lovelace"));
        StandIn.waitUntil("conversation", () -> shown("CONVERSATION") != null);
        ConversationFragment conversation = (ConversationFragment) shown("CONVERSATION");
        // The first message, once sent, is what the wait below expects to create the formal room.
        conversation.getMessageEditText().setText("Consultation request");
        main.findViewById(R.id.send_message_image).performClick();
        StandIn.waitUntil("formal room made", () -> standIn.logged("POST /ChatWebApi/api/rooms/room -> 200")
                && conversation.getMessageEditText().getText().length() == 0);
        String typeId = com.google.gson.JsonParser.parseString(get("ChatWebApi/api/chat-types?enablePagination=false"))
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // Exactly one room of chatform 0 and this type must exist afterwards.
        assertEquals(1, com.google.gson.JsonParser.parseString(get("ChatWebApi/api/rooms?chatform=0&chatTypeId=" + typeId)).getAsJsonArray().size());
    }

    /** Registers and confirms another person with the names given; returns their id as the chat lists it. */
    private String person(String email, String firstName, String lastName) {
        // Every person gets the same password, birthdate and mobile; only the email and names
        // differ.
        standIn.post("MobileWebApi/api/Registration/RegisterNormalUser", java.util.Map.of("email", email, "password", "secret9",
                "firstName", firstName, "lastName", lastName, "birthdate", "1990-01-01T00:00:00", "gender", 1, "mobile", "5550102"), null);
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration", java.util.Map.of("email", email,
                "code", standIn.activationCode(email)), null);
        // The id of the first account the search by last name returns, so when several people
        // share a last name it is the first of them.
        return com.google.gson.JsonParser.parseString(get("ChatWebApi/api/accounts?query=" + lastName)).getAsJsonArray()
                .get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * The switch-to-formal screen of the user's personal chat with Bo Berg, the first chat type opened on
     * their formal room (the user has one with Cy Vance too); returns that type's name.
     */
    private String switchOpenOnBo() {
        // Bo Berg and Cy Vance are registered, each with the id the accounts search returns.
        String bo = person("bo@example.org", "Bo", "Berg"), cy = person("cy@example.org", "Cy", "Vance");
        com.google.gson.JsonObject first = com.google.gson.JsonParser.parseString(get("ChatWebApi/api/chat-types?enablePagination=false"))
                .getAsJsonArray().get(0).getAsJsonObject();
        // The chatForm 1 room with Bo is the personal chat opened below from the informal list.
        standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "", "roomType", 0, "chatForm", 1,
                "roomMembers", java.util.List.of(bo)), user.getAccessToken());
        for (String other : new String[]{bo, cy})   // the user's formal rooms with Bo and with someone else
            standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "", "roomType", 0, "chatForm", 0,
                    "chatTypeId", first.get("id").getAsString(), "roomMembers", java.util.List.of(other)), user.getAccessToken());
        chatTab();
        StandIn.waitUntil("room listed", () -> text(main.findViewById(R.id.informal_chat_recycler_view), "Bo Berg") != null);
        tap(text(main.findViewById(R.id.informal_chat_recycler_view), "Bo Berg"));
        StandIn.waitUntil("conversation", () -> shown("CONVERSATION") != null);
        main.findViewById(R.id.conversation_switch_chat_type_fab).performClick();   // switch to formal
        String type = first.get("name").getAsString();
        StandIn.waitUntil("chat types", () -> shown("SWITCH_CONVERSATION_FORMAL") != null && text(shown("SWITCH_CONVERSATION_FORMAL").getView(), type) != null);
        tapSwitchType(type);
        // Only rooms with Bo are expected under the type once it is opened.
        StandIn.waitUntil("their formal room", () -> text(shown("SWITCH_CONVERSATION_FORMAL").getView(), "Bo Berg") != null);
        return type;
    }

    /** Taps the type's row on the switch-to-formal screen; returns the row. */
    private View tapSwitchType(String type) {
        View row = text(shown("SWITCH_CONVERSATION_FORMAL").getView(), type);
        // Climbs from the type's title to the row that holds its inner room list; that row's
        // expand frame is then clicked.
        while (row.findViewById(R.id.switch_formal_chat_list_item_recycler_view) == null)
            row = (View) row.getParent();
        row.findViewById(R.id.switch_expand_formal_chat_list_item_frame).performClick();
        return row;
    }

    @Test
    public void personalChatSwitchesToTheirFormalRoom() {
        String type = switchOpenOnBo();
        assertTrue("only rooms with this person", text(shown("SWITCH_CONVERSATION_FORMAL").getView(), "Cy Vance") == null);
        // Tapping Bo's formal room opens a conversation whose type title shows the chat type.
        tap(text(shown("SWITCH_CONVERSATION_FORMAL").getView(), "Bo Berg"));
        StandIn.waitUntil("formal room opened", () -> shown("CONVERSATION") != null
                && text(shown("CONVERSATION").getView().findViewById(R.id.conversation_type_title_text), type) != null);
    }

    /** With three types open, scrolled down, up and down again: a type's row is open, its arrow turned, only while it shows its rooms. */
    @Test
    public void switchTypeRowsAreOpenOnlyWithTheirRooms() {
        switchOpenOnBo();
        // Bo's id is looked up again, since switchOpenOnBo returns only the type name.
        String bo = com.google.gson.JsonParser.parseString(get("ChatWebApi/api/accounts?query=Berg")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        com.google.gson.JsonArray kinds = com.google.gson.JsonParser.parseString(get("ChatWebApi/api/chat-types?enablePagination=false")).getAsJsonArray();
        // k runs 2 then 1, with type 0 already open from switchOpenOnBo, so three types end up
        // open; the server must have at least three chat types.
        for (int k = 2; k > 0; k--) {   // two more types opened, each on a formal room with Bo
            standIn.post("ChatWebApi/api/rooms/room", java.util.Map.of("title", "", "roomType", 0, "chatForm", 0, "chatTypeId",
                    kinds.get(k).getAsJsonObject().get("id").getAsString(), "roomMembers", java.util.List.of(bo)), user.getAccessToken());
            // tapSwitchType opens the type's row on the switch screen; its inner recycler then
            // fills with the new room.
            View row = tapSwitchType(kinds.get(k).getAsJsonObject().get("name").getAsString());
            StandIn.waitUntil("its room", () -> ((androidx.recyclerview.widget.RecyclerView) row.findViewById(R.id.switch_formal_chat_list_item_recycler_view))
                    .getAdapter().getItemCount() > 0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the rows done opening
        androidx.recyclerview.widget.RecyclerView types = shown("SWITCH_CONVERSATION_FORMAL").getView().findViewById(R.id.switch_formal_conversation_chat_recycler_view);
        // Scrolls down to the end, back up to the top and down again, 50 px per step, so each row
        // is rebound more than once.
        for (int direction : new int[]{1, -1, 1})
            while (types.canScrollVertically(direction)) {
                types.scrollBy(0, direction * 50);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < types.getChildCount(); i++) {
                    View row = types.getChildAt(i);
                    // Checks every row on screen after each step: it must be expanded exactly when
                    // its room list has items.
                    boolean open = ((net.cachapa.expandablelayout.ExpandableLayout) row.findViewById(R.id.switch_formal_chat_list_item_expandable_layout)).isExpanded();
                    assertEquals("open only with rooms", open, ((androidx.recyclerview.widget.RecyclerView) row.findViewById(R.id.switch_formal_chat_list_item_recycler_view)).getAdapter().getItemCount() > 0);
                    // The arrow's rotation is 180 when the row is open and 0 when it is closed,
                    // within 0.1 degrees.
                    assertEquals("the arrow turned only when open", open ? 180f : 0f, row.findViewById(R.id.switch_formal_chat_list_item_expand_icon).getRotation(), 0.1f);
                }
            }
    }

    /** Scrolled on, the people found by a search on the new room screen go on with more of them, and only them. */
    @Test
    public void searchedPeopleGoOnWithTheNextPageOfTheSearch() {
        for (int i = 0; i < 16; i++)   // a page is 15 people
            person("berg" + i + "@example.org", "Bo" + i, "Berg");
        // Five Vances, none of whom may appear in the Berg search.
        for (int i = 0; i < 5; i++)
            person("vance" + i + "@example.org", "Cy" + i, "Vance");
        newConversation();
        // Before any search the list shows one page of 15.
        StandIn.waitUntil("people", () -> shown("NEW_CONVERSATION") != null && StandIn.rows(shown("NEW_CONVERSATION").getView()) == 15);
        androidx.recyclerview.widget.RecyclerView people = shown("NEW_CONVERSATION").getView().findViewById(R.id.new_conversation_recycler_view);
        // The search is submitted from MainActivity's search view over the new conversation list.
        main.getSearchView().showSearch(false);
        main.getSearchView().setQuery("Berg", true);
        // The first page of the search is full at 15 and the progress bar is gone.
        StandIn.waitUntil("first page found", () -> people.getAdapter().getItemCount() == 15
                && !main.findViewById(R.id.new_conversation_progress_bar).isShown());
        // Scrolling by the list's height reaches its end, which loads the next page of the same
        // search.
        people.scrollBy(0, people.getHeight());
        StandIn.waitUntil("next page found", () -> people.getAdapter().getItemCount() > 15
                && !main.findViewById(R.id.new_conversation_progress_bar).isShown());
        // 16 Bergs over two pages, 15 then 1, with no row repeated.
        assertEquals("all 16 found, once each", 16, people.getAdapter().getItemCount());
        // row scrolls through every item looking for Vance.
        assertTrue("nobody else", row(people, "Vance") == null);
    }

    private androidx.fragment.app.DialogFragment menu() {
        // Null until the formal menu's fragment has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof net.misaren.hit.models.main.chat.formalmenu.FormalMenuBottomSheetFragment)
                return (androidx.fragment.app.DialogFragment) f;
        return null;
    }
}
