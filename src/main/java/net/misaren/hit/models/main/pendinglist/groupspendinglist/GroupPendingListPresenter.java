/*
 * Pages pending groups from GroupListApi into the fragment's list and sends accept or reject
 * decisions through GroupInvitationApi. loadPendingGroups is called with true to restart at page
 * zero and with false to append the next page. Every call and its callbacks share the pageNumber,
 * canLoad, noMorePages and loadGeneration fields, so only one fetch runs at a time, and responses
 * from before a refresh are dropped. Results and errors are shown through the fragment's methods
 * and views, so those views must be bound before any call.
 */
package net.misaren.hit.models.main.pendinglist.groupspendinglist;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.model.Group;
import net.misaren.hit.models.main.group.service.GroupInvitationApi;
import net.misaren.hit.models.main.group.service.GroupListApi;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.models.main.pendinglist.PendingItem;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class GroupPendingListPresenter extends AppActionHelper {

    /**
     * pageNumber counts the non-empty pages received so far and is the index sent with the next
     * fetch; pageSize is the number of groups asked for per page.
     */
    private int pageNumber = 0, pageSize = 15;
    /**
     * canLoad is false while a fetch is running; noMorePages turns true after an empty page and
     * stops all further fetches until a refresh.
     */
    private boolean canLoad = true, noMorePages;
    /**
     * Bumped by each refresh so that responses from fetches started before it are ignored.
     */
    private int loadGeneration;

    private GroupPendingListFragment fragment;

    private LoginUser loginUser;
    private FragmentActivity activity;
    private Gson gson;

    private String loginJson;

    private GroupInvitationApi groupInvitationApi;

    private GroupListApi groupListApi;
    /**
     * One map is reused by every updateRequestStatus call; each call overwrites the same three
     * keys before sending.
     */
    private Map<String, Object> requestParams;

    public GroupPendingListPresenter(GroupPendingListFragment fragment) {
        this.fragment = fragment;
        // Captured once at construction, which happens in onCreateView while the fragment is
        // attached; the error callbacks skip their snackbars when it is null.
        this.activity = fragment.getActivity();

        gson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginJson != null) {
            // loginUser stays null when no login is stored; openEditGroup, loadPendingGroups and
            // updateRequestStatus read its user id and so expect a stored login.
            loginUser = gson.fromJson(loginJson, LoginUser.class);

            loginUser.getTokenExpiresDate();
        }

        groupListApi = new GroupListApi();
        requestParams = new HashMap<>();
        groupInvitationApi = new GroupInvitationApi();
    }

    /**
     * groupId is the id kept in the PendingItem detail. The details screen is added on top of
     * main_content rather than replacing it, and the back stack entry lets the back button return
     * to this list.
     */
    public void openEditGroup(String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("healthcareProviderId", loginUser.getUserId());
        bundle.putBoolean("IS_EDIT_GROUP", true);
        bundle.putString("GROUP_ID", groupId);

        GroupDetailsFragment groupDetailsFragment = new GroupDetailsFragment();
        groupDetailsFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        fragmentTransaction.add(R.id.main_content, groupDetailsFragment, "GROUPS");
        fragmentTransaction.addToBackStack(AppConstants.PENDING_LIST_TAG);
        fragmentTransaction.commit();
    }

    public void refresh() {
        // Posting to the refresh layout runs the block on the UI thread after pending layout work,
        // so the spinner shows before reloadFirstPage starts the fetch.
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> fragment.reloadFirstPage();

        fragment.getRefreshLayout().post(() -> {
            fragment.getRefreshLayout().setRefreshing(true);
            onRefreshListener.onRefresh();
        });
    }

    public void loadPendingGroups(boolean isRefreshing) {
        // A refresh resets paging, allows a fetch even if one is running, and bumps loadGeneration
        // so that a fetch still running discards its result. Example: a page-2 fetch starts at
        // generation 4, the user refreshes to generation 5, and the page-2 response is dropped
        // instead of being appended to the new first page.
        if (isRefreshing) {
            pageNumber = 0;
            noMorePages = false;
            canLoad = true;
            loadGeneration++;
            fragment.getNoDataLayout().setVisibility(View.GONE);
        }

        if (!noMorePages) {
            if (canLoad) {
                // Both callbacks set canLoad back to true. A non-refresh call that arrives meanwhile
                // only stops the refresh spinner.
                canLoad = false;
                // Captured for each fetch so both callbacks can compare it with the current
                // loadGeneration.
                final int generation = loadGeneration;

                fragment.getProgressBar().smoothToShow();

                groupListApi.fetchGroups(pageNumber, pageSize, true, "", loginUser.getUserId(), false,
                        2, new VarargsCallback() {
                            @Override
                            public void onError(Object... results) {
                                if (generation != loadGeneration) {
                                    return;
                                }
                                // results[1] carries the network flag and results[0] the error
                                // code as an int; any code other than DATA_ERROR or SERVER_ERROR
                                // shows no snackbar.
                                boolean networkError = (boolean) results[1];

                                // Reset so the next scroll or refresh can fetch again; pageNumber
                                // is unchanged, so a retry asks for the same page.
                                canLoad = true;

                                if (activity != null) {
                                    if (networkError) {
                                        showSnackbar(fragment.getMainContent(),
                                                activity.getString(R.string.no_internet_connection), false);
                                    } else {
                                        int errorCode = (int) results[0];
                                        if (errorCode == AppConstants.DATA_ERROR) {
                                            showSnackbar(fragment.getMainContent(),
                                                    activity.getString(R.string.data_error), false);
                                        } else if (errorCode == AppConstants.SERVER_ERROR) {
                                            showSnackbar(fragment.getMainContent(),
                                                    activity.getString(R.string.server_error), false);
                                        }
                                    }

                                }

                                fragment.getRefreshLayout().setRefreshing(false);
                                fragment.getProgressBar().smoothToHide();

                                // The no-internet layout appears only when nothing is listed,
                                // whatever the kind of error; when rows are already shown, the
                                // snackbar alone reports it.
                                if (fragment.adapter.getItemCount() == 0) {
                                    fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onSuccess(Object... results) {
                                if (generation != loadGeneration) {
                                    return;
                                }
                                // Each Group becomes one PendingItem whose detail is the group id,
                                // later used by openEditGroup and updateRequestStatus; a missing
                                // image gives an empty URL.
                                List<Group> groups = (List<Group>) results[0];

                                List<PendingItem> pendingItems = new ArrayList<>();

                                if (groups.size() > 0) {
                                    fragment.getNoDataLayout().setVisibility(View.GONE);

                                    Group group;
                                    PendingItem pendingItem;

                                    for (int i = 0; i < groups.size(); i++) {
                                        group = groups.get(i);
                                        pendingItem = new PendingItem();
                                        pendingItem.setDescription(group.getDescription());
                                        if (group.getImage() != null) {
                                            pendingItem.setImageUrl(group.getImage().getUrl());
                                        } else {
                                            pendingItem.setImageUrl("");
                                        }
                                        pendingItem.setDetail(group.getId());
                                        pendingItem.setStatus(group.getRequestStatus());
                                        pendingItem.setTitle(group.getName());
                                        pendingItem.setCategory(0);
                                        pendingItems.add(pendingItem);
                                    }

                                    // Advanced only for a non-empty page, so after three pages the
                                    // next request uses page 3.
                                    pageNumber++;
                                } else {
                                    // An empty first page means there are no pending groups, so
                                    // the no-data layout is shown; an empty later page only ends
                                    // paging.
                                    if (pageNumber == 0) {
                                        fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                                    }

                                    noMorePages = true;
                                }

                                // isRefreshing is the value from the call that started this fetch,
                                // so a first-page response clears the list before adding.
                                fragment.showPendingItems(pendingItems, isRefreshing);
                                canLoad = true;

                                fragment.getRefreshLayout().setRefreshing(false);
                                fragment.getProgressBar().smoothToHide();
                            }
                        });
            } else {
                // Reached when a fetch is already running: the new request is dropped and only the
                // refresh spinner stops, while the running fetch keeps the progress bar.
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * requestStatus 1 accepts and 3 rejects, as sent by the fragment's onAccept and onReject; the
     * item's detail supplies the group id sent as "id".
     */
    public void updateRequestStatus(PendingItem pendingItem, int position, int requestStatus) {
        requestParams.put("requestStatus", requestStatus);
        requestParams.put("id", pendingItem.getDetail());
        requestParams.put("personId", loginUser.getUserId());

        // The disable view stays visible, together with the progress bar, until either callback
        // hides it.
        fragment.getDisableView().setVisibility(View.VISIBLE);
        fragment.getProgressBar().smoothToShow();

        groupInvitationApi.sendInvitation(requestParams, new VarargsCallback() {
            @Override
            public void onError(Object... results) {
                // Same error reporting as the list fetch, but the list is left unchanged and no
                // empty-state layout is touched.
                boolean networkError = (boolean) results[1];

                if (activity != null) {
                    if (networkError) {
                        showSnackbar(fragment.getMainContent(),
                                activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorCode = (int) results[0];
                        if (errorCode == AppConstants.DATA_ERROR) {
                            showSnackbar(fragment.getMainContent(),
                                    activity.getString(R.string.data_error), false);
                        } else if (errorCode == AppConstants.SERVER_ERROR) {
                            showSnackbar(fragment.getMainContent(),
                                    activity.getString(R.string.server_error), false);
                        }
                    }
                }

                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... results) {
                // A rejection removes the row and an acceptance sets status 1 and redraws the row
                // in place; any other status only clears the busy state.
                if (requestStatus == 3) {
                    fragment.markRejected(pendingItem, position);
                } else if (requestStatus == 1) {
                    pendingItem.setStatus(1);
                    fragment.markAccepted(pendingItem, position);
                }

                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }
        });
    }

}
