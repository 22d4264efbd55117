/*
 * Drives the screen for adding people to a group chat: it pages through accounts matching a search
 * key and hands them to the fragment, then submits the chosen people to the room. loadMembers asks
 * for pages of pageSize. It advances pageIndex after each non-empty page and stops once an empty
 * page returns. The canLoad flag and the loadGeneration counter are shared with the async
 * callbacks: they keep one fetch in flight and drop answers from a superseded search. createGroup
 * sends the ids of the fragment's added participants and, on success, hands matching
 * ConversationGroupMember objects to MainActivity before navigating back.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.FragmentActivity;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.ConversationGroupMember;
import net.misaren.hit.models.main.chat.members.ChatMembersRepository;
import net.misaren.hit.models.main.chat.members.ChatUser;
import net.misaren.hit.models.main.chat.remote.AccountsApi;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;
import app.network.VarargsCallback;

public class AddNewChatGroupMembersPresenter extends AppActionHelper {
    /**
     * Zero-based page sent with the next fetch; it only moves forward after a page that contains
     * people.
     */
    int pageIndex = 0;
    int pageSize = 15;
    /**
     * Set when a fetch returns an empty page; further loads are then ignored until a reset or
     * forceNoInternet call clears it.
     */
    boolean reachedEnd;
    boolean canLoad = true;
    /**
     * Incremented on every reset; each fetch captures the value, and its callbacks act only if it
     * is still current.
     */
    int loadGeneration = 0;

    private FragmentActivity activity;
    private AddNewChatGroupMembersFragment fragment;
    private AccountsApi memberRepository;
    private ChatMembersRepository groupRepository;
    /**
     * One map is reused, so every createGroup call overwrites the same three keys.
     */
    private Map<String, Object> requestParams;

    public AddNewChatGroupMembersPresenter(AddNewChatGroupMembersFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        memberRepository = new AccountsApi();
        groupRepository = new ChatMembersRepository();
        requestParams = new HashMap<>();
    }


    public void createGroup() {
        // Ids are sent in the same order as the fragment's added list.
        List<Object> peopleIds = new ArrayList<>();
        for (int i = 0; i < fragment.getAddedParticipants().size(); i++) {
            peopleIds.add(fragment.getAddedParticipants().get(i).getId());
        }
        requestParams.put("roomId", fragment.getConversationId());
        requestParams.put("peopleIds", peopleIds);
        requestParams.put("roomMemberLevel", 0);
        // The disable view blocks input while the request runs; both callbacks hide it again.
        fragment.getDisableView().setVisibility(View.VISIBLE);
        fragment.getProgressBar().smoothToShow();
        groupRepository.updateMembers(requestParams, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                // The callback passes a no-internet flag at index 1 and an error type at index 0.
                // Error types other than DATA_ERROR and SERVER_ERROR show no snackbar.
                boolean noInternetConnection = (boolean) objects[1];
                canLoad = true;
                if (activity != null) {
                    if (noInternetConnection) {
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorType = (int) objects[0];
                        if (errorType == AppConstants.DATA_ERROR) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                        } else if (errorType == AppConstants.SERVER_ERROR) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(Object... objects) {
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
                // Local members are built from the fragment's selection rather than from the
                // response; each gets level 0, matching the roomMemberLevel sent above.
                List<ConversationGroupMember> newAdded = new ArrayList<>();
                for (int i = 0; i < fragment.getAddedParticipants().size(); i++) {
                    ChatParticipant participant = fragment.getAddedParticipants().get(i);
                    ConversationGroupMember member = new ConversationGroupMember();
                    member.setFirstName(participant.getFirstName());
                    member.setLastName(participant.getLastName());
                    member.setPersonId(participant.getId());
                    member.setLevel(0);
                    member.setValid(true);
                    newAdded.add(member);
                }
                ((MainActivity)activity).setHasNewSelectedMembers(true);
                ((MainActivity)activity).setGroupMembers(new ArrayList<>(newAdded));
                activity.onBackPressed();
            }


        });
    }


    public void loadMembers(boolean reset, String searchKey, boolean forceNoInternet) {
        // forceNoInternet restarts like a reset. For example, after pages 0 and 1 have loaded,
        // pageIndex is 2; a reset sets it back to 0 and moves loadGeneration from, say, 3 to 4. A
        // late page-2 answer tagged 3 is then dropped.
        if (reset || forceNoInternet) {
            pageIndex = 0;
            reachedEnd = false;
            loadGeneration++;
            canLoad = true;
        }
        // After the end has been reached, a non-reset call does nothing, not even clearing the
        // refresh spinner.
        if (!reachedEnd) {
            // canLoad lets only one fetch run at a time. A reset supersedes a pending fetch, whose
            // result is then ignored. Any other call made while one is pending only
            // stops the pull-to-refresh spinner.
            if (canLoad) {
                canLoad = false;
                // The generation is captured here so that the callbacks can tell whether a reset
                // happened while the request was pending.
                final int generation = loadGeneration;
                fragment.getProgressBar().smoothToShow();
                memberRepository.fetchAccounts(searchKey, pageIndex, pageSize, true, new VarargsCallback() {
                    @Override
                    public void onError(final Object... objects) {
                        // A stale error returns without touching canLoad; the reset that
                        // superseded it has already set canLoad to true.
                        if (generation != loadGeneration) return;
                        final boolean noInternet = (boolean) objects[1];
                        canLoad = true;
                        if (activity != null) {
                            if (noInternet) {
                                showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int errorType = (int) objects[0];
                                if (errorType == AppConstants.DATA_ERROR) {
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                                } else if (errorType == AppConstants.SERVER_ERROR) {
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();

                        // The no-internet layout appears only when nothing has been shown yet; a
                        // list that is already loaded stays visible.
                        if (fragment.participantAdapter.getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... objects) {
                        if (generation != loadGeneration) return;
                        List<ChatUser> chatMembers = (List<ChatUser>) objects[0];
                        if (chatMembers.size() > 0) {
                            List<ChatParticipant> newParticipants = new ArrayList<ChatParticipant>();
                            for (int i = 0; i < chatMembers.size(); i++) {
                                ChatUser chatMember = chatMembers.get(i);
                                ChatParticipant newParticipant = new ChatParticipant();
                                newParticipant.setFirstName(chatMember.getFirstName());
                                newParticipant.setId(chatMember.getId());
                                newParticipant.setLastName(chatMember.getLastName());
                                newParticipant.setImageUrl(chatMember.getPersonalPhoto());

                                // mark users that are already in the added list
                                for (int j = 0; j < fragment.getAddedParticipants().size(); j++) {
                                    if (fragment.getAddedParticipants().get(j).getId().equals(newParticipant.getId())) {
                                        newParticipant.setChecked(true);
                                        break;
                                    }
                                }
                                newParticipants.add(newParticipant);
                            }
                            // The page counter advances before the fragment is updated. The reset
                            // flag lets the fragment tell a fresh first page from an appended one.
                            pageIndex += 1;
                            fragment.showParticipants(newParticipants, reset);
                        } else {
                            if (activity != null) {
                                // An empty page ends paging, but only while the activity is still
                                // attached.
                                reachedEnd = true;
                            }
                        }
                        // Reached for both empty and non-empty pages, so the next call can fetch
                        // again.
                        canLoad = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                    }
                });
            } else {
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }


}
