/*
 * Shows the outcome of the license delete request that DeleteCallback sends, on the fragment's
 * license screen. On success the record leaves the list; on error a snackbar says why. Both paths
 * end by hiding the progress bar and the disable view that DeleteCallback showed before sending.
 */
package net.misaren.hit.models.main.profile.license;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class DeleteResultCallback implements VarargsCallback {
    final DeleteCallback deleteCallback;

    DeleteResultCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onError(Object... results) {
        // results[1] says whether the device was offline and results[0] holds the status code; a
        // code other than DATA_ERROR or SERVER_ERROR, or a null activity, shows no message.
        boolean notConnected = (boolean) results[1];
        if (deleteCallback.presenter.activity != null) {
            if (notConnected) {
                deleteCallback.presenter.showSnackbar(deleteCallback.presenter.fragment.getLicenseMainContent(), deleteCallback.presenter.activity.getString(R.string.no_internet_connection), false);
            } else {
                int statusCode = (int) results[0];

                if (statusCode == AppConstants.DATA_ERROR) {

                    deleteCallback.presenter.showSnackbar(deleteCallback.presenter.fragment.getLicenseMainContent(), deleteCallback.presenter.activity.getString(R.string.data_error), false);
                } else if (statusCode == AppConstants.SERVER_ERROR) {

                    deleteCallback.presenter.showSnackbar(deleteCallback.presenter.fragment.getLicenseMainContent(), deleteCallback.presenter.activity.getString(R.string.server_error), false);
                }
            }
        }
        // These run whether or not a message was shown, so a failed delete does not leave the
        // screen blocked.
        deleteCallback.presenter.fragment.getLicenseProgressBar().smoothToHide();
        deleteCallback.presenter.fragment.getLicenseDisableView().setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object... args) {

        // Success arrives in onSuccess, so the record is removed from the list only once the
        // server has answered.
        deleteCallback.presenter.fragment.removeLicense(deleteCallback.record);


        deleteCallback.presenter.fragment.getLicenseProgressBar().smoothToHide();
        deleteCallback.presenter.fragment.getLicenseDisableView().setVisibility(View.GONE);


    }
}
