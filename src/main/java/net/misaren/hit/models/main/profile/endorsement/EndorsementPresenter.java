/*
 * Loads and rates endorsements for one healthcare provider on behalf of EndorsementFragment. It
 * drives the fragment's progress bar, overlay, refresh spinner and error views. loadEndorsements
 * converts the fetched attachment.Endorsement objects into grid models and hands them to the
 * fragment. rateEndorsement sends a rating and, on success, reloads silently. A rating uses the
 * provider id saved by the last load, so loadEndorsements must run before rateEndorsement.
 */
package net.misaren.hit.models.main.profile.endorsement;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.service.EndorsementFetcher;
import net.misaren.hit.models.main.profile.service.EndorsementSetter;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

public class EndorsementPresenter extends AppActionHelper {

    String healthcareProviderId = "";
    EndorsementFetcher endorsementRepository;
    EndorsementSetter rateRepository;
    Map<String, Object> rateParams;
    EndorsementFragment fragment;
    FragmentActivity activity;
    List<net.misaren.hit.models.main.profile.attachment.Endorsement> endorsementList;

    public EndorsementPresenter(EndorsementFragment fragment) {
        this.fragment = fragment;
        // The activity is captured once here. If the fragment is not yet attached it is null, and
        // then error snackbars and goBack do nothing.
        this.activity = fragment.getActivity();

        endorsementRepository = new EndorsementFetcher();
        rateRepository = new EndorsementSetter();
        rateParams = new HashMap<>();
    }


    /**
     * refresh is passed on to showEndorsements so the list is replaced rather than appended.
     * silent skips showing the progress bar, for callers that already show it.
     */
    public void loadEndorsements(boolean refresh,String providerId,boolean silent) {
        healthcareProviderId = providerId;

        if(!silent) {
            fragment.getProgressBar().smoothToShow();
        }

        endorsementRepository.fetch(providerId,new VarargsCallback() {
            @Override
            public void onSuccess(Object... results) {
                endorsementList = (List<net.misaren.hit.models.main.profile.attachment.Endorsement>) results[0];
                List<net.misaren.hit.models.main.profile.endorsement.Endorsement> endorsements = new ArrayList<>();
                // A null list gives an empty result, which with refresh true clears the grid.
                if (endorsementList != null) {
                    for (int i = 0; i < endorsementList.size(); i++) {
                        net.misaren.hit.models.main.profile.attachment.Endorsement endorsement = endorsementList.get(i);
                        net.misaren.hit.models.main.profile.endorsement.Endorsement newEndorsement = new net.misaren.hit.models.main.profile.endorsement.Endorsement();
                        newEndorsement.setTitle(endorsement.getTitle());
                        // Fields are copied one by one: currentUserRating becomes userRating and
                        // ratersNumber becomes ratersCount.
                        newEndorsement.setUserRating(endorsement.getCurrentUserRating());
                        newEndorsement.setIconUrl(endorsement.getIconUrl());
                        newEndorsement.setId(endorsement.getId());
                        newEndorsement.setMeanRate(endorsement.getMeanRate());
                        newEndorsement.setRatersCount(endorsement.getRatersNumber());
                        endorsements.add(newEndorsement);
                    }
                }

                fragment.showEndorsements(endorsements,refresh);

                // Every success resets the loading UI. This includes the silent reload after a
                // rating, which is how the overlay and progress bar shown by rateEndorsement get
                // cleared.
                fragment.getRefreshLayout().setRefreshing(false);
                fragment.getDisableView().setVisibility(View.GONE);
                fragment.getProgressBar().smoothToHide();
                fragment.getDoneButton().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Object... results) {
                // results[1] marks a request that got no response. results[0] is read as an int
                // status only when that flag is false.
                boolean noInternetConnection = (boolean) results[1];

                if (activity != null)
                    if (noInternetConnection) {
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int code = (int) results[0];
                        // Codes other than the data-error and server-error constants show no
                        // snackbar.
                        if (code == AppConstants.DATA_ERROR_CODE)
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                        else if (code == AppConstants.SERVER_ERROR_CODE)
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                    }


                fragment.getProgressBar().smoothToHide();
                fragment.getRefreshLayout().setRefreshing(false);
                fragment.getDisableView().setVisibility(View.GONE);
                // The no-internet layout appears after every load failure, whatever the cause, and
                // stays until reload hides it.
                fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
            }
        });

    }

    public void startRefresh() {

        SwipeRefreshLayout.OnRefreshListener listener = () -> fragment.reload();

        // Posting defers the spinner and the reload to the refresh layout's message queue, so this
        // also works when called before the layout is attached.
        fragment.getRefreshLayout().post(() -> {
            fragment.getRefreshLayout().setRefreshing(true);
            listener.onRefresh();
        });
    }

    public void goBack() {
        if (activity != null) {
            // Needs at least one back-stack entry. The top entry's name is used, so that entry is
            // the one popped.
            int count = activity.getSupportFragmentManager().getBackStackEntryCount() - 1;
            String name = Objects.requireNonNull(activity).getSupportFragmentManager().getBackStackEntryAt(count).getName();
            // flag 1 pops the named entry too
            activity.getSupportFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void onClose() {
        goBack();
    }


    public void rateEndorsement(String endorsementId, int rate,boolean delete) {

        // rateParams is one reused map, so each call overwrites the same four keys.
        // healthcareProviderId comes from the last loadEndorsements.
        rateParams.put("healthcareProviderId", healthcareProviderId);
        rateParams.put("endorsementId", endorsementId);
        rateParams.put("rate", rate);
        rateParams.put("remove",delete);

        // The overlay and progress bar stay visible until the error path or the silent reload
        // hides them.
        fragment.getDisableView().setVisibility(View.VISIBLE);
        fragment.getProgressBar().smoothToShow();

        rateRepository.set(rateParams, new VarargsCallback() {
            @Override
            public void onError(Object... results) {
                boolean noInternetConnection = (boolean) results[1];

                if (activity != null)
                    if (noInternetConnection) {
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int code = (int) results[0];
                        if (code == AppConstants.DATA_ERROR_CODE)
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                        else if (code == AppConstants.SERVER_ERROR_CODE)
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                    }

                // Unlike a load failure, a rating failure leaves the no-internet layout hidden.
                fragment.getDisableView().setVisibility(View.GONE);
                fragment.getProgressBar().smoothToHide();
            }

            @Override
            public void onSuccess(Object... results) {
                // Reloads silently with refresh true. The progress bar that is already visible is
                // not shown again, and the fresh ratings replace the grid.
                loadEndorsements(true,healthcareProviderId,true);
            }
        });
    }

}
