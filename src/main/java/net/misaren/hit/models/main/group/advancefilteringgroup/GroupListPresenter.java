/*
 * Fetches groups page by page through GroupListApi for AdvanceFilteringGroupFragment and pushes
 * the results back into its list, spinners and placeholder layouts. loadGroups keeps the paging
 * state: page counts pages received and endReached stops paging after an empty page. isLoading is
 * true when a new request may start, and requestId lets a refresh discard replies to older
 * requests. Each reply maps the service's group model into the list's Group type before calling
 * showGroups, and openGroupDetails adds a details screen on top.
 */
package net.misaren.hit.models.main.group.advancefilteringgroup;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.Group;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.models.main.group.service.GroupListApi;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class GroupListPresenter {
    /**
     * Items per request; the fragment's scroll threshold also uses 15.
     */
    private final int pageSize = 15;
    /**
     * Index of the next page to ask for; reset on refresh and advanced only after a non-empty
     * page. The fragment also writes it directly.
     */
    int page = 0;
    private AdvanceFilteringGroupFragment fragment;
    private boolean endReached;
    /**
     * True means no request is running; cleared when a fetch starts and restored when it ends
     * either way.
     */
    boolean isLoading = true;
    /**
     * Bumped on each refresh; callbacks compare it with the value captured when their request was
     * sent.
     */
    private int requestId;
    private Gson gson;
    private String loginJson;
    private LoginUser loginResponse;
    private FragmentActivity activity;
    private GroupListApi groupListRequest;


    public GroupListPresenter(AdvanceFilteringGroupFragment fragment) {
        this.fragment = fragment;
        // Captured once, so the fragment must already be attached when it creates the presenter,
        // as it is in onCreateView.
        activity = fragment.getActivity();
        gson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();
        }
        this.groupListRequest = new GroupListApi();

    }

    public void refreshGroups() {
        SwipeRefreshLayout.OnRefreshListener refreshListener = () -> fragment.retryLoad();

        // The spinner is started from a posted runnable, which runs after the layout is ready, and
        // the reload then goes through retryLoad.
        fragment.getRefreshLayout().post(
                () -> {
                    fragment.getRefreshLayout().setRefreshing(true);
                    refreshListener.onRefresh();
                });
    }

    public void loadGroups(boolean isRefresh, boolean isAll, String key) {
        // Filter passed to the service: 0 when all groups are wanted, otherwise 3.
        int filter = 0;
        if (isAll) {
            filter = 0;
        } else {
            filter = 3;
        }
        if (isRefresh) {
            // A refresh also drops any fetch still in flight: page 0 is requested again and the
            // older result is ignored.
            page = 0;
            endReached = false;
            requestId++;
            isLoading = true;
        }
        if (!endReached) {
            // Only one fetch runs at a time; a call while one is in flight falls to the else
            // branch.
            if (isLoading) {
                isLoading = false;
                final int request = requestId;
                fragment.getProgressBar().smoothToShow();
                // Asks for pageSize items of the current page matching key for the stored user.
                this.groupListRequest.fetchGroups(page, pageSize, true, key, loginResponse.getUserId(), false, filter, new VarargsCallback() {
                    @Override
                    public void onError(Object... objects) {
                        // A reply to a request older than the last refresh is dropped without
                        // touching the UI.
                        if (request != requestId) {
                            return;
                        }
                        // objects[1] is read as a Boolean and objects[0] as an Integer, so the
                        // service must pass them in that order.
                        boolean isFailed = (Boolean) objects[1];
                        isLoading = true;
                        if (activity != null && !isFailed
                                && ((Integer) objects[0]).intValue() != AppConstants.IGNORED_RESPONSE_CODE) {
                            int responseCode = AppConstants.HANDLED_RESPONSE_CODE;
                        }
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        // The no-internet placeholder appears only when nothing is listed, so a
                        // failed later page keeps the existing rows.
                        if (fragment.adapter.getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... objects) {
                        // Same stale-reply check as in onError.
                        if (request != requestId) {
                            return;
                        }
                        // The service returns its own group model, which is copied field by field
                        // into the list's Group type below.
                        List<net.misaren.hit.models.main.group.model.Group> groupList = (List<net.misaren.hit.models.main.group.model.Group>) objects[0];

                        List<Group> newGroupList = new ArrayList<>();
                        if (groupList.size() > 0) {
                            fragment.getNoDataLayout().setVisibility(View.GONE);
                            for (int i = 0; i < groupList.size(); i++) {
                                net.misaren.hit.models.main.group.model.Group group = groupList.get(i);

                                Group listGroup = new Group();
                                listGroup.setBlogsCount(group.getBlogsCount());
                                listGroup.setDescription(group.getDescription());
                                // The group id is stored in the imageUrl field; openGroupDetails
                                // reads it back from there as GROUP_ID.
                                listGroup.setImageUrl(group.getId());
                                listGroup.setPicture(group.getImage());
                                listGroup.setValid(group.getValid());
                                listGroup.setMemberCount(group.getMembersCount());
                                listGroup.setName(group.getName());
                                listGroup.setOwner(group.getOwner());
                                listGroup.setOwnerId(group.getOwnerId());
                                listGroup.setPrivacy(group.getPrivacyLevel());
                                listGroup.setQuestionsCount(group.getQuestionsCount());
                                listGroup.setResearchesCount(group.getResearchesCount());

                                newGroupList.add(listGroup);

                            }
                            // page advances only when something arrived; after pages 0 and 1
                            // return groups, the next call asks for page 2.
                            page++;

                        } else {
                            // An empty first page shows the no-data layout; any empty page ends
                            // paging until the next refresh.
                            if (page == 0) {
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            endReached = true;
                        }

                        // Passing isRefresh makes the fragment replace its list on a refresh; an
                        // empty page still goes through and appends nothing.
                        fragment.showGroups(newGroupList, isRefresh);
                        isLoading = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();


                    }
                });
            } else {
                // A call made while a fetch is running only stops the pull-to-refresh spinner.
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    public void openGroupDetails(Group group) {
        Bundle bundle = new Bundle();
        bundle.putString("GROUP_ID", group.getImageUrl());
        GroupDetailsFragment groupDetailsFragment = new GroupDetailsFragment();
        groupDetailsFragment.setArguments(bundle);
        // The details fragment is added over main_content rather than replacing this list, and the
        // back stack entry lets Back return to it.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        ft.add(R.id.main_content, groupDetailsFragment, "GROUPS");
        ft.addToBackStack("ADVANCE_FILTER_GROUP");
        ft.commit();
    }



}
