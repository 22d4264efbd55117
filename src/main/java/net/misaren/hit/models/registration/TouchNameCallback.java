/*
 * Handles the reply to the touch point name request. A success stores that the name was checked
 * and whether it is free, and toggles the check icon. A failure explains why and stops the
 * spinner.
 */
package net.misaren.hit.models.registration;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.models.registration.response.TouchPointStatus;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Result of the touch point name check started when the name field loses focus. It sets the
 * presenter's checked and valid flags that validateStep reads, and the field's icon.
 */
public class TouchNameCallback implements VarargsCallback {

    private RegistrationPresenter presenter;

    public TouchNameCallback(RegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Object... vals) {
        RegistrationActivity activity = presenter.activity;
        // The connection flag in vals[1] is tested before the status in vals[0]. A 500 gives the
        // server message, and every other status, for example 400, marks the name field.
        if ((boolean) vals[1]) {
            presenter.showSnackbar(activity.getMainLayout(), activity.getString(R.string.no_internet_connection), false);
        } else if ((int) vals[0] == AppConstants.SERVER_ERROR_CODE) {
            presenter.showSnackbar(activity.getMainLayout(), activity.getString(R.string.server_error), false);
        } else {
            activity.getTouchPointNameEditText().setError(activity.getString(R.string.touch_name_error));
        }
        activity.getTouchNameProgressBar().smoothToHide();
    }

    @Override
    public void onSuccess(Object... vals) {
        RegistrationActivity activity = presenter.activity;
        TouchPointStatus status = (TouchPointStatus) vals[0];
        // Checked becomes true whatever the answer, so a taken name counts as checked but not
        // valid; onError changes neither flag.
        presenter.isNameChecked = true;
        presenter.isNameValid = status.isTouchPointAvailable();
        activity.getTouchNameProgressBar().smoothToHide();
        if (presenter.isNameValid) {
            activity.getTouchNameCheckedImageView().setVisibility(View.VISIBLE);
        } else {
            activity.getTouchNameCheckedImageView().setVisibility(View.GONE);
            activity.getTouchPointNameEditText().setError(activity.getString(R.string.touch_name_error));
        }
    }
}
