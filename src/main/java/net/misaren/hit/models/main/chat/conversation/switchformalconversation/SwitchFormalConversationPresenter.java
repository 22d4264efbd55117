/*
 * Loads chat categories and paged room lists for a fragment that shows each category as an
 * expandable section, and writes the results straight into the fragment's views and adapters.
 * loadCategories fetches one batch of chat types and turns each RoomCategory into a ChatSection
 * for fragment.updateSections. The idle and exhausted flags keep category requests from
 * overlapping and stop them after an empty answer. loadConversations is called once per section
 * with that section's view holder, which carries its own page index and two flags. It converts
 * each RoomSummary into a ChatSummary, appends the page to the section's adapter, advances the
 * page index and switches which of the section's views are visible.
 */
package net.misaren.hit.models.main.chat.conversation.switchformalconversation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.network.VarargsCallback;
import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.members.RoomCategory;
import net.misaren.hit.models.main.chat.members.RoomSummary;
import net.misaren.hit.models.main.chat.remote.ChatTypesApi;
import net.misaren.hit.models.main.chat.remote.RoomsApi;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;

public class SwitchFormalConversationPresenter {

    /**
     * Every callback reaches back into this fragment for its progress bar, refresh layout,
     * empty-state layouts and adapter, so it must still have its views when a response arrives.
     */
    private SwitchConversationFormalFragment fragment;
    private ChatTypesApi service;
    private RoomsApi chatService;
    private Gson gson;
    private List<ChatSection> categories;
    /**
     * Taken once at construction; fragment.getActivity() returns null while the fragment is not
     * attached, and the error callbacks test for that before reading the status code.
     */
    private FragmentActivity activity;
    /**
     * The saved login JSON under the "LOGIN_RESPONSE" preference key, or null when nothing was
     * saved, in which case user is never set.
     */
    private String loginResponse;
    private LoginUser user;
    /**
     * True while no category request is running; cleared just before a fetch and set back in both
     * callbacks, so a failed request does not block later calls.
     */
    private boolean idle = true;
    /**
     * Set when a category fetch returns an empty list; after that, loadCategories does nothing
     * until it is called with reload true.
     */
    private boolean exhausted;
    /**
     * Rooms asked for per page in loadConversations, sent along with the holder's page index; with
     * 2, page 0 covers the first two rooms and page 1 the next two.
     */
    private int pageSize = 2;


    /**
     * The saved login JSON is parsed only when it exists, using the same Gson instance the
     * presenter keeps.
     */
    public SwitchFormalConversationPresenter(SwitchConversationFormalFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.service = new ChatTypesApi();
        this.categories = new ArrayList<>();
        this.gson = new Gson();
        this.loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            this.user = gson.fromJson(loginResponse, LoginUser.class);
            this.user.getTokenExpiresDate();
        }

