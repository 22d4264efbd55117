/*
 * Drives the research pending list. It loads approval requests, turns each into a PendingItem row,
 * sends accept or decline decisions and opens a research's detail screen. Every UI change goes
 * back through the fragment's getters and update methods, so the fragment must have its views
 * bound before any call here. Loading is gated by shared state: canLoad blocks a second request
 * while one runs, allLoaded stops loads after a successful answer, and a refresh clears allLoaded
 * and pageNumber.
 */
package net.misaren.hit.models.main.pendinglist.researchespendinglist;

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
import net.misaren.hit.models.main.research.rootfragment.model.ApprovalRequest;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationFragment;
import net.misaren.hit.models.main.research.rootfragment.requests.ApprovalListLoader;
import net.misaren.hit.models.main.research.rootfragment.requests.ApprovalStatusUpdater;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ResearchPendingListPresenter extends AppActionHelper
{

    private ResearchPendingListFragment fragment;
    private FragmentActivity activity;
    private Gson                  gson;
    private String                loginJson;
    private LoginUser loginUser;
    private ApprovalListLoader    researchLoader;
    private ApprovalStatusUpdater statusUpdater;
    /**
     * One map reused for every status update; each call overwrites both keys before sending.
     */
    private Map<String, Object>   requestParams;
    /**
     * Counts non-empty answers since the last refresh. Each such answer also sets allLoaded, so
     * this is only ever 0 or 1, and 0 means no rows have arrived.
     */
    private int                   pageNumber = 0;
    private boolean               allLoaded;
    /**
     * False while a list request is outstanding; both callbacks set it back to true.
     */
    private boolean               canLoad    = true;

    public ResearchPendingListPresenter(ResearchPendingListFragment researchPendingListFragment)
    {
        this.fragment = researchPendingListFragment;

        // The activity is captured once, so the fragment must already be attached when this
        // presenter is created.
        this.activity = fragment.getActivity();
        gson = new Gson();

        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginJson != null) {
            loginUser = gson.fromJson(loginJson, LoginUser.class);

            loginUser.getTokenExpiresDate();
        }

        researchLoader = new ApprovalListLoader();
        statusUpdater = new ApprovalStatusUpdater();
        requestParams = new HashMap<>();
    }

    /**
     * Opens the research's details over the pending list, as the research list does.
     */
    public void openResearch(String researchId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("ResearchId", researchId);
        ResearchInformationFragment researchFragment = new ResearchInformationFragment();
        researchFragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The four animations cover enter, exit and their reverses when the back stack is popped.
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        // Added over main_content rather than replacing it, so the pending list stays underneath;
        // the back-stack entry lets Back remove the detail screen.
        fragmentTransaction.add(R.id.main_content, researchFragment, "RESEARCH_INFO");
        fragmentTransaction.addToBackStack("RESEARCH");
        fragmentTransaction.commit();
    }

    /**
     * Sends the approval status as ResearchPresenter.updateRequestStatus does (1 accept, 3 decline
     * or leave); the disable view blocks input until either callback hides it.
     */
    public void updateRequestStatus(PendingItem item, int position, int status)
    {
        // item.getDetail() holds the research id, as set when rows are built in loadData.
        requestParams.put("researchId", item.getDetail());
        requestParams.put("requestStatus", status);
        fragment.getDisableView().setVisibility(View.VISIBLE);
        fragment.getProgressBar().smoothToShow();
        statusUpdater.submitApprovalStatus(requestParams, new VarargsCallback()
        {
            @Override
            public void onError(Object... args)
            {
                if (activity != null)
                {
                    // args[0] is a status code and args[1] flags a network failure, which takes
                    // priority over any code. Other codes show no message, but the spinner and
                    // disable view are still hidden below.
                    if ((boolean) args[1])
                    {
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    }
                    else if ((int) args[0] == AppConstants.ERROR_NOT_HEALTHCARE_PROVIDER)
                    {
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.not_health_care_provider), false);
                    }
                    else if ((int) args[0] == AppConstants.SERVER_ERROR)
                    {
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                    }
                }
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... args)
            {
                // Status 3 removes the row; status 1 redraws it as approved.
                if (status == 3)
                {
                    fragment.removeItem(item, position);
                }
                else if (status == 1)
                {
                    item.setStatus(1);
                    fragment.refreshItem(item, position);
                }
                // A status other than 1 or 3 changes no row but still releases the screen.
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts a refresh with the spinner showing, as if the user had pulled. Posting to the refresh
     * layout runs both steps on the UI thread after the work already queued there.
     */
    public void refreshList()
    {
        SwipeRefreshLayout.OnRefreshListener refreshAction = () -> fragment.reloadData();
        fragment.getRefreshLayout().post(() ->
        {
            fragment.getRefreshLayout().setRefreshing(true);
            refreshAction.onRefresh();
        });
    }

    // Loads the next page; a refresh starts over from the first page.
    public void loadData(boolean isRefresh)
    {
        // A refresh lets a fully loaded list be fetched again, and hides the no-data layout until
        // the answer decides it.
        if(isRefresh)
        {
            pageNumber = 0;
            allLoaded = false;
            fragment.getNoDataLayout().setVisibility(View.GONE);
        }
        if(!allLoaded)
        {
            if (canLoad)
            {
                canLoad = false;
                fragment.getProgressBar().smoothToShow();
                researchLoader.loadApprovalList(true, new VarargsCallback()
                {
                    @Override
                    public void onError(Object... args)
                    {
                        boolean networkError = (boolean) args[1];
                        // Re-enabled first so a later scroll or refresh can retry. allLoaded is
                        // left unchanged, so a failed load is not treated as the end of the list.
                        canLoad = true;
                        if (activity != null)
                        {
                            if (networkError)
                            {
                                showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                            }
                            else
                            {
                                int statusCode = (int) args[0];
                                if (statusCode == AppConstants.DATA_ERROR)
                                {
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                                }
                                else if (statusCode == AppConstants.SERVER_ERROR)
                                {
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        // Shown only when no rows are displayed, so rows from an earlier load stay
                        // visible after a failed reload.
                        if (fragment.adapter.getItemCount() == 0) fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object... args)
                    {
                        List<ApprovalRequest> researches = (List<ApprovalRequest>) args[0];
                        List<PendingItem> items = new ArrayList<>();
                        if (researches.size() > 0)
                        {
                            for(int i = 0; i < researches.size(); i++)
                            {
                                ApprovalRequest researchitem = researches.get(i);
                                // Each row stores the research id in detail, which openResearch
                                // and updateRequestStatus read back; the image url is empty and
                                // category is 3 for every row.
                                PendingItem item = new PendingItem();
                                item.setDescription(researchitem.getDescription());
                                item.setImageUrl("");
                                item.setDetail(researchitem.getId());
                                item.setStatus(researchitem.getRequestStatus());
                                item.setTitle(researchitem.getTitle());
                                item.setCategory(3);
                                items.add(item);
                            }
                            pageNumber++;
                            // The approval list is not paged: one answer holds every row, so a
                            // scroll must not append the same rows again.
                            allLoaded = true;
                        }
                        else
                        {
                            // pageNumber 0 means no rows have arrived since the last refresh.
                            // Example: a refresh gets zero rows, pageNumber stays 0 and the
                            // no-data layout appears.
                            if (pageNumber == 0) fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            allLoaded = true;
                        }
                        // On a refresh this clears old rows even when items is empty, so the
                        // no-data layout never sits over stale rows.
                        fragment.updateItems(items, isRefresh);
                        canLoad = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                    }
                });
            }
            else
            {
                // A request is already running, so this call sends nothing and only stops the
                // refresh spinner. The running request later applies its own isRefresh value.
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }
}
