/*
 * Loads chat room categories and the rooms inside each category from remote APIs, and pushes them
 * into the owning fragment's list and widgets. loadRooms fetches categories into the shared rooms
 * list. showFormalMenu turns that list into JSON for a bottom-sheet menu, and when the list is
 * empty it calls loadRooms with the menu flag so the sheet can open after the fetch. loadChatRooms
 * pages rooms for one category into an item adapter, keeps the page position and end-of-data state
 * on the view holder, stores fetched room ids in preferences, and toggles the expandable panel and
 * footer views. The canLoad flag and the holder's animated flag stop a second request from
 * starting while one is in flight.
 */
package net.misaren.hit.models.main.chat.formal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.network.VarargsCallback;
import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.formalmenu.FormalMenuBottomSheetFragment;
import net.misaren.hit.models.main.chat.members.RoomCategory;
import net.misaren.hit.models.main.chat.members.RoomSummary;
import net.misaren.hit.models.main.chat.remote.ChatTypesApi;
import net.misaren.hit.models.main.chat.remote.RoomsApi;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;

public class FormalChatPresenter extends AppActionHelper {

    private androidx.fragment.app.FragmentActivity activity;
    private ChatTypesApi roomsRepository;
    /**
     * Cleared when a category fetch starts and set back in both callbacks, so loadRooms ignores
     * calls while a request is pending.
     */
    private boolean canLoad = true;
    /**
     * Holds the categories from the latest successful fetch. It is replaced, not appended, on each
     * success, and showFormalMenu reads it.
     */
    private List<FormalChatGroup> rooms;
    private FormalChatFragment fragment;
    private com.google.gson.Gson gson;
    /**
     * Number of rooms requested per page in loadChatRooms. The holder's childPosition goes up by
     * one for each non-empty page and is passed next to this size.
     */
    private int pageSize = 2;
    private String loginJson;
    private LoginUser loginUser;
    /**
     * Set when a category fetch returns no items. It blocks later loadRooms calls until one of
     * them passes clear as true.
     */
    private boolean reachedEnd;
    private RoomsApi chatRepository;

