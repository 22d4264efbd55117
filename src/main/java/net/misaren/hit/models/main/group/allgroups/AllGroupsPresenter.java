/*
 * Loads the logged-in user's groups page by page through GroupListApi, pushes them into
 * AllGroupsFragment, and opens the details screen for a clicked group. The fragment calls
 * fetchGroups(true) to start over and fetchGroups(false) to append; pageNumber, reachedEnd,
 * canLoad and requestId together keep one request in flight, stop after an empty page and drop
 * responses from a superseded start. Each response is converted into the adapter's Group type,
 * then the progress bar and spinner are hidden and an empty list brings up the no-data or
 * no-internet layout.
 */
package net.misaren.hit.models.main.group.allgroups;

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

public class AllGroupsPresenter extends AppActionHelper {

    private FragmentActivity activity;
    private GroupListApi groupListApi;
    //    Fragment
    private AllGroupsFragment allGroupsFragment;
    //    Gson
    private Gson gson;
    //    Login Preference
    private String loginResponse;
    //    Login Data
    private LoginUser loginUser;

    /**
     * pageSize is sent with every request; pageNumber is the next page to ask for and advances
     * only after a non-empty page.
     */
    private int pageSize = 15, pageNumber = 0;
    /**
     * reachedEnd turns true on the first empty page and blocks loads until the next clearList
     * call; canLoad is false while a request is pending, so repeated scroll triggers do nothing.
     */
    private boolean reachedEnd, canLoad = true;
    /**
     * Incremented on every clearList call and compared in both callbacks.
     */
    private int requestId;

    public AllGroupsPresenter(final AllGroupsFragment mAllGroupsFragment) {
        allGroupsFragment = mAllGroupsFragment;
        activity = allGroupsFragment.getActivity();
        gson = new Gson();
//        Retrieve Login Info
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
        groupListApi = new GroupListApi();
    }

    /**
     * Posting defers the work to the UI thread's queue so the spinner can be switched on from
     * code; the reload then goes through the same onRefresh the swipe gesture uses.
     */
    public void refreshGroups() {
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> allGroupsFragment.onRefresh();
        allGroupsFragment.getRefreshLayout().post(() -> {
            allGroupsFragment.getRefreshLayout().setRefreshing(true);
            onRefreshListener.onRefresh();
        });
    }

    public void fetchGroups(final boolean clearList) {
//        Check If Clearing Adapter
        if (clearList) {
            // This reset also drops any request still in flight, so the first page is always
            // requested again and the older response is ignored.
            pageNumber = 0;
            reachedEnd = false;
            requestId++;
            canLoad = true;
        }
//        Check If There Are More Pages To Load
        if (!reachedEnd) {
            if (canLoad) {
                canLoad = false;
                // Captured generation; if a newer start bumps requestId first, both callbacks
                // return early and leave the newer request's state alone.
                final int request = requestId;

                allGroupsFragment.getProgressBar().smoothToShow();

                // Requests pageNumber with 15 rows for the logged-in user's id. The callback's
                // onSuccess carries the rows; onError carries errors.
                groupListApi.fetchGroups(pageNumber, pageSize, true, "", loginUser.getUserId(), false, 0, new VarargsCallback() {
                    @Override
                    public void onError(Object... objects) {
                        if (request != requestId) {
                            return;
                        }
                        // objects[1] is true only for transport failures, which pass null as
                        // objects[0], so the status code is unboxed only when isError is false.
                        boolean isError = (boolean) objects[1];
                        canLoad = true;

                        if (activity != null) {
                            if (!isError) {
                                int networkErrorCode = (int) objects[0];
                                if (networkErrorCode != AppConstants.IGNORED_ERROR_CODE) {
                                    int networkErrorMessage = AppConstants.DEFAULT_ERROR_MESSAGE;
                                }
                            }
                        }
//                        Stop Loading
                        allGroupsFragment.getRefreshLayout().setRefreshing(false);
                        allGroupsFragment.getProgressBar().smoothToHide();
//                        If Our Adapter Is Empty Then Display The No Internet Layout
                        if (allGroupsFragment.adapter.getItemCount() == 0) {
                            allGroupsFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... objects) {
                        if (request != requestId) {
                            return;
                        }
                        List<Group> groupResponse = (List<Group>) objects[0];
                        List<net.misaren.hit.models.main.group.Group> groups = new ArrayList<>();
//                        Check If We Got Any Data
                        if (groupResponse.size() > 0) {
//                            Hide No Data Status
                            allGroupsFragment.getNoDataLayout().setVisibility(View.GONE);
//                            Add Every Group To Our List
                            for (int i = 0; i < groupResponse.size(); i++) {
                                Group g = groupResponse.get(i);
                                net.misaren.hit.models.main.group.Group groupObject = new net.misaren.hit.models.main.group.Group();
                                groupObject.setBlogsCount(g.getBlogsCount());
                                groupObject.setDescription(g.getDescription());
                                // The group id is stored through setImageUrl, and openGroupDetails
                                // reads it back with getImageUrl as GROUP_ID.
                                groupObject.setImageUrl(g.getId());
                                groupObject.setPicture(g.getImage());
                                groupObject.setValid(g.getValid());
                                groupObject.setMemberCount(g.getMembersCount());
                                groupObject.setName(g.getName());
                                groupObject.setOwner(g.getOwner());
                                groupObject.setOwnerId(g.getOwnerId());
                                groupObject.setPrivacy(g.getPrivacyLevel());
                                groupObject.setQuestionsCount(g.getQuestionsCount());
                                groupObject.setResearchesCount(g.getResearchesCount());
                                groups.add(groupObject);
                            }
//                            Increment Page
                            pageNumber++;
                        } else {
//                            Check If We Had No Data Before
                            if (pageNumber == 0) {
//                                Show No Data Layout
                                allGroupsFragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            // Example: two full pages of 15 move pageNumber to 2 and the third
                            // comes back empty, so reachedEnd is set without the no-data layout,
                            // which shows only for an empty first page. A short page still
                            // advances pageNumber; the following empty one ends paging.
                            reachedEnd = true;
                        }

                        // clearList is this fetch's argument, so a refresh empties the adapter
                        // only now, when its first page arrives; an empty first page leaves the
                        // list empty.
                        allGroupsFragment.showGroups(groups, clearList);
                        canLoad = true;
//                        Stop Loading
                        allGroupsFragment.getRefreshLayout().setRefreshing(false);
                        allGroupsFragment.getProgressBar().smoothToHide();

                    }
                });
            } else {
                // Reached only when clearList was false while a page request is still pending; the
                // spinner is stopped and that request keeps running.
                allGroupsFragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    //    This Method Opens Group Details Page
    public void openGroupDetails(net.misaren.hit.models.main.group.Group g) {
//        Create Bundle For Transferring Data
        Bundle bundle = new Bundle();
//        Add Data To Our Bundle
        bundle.putString("GROUP_ID", g.getImageUrl());
        Fragment fragment = new GroupDetailsFragment();
        fragment.setArguments(bundle);
//        Open Group details
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
//        Custom Animation
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        // add keeps this list under the details fragment and addToBackStack lets back return to
        // it; the four fade animators cover enter, exit and their back-stack reversals.
        transaction.add(R.id.main_content, fragment, "GROUPS");
        transaction.addToBackStack("GROUPS");
        transaction.commit();
    }

}
