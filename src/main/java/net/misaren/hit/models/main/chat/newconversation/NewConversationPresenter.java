/*
 * Drives the screen for starting a new chat. It pages accounts from AccountsApi into
 * NewConversationFragment, and when one is picked it asks RoomsApi for a room with that member
 * before opening ConversationFragment. The paging state (page, endReached, idle, generation) lives
 * in fields shared by loadConversations and its callbacks. Those callbacks run later and read the
 * fields as they are at that moment. Both onError handlers turn the outcome into a snackbar
 * through showSnackbar from AppActionHelper. openNewChatGroup instead layers NewChatGroupFragment
 * on top and passes on the fragment's arguments.
 */
package net.misaren.hit.models.main.chat.newconversation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.chat.members.ChatUser;
import net.misaren.hit.models.main.chat.members.RoomSummary;
import net.misaren.hit.models.main.chat.newconversation.newchatgroup.NewChatGroupFragment;
import net.misaren.hit.models.main.chat.remote.AccountsApi;
import net.misaren.hit.models.main.chat.remote.RoomsApi;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

public class NewConversationPresenter extends AppActionHelper {

    NewConversationFragment view;
    FragmentActivity activity;
    AccountsApi chatRepository;
    RoomsApi participantRepository;
    /**
     * Set when a page comes back empty. While it is true, loadConversations does nothing at all,
     * not even stopping the refresh spinner, until a firstLoad or search call clears it.
     */
    boolean endReached;
    /**
     * idle is false while a fetch is in flight. It stops scrolling from starting a second,
     * overlapping request; firstLoad or search starts a new one and the pending one is ignored.
     */
    boolean idle;
    /**
     * generation is bumped on firstLoad or search, so callbacks of an earlier request are ignored.
     */
    int generation;
    /**
     * page is the page index sent to fetchAccounts and grows by one per non-empty response.
     * pageSize asks for 15 rows per request.
     */
    int pageSize, page;

    /**
     * The activity is read once, here. If the fragment is not attached yet it stays null, which
     * mutes the snackbars and the endReached update in the loadConversations callbacks.
     */
    public NewConversationPresenter(NewConversationFragment view)
    {
        page = 0;
        pageSize = 15;
        idle = true;
        this.view = view;
        activity = view.getActivity();
        chatRepository = new AccountsApi();
        participantRepository = new RoomsApi();
    }