    public FormalChatPresenter(FormalChatFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        roomsRepository = new ChatTypesApi();
        rooms = new ArrayList<>();

        gson = new com.google.gson.Gson();
        // Stored login response. When it is absent, loginUser stays null.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginJson != null) {
            loginUser = gson.fromJson(loginJson, LoginUser.class);
            loginUser.getTokenExpiresDate();

        }
        chatRepository = new RoomsApi();
    }

    /**
     * displays the formal menu
     */
    public void showFormalMenu() {

        // Works on a copy so that removing the entry leaves the shared rooms list, which the
        // fragment also shows, with its Groups entry.
        List<FormalChatGroup> rooms_menu = new ArrayList<>(rooms);
        if (rooms_menu.size() > 0) {

            /*
            Removing the groups from the menu
             */

            for (int i = 0; i < rooms_menu.size(); i++) {
                // Only the first entry whose title is exactly "Groups" is dropped. The break also
                // stops the loop from running on after the list shifts.
                if (rooms_menu.get(i).getTitle().equals("Groups")) {
                    rooms_menu.remove(i);
                    break;
                }
            }
            // The sheet receives the categories as JSON and parses them back when its dialog is
            // created.
            String groupsJson = gson.toJson(rooms_menu);

            FormalMenuBottomSheetFragment formalMenuFragment = new FormalMenuBottomSheetFragment();
            formalMenuFragment.setMenuJson(groupsJson);
            formalMenuFragment.show(activity.getSupportFragmentManager(), formalMenuFragment.getTag());

        } else {
            // With nothing loaded yet, this fetches with clear and formalMenu set. The success
            // callback then calls this method again once rooms is filled.
            loadRooms(true, true);
        }
    }

    /**
     * loads the available room types
     *
     * @param clear      any data
     * @param formalMenu whether to show the formal menu
     */
    public void loadRooms(boolean clear, boolean formalMenu) {
        // clear resets reachedEnd so that a pull-to-refresh can fetch again after an empty result.
        if (clear) {
            reachedEnd = false;
        }
        if (!reachedEnd) {
            // When a fetch is already running, the only action is to stop the refresh spinner.
            if (canLoad) {
                canLoad = false;
                fragment.getProgressBar().smoothToShow();
                // The request arguments never change between calls. Because of that, clear only
                // decides whether the fragment's list is replaced.
                roomsRepository.fetchChatTypes("", false, 0, 15, false, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        // args[1] is read as the canceled flag, and args[0] is compared to
                        // ERROR_CODE as an Integer. The casts throw if the callback supplies other
                        // types.
                        boolean canceled = (boolean) args[1];
                        canLoad = true;
                        if (activity != null && !canceled && (Integer) args[0] != AppConstants.ERROR_CODE) {
                            int message = AppConstants.LOAD_ERROR;
                        }
                        // Pull-to-refresh is turned back on after a failure so the user can retry.
                        // On success it is turned off instead.
                        fragment.getRefreshLayout().setEnabled(true);
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        // The no-internet view appears only when nothing was loaded before, so
                        // existing items stay visible after a failed refresh.
                        if (fragment.adapter.getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onSuccess(Object... args) {
                        List<RoomCategory> room_types = (List<RoomCategory>) args[0];
                        // A fresh list is built on each success, so showFormalMenu sees only the
                        // latest result.
                        rooms = new ArrayList<>();
                        if (room_types.size() > 0) {
                            fragment.getNoDataLayout().setVisibility(View.GONE);
                            fragment.getNoInternetLayout().setVisibility(View.GONE);
                            for (int i = 0; i < room_types.size(); i++) {
                                RoomCategory rt = room_types.get(i);
                                FormalChatGroup fchat_group = new FormalChatGroup();
                                fchat_group.setTitle(rt.getName());
                                fchat_group.setRoomsCount(rt.getRoomsCount());
                                fchat_group.setId(rt.getId());
                                rooms.add(fchat_group);
                            }

                        } else {
                            // An empty result shows the no-data view and sets reachedEnd. Later
                            // loadRooms calls then do nothing until clear is passed.
                            fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            reachedEnd = true;
                        }
                        // Without the menu flag, the categories go straight to the fragment. With
                        // it, the menu is shown first and the fragment's list is filled only if
                        // its adapter is still empty.
                        if (!formalMenu) {
                            fragment.setItems(rooms, clear);
                        } else {
                            // canLoad is still false at this point. If rooms is empty, the nested
                            // loadRooms call from showFormalMenu stops at the canLoad check and
                            // only stops refreshing.
                            showFormalMenu();
                            if (fragment.adapter.getItemCount() == 0) {
                                fragment.setItems(rooms, clear);
                            }
                        }
                        // Reset only after the menu and list are handled, so a new fetch can
                        // start.
                        canLoad = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        // Pull-to-refresh stays disabled once categories have loaded.
                        fragment.getRefreshLayout().setEnabled(false);

                    }


                });
            } else {
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * loads the available rooms for the chat
     *
     * @param clear           any data 'pulled down'
     * @param id              room id
     * @param adapter         list adapter
     * @param subMenu         expansion panel
     * @param arrowImageView  arrow
     * @param noDataView      empty data view
     * @param footerView      footer view
     * @param footerItemView  footer item views
     * @param moreView        more view
     * @param progressBar     progress bar
     * @param item            formal fchat view holder
     */
    public void loadChatRooms(boolean clear, String id, FormalChatItemsAdapter adapter, ExpandableLayout subMenu, AppCompatImageView arrowImageView,
                              TextView noDataView, View footerView, FrameLayout footerItemView, TextView moreView, AVLoadingIndicatorView progressBar,
                              FormalChatListAdapter.FormalChatViewHolder item) {
        // clear restarts paging for this category at position 0, marks it as not fully loaded and
        // uses the fragment-wide progress bar. Otherwise the row's own progress bar shows and the
        // "more" view hides while the next page loads.
        if (clear) {
            item.setChildPosition(0);
            item.setLoaded(false);
            fragment.getProgressBar().smoothToShow();
        } else {
            progressBar.smoothToShow();
            moreView.setVisibility(View.GONE);
        }
        // The call is skipped once the holder is fully loaded. The animated flag works as a busy
        // flag: it is cleared here and set back in both callbacks, so taps during a request are
        // dropped.
        if (!item.isLoaded()) {
            if (item.isAnimated()) {
                item.setAnimated(false);

                // childPosition counts the fetched non-empty pages. For example, after two pages
                // it is 2, and the next call passes 2 together with pageSize 2.
                chatRepository.fetchRooms(0, id, "", item.getChildPosition(), pageSize, true, new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        List<RoomSummary> formal_rooms = (List<RoomSummary>) args[0];
                        List<FormalChatItem> fchat_rooms = new ArrayList<>();
                        List<String> roomIds = new ArrayList<>();
                        RoomSummary formalRoom;
                        FormalChatItem fItem;
                        if (formal_rooms.size() > 0) {
                            for (int i = 0; i < formal_rooms.size(); i++) {
                                formalRoom = formal_rooms.get(i);
                                fItem = new FormalChatItem();
                                fItem.setLastMessage(formalRoom.getLastMessage());
                                fItem.setCoverPhoto(formalRoom.getCoverPhoto());
                                fItem.setMembers(formalRoom.getContributors());
                                fItem.setId(formalRoom.getId());
                                fItem.setValid(formalRoom.isValid());
                                fItem.setLastMessageTime(formalRoom.getLastMessageDateTime());
                                fItem.setImagePath(formalRoom.getPhotoUrl());
                                fItem.setName(formalRoom.getTitle());
                                fItem.setItemType(formalRoom.getRoomType());
                                // Each fetched room is subscribed by its id while it is mapped
                                // into a list item.
                                subscribeToTopic(formalRoom.getId());
                                roomIds.add(formalRoom.getId());
                                fchat_rooms.add(fItem);

                            }
                            // The fetched ids are appended to the JSON list stored under this key.
                            // There is no duplicate check, so reloading a category adds its ids
                            // again.
                            String room_ids = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_SUBSCRIBED_IDS =", "");
                            if (room_ids != null && !room_ids.isEmpty()) {

                                List<String> sub_ids = gson.fromJson(room_ids, new TypeToken<List<String>>() {
                                }.getType());
                                sub_ids.addAll(roomIds);
                                String subscribed_ids = gson.toJson(sub_ids);

                                AppPreferences preferences = AppPreferences.getInstance();
                                preferences.putString("CHAT_ROOMS_FORMAL_SUBSCRIBED_IDS =", subscribed_ids);
                                preferences.apply();
                            } else {

                                // When nothing is stored yet, the stored value becomes just this
                                // page's ids.
                                String subscibed_ids = gson.toJson(roomIds);

                                AppPreferences preferences = AppPreferences.getInstance();
                                preferences.putString("CHAT_ROOMS_FORMAL_SUBSCRIBED_IDS =", subscibed_ids);
                                preferences.apply();
                            }
                            // A non-empty page moves the page counter forward and shows the footer
                            // and "more" view so that the next page can be requested.
                            item.setChildPosition(item.getChildPosition() + 1);
                            moreView.setVisibility(View.VISIBLE);
                            footerView.setVisibility(View.VISIBLE);
                            footerItemView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        } else {
                            // An empty page marks the category as fully loaded. Later calls then
                            // return at the isLoaded check until clear is passed.
                            item.setLoaded(true);
                            if (clear) {
                                // With clear, childPosition was reset to 0 before the request, so
                                // an empty result here means the category has no rooms. The panel
                                // is toggled and only the no-data view is shown.
                                if (item.getChildPosition() == 0) {

                                    if (!subMenu.isExpanded()) {
                                        subMenu.setExpanded(true);
                                        subMenu.setEnabled(true);
                                        // rotateView turns the arrow and returns the new position,
                                        // which is stored on the holder to keep the arrow in step
                                        // with the panel.
                                        item.setItemPosition(AppUtils.rotateView(arrowImageView, item.getItemPosition()));
                                    } else {
                                        subMenu.setExpanded(false);
                                        item.setItemPosition(AppUtils.rotateView(arrowImageView, item.getItemPosition()));
                                    }
                                    footerItemView.setVisibility(View.GONE);
                                    moreView.setVisibility(View.GONE);
                                    footerView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    if (!subMenu.isExpanded()) {
                                        subMenu.setExpanded(true);
                                        subMenu.setEnabled(true);
                                        item.setItemPosition(AppUtils.rotateView(arrowImageView, item.getItemPosition()));
                                    } else {
                                        subMenu.setExpanded(false);
                                        item.setItemPosition(AppUtils.rotateView(arrowImageView, item.getItemPosition()));
                                    }
                                    footerItemView.setVisibility(View.VISIBLE);
                                    moreView.setVisibility(View.VISIBLE);
                                    footerView.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.GONE);
                                }

                            } else {
                                // An empty page while paging further hides the loader, the "more"
                                // view and the footer, since nothing is left to load.
                                progressBar.smoothToHide();
                                moreView.setVisibility(View.GONE);
                                footerView.setVisibility(View.GONE);
                            }

                        }
                        // The adapter is emptied only after the response arrives, so the old rooms
                        // stay visible during the request.
                        if (clear) {
                            adapter.clearItems();
                        }
                        adapter.addItems(fchat_rooms);

                        // Any completed load leaves the panel expanded. If the empty-result toggle
                        // above collapsed it, this opens it again and turns the arrow a second
                        // time.
                        if (!subMenu.isExpanded()) {
                            subMenu.setExpanded(true);
                            subMenu.setEnabled(true);
                            item.setItemPosition(AppUtils.rotateView(arrowImageView, item.getItemPosition()));
                        }
                        // Releasing the busy flag lets the next tap start a request.
                        item.setAnimated(true);
                        if (clear) {
                            fragment.getProgressBar().smoothToHide();
                        } else {
                            progressBar.smoothToHide();
                        }

                    }

                    @Override
                    public void onError(Object... args) {

                        // args[1] is read as the canceled flag, with the same cast rules as in
                        // loadRooms.
                        boolean canceled = (boolean) args[1];
                        // The busy flag is released on failure too, so the user can tap again to
                        // retry.
                        item.setAnimated(true);
                        if (activity != null && !canceled && (Integer) args[0] != AppConstants.ERROR_CODE) {
                            int message = AppConstants.LOAD_ERROR;
                        }
                        if (clear) {
                            fragment.getProgressBar().smoothToHide();
                        } else {
                            progressBar.smoothToHide();
                        }

                    }

                });
            }
        }
    }


}
