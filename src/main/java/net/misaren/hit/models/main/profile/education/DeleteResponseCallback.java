/*
 * Handles the server reply to the delete request that DeleteEducationListener sends, reaching the
 * presenter and the fragment through that listener's fields.
 */
package net.misaren.hit.models.main.profile.education;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class DeleteResponseCallback implements VarargsCallback {

    final DeleteEducationListener listener;

    DeleteResponseCallback(DeleteEducationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Object... objects) {
        // No message is shown once the activity is gone; otherwise a network failure or one of the
        // two known status codes gets a snackbar, and any other code shows nothing.
        boolean error = (boolean) objects[1];
        if(listener.presenter.activity != null){
            if(error)
                listener.presenter.showSnackbar(listener.presenter.fragment.getMainContent(),
                        listener.presenter.activity.getString(R.string.no_internet_connection), false);
            else {
                int status = (int) objects[0];
                if(status == AppConstants.DATA_ERROR_CODE)
                    listener.presenter.showSnackbar(listener.presenter.fragment.getMainContent(),
                            listener.presenter.activity.getString(R.string.data_error), false);
                else if(status == AppConstants.SERVER_ERROR_CODE)
                    listener.presenter.showSnackbar(listener.presenter.fragment.getMainContent(),
                            listener.presenter.activity.getString(R.string.server_error), false);
            }
        }
        // The overlay and spinner are hidden on every error, so the list becomes usable again and
        // the user can retry.
        listener.presenter.fragment.getProgressBar().smoothToHide();
        listener.presenter.fragment.getDisableView().setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object... objects) {
        // The row is removed from the fragment's list only after the server confirms the delete.
        listener.presenter.fragment.removeEducation(listener.education);
        listener.presenter.fragment.getProgressBar().smoothToHide();
        listener.presenter.fragment.getDisableView().setVisibility(View.GONE);
    }
}
