/*
 * Loads pending departments page by page, turns them into list rows, and sends accept or reject
 * status changes, reporting each result back to DepartmentPendingListFragment. loadDepartments
 * tracks pageIndex, noMoreData, notLoading and requestGeneration. A refresh resets paging and
 * increments the generation, so a late reply from an earlier request is ignored. notLoading allows
 * only one page request at a time. updateRequestStatus sends a status and id, then removes or
 * updates the row. openDepartmentDetails pushes a details fragment onto the back stack, and both
 * network calls report errors as snackbars chosen by a network flag and an error id.
 */
package net.misaren.hit.models.main.pendinglist.departmentspendinglist;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.VarargsCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.pendinglist.PendingItem;
import net.misaren.hit.models.main.profile.department.departmentdetails.DepartmentDetailsFragment;
import net.misaren.hit.models.main.profile.department.model.DepartmentSummary;
import net.misaren.hit.models.main.profile.department.request.DepartmentInviteRequest;
import net.misaren.hit.models.main.profile.department.request.DepartmentListRequest;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class DepartmentPendingListPresenter extends AppActionHelper {

    private DepartmentListRequest departmentService;
    private DepartmentPendingListFragment fragment;
    private FragmentActivity activity;
    private Gson gson;
    private String loginResponse;
    private LoginUser loginInfo;
    /**
     * Shared by every status call; each call overwrites both keys before sending.
     */
    private Map<String, Object> requestParams;
    private DepartmentInviteRequest statusService;

    /**
     * Page size sent with each fetch; paging ends only when a page comes back empty.
     */
    private int pageSize = 15;
    private int pageIndex = 0;
    /**
     * Set after an empty page; it blocks further loads until a refresh clears it.
     */
    private boolean noMoreData;
    /**
     * false while a page request is in flight.
     */
    private boolean notLoading = true;
    /**
     * Bumped on each refresh so that a page from an earlier request is dropped when it returns.
     */
    private int requestGeneration = 0;

    public void openDepartmentDetails(String item) {
        Bundle bundle = new Bundle();
        bundle.putString("healthcareProviderId", loginInfo.getHealthcareProviderId());
        bundle.putBoolean("IS_EDIT_DEPARTMENT", true);
        bundle.putString("DEPARTMENT_ID", item);

        Fragment departmentDetailsFragment = new DepartmentDetailsFragment();
        departmentDetailsFragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        // The details fragment is added, not replaced, so the pending list stays underneath and
        // pressing back removes the details.
        transaction.add(R.id.main_content, departmentDetailsFragment, "DEPARTMENT_DETAILS");
        transaction.addToBackStack(AppConstants.PENDING_LIST_TAG);
        transaction.commit();
    }

    public DepartmentPendingListPresenter(DepartmentPendingListFragment fragment) {
        this.fragment = fragment;
        // Captured once; callbacks check it for null before looking up snackbar strings.
        activity = this.fragment.getActivity();
        this.gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginInfo = gson.fromJson(loginResponse, LoginUser.class);
            loginInfo.getUserId();

        }
        departmentService = new DepartmentListRequest();
        requestParams = new HashMap<>();
        statusService = new DepartmentInviteRequest();
    }


    public void startRefresh() {
        SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = () -> {
            fragment.refreshList();
        };
        // Posting to the refresh layout shows the spinner on the next UI pass, then runs the same
        // reset path as a manual swipe.
        fragment.getRefreshLayout().post(() -> {
            fragment.getRefreshLayout().setRefreshing(true);
            swipeRefreshListener.onRefresh();
        });
    }

    public void loadDepartments(boolean refresh) {
        if (refresh) {
            pageIndex = 0;
            noMoreData = false;
            requestGeneration++;
            notLoading = true;
            fragment.getNoDataLayout().setVisibility(View.GONE);
        }
        if (!noMoreData) {
            // A non-refresh call made while a request is in flight only stops the pull spinner. A
            // refresh starts a new request and the earlier one's page is dropped.
            if (notLoading) {
                notLoading = false;
                // Each request keeps its own generation. Example: a request starts at generation
                // 1, the user refreshes, the counter moves to 2 and a new request starts; when the
                // first reply arrives, 1 != 2, so it returns without touching the list or the
                // flags.
                final int generation = requestGeneration;
                fragment.getProgressBar().smoothToShow();
                departmentService.fetchDepartments(pageIndex, pageSize, true, "", loginInfo.getHealthcareProviderId(), false,
                        2, new VarargsCallback() {
                            @Override
                            public void onError(Object... results) {
                                if (generation != requestGeneration)
                                    return;
                                // The callback passes the error id in results[0] and a
                                // network-error flag in results[1].
                                boolean isNetworkError = (boolean) results[1];
                                // pageIndex is not advanced on error, so clearing the flag lets a
                                // later scroll or refresh retry the same page.
                                notLoading = true;
                                if (activity != null) {
                                    if (isNetworkError) {
                                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                                    } else {
                                        int errorId = (int) results[0];
                                        if (errorId == AppConstants.DATA_ERROR) {
                                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                                        } else if (errorId == AppConstants.SERVER_ERROR) {
                                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                                        }
                                    }
                                }
                                fragment.getRefreshLayout().setRefreshing(false);
                                fragment.getProgressBar().smoothToHide();
                                // The full-screen no-internet layout appears only when no rows are
                                // shown; otherwise the snackbar is the only signal.
                                if (fragment.adapter.getItemCount() == 0)
                                    fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess(Object... results) {
                                if (generation != requestGeneration)
                                    return;
                                List<DepartmentSummary> response = (List<DepartmentSummary>) results[0];
                                List<PendingItem> list = new ArrayList<>();
                                if (response.size() > 0) {
                                    fragment.getNoDataLayout().setVisibility(View.GONE);
                                    for (int i = 0; i < response.size(); i++) {
                                        DepartmentSummary item = response.get(i);
                                        PendingItem pendingItem = new PendingItem();
                                        pendingItem.setDetail(item.getId());
                                        pendingItem.setDescription("");
                                        pendingItem.setTitle(item.getName());
                                        pendingItem.setStatus(item.getRequestStatus());
                                        // Uses the first attachment's URL as the row image, or
                                        // null when there are no attachments.
                                        pendingItem.setImageUrl(item.getAttachments() != null && !item.getAttachments().isEmpty() ? item.getAttachments().get(0).getUrl() : null);
                                        pendingItem.setCategory(2);
                                        list.add(pendingItem);
                                    }
                                    // Advances only on a non-empty page. Example: pages 0 and 1
                                    // return rows, so pageIndex becomes 2. If page 2 is empty,
                                    // noMoreData is set and no-data stays hidden, because
                                    // pageIndex is not 0.
                                    pageIndex++;
                                } else {
                                    if (pageIndex == 0)
                                        fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                                    noMoreData = true;
                                }
                                // refresh is the argument of this call, so an empty reply to a
                                // refresh still clears the old rows.
                                fragment.showItems(list, refresh);
                                notLoading = true;
                                fragment.getRefreshLayout().setRefreshing(false);
                                fragment.getProgressBar().smoothToHide();
                            }
                        });
            } else
                fragment.getRefreshLayout().setRefreshing(false);
        }
    }


    /**
     * @param item
     * @param position
     * @param status   1 to accept invite 3 to reject invite
     */
    public void updateRequestStatus(PendingItem item, int position, int status) {
        requestParams.put("requestStatus", status);
        requestParams.put("id", item.getDetail());
        // The disable view covers the list to block further taps until the call ends; both
        // callbacks hide it again.
        fragment.getDisableView().setVisibility(View.VISIBLE);
        fragment.getProgressBar().smoothToShow();
        statusService.invite(requestParams, new VarargsCallback() {
            @Override
            public void onError(Object... results) {
                boolean isNetworkError = (boolean) results[1];
                if (activity != null) {
                    if (isNetworkError) {
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorId = (int) results[0];
                        if (errorId == AppConstants.DATA_ERROR) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                        } else if (errorId == AppConstants.SERVER_ERROR) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... results) {
                // A status other than 1 or 3 leaves the row unchanged, but the progress bar and
                // overlay are still hidden.
                if (status == 3)
                    fragment.removeItem(item, position);
                else if (status == 1) {
                    // The same item object is changed in place and then put back at its position
                    // so the row redraws.
                    item.setStatus(1);
                    fragment.updateItem(item, position);
                }
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }
        });
    }
}
