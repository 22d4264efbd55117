/*
 * Fetches the user's groups page by page through GroupListApi, converts each API Group into the
 * list's Group model and passes the page to MyGroupsFragment, while driving its progress bar,
 * refresh spinner and empty-state layouts. loadGroups owns the paging state: the next page index,
 * a flag that is true while no request is in flight, a flag set once an empty page arrives, and a
 * generation counter. The counter lets a clearing load make older callbacks return without effect.
 * openGroupDetails pushes GroupDetailsFragment onto the back stack, using the hosting activity
 * captured at construction.
 */
package net.misaren.hit.models.main.group.mygroups;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.model.Group;
import net.misaren.hit.models.main.group.service.GroupListApi;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class MyGroupsPresenter extends AppActionHelper {

    /**
     * Each request asks for 15 groups at index page; page advances by one only when a response is
     * non-empty.
     */
    private int pageSize = 15;
    private int page = 0;
    private LoginUser loginResponse;
    private Gson gson;
    private String loginJson;
    private GroupListApi groupService;
    /**
     * True means idle, so loadGroups may send a request. It is false from sending until a callback
     * of the current generation runs.
     */
    private boolean loading = true;
    /**
     * Set once a page comes back empty. From then on every loadGroups call does nothing until a
     * clearing load resets it.
     */
    private boolean noMoreData;
    /**
     * Incremented by each clearing load; each callback compares it with the value captured when
     * its request was sent.
     */
    private int generation;
    private FragmentActivity activity;
    private MyGroupsFragment fragment;

    /**
     * Created in the fragment's onCreateView, while the fragment is attached, so getActivity
     * returns the host that later fragment transactions use. The user id for requests comes from
     * the stored login JSON.
     */
    public MyGroupsPresenter(MyGroupsFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        gson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();
        }
        groupService = new GroupListApi();
    }

    /**
     * Posting defers the work through the refresh layout's message queue. setRefreshing(true) only
     * shows the spinner and does not fire the refresh listener, so the refresh action is invoked
     * directly afterwards.
     */
    public void refresh() {
        SwipeRefreshLayout.OnRefreshListener refreshAction = () -> fragment.refreshGroups();
        fragment.getMyGroupsRefreshLayout().post(() -> {
            fragment.getMyGroupsRefreshLayout().setRefreshing(true);
            refreshAction.onRefresh();
        });
    }


    /**
     * With clear true, paging restarts at page 0 and a request is sent even if an older one is
     * still running. For example, page 2 is in flight and the user pulls to refresh: generation
     * goes from 4 to 5 and a page-0 request goes out. When the page-2 reply arrives, its captured
     * 4 differs from 5, so it is dropped.
     */
    public void loadGroups(boolean clear) {
        if (clear) {
            page = 0;
            noMoreData = false;
            loading = true;
            generation++;
        }
        if (!noMoreData) {
            // A second non-clearing call while a request is running only stops the pull-to-refresh
            // spinner. It never queues another request. A clearing call supersedes the running one.
            if (loading) {
                loading = false;
                fragment.getMyGroupsProgressBar().smoothToShow();
                final int requestGeneration = generation;
                // Requests the current page for the stored user id. page only advances in
                // onSuccess, so after a failure the next call asks for the same page again.
                groupService.fetchGroups(page, pageSize, true, "", loginResponse.getUserId(), false, 1, new VarargsCallback() {
                    @Override
                    public void onError(Object... objects) {
                        // The reply belongs to a request superseded by a clearing load, so it must
                        // not touch paging state or the list.
                        if (requestGeneration != generation) {
                            return;
                        }
                        boolean hide = (boolean) objects[1];
                        // Returns to idle so a later scroll or refresh can retry.
                        loading = true;
                        if (activity != null) {
                            if (!hide) {
                                int errorCode = (int) objects[0];
                                if (errorCode != AppConstants.SILENT_ERROR_CODE) {
                                    int errorMessage = AppConstants.GENERAL_ERROR_CODE;
                                }
                            }
                        }
                        fragment.getMyGroupsRefreshLayout().setRefreshing(false);
                        fragment.getMyGroupsProgressBar().smoothToHide();
                        // The no-internet view appears only when the list is empty; a failed later
                        // page keeps the rows already shown.
                        if (fragment.adapter.getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... objects) {
                        if (requestGeneration != generation) {
                            return;
                        }
                        // objects[0] carries the API groups for the requested page, which are
                        // copied field by field into the list model below.
                        List<Group> apiGroupList = (List<Group>) objects[0];
                        List<net.misaren.hit.models.main.group.Group> groups = new ArrayList<>();
                        if (apiGroupList.size() > 0) {
                            fragment.getNoDataLayout().setVisibility(View.GONE);
                            for (int i = 0; i < apiGroupList.size(); i++) {

                                Group apiGroup = apiGroupList.get(i);
                                net.misaren.hit.models.main.group.Group group = new net.misaren.hit.models.main.group.Group();

                                group.setBlogsCount(apiGroup.getBlogsCount());
                                group.setDescription(apiGroup.getDescription());
                                // The API id is kept in the list Group's imageUrl field, and
                                // openGroupDetails reads it back from there as GROUP_ID.
                                group.setImageUrl(apiGroup.getId());
                                group.setPicture(apiGroup.getImage());
                                group.setValid(apiGroup.getValid());
                                group.setMemberCount(apiGroup.getMembersCount());
                                group.setName(apiGroup.getName());
                                group.setOwner(apiGroup.getOwner());
                                group.setOwnerId(apiGroup.getOwnerId());
                                group.setPrivacy(apiGroup.getPrivacyLevel());
                                group.setQuestionsCount(apiGroup.getQuestionsCount());
                                group.setResearchesCount(apiGroup.getResearchesCount());

                                groups.add(group);
                            }
                            page++;
                        } else {
                            // An empty first page means there are no groups to show; an empty
                            // later page only ends paging.
                            if (page == 0) {
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            noMoreData = true;
                        }
                        // clear is this loadGroups call's argument, so a clearing load empties the
                        // adapter only when its reply arrives, and the old rows stay visible until
                        // then.
                        fragment.setGroups(groups, clear);
                        loading = true;
                        fragment.getMyGroupsRefreshLayout().setRefreshing(false);
                        fragment.getMyGroupsProgressBar().smoothToHide();
                    }
                });
            } else {
                // A request is already running, so only the pull-to-refresh spinner is stopped and
                // no second request is queued.
                fragment.getMyGroupsRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Adds GroupDetailsFragment on top of R.id.main_content instead of replacing it, so the list
     * stays underneath. The back-stack entry makes Back return here, with fades in both
     * directions.
     */
    public void openGroupDetails(net.misaren.hit.models.main.group.Group group) {
        Bundle bundle = new Bundle();
        bundle.putString("GROUP_ID", group.getImageUrl());
        Fragment fragment = new GroupDetailsFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, fragment, "GROUPS");
        transaction.addToBackStack("GROUPS");
        transaction.commit();
    }
}
