/*
 * Reports the outcome of the delete request that DeleteCallback sends. On success it removes the
 * record from the fragment's list, and on error it shows a snackbar that matches the failure. Both
 * branches hide the progress bar and the blocking view that DeleteCallback showed before sending.
 */
package net.misaren.hit.models.main.profile.volunteering;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class DeleteResultCallback implements VarargsCallback {
    final DeleteCallback callback;

    DeleteResultCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Object... result) {

        // Slot 1 holds the no-internet flag and is read first, because the error code in slot 0
        // only matters when a connection was present.
        boolean noInternet = (boolean) result[1];

        // Without an attached activity no message strings can be loaded, so the snackbar is
        // skipped, but the overlay below is still cleared.
        if (callback.controller.activity != null) {
            if (noInternet) {
                callback.controller.showSnackbar(callback.controller.volunteeringFragment.getVolunteeringMainContent(), callback.controller.activity.getString(R.string.no_internet_connection), false);
            } else {
                // Any code other than DATA_ERROR and SERVER_ERROR shows no message at all.
                int errorCode = (int) result[0];
                if (errorCode == AppConstants.DATA_ERROR) {
                    callback.controller.showSnackbar(callback.controller.volunteeringFragment.getVolunteeringMainContent(), callback.controller.activity.getString(R.string.data_error), false);
                } else if (errorCode == AppConstants.SERVER_ERROR) {
                    callback.controller.showSnackbar(callback.controller.volunteeringFragment.getVolunteeringMainContent(), callback.controller.activity.getString(R.string.server_error), false);
                }
            }
        }

        callback.controller.volunteeringFragment.getVolunteeringProgressBar().smoothToHide();
        callback.controller.volunteeringFragment.getVolunteeringDisableView().setVisibility(View.GONE);

    }

    @Override
    public void onSuccess(Object... result) {
        // The entry is removed only after the server confirms, so a failed delete leaves the list
        // as it was.
        callback.controller.volunteeringFragment.removeVolunteering(callback.volunteering);
        callback.controller.volunteeringFragment.getVolunteeringProgressBar().smoothToHide();
        callback.controller.volunteeringFragment.getVolunteeringDisableView().setVisibility(View.GONE);
    }
}