        this.chatService = new RoomsApi();
    }

    /**
     * Fetches the category list and replaces the fragment's sections with it; the reload flag is
     * passed through to fragment.updateSections unchanged.
     */
    public void loadCategories(boolean reload) {
        // Clearing this first lets a pull-to-refresh try again after an earlier empty result.
        if (reload)
            exhausted = false;

        if (exhausted) {
            return;
        }


        // Allows only one category request at a time; a second call made while one is running only
        // stops the refresh spinner.
        if (idle) {
            idle = false;
            fragment.getProgressBar().smoothToShow();
            // The same fixed arguments go out on every call, so nothing in this method moves to a
            // later batch.
            service.fetchChatTypes("", false, 0, 15, false, new VarargsCallback() {
                // The casts expect a Boolean at index 1 and an Integer at index 0; a null or other
                // type there throws before the views are reset.
                @Override
                public void onError(Object... dataList) {
                    boolean isFromOfflineModel = (boolean) dataList[1];
                    idle = true;
                    if (activity != null && !isFromOfflineModel) {
                        int statusCode = (int) dataList[0];
                        if (statusCode != AppConstants.ERROR_CODE) {
                            // the error message is looked up but not shown
                            int messageId = AppConstants.ERROR_MESSAGE_ID;
                        }
                    }

                    // Re-enables pull-to-refresh so the user can retry, then clears both spinners.
                    fragment.getRefreshLayout().setEnabled(true);
                    fragment.getRefreshLayout().setRefreshing(false);
                    fragment.getProgressBar().smoothToHide();
                    // The no-internet layout appears only when the adapter is empty, so sections
                    // that are already listed stay visible after a failed refresh.
                    if (fragment.adapter.getItemCount() == 0)
                        fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                }

                // Builds a new section list from the response, hands it to the fragment, then
                // unlocks idle and hides the spinners.
                @Override
                public void onSuccess(Object... responseList) {
                    List<RoomCategory> chatTypeList = (List<RoomCategory>) responseList[0];
                    // A fresh list rather than appending to the old one, so the list the fragment
                    // got last time is left as it was.
                    categories = new ArrayList<>();

                    // A non-empty result hides both empty-state layouts and copies name, rooms
                    // count and id from each category.
                    if (chatTypeList.size() > 0) {
                        fragment.getNoDataLayout().setVisibility(View.GONE);
                        fragment.getNoInternetLayout().setVisibility(View.GONE);
                        for (int x = 0; x < chatTypeList.size(); x++) {

                            RoomCategory cat = chatTypeList.get(x);
                            ChatSection chatSection = new ChatSection();
                            chatSection.setTitle(cat.getName());
                            chatSection.setRoomsCount(cat.getRoomsCount());
                            chatSection.setId(cat.getId());
                            categories.add(chatSection);
                        }
                    } else {
                        // An empty result shows the no-data layout and sets exhausted, and an
                        // empty section list is still passed to the fragment.
                        fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                        exhausted = true;
                    }
                    // Called in both the empty and the non-empty case, after exhausted has already
                    // been updated.
                    fragment.updateSections(categories, reload);
                    idle = true;
                    fragment.getRefreshLayout().setRefreshing(false);
                    fragment.getProgressBar().smoothToHide();
                    // After a successful load pull-to-refresh is switched off; in this class only
                    // the error path switches it back on.
                    fragment.getRefreshLayout().setEnabled(false);
                }
            });

        } else {
            // Reached when a request is already running, so a refresh gesture doesn't leave the
            // spinner turning.
            fragment.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Loads one page of rooms into one section. The holder keeps three pieces of state: the page
     * index, the loading flag (set once a page comes back empty, after which non-reload calls
     * return early), and the expandable flag (false while a request is running).
     */
    public void loadConversations(final boolean reload, final String sortOrder, String lastID, final SwitchChatListAdapter adapter, final ExpandableLayout expandableLayout, final AppCompatImageView imageView,
                                  final TextView textNo, final View ex5Top, final FrameLayout frameContainer, final TextView textLast,
                                  final AVLoadingIndicatorView loadMore, final SwitchConversationAdapter.SwitchItemViewHolder itemViewHolder) {

        // A reload goes back to page 0 and clears the loading flag, so a section that had reached
        // its end can fetch again, and it uses the fragment's main progress bar.
        if (reload) {
            itemViewHolder.setItemIndex(0);
            itemViewHolder.setLoading(false);
            fragment.getProgressBar().smoothToShow();
        } else if (!itemViewHolder.isLoading()) {
            // A load-more call on a section that has not reached its end uses the section's own
            // indicator and hides textLast while it waits.
            loadMore.smoothToShow();
            textLast.setVisibility(View.GONE);
        }

        // For a reload this never returns, since the flag was just cleared; for load-more it stops
        // once an empty page has been seen.
        if (itemViewHolder.isLoading())
            return;

        // Works as the in-flight guard: a call made while this section's request is running skips
        // the fetch, though the steps above have already run.
        if (itemViewHolder.isExpandable()) {
            itemViewHolder.setExpandable(false);
            // Example: on a fresh reload the holder's index is 0, so this asks for page 0 with
            // pageSize 2; after a non-empty answer the index becomes 1 and the next load-more asks
            // for page 1.
            chatService.fetchRoomsFiltered(0, sortOrder, lastID, 0, "", itemViewHolder.getItemIndex(), pageSize, true, new VarargsCallback() {
                // Restores expandable so the section can try again, and hides whichever indicator
                // was shown at the start: the main bar for a reload, the load-more one otherwise.
                @Override
                public void onError(Object... dataList) {
                    boolean isFromOfflineModel = (boolean) dataList[1];
                    itemViewHolder.setExpandable(true);
                    if (activity != null && !isFromOfflineModel) {
                        int statusCode = (int) dataList[0];
                        if (statusCode != AppConstants.ERROR_CODE) {
                            // the error message is looked up but not shown
                            int messageId = AppConstants.ERROR_MESSAGE_ID;
                        }
                    }

                    if (reload)
                        fragment.getProgressBar().smoothToHide();
                    else
                        loadMore.smoothToHide();
                }

                // Maps the page, updates the section's views and flags, then appends the page to
                // the adapter.
                @Override
                public void onSuccess(Object... dataList) {
                    List<RoomSummary> chatRoomList = (List<RoomSummary>) dataList[0];
                    List<ChatSummary> chatSummaryList = new ArrayList<>();
                    // Each RoomSummary field is copied one to one: title becomes the name,
                    // contributors the members, photoUrl the image URL and roomType the type.
                    if (chatRoomList.size() > 0) {
                        for (int x = 0; x < chatRoomList.size(); x++) {
                            RoomSummary chatRoom = chatRoomList.get(x);
                            ChatSummary chatSummary = new ChatSummary();
                            chatSummary.setLastMessage(chatRoom.getLastMessage());
                            chatSummary.setCoverPhoto(chatRoom.getCoverPhoto());
                            chatSummary.setMembers(chatRoom.getContributors());
                            chatSummary.setId(chatRoom.getId());
                            chatSummary.setValid(chatRoom.isValid());
                            chatSummary.setLastMessageTime(chatRoom.getLastMessageDateTime());
                            chatSummary.setImageUrl(chatRoom.getPhotoUrl());
                            chatSummary.setName(chatRoom.getTitle());
                            chatSummary.setType(chatRoom.getRoomType());
                            chatSummaryList.add(chatSummary);
                        }
                        // Advances only after a non-empty page, so an empty answer leaves the
                        // index where it was.
                        itemViewHolder.setItemIndex(itemViewHolder.getItemIndex() + 1);
                        textLast.setVisibility(View.VISIBLE);
                        ex5Top.setVisibility(View.VISIBLE);
                        frameContainer.setVisibility(View.VISIBLE);
                        textNo.setVisibility(View.GONE);
                    } else {
                        // An empty page marks the section as finished; later non-reload calls stop
                        // at the early return until a reload clears the flag.
                        itemViewHolder.setLoading(true);
                        if (reload) {
                            // On a reload, an index still at 0 means no page has been added since
                            // the reset, so the list views are hidden and textNo is shown.
                            if (itemViewHolder.getItemIndex() == 0) {
                                // Toggles the section's expansion: a collapsed section is expanded
                                // and enabled, an expanded one is collapsed. The arrow is turned
                                // by rotateView, and the position it returns is stored back in the
                                // holder.
                                if (!expandableLayout.isExpanded()) {
                                    expandableLayout.setExpanded(true);
                                    expandableLayout.setEnabled(true);
                                    itemViewHolder.setExpandedPosition(AppUtils.rotateView(imageView, itemViewHolder.getExpandedPosition()));
                                } else {
                                    expandableLayout.setExpanded(false);
                                    itemViewHolder.setExpandedPosition(AppUtils.rotateView(imageView, itemViewHolder.getExpandedPosition()));
                                }
                                frameContainer.setVisibility(View.GONE);
                                textLast.setVisibility(View.GONE);
                                ex5Top.setVisibility(View.GONE);
                                textNo.setVisibility(View.VISIBLE);
                            } else {
                                // Same toggle as above, but here the list and its trailing views
                                // stay visible because earlier pages exist.
                                if (!expandableLayout.isExpanded()) {
                                    expandableLayout.setExpanded(true);
                                    expandableLayout.setEnabled(true);
                                    itemViewHolder.setExpandedPosition(AppUtils.rotateView(imageView, itemViewHolder.getExpandedPosition()));
                                } else {
                                    expandableLayout.setExpanded(false);
                                    itemViewHolder.setExpandedPosition(AppUtils.rotateView(imageView, itemViewHolder.getExpandedPosition()));
                                }
                                frameContainer.setVisibility(View.VISIBLE);
                                textLast.setVisibility(View.VISIBLE);
                                ex5Top.setVisibility(View.VISIBLE);
                                textNo.setVisibility(View.GONE);
                            }
                        } else {
                            // Load-more hit the end: the indicator is hidden along with the
                            // trailing views.
                            loadMore.smoothToHide();
                            textLast.setVisibility(View.GONE);
                            ex5Top.setVisibility(View.GONE);
                        }
                    }
                    // A reload replaces the section's rooms; otherwise each page is appended after
                    // the ones already shown, and an empty page adds nothing.
                    if (reload)
                        adapter.clearItems();

                    adapter.addItems(chatSummaryList);
                    // This runs after the branches above. A section that was collapsed in the
                    // empty-reload toggle is expanded again here, and its arrow is rotated a
                    // second time.
                    if (!expandableLayout.isExpanded()) {
                        expandableLayout.setExpanded(true);
                        expandableLayout.setEnabled(true);
                        itemViewHolder.setExpandedPosition(AppUtils.rotateView(imageView, itemViewHolder.getExpandedPosition()));
                    }
                    // Set only after the adapter and views are updated, so the next request for
                    // this section cannot start before this page is in place.
                    itemViewHolder.setExpandable(true);
                    if (reload)
                        fragment.getProgressBar().smoothToHide();
                    else
                        loadMore.smoothToHide();
                }
            });

        }


    }


}
