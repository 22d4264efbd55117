/*
 * Handles the reply to the e-mail availability request. On success it records that the address was
 * checked and whether it is free, then shows the check icon or an error on the field. On failure
 * it reports the cause and hides the spinner.
 */
package net.misaren.hit.models.registration;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.models.registration.response.AvailabilityFlags;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Result of the e-mail availability check started when the e-mail field loses focus. It sets
 * the presenter's checked and valid flags that validateStep reads, and the field's icon.
 */
public class EmailCheckCallback implements VarargsCallback {

    private RegistrationPresenter presenter;

    public EmailCheckCallback(RegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Object... vals) {
        RegistrationActivity activity = presenter.activity;
        // vals[1] is read as a no-connection flag and is tested first, then vals[0] as the HTTP
        // status; any other status, such as 400, is shown as an e-mail error on the field.
        if ((boolean) vals[1]) {
            presenter.showSnackbar(activity.getMainLayout(), activity.getString(R.string.no_internet_connection), false);
        } else if ((int) vals[0] == AppConstants.SERVER_ERROR_CODE) {
            presenter.showSnackbar(activity.getMainLayout(), activity.getString(R.string.server_error), false);
        } else {
            activity.getRegisterEmailEditText().setError(activity.getString(R.string.email_error));
        }
        activity.getEmailProgressBar().smoothToHide();
    }

    @Override
    public void onSuccess(Object... vals) {
        RegistrationActivity activity = presenter.activity;
        AvailabilityFlags flags = (AvailabilityFlags) vals[0];
        // The checked flag is set even when the address is taken, while onError leaves both flags
        // as they were.
        presenter.isEmailChecked = true;
        presenter.isEmailValid = flags.isAvailable();
        activity.getEmailProgressBar().smoothToHide();
        if (presenter.isEmailValid) {
            activity.getEmailCheckedImageView().setVisibility(View.VISIBLE);
        } else {
            activity.getEmailCheckedImageView().setVisibility(View.GONE);
            activity.getRegisterEmailEditText().setError(activity.getString(R.string.email_error));
        }
    }
}
