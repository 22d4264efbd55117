/*
 * Turns the screen's state into a create-room request and reacts to the result. createGroupChat
 * collects participant ids for the request and RoomMember records for the next screen, and adds
 * the logged-in user from stored login data. It then fills requestParams and covers the screen
 * with a disable view and spinner while RoomApi.requestRoom runs. An error hides the cover and
 * shows a snackbar chosen by cause. Success hides it and adds a ConversationFragment built from
 * the new room id, the sent chat form and type, the title and the member list.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup.newchatgroupnameandicon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.chat.members.RoomMember;
import net.misaren.hit.models.main.chat.members.ChatRoom;
import net.misaren.hit.models.main.chat.newconversation.newchatgroup.ChatGroupParticipant;
import net.misaren.hit.models.main.chat.remote.RoomApi;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

import org.json.JSONObject;

public class NewChatGroupPresenter extends AppActionHelper {

    /**
     * Reused across calls; every key is written again on each createGroupChat, so no value from an
     * earlier attempt survives.
     */
    private Map<String, Object> requestParams;
    private RoomApi chatApi;
    /**
     * Ids sent to the server as roomMembers; they cover only the picked participants, not the
     * logged-in user.
     */
    private List<String> roomMemberIds;
    /**
     * Members passed on to the conversation screen as JSON; unlike roomMemberIds this list also
     * includes the logged-in user.
     */
    private List<RoomMember> groupMembers;

    private FragmentActivity activity;
    private NewChatGroupNameAndIconFragment fragment;

    LoginUser loginResponse;
    Gson gson;
    String loginResponseJson;

    public NewChatGroupPresenter(NewChatGroupNameAndIconFragment fragment) {
        this.fragment = fragment;
        // Taken once at construction; the fragment creates the presenter inside onCreateView, when
        // an activity is attached.
        this.activity = fragment.getActivity();
        requestParams = new HashMap<>();
        chatApi = new RoomApi();
        roomMemberIds = new ArrayList<>();
        groupMembers = new ArrayList<>();

        gson = new Gson();

        // Stored login data as JSON. When it is absent, loginResponse stays null and
        // createGroupChat adds no entry for the logged-in user.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();
        }

    }

    public void createGroupChat() {

        // Cleared first so a second attempt after an error does not send or pass on each
        // participant twice.
        roomMemberIds.clear();
        groupMembers.clear();

        for (int i = 0; i < fragment.getParticipants().size(); i++) {
            roomMemberIds.add(fragment.getParticipants().get(i).getId());

            ChatGroupParticipant participant = fragment.getParticipants().get(i);
            RoomMember roomMember = new RoomMember();
            roomMember.setFirstName(participant.getName());
            roomMember.setValid(true);
            roomMember.setLastName(participant.getAbout());
            roomMember.setPersonId(participant.getId());
            // Picked participants get level 0, while the logged-in user added below gets level 2.
            roomMember.setLevel(0);

            groupMembers.add(roomMember);
        }

        // Appended after all participants. For three picked people groupMembers has four entries
        // with the user last, while roomMemberIds has three.
        if (loginResponse != null) {
            RoomMember roomMember = new RoomMember();
            roomMember.setFirstName(loginResponse.getFirstName());
            roomMember.setValid(true);
            roomMember.setLastName(loginResponse.getLastName());
            roomMember.setPersonId(loginResponse.getUserId());
            roomMember.setLevel(2);

            groupMembers.add(roomMember);
        }

        requestParams.put("title", fragment.getChatGroupTitleEditText().getText().toString());

        requestParams.put("roomType", 2);

        if (fragment.getFragmentArguments() != null) {
            // A non-empty CHAT_TYPE_ID from the arguments makes a typed group with chatForm 0. An
            // empty or missing one falls through to the fixed id with chatForm 1, as does having
            // no arguments at all.
            if (!fragment.getFragmentArguments().getString("CHAT_TYPE_ID", "").isEmpty()) {
                requestParams.put("chatTypeId", fragment.getFragmentArguments().getString("CHAT_TYPE_ID", ""));
                requestParams.put("chatForm", 0);

            } else {
                //informal
                requestParams.put("chatTypeId", "00000000-0000-0000-0000-000000000000");
                requestParams.put("chatForm", 1);
            }
        } else {
            //informal
            requestParams.put("chatTypeId", "00000000-0000-0000-0000-000000000000");
            requestParams.put("chatForm", 1);
        }

        requestParams.put("groupId", "00000000-0000-0000-0000-000000000000");

        requestParams.put("roomMembers", roomMemberIds);

        requestParams.put("initialMessage", JSONObject.NULL);

        requestParams.put("id", "");

        requestParams.put("isValid", true);

        // The cover view and spinner block input while the request runs. Both results hide them
        // again.
        fragment.getChatGroupDisableView().setVisibility(View.VISIBLE);

        fragment.getChatGroupProgressBar().smoothToShow();

        // The callback reports through positional results. On error, index 1 is a failure flag and
        // index 0 a status code; on success, index 0 is the created ChatRoom.
        chatApi.requestRoom(requestParams, new VarargsCallback() {
            @Override
            public void onError(Object[] results) {
                boolean isFailure = (boolean) results[1];

                if (activity != null) {
                    // A true flag is reported as no internet connection. Otherwise the status code
                    // picks the message, and codes other than DATA_ERROR and SERVER_ERROR show
                    // none.
                    if (isFailure) {
                        showSnackbar(fragment.getChatGroupNameAndIconMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int statusCode = (int) results[0];
                        if (statusCode == AppConstants.DATA_ERROR) {
                            showSnackbar(fragment.getChatGroupNameAndIconMainContent(), activity.getString(R.string.data_error), false);
                        } else if (statusCode == AppConstants.SERVER_ERROR) {
                            showSnackbar(fragment.getChatGroupNameAndIconMainContent(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                // Runs whether or not the activity is still present, so the cover and spinner come
                // down on every error path.
                fragment.getChatGroupDisableView().setVisibility(View.GONE);
                fragment.getChatGroupProgressBar().smoothToHide();
            }

            @Override
            public void onSuccess(Object[] results) {
                fragment.getChatGroupDisableView().setVisibility(View.GONE);

                fragment.getChatGroupProgressBar().smoothToHide();

                ChatRoom chatRoomResponse = (ChatRoom) results[0];

                Bundle chatMessageBundle = new Bundle();

                chatMessageBundle.putString("id", chatRoomResponse.getId());
                chatMessageBundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
                chatMessageBundle.putInt("CHAT_ROOM_TYPE ", 2);
                // Read back from requestParams so the conversation screen gets the same form that
                // was sent, 0 or 1.
                chatMessageBundle.putInt("CHAT_FORM", (int) requestParams.get("chatForm"));


                chatMessageBundle.putString("CHAT_TYPE_ID", (String) requestParams.get("chatTypeId"));
                chatMessageBundle.putString("CHAT_NAME", fragment.getChatGroupTitleEditText().getText().toString());
                // Serialized after the loop above filled it, so the JSON includes the logged-in
                // user whenever login data existed.
                chatMessageBundle.putString("CHAT_GROUP_ROOM_MEMBERS", gson.toJson(groupMembers));

                // With arguments, the type title comes from CHAT_TYPE_TITLE and is null if that
                // key was never set. Without arguments, the informal label is used.
                if (fragment.getFragmentArguments() != null) {
                    chatMessageBundle.putString("CHAT_TYPE_TITLE", fragment.getFragmentArguments().getString("CHAT_TYPE_TITLE"));
                } else {
                    chatMessageBundle.putString("CHAT_TYPE_TITLE", activity.getString(R.string.informal__));
                }

                Fragment chatMessageFragment = new ConversationFragment();
                chatMessageFragment.setArguments(chatMessageBundle);

                if (activity != null) {
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

                    ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                            android.R.animator.fade_in, android.R.animator.fade_out);
                    // add, not replace, keeps this screen underneath. With the back-stack entry,
                    // back removes the conversation and returns here.
                    ft.add(R.id.main_content, chatMessageFragment, "CONVERSATION");
                    ft.addToBackStack("NEW_CHAT_GROUP_NAME_AND_ICON");
                    ft.commit();
                }
            }
        });
    }

    /**
     * Needs the emojiPopup built in the fragment's onViewCreated. An open popup is closed and the
     * icon returns to the emoticon; otherwise toggle opens it and the icon switches to a keyboard.
     */
    public void toggleEmojiKeyboard() {
        if (fragment.getEmojiPopup().isShowing()) {
            fragment.getEmojiPopup().dismiss();
            fragment.getChatGroupTitleEmojiImageView().setImageResource(R.drawable.emoticon);
        } else {
            fragment.getEmojiPopup().toggle();
            fragment.getChatGroupTitleEmojiImageView().setImageResource(R.drawable.ic_keyboard);
        }

    }

    public void onDestroy() {

    }

}