    /**
     * Loads one page of accounts matching lastQuery. firstLoad or search restarts at page 0 and
     * bumps generation. Any other call is a next-page request, which goes out only while
     * endReached is false and no request is in flight. Example: firstLoad fetches page 0 and, on a
     * non-empty result, moves page to 1. A scroll call then fetches page 1, and a later empty
     * response sets endReached.
     */
    public void loadConversations(boolean firstLoad,String lastQuery,boolean search) {

        // Resetting idle here lets a new request start while an older one is still pending. The
        // bumped generation makes the older callbacks return early: generation 3 becomes 4, and a
        // callback holding 3 is dropped without touching the view.
        if (firstLoad || search) {
            page = 0;
            endReached = false;
            idle = true;
            generation++;
        }

        if (!endReached) {

            // When a request is already in flight, the call only stops the refresh spinner and
            // does not queue another fetch.
            if (idle) {

                // Cleared before the call and set back to true inside both callbacks of the
                // current request.
                idle = false;
                // Captured per request so each callback can tell whether it still belongs to the
                // latest load.
                final int requestGeneration = generation;
                view.getProgressBar().smoothToShow();
                // In this callback, onError carries the error outcome and onSuccess carries the
                // data.
                chatRepository.fetchAccounts(lastQuery,page, pageSize,true,new VarargsCallback() {
                    @Override
                    public void onError(Object... params) {

                        if (requestGeneration != generation)
                            return;
                        // params[1] is read as the no-internet flag. params[0] is read as an int
                        // error code only when that flag is false. A code other than DATA_ERROR or
                        // SERVER_ERROR shows no snackbar.
                        boolean noInternet = (boolean) params[1];
                        idle = true;

                        if(activity!=null) {

                            if (noInternet)
                                showSnackbar(view.getMainContent(), activity.getString(R.string.no_internet_connection), false);

                            else {

                                int errorCode = (int) params[0];

                                if (errorCode == AppConstants.DATA_ERROR)
                                    showSnackbar(view.getMainContent(), activity.getString(R.string.data_error), false);

                                else if (errorCode == AppConstants.SERVER_ERROR)
                                    showSnackbar(view.getMainContent(), activity.getString(R.string.server_error), false);
                            }

                        }
                        // The refresh spinner and progress bar are stopped for every error kind,
                        // even when activity is null.
                        view.getRefreshLayout().setRefreshing(false);
                        view.getProgressBar().smoothToHide();

                        // The no-internet layout appears only when nothing is listed yet. With
                        // rows already shown, the earlier data stays visible without it.
                        if( view.adapter.getItemCount() == 0) {
                            view.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onSuccess(Object... params) {

                        if (requestGeneration != generation)
                            return;
                        // Each ChatUser is copied field by field into a new NewConversationUser,
                        // keeping the response order.
                        List<ChatUser> response = (List<ChatUser>) params[0];

                        if (response.size() > 0) {

                            List<NewConversationUser> users = new ArrayList<>();
                            for (int i = 0; i < response.size(); i++) {

                                ChatUser model = response.get(i);
                                NewConversationUser user = new NewConversationUser();
                                // The account id goes to setMembers. openConversation later sends
                                // getMembers as the member filter for the room lookup.
                                user.setEmail(model.getEmail());
                                user.setFirstName(model.getFirstName());
                                user.setMembers(model.getId());
                                user.setLastName(model.getLastName());
                                user.setPicture(model.getPersonalPhoto());
                                user.setValid(model.isValid());
                                users.add(user);
                            }

                            // page advances only here. A failed request leaves it unchanged, so
                            // the next call asks for the same page again.
                            page++;
                            // showUsers receives the firstLoad flag of the call that started this
                            // request, not the value of any later call.
                            view.showUsers(users,firstLoad);
                        }

                        else
                        {
                            // An empty page ends paging, but only while activity is non-null. Once
                            // set, endReached is cleared only by a firstLoad or search call.
                            if(activity !=null)
                            endReached = true;
                        }
                        // idle is restored for both the empty and the non-empty outcome, so the
                        // next scroll can request again unless endReached is set.
                        idle = true;
                        view.getRefreshLayout().setRefreshing(false);
                        view.getProgressBar().smoothToHide();
                    }
                });
            }
            else
                view.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Adds NewChatGroupFragment over R.id.main_content instead of replacing it, so this screen
     * stays underneath and Back returns to it through the back stack entry. This fragment's
     * arguments are forwarded only when they are non-null.
     */
    public void openNewChatGroup() {

        Fragment chatGroupFragment = new NewChatGroupFragment();
        if(view.getArgs()!=null)
            chatGroupFragment.setArguments(view.getArgs());
        FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();
        fragmentManager.setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out,android.R.animator.fade_in,android.R.animator.fade_out);
        fragmentManager.add(R.id.main_content, chatGroupFragment,"NEW_CHAT_GROUP");
        fragmentManager.addToBackStack("CONVERSATION");
        fragmentManager.commit();
    }

    /**
     * Looks up rooms filtered by the participant's members value, then opens ConversationFragment.
     * If a room comes back it opens that room; if none does, it opens in INITIAL_MESSAGE mode with
     * the members value. The disable view and progress bar shown first stay up until one of the
     * callbacks hides them again.
     */
    public void openConversation(NewConversationUser participant) {

        view.getDisableView().setVisibility(View.VISIBLE);
        view.getProgressBar().smoothToShow();
        // Apart from the participant's members value, every filter argument is a fixed literal.
        // Only the first room in the result is used.
        participantRepository.fetchRoomsFiltered(1,"00000000-0000-0000-0000-000000000000", participant.getMembers(), 0, "", 0, 10000, false, new VarargsCallback() {
            @Override
            public void onError(Object... params) {

                // Same decoding as in loadConversations: params[1] is the no-internet flag, and
                // params[0] is the error code otherwise.
                boolean noInternet = (boolean) params[1];
                if(activity !=null)
                    if (noInternet)
                        showSnackbar(view.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    else {
                        int errorCode = (int) params[0];
                        if (errorCode == AppConstants.DATA_ERROR)
                            showSnackbar(view.getMainContent(), activity.getString(R.string.data_error), false);
                        else if (errorCode == AppConstants.SERVER_ERROR)
                            showSnackbar(view.getMainContent(), activity.getString(R.string.server_error), false);
                    }

                view.getProgressBar().smoothToHide();
                view.getDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... params) {

                List<RoomSummary> responses = (List<RoomSummary>) params[0];

                // A null list and an empty list both lead to the INITIAL_MESSAGE branch with
                // identical arguments. Only a non-empty list reuses an existing room.
                if(responses!=null) {

                    if (responses.size() > 0) {

                        Bundle args = new Bundle();
                        // With a room found, its id is passed and MESSAGE_CASE is ADD_MESSAGE, so
                        // no member or picture data is sent in this branch.
                        args.putString("id", responses.get(0).getId());
                        args.putString("MESSAGE_CASE", "ADD_MESSAGE");
                        args.putInt("CHAT_ROOM_TYPE ", 0);
                        args.putInt("CHAT_FORM", 1);
                        args.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
                        args.putString("CHAT_NAME", participant.getFirstName()+" "+participant.getLastName());
                        args.putString("CHAT_TYPE_TITLE",activity.getResources().getString(R.string.informal__));

                        Fragment fragment = new ConversationFragment();
                        fragment.setArguments(args);

                        FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();
                        fragmentManager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                        // Added on top with a back stack entry. Afterwards the shared search view
                        // of MainActivity loses its listener and is closed, and the cast requires
                        // the host to be MainActivity.
                        fragmentManager.add(R.id.main_content, fragment, "CONVERSATION");
                        fragmentManager.addToBackStack("NEW_CONVERSATION");
                        fragmentManager.commit();
                        ((MainActivity) activity).getSearchView().setOnSearchViewListener(null);
                        ((MainActivity) activity).getSearchView().closeSearch();
                    }
                    else
                    {
                        Bundle args = new Bundle();
                        args.putString("CHAT_PIC", participant.getPicture());
                        args.putString("CHAT_NAME",participant.getFirstName() + ' '+ participant.getLastName());
                        args.putInt("CHAT_ROOM_TYPE ", 0);
                        args.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
                        args.putInt("CHAT_FORM", 1);
                        // Without a room, the participant's picture and members value go along so
                        // ConversationFragment has the data it would otherwise take from a room.
                        args.putString("CHAT_ROOM_MEMBERS",participant.getMembers());
                        args.putString("MESSAGE_CASE", "INITIAL_MESSAGE");
                        args.putString("CHAT_TYPE_TITLE",activity.getResources().getString(R.string.informal__));
                        Fragment fragment = new ConversationFragment();
                        fragment.setArguments(args);

                        FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();
                        fragmentManager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                        fragmentManager.add(R.id.main_content, fragment, "CONVERSATION");
                        fragmentManager.addToBackStack("NEW_CONVERSATION");
                        fragmentManager.commit();
                        ((MainActivity) activity).getSearchView().setOnSearchViewListener(null);
                        ((MainActivity) activity).getSearchView().closeSearch();
                    }
                }
                else
                {
                    Bundle args = new Bundle();
                    args.putString("CHAT_PIC",participant.getPicture());
                    args.putString("CHAT_NAME", participant.getFirstName() + ' '+ participant.getLastName());
                    args.putInt("CHAT_ROOM_TYPE ", 0);
                    args.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
                    args.putInt("CHAT_FORM", 1);
                    args.putString("CHAT_ROOM_MEMBERS",participant.getMembers());
                    args.putString("MESSAGE_CASE", "INITIAL_MESSAGE");
                    args.putString("CHAT_TYPE_TITLE",activity.getResources().getString(R.string.informal__));

                    Fragment fragment = new ConversationFragment();
                    fragment.setArguments(args);

                    FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();
                    fragmentManager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                    fragmentManager.add(R.id.main_content, fragment, "CONVERSATION");
                    fragmentManager.addToBackStack("NEW_CONVERSATION");
                    fragmentManager.commit();
                    ((MainActivity) activity).getSearchView().setOnSearchViewListener(null);
                    ((MainActivity) activity).getSearchView().closeSearch();
                }
                // Reached after any of the three branches, so the overlay and progress bar are
                // removed on every successful response.
                view.getProgressBar().smoothToHide();
                view.getDisableView().setVisibility(View.GONE);
            }
        });


    }
}
