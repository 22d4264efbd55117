/*
 * Drives the pending patent list: it fetches requests page by page for the stored user, converts
 * each Patent into a PendingItem for the fragment, and sends accept or reject status changes.
 * loadPatents keeps paging state across calls in pageNumber, reachedEnd, canFetch and
 * fetchGeneration. That state lets only one page request count at a time and makes a refresh
 * discard results of older requests. A login response must be stored before loading or opening
 * details, because both read loginUser's id.
 */
package net.misaren.hit.models.main.pendinglist.patentspendinglist;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.pendinglist.PendingItem;
import net.misaren.hit.models.main.profile.patent.api.PatentInviter;
import net.misaren.hit.models.main.profile.patent.api.PatentListFetcher;
import net.misaren.hit.models.main.profile.patent.model.Patent;
import net.misaren.hit.models.main.profile.patent.patentdetails.PatentDetailsFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class PatentPendingListPresenter extends AppActionHelper {

    private FragmentActivity activity;
    private PatentPendingListFragment fragment;
    /**
     * Rows requested per page; the fragment's scroll threshold of 15 matches it.
     */
    private int pageSize = 15;
    /**
     * Zero-based index of the next page to request; it advances only after a non-empty page.
     */
    private int pageNumber = 0;
    /**
     * False while a page request is in flight, so scroll-driven calls do not start duplicates.
     */
    private boolean canFetch = true;
    /**
     * Bumped by each reset so that a page from a fetch started before it is dropped.
     */
    private int fetchGeneration;
    private PatentListFetcher patentListFetcher;
    private Map<String, Object> requestParams;
    /**
     * Set when a page comes back empty; further non-reset loads then return at once.
     */
    private boolean reachedEnd;
    private LoginUser loginUser;
    private Gson gson;
    private String loginResponse;
    private PatentInviter patentInviter;

    public PatentPendingListPresenter(PatentPendingListFragment fragment) {
        this.fragment = fragment;
        // The presenter is created from the fragment's onCreateView, so getActivity() returns the
        // host activity here. It is kept for string lookups and fragment transactions.
        this.activity = this.fragment.getActivity();
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
        patentListFetcher = new PatentListFetcher();
        requestParams = new HashMap<>();
        patentInviter = new PatentInviter();
    }

    public void openPatentDetails(String patentId) {
        // The details screen receives the user id, an edit flag and the patent id, and replaces
        // the main_content container. Adding it to the back stack lets Back return to this list.
        Bundle bundle = new Bundle();
        bundle.putString("healthcareProviderId", loginUser.getUserId());
        bundle.putBoolean("IS_EDIT_PATENT",true);
        bundle.putString("PATENT_ID",patentId);
        PatentDetailsFragment patentDetailsFragment = new PatentDetailsFragment();
        patentDetailsFragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.main_content, patentDetailsFragment, "PATENT_DETAILS");
        fragmentTransaction.addToBackStack(AppConstants.BACK_STACK_NAME);
        fragmentTransaction.commit();
    }

    public void reload() {
        // Startup the refresh spinner
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> fragment.onRefresh();
        // Posting to the refresh layout queues the work on the UI thread, so the spinner is turned
        // on before onRefresh hides the placeholders and restarts loading from page 0.
        fragment.getRefreshLayout().post(() -> {
            fragment.getRefreshLayout().setRefreshing(true);
            onRefreshListener.onRefresh();
        });
    }

    public void loadPatents(boolean reset) {
        // A reset also reopens canFetch, so a refresh starts a new request even while an older one
        // is in flight. The bumped fetchGeneration makes that older result be ignored.
        if(reset) {
            pageNumber = 0;
            reachedEnd = false;
            canFetch = true;
            fetchGeneration++;
            fragment.getNoDataLayout().setVisibility(View.GONE);
        }
        if(reachedEnd) return;
        if(canFetch) {
            canFetch = false;
            // Captured so the callbacks can tell whether a reset happened after this request
            // began. Example: page 2 is loading under generation 1, the user refreshes, and
            // generation becomes 2; when page 2 returns, 1 != 2, so it is dropped.
            final int generation = fetchGeneration;
            fragment.getProgressBar().smoothToShow();
            patentListFetcher.fetchAll(pageNumber, pageSize, true, "", loginUser.getUserId(), false, 2, new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    if(generation != fetchGeneration) return;
                    // args[1] flags a missing connection and args[0] carries the response code.
                    // Codes other than the data and server error codes show no snackbar.
                    boolean noInternet = (boolean) args[1];
                    // pageNumber is left unchanged, so the next load retries the same page.
                    canFetch = true;
                    if(activity != null) {
                        if(noInternet) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int responseCode = (int) args[0];
                            if(responseCode == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                            } else if(responseCode == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    fragment.getRefreshLayout().setRefreshing(false);
                    fragment.getProgressBar().smoothToHide();
                    // The no-internet placeholder is shown only when nothing is listed yet. With
                    // rows on screen, a snackbar, if any, is the only notice.
                    if(fragment.adapter.getItemCount() == 0) fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Object... args) {
                    if(generation != fetchGeneration) return;
                    List<Patent> patents = (List<Patent>) args[0];
                    List<PendingItem> items = new ArrayList<>();
                    // Example: 15 patents on page 0 give 15 rows and set pageNumber to 1. An empty
                    // reply sets reachedEnd, and on page 0 it also shows the no-data placeholder.
                    if(patents.size() > 0) {
                        fragment.getNoDataLayout().setVisibility(View.GONE);
                        for(int i = 0; i < patents.size(); i++) {
                            Patent patent = patents.get(i);
                            PendingItem item = new PendingItem();
                            item.setDescription(patent.getDescription());
                            item.setImageUrl("");
                            item.setDetail(patent.getId());
                            item.setStatus(patent.getRequestStatus());
                            item.setTitle(patent.getTitle());
                            item.setCategory(1);
                            items.add(item);
                        }
                        ++pageNumber;
                    } else {
                        if(pageNumber == 0) fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                        reachedEnd = true;
                    }
                    // reset is the value this call was made with, so a refresh replaces the list,
                    // even with zero rows, while a later page is appended.
                    fragment.showPatents(items, reset);
                    canFetch = true;
                    fragment.getRefreshLayout().setRefreshing(false);
                    fragment.getProgressBar().smoothToHide();
                }
            });
        } else {
            // A non-reset call made while a request is in flight is not queued. Only the refresh
            // spinner is stopped.
            fragment.getRefreshLayout().setRefreshing(false);
        }
    }

    public void setStatusOfPatent(PendingItem item, int position, int status) {
        requestParams.put("requestStatus", status);
        requestParams.put("id", item.getDetail());
        // The disable view is shown while the request runs and is hidden on both outcomes. item
        // and position are those passed when the call was made.
        fragment.getDisableView().setVisibility(View.VISIBLE);
        fragment.getProgressBar().smoothToShow();
        patentInviter.invite(requestParams, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                boolean noInternet = (boolean) args[1];
                if(activity != null) {
                    if(noInternet) {
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int responseCode = (int) args[0];
                        if(responseCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                        } else if(responseCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... args) {
                // Status 3 removes the row and status 1 updates it in place; any other status only
                // clears the progress views.
                if(status == 3) {
                    fragment.removeItem(item, position);
                } else if(status == 1) {
                    item.setStatus(1);
                    fragment.refreshItem(item, position);
                }
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }
        });
    }
}
