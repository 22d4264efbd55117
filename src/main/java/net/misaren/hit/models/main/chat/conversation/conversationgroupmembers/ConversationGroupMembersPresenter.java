/*
 * Runs the member-list actions for the fragment: leaving the group, removing a member after a
 * confirmation dialog, and opening the member picker. Each network call first shows the disable
 * view and progress bar, and both callbacks hide them again. Errors become snackbars chosen by a
 * no-connection flag and a status code. On success the fragment's room-member list is changed and
 * re-serialized into MainActivity. Fragment lists are reached through getters and changed by
 * position, so they must match adapter positions.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.network.VarargsCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.chat.remote.LeaveGroupApi;
import net.misaren.hit.models.main.chat.remote.RemoveMembersApi;
import net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers.AddNewChatGroupMembersFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Conversation Group Members Presenter
 **/

public class ConversationGroupMembersPresenter extends AppActionHelper {

    private ConversationGroupMembersFragment fragment;
    /**
     * Taken once at construction; the fragment builds the presenter in onCreateView, when it is
     * attached.
     */
    private FragmentActivity activity;
    /**
     * Reused for every removal; each call overwrites both keys.
     */
    private Map<String, Object> removeParams;
    private RemoveMembersApi removeMembersApi;
    /**
     * Cleared and refilled with one person id per removal. The same list object is stored in
     * removeParams.
     */
    private List<String> memberIds;
    private Map<String, Object> leaveParams;
    private LeaveGroupApi leaveGroupApi;
    private Gson gson;

    public ConversationGroupMembersPresenter(ConversationGroupMembersFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        removeParams = new HashMap<>();
        leaveParams = new HashMap<>();
        removeMembersApi = new RemoveMembersApi();
        leaveGroupApi = new LeaveGroupApi();
        memberIds = new ArrayList<>();
        gson=new Gson();
    }

    /**
     * The request carries only the conversation id, under "itemId"; item is not sent.
     */
    public void leaveGroup(ConversationGroupMember item, int position) {
        leaveParams.put("itemId", fragment.getConversationId());
        fragment.getDisableView().setVisibility(View.VISIBLE);
        fragment.getProgressBar().smoothToShow();
        leaveGroupApi.leaveGroup(leaveParams, new VarargsCallback() {
            @Override
            public void onError(Object... result) {

                // result[1] is cast as the no-connection flag and result[0] as the status code.
                // Codes other than the two known ones show no snackbar.
                boolean noInternetConnection = (boolean) result[1];
                if (activity != null) {
                    if (noInternetConnection) {
                        showSnackbar(fragment.getMainLayout(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int statusCode = (int) result[0];
                        if (statusCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(fragment.getMainLayout(), activity.getString(R.string.data_error), false);
                        } else if (statusCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(fragment.getMainLayout(), activity.getString(R.string.server_error), false);

                        }
                    }
                }
                // Runs even without an activity, so the screen is always unblocked after an error.
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(Object... objects) {
                // Drops the entry at the clicked position from the fragment's room members before
                // re-serializing them for MainActivity.
                fragment.getRoomMembers().remove(position);
                ((MainActivity) activity).setChatRoomMembers(gson.toJson(fragment.getRoomMembers()));

                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
                // Back is pressed twice, so the screen beneath this one closes too.
                activity.onBackPressed();
                activity.onBackPressed();
            }
        });
    }

    public void removeMember(ConversationGroupMember item, int position) {
        // The removal runs from the dialog's onSuccess callback. onError does nothing.
        showDeleteConfirmDialog(activity, " member " + item.getFirstName() + " from your chat group ?", new VarargsCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // Example: removing a member with person id p sends itemsIds [p] and id set to the
                // conversation id.
                memberIds.clear();
                memberIds.add(item.getPersonId());
                removeParams.put("itemsIds", memberIds);
                removeParams.put("id", fragment.getConversationId());

                fragment.getDisableView().setVisibility(View.VISIBLE);
                fragment.getProgressBar().smoothToShow();
                removeMembersApi.removeMembers(removeParams, new VarargsCallback() {
                    @Override
                    public void onError(Object... result) {

                        boolean noInternetConnection = (boolean) result[1];
                        if (activity != null) {
                            if (noInternetConnection) {
                                showSnackbar(fragment.getMainLayout(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int statusCode = (int) result[0];
                                if (statusCode == AppConstants.DATA_ERROR_CODE) {
                                    showSnackbar(fragment.getMainLayout(), activity.getString(R.string.data_error), false);
                                } else if (statusCode == AppConstants.SERVER_ERROR_CODE) {
                                    showSnackbar(fragment.getMainLayout(), activity.getString(R.string.server_error), false);

                                }
                            }
                        }
                        fragment.getProgressBar().smoothToHide();
                        fragment.getDisableView().setVisibility(View.GONE);

                    }

                    @Override
                    public void onSuccess(Object... objects) {
                        // Adapter, roomMembers and members all lose the same position. Removing
                        // position 2 of 5 leaves 4 entries in each, provided the lists were
                        // aligned.
                        fragment.removeMember(position);
                        fragment.getRoomMembers().remove(position);
                        fragment.getMembers().remove(position);
                        ((MainActivity) activity).setChatRoomMembers(gson.toJson(fragment.getRoomMembers()));
                        fragment.getProgressBar().smoothToHide();
                        fragment.getDisableView().setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(Object... objects) {

            }
        });
    }

    /**
     * Opens AddNewChatGroupMembersFragment for this conversation on top of main_content. It is
     * added, not replaced, so this fragment stays underneath, and the transaction goes on the
     * "CHAT" back stack.
     */
    public void showMembersPicker() {

        Bundle bundle = new Bundle();
        // Reads the presenter's fragment field; the local variable named fragment declared next
        // hides the field only from that line on.
        bundle.putString("id", fragment.getConversationId());
        Fragment fragment = new AddNewChatGroupMembersFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // Fade in and out for enter, exit, pop-enter and pop-exit.
        transaction.setCustomAnimations(
                android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);

        transaction.add(R.id.main_content, fragment, "ADD_NEW_CHAT_GROUP_MEMBER");
        transaction.addToBackStack("CHAT");
        transaction.commit();
    }

}
