/*
 * Finishes the delete that ExperienceDeleteCallback started, and reaches the presenter, fragment
 * and entry through that callback. Both paths hide the progress indicator and the overlay that
 * blocked the screen. Only success removes the entry from the fragment's list.
 */
package net.misaren.hit.models.main.profile.experience;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Handles the delete response. onError is the error path and only reports. onSuccess removes the
 * entry from the fragment.
 */
class ExperienceDeleteResponseCallback implements VarargsCallback {
    final ExperienceDeleteCallback callback;

    ExperienceDeleteResponseCallback(ExperienceDeleteCallback callback) {
        this.callback = callback;
    }

    @Override public void onError(Object... results) {
        // results[1] is read as a boolean no-network flag and results[0] as an int error code. Any
        // other code, or a null activity, shows no message at all.
        boolean noNetwork = (boolean) results[1];
        ExperiencePresenter presenter = callback.presenter;

        if (presenter.activity != null) {
            if (noNetwork) {
                presenter.showSnackbar(
                        presenter.fragment.getExperienceMainContent(),
                        presenter.activity.getString(R.string.no_internet_connection),
                        false);
            } else {
                int code = (int) results[0];
                if (code == AppConstants.DATA_ERROR_CODE) {
                    presenter.showSnackbar(
                            presenter.fragment.getExperienceMainContent(),
                            presenter.activity.getString(R.string.data_error),
                            false);
                } else if (code == AppConstants.SERVER_ERROR_CODE) {
                    presenter.showSnackbar(
                            presenter.fragment.getExperienceMainContent(),
                            presenter.activity.getString(R.string.server_error),
                            false);
                }
            }
        }

        // These lines run after every error branch, so the screen is unblocked even when no
        // snackbar was shown.
        presenter.fragment.getExperienceProgressBar().smoothToHide();
        presenter.fragment.getExperienceDisableView().setVisibility(View.GONE);
    }

    @Override public void onSuccess(Object... results) {
        ExperiencePresenter presenter = callback.presenter;
        presenter.fragment.removeExperience(callback.experience);
        presenter.fragment.getExperienceProgressBar().smoothToHide();
        presenter.fragment.getExperienceDisableView().setVisibility(View.GONE);
    }
}
