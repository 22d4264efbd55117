/*
 * Loads the informal chat rooms page by page from RoomsApi and pushes them to the fragment, and it
 * also serves as the layout's view model for actions such as opening a new conversation. loadChats
 * blocks overlapping requests with canLoad and stops paging once an empty page sets reachedEnd; a
 * refresh resets both the offset and the end flag. Each successful page turns room summaries into
 * ChatRoom rows, subscribes to each room's topic, and adds the room ids to a JSON list kept in
 * preferences. Errors and empty results switch the fragment's no-internet or no-data layouts.
 */
package net.misaren.hit.models.main.chat.informal;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.members.RoomSummary;
import net.misaren.hit.models.main.chat.newconversation.NewConversationFragment;
import net.misaren.hit.models.main.chat.remote.RoomsApi;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class InformalChatPresenter extends AppActionHelper {

    private InformalChatFragment fragment;
    /**
     * Read from the fragment when the presenter is built in onCreateView; openNewConversation uses
     * it for the fragment manager.
     */
    private FragmentActivity activity;
    private LoginUser loginUser;

    private RoomsApi chatRepository;

    private String loginJson;
    private Gson gson;

    /**
     * Rows asked for in each request.
     */
    private int pageSize = 15;
    /**
     * Counts pages, not rows: it goes up by one for each non-empty page and is sent to the API as
     * is.
     */
    private int pageOffset = 0;
    /**
     * False while a request is in flight; both callbacks set it back, so a failed request does not
     * block later paging.
     */
    private boolean canLoad = true;
    private boolean reachedEnd = false;

    public InformalChatPresenter(InformalChatFragment fragment) {
        this.fragment = fragment;

        // Get the activity for later usage
        activity = fragment.getActivity();
        gson = new Gson();

        // Fetch the saved login response from preference
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginUser = gson.fromJson(loginJson, LoginUser.class);
            loginUser.getAccessToken();
        }

        // Init chat repository
        chatRepository = new RoomsApi();
    }

    public void showRefreshing() {
        // Shows the spinner on the next UI pass through post, then runs the same path as a manual
        // pull, resetAndLoadChats.
        SwipeRefreshLayout.OnRefreshListener swipeRefreshRunnable = () -> {
            fragment.resetAndLoadChats();
        };
        fragment.getInformalChatRefreshLayout().post(() -> {
            fragment.getInformalChatRefreshLayout().setRefreshing(true);
            swipeRefreshRunnable.onRefresh();
        });
    }

    /**
     * Adds the new-conversation screen over the main content under the same "CHAT" back stack name
     * the row clicks use, so back returns to the list.
     */
    public void openNewConversation(){

        NewConversationFragment newConversationFragment = new NewConversationFragment();

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.add(R.id.main_content, newConversationFragment, "NEW_CONVERSATION");
        fragmentTransaction.addToBackStack("CHAT");
        fragmentTransaction.commit();
    }

    public void loadChats(boolean refresh) {

        // Resetting the end flag lets a pull load again after the list reached its end.
        if (refresh) {
            pageOffset = 0;
            reachedEnd = false;
        }

        if (!reachedEnd) {

            // While a request is in flight, the call only stops the refresh spinner; the reset
            // above still applies even though no request starts.
            if (canLoad) {
                canLoad = false;

                fragment.getInformalChatProgressBar().smoothToShow();

                // Only pageOffset changes between calls; the other arguments are the same for
                // every page.
                chatRepository.fetchRooms(1, "00000000-0000-0000-0000-000000000000", "", pageOffset,
                        pageSize, true, new VarargsCallback() {
                            @Override
                            public void onSuccess(Object... objects) {

                                // Get chats response list
                                List<RoomSummary> informalRooms = (List<RoomSummary>) objects[0];
                                List<ChatRoom> rooms = new ArrayList<>();
                                List<String> roomsIds = new ArrayList<>();

                                // The first callback argument is cast to the list of room
                                // summaries; a non-empty page hides the no-data layout and is
                                // converted row by row.
                                if (informalRooms.size() > 0) {
                                    fragment.getNoDataLayout().setVisibility(View.GONE);
                                    for (int i = 0; i < informalRooms.size(); i++) {
                                        // Get info of chat room
                                        RoomSummary chat = informalRooms.get(i);
                                        ChatRoom room = new ChatRoom();
                                        room.setLastMessage(chat.getLastMessage());
                                        room.setCoverPhoto(chat.getCoverPhoto());
                                        room.setMembers(chat.getContributors());
                                        room.setId(chat.getId());
                                        room.setValid(chat.isValid());
                                        room.setLastMessageTime(chat.getLastMessageDateTime());
                                        room.setAvatar(chat.getPhotoUrl());
                                        room.setName(chat.getTitle());
                                        room.setChatType(chat.getRoomType());

                                        // Every room on every page is subscribed and its id
                                        // recorded; ids are appended without removing duplicates,
                                        // so a refresh adds the same ids again.
                                        subscribeToTopic(chat.getId());
                                        roomsIds.add(chat.getId());
                                        rooms.add(room);
                                    }

                                    // An absent or empty saved value starts a new list from this
                                    // page's ids; otherwise the stored JSON list is extended with
                                    // them.
                                    String informalRoomsSaved = AppPreferences.getInstance().getString("CHAT_ROOMS_INFORMAL_SUBSCRIBED_IDS", "");

                                    if (informalRoomsSaved != null && !informalRoomsSaved.isEmpty()) {

                                        List<String> savedRoomsIds = gson.fromJson(informalRoomsSaved, new TypeToken<List<String>>(){}.getType());
                                        savedRoomsIds.addAll(roomsIds);
                                        String updatedRoomsSaved = gson.toJson(savedRoomsIds);

                                        // Save to preference
                                        AppPreferences preferences = AppPreferences.getInstance();
                                        preferences.putString("CHAT_ROOMS_INFORMAL_SUBSCRIBED_IDS", updatedRoomsSaved);
                                        preferences.apply();
                                    } else {
                                        String newRoomsSaved = gson.toJson(roomsIds);
                                        // Save to preference
                                        AppPreferences preferences = AppPreferences.getInstance();
                                        preferences.putString("CHAT_ROOMS_INFORMAL_SUBSCRIBED_IDS", newRoomsSaved);
                                        preferences.apply();
                                    }

                                    // Increment the pagination offset
                                    pageOffset++;

                                } else {

                                    // An empty first page means the user has no rooms, so the
                                    // no-data layout is shown; an empty later page only marks the
                                    // end. The list is still updated afterwards, so an empty
                                    // refresh clears the adapter.
                                    if (pageOffset == 0) {
                                        // No chats
                                        fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                                    }
                                    reachedEnd = true;
                                }

                                // Update the chat list
                                fragment.updateChatList(rooms, refresh);

                                // Stop the refreshing busy indicator
                                canLoad = true;
                                fragment.getInformalChatRefreshLayout().setRefreshing(false);
                                fragment.getInformalChatProgressBar().smoothToHide();
                            }

                            @Override
                            public void onError(Object... objects) {

                                // The second argument tells whether the request was canceled; the
                                // first is an error code.
                                boolean canceled = (Boolean) objects[1];
                                canLoad = true;

                                if (activity != null && !canceled
                                        && ((Integer) objects[0]).intValue() != AppConstants.IGNORED_ERROR_CODE) {
                                    int errorCode = AppConstants.GENERIC_ERROR_CODE;
                                }

                                // Both busy indicators are hidden on any error; the no-internet
                                // layout shows only when the list is empty, so a failed later page
                                // keeps the rows already loaded.
                                fragment.getInformalChatRefreshLayout().setRefreshing(false);
                                fragment.getInformalChatProgressBar().smoothToHide();

                                // Set no internet message if there is an error from the server and
                                // the chats list is empty
                                if (fragment.adapter.getItemCount() == 0) {
                                    // Show no internet layout
                                    fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                                }
                            }
                        });
            } else {
                fragment.getInformalChatRefreshLayout().setRefreshing(false);
            }
        }
    }
}
