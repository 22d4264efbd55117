/*
 * Fetches pages of accounts for the group picker, turns them into participants, and opens the
 * screen for naming the group. loadParticipants is the single entry point for the first load,
 * search, swipe refresh and paging. The fields page, idle, noMoreData and loadGeneration together
 * decide whether a call fetches, and stale callbacks are dropped by comparing generations. Results
 * go back through the fragment's showSearchResults, and each participant is pre-checked if its id
 * is already in the fragment's added list. openNameAndIconScreen sends that added list on as JSON.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.chat.members.ChatUser;
import net.misaren.hit.models.main.chat.newconversation.newchatgroup.newchatgroupnameandicon.NewChatGroupNameAndIconFragment;
import net.misaren.hit.models.main.chat.remote.AccountsApi;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

public class NewChatGroupPresenter extends AppActionHelper {
    /**
     * Zero-based page index sent with the next fetch; it goes up by one only after a non-empty
     * page arrives.
     */
    int page = 0;
    int pageSize = 15;
    /**
     * False while a fetch is in flight; a paging call made then returns early instead of sending a
     * second request.
     */
    boolean idle = true;
    /**
     * Set once an empty page arrives, so later paging calls return at once until a new search or
     * refresh clears it.
     */
    boolean noMoreData;
    /**
     * Incremented by each new search or refresh; every callback compares it with the value
     * captured when its request was sent.
     */
    int loadGeneration = 0;
    FragmentActivity activity;
    NewChatGroupFragment fragment;
    Gson gson;
    AccountsApi chatApi;

    public NewChatGroupPresenter(NewChatGroupFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        chatApi = new AccountsApi();
        gson = new Gson();
    }

    /**
     * justSearch is passed on to showSearchResults along with the results; when it or
     * isSwipeToRefresh is true, loading restarts at page 0, and when both are false the next page
     * is fetched.
     */
    public void loadParticipants(boolean justSearch, String query, boolean isSwipeToRefresh) {

        // A new search or refresh supersedes a running fetch, whose result is then ignored.
        if (justSearch || isSwipeToRefresh) {//new search/refresh
            page = 0;
            noMoreData = false;
            loadGeneration++;
            // Forcing idle lets the new request go out even while an older one is still pending.
            idle = true;
        }

        if (noMoreData) {
            return;
        }

        if (!idle) {
            // Stops any refresh spinner, since this call sends no request.
            fragment.getRefreshLayout().setRefreshing(false);
            return;
        }

        idle = false;
        // Captured per request. For example, a search starts generation 3 and another search makes
        // it 4, so the first callback sees 3 != 4 and returns without touching state or views.
        final int generation = loadGeneration;
        fragment.getProgressBar().smoothToShow();
        chatApi.fetchAccounts(query, page, pageSize, true, new VarargsCallback() {
            @Override
            public void onError(Object... params) {
                if (generation != loadGeneration) return;

                // params[1] is read as the no-internet flag and params[0] as an int code; these
                // casts throw if the callback passes other types.
                boolean isNoInternet = (boolean) params[1];
                idle = true;

                // Snackbars need the activity for their strings; error codes other than the two
                // known ones show no message.
                if (activity != null) {
                    if (isNoInternet) {//no internet
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {//request failed with an error code
                        int code = (int) params[0];

                        if (code == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);

                        } else if (code == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                        }
                    }
                }

                fragment.getRefreshLayout().setRefreshing(false);
                fragment.getProgressBar().smoothToHide();

                // The no-internet layout appears after any error, but only when the list is empty,
                // so a failed paging call keeps the rows already shown.
                if (fragment.participantAdapter.getItemCount() == 0) {
                    fragment.getNoInternetLayout().setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onSuccess(Object... params) {
                if (generation != loadGeneration) return;
                List<ChatUser> users = (List<ChatUser>) params[0];

                // An empty page marks the end of the data. With 15 per page, a final page of 7
                // still advances page, and the next call gets 0 users and sets noMoreData.
                if (users.size() > 0) {
                    List<ChatGroupParticipant> participants = new ArrayList<>();

                    for (int i = 0; i < users.size(); i++) {
                        ChatUser u = users.get(i);
                        ChatGroupParticipant participant = new ChatGroupParticipant();
                        participant.setEmail(u.getEmail());
                        participant.setName(u.getFirstName());
                        participant.setId(u.getId());
                        participant.setAbout(u.getLastName());
                        participant.setImageUrl(u.getPersonalPhoto());
                        participant.setValid(u.isValid());
                        // Mark participants that are already added to the group
                        for (int j = 0; j < fragment.getAddedParticipants().size(); j++) {
                            // Matching is by id, so the same person found on another page or in
                            // another search still shows as checked.
                            if (fragment.getAddedParticipants().get(j).getId().equals(participant.getId())) {
                                participant.setChecked(true);
                                break;
                            }
                        }
                        participants.add(participant);
                    }
                    // The page advances only after rows arrive, so a failed request asks for the
                    // same page next time.
                    page++;
                    fragment.showSearchResults(participants, justSearch);
                } else {
                    if (activity != null) {
                        noMoreData = true;
                    }
                }
                // Reset after empty and non-empty pages alike, so the next scroll or search can
                // fetch.
                idle = true;

                fragment.getRefreshLayout().setRefreshing(false);
                fragment.getProgressBar().smoothToHide();
            }
        });
    }

    /**
     * activity is used here without a null check, and later cast to MainActivity, so the presenter
     * must have been built while the fragment was attached to that activity.
     */
    public void openNameAndIconScreen() {
        Bundle data = new Bundle();
        // Added participants travel to the next screen as one Gson JSON string under
        // CHAT_GROUP_PARTICIPANT_LIST, so the receiver has to read JSON with these fields.
        data.putString("CHAT_GROUP_PARTICIPANT_LIST", gson.toJson(fragment.getAddedParticipants()));
        // The chat type keys are copied from the fragment's arguments when present; otherwise only
        // a default title is set, and the type id and type are left out.
        if (fragment.getArgs() != null) {
            data.putString("CHAT_TYPE_ID", fragment.getArgs().getString("CHAT_TYPE_ID"));
            data.putInt("CHAT_TYPE", fragment.getArgs().getInt("CHAT_TYPE"));
            data.putString("CHAT_TYPE_TITLE", fragment.getArgs().getString("CHAT_TYPE_TITLE"));
        } else {
            data.putString("CHAT_TYPE_TITLE", activity.getString(R.string.informal__));
        }


        Fragment chatGroupNameAndIconFragment = new NewChatGroupNameAndIconFragment();
        chatGroupNameAndIconFragment.setArguments(data);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        // Using add keeps this fragment under the new one, and the back-stack entry lets Back
        // remove the name screen and return here.
        transaction.add(R.id.main_content, chatGroupNameAndIconFragment, "NEW_CHAT_GROUP_NAME_AND_ICON");
        transaction.addToBackStack("NEW_CHAT_GROUP");
        // commit is scheduled to run later, while the search view is detached from its listener
        // and closed right away.
        transaction.commit();
        ((MainActivity) activity).getSearchView().setOnSearchViewListener(null);
        ((MainActivity) activity).getSearchView().closeSearch();
    }
}
