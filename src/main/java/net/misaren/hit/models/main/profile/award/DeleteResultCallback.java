/*
 * Finishes an award delete started by DeleteCallback and reaches the editor, fragment and award
 * only through that callback's fields.
 */
package net.misaren.hit.models.main.profile.award;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Handles the delete response. onSuccess carries the success path: it removes the award from the
 * fragment's list and hides the overlay and progress bar.
 */
class DeleteResultCallback implements VarargsCallback {
    final DeleteCallback deleteCallback;

    DeleteResultCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onSuccess(Object... values) {
        // The fragment is given the Award object itself, not a list position.
        deleteCallback.awardEditor.awardFragment.removeAward(deleteCallback.award);
        deleteCallback.awardEditor.awardFragment.getProgressBar().smoothToHide();
        deleteCallback.awardEditor.awardFragment.getDisableView().setVisibility(View.GONE);
    }

    @Override
    public void onError(Object... values) {
        // values[1] true means no connection, and otherwise values[0] is an int code. Other codes
        // show no message, and both outcomes hide the progress bar and overlay that DeleteCallback
        // showed, so the list is usable again.
        boolean hasError = (boolean) values[1];

        if (deleteCallback.awardEditor.activity != null) {
            if (hasError) {
                deleteCallback.awardEditor.showSnackbar(deleteCallback.awardEditor.awardFragment.getMainContent(),
                        deleteCallback.awardEditor.activity.getString(R.string.no_internet_connection), false);
            } else {
                int errorCode = (int) values[0];
                if (errorCode == AppConstants.dataErrorCode) {
                    deleteCallback.awardEditor.showSnackbar(deleteCallback.awardEditor.awardFragment.getMainContent(),
                            deleteCallback.awardEditor.activity.getString(R.string.data_error), false);
                } else if (errorCode == AppConstants.serverErrorCode) {
                    deleteCallback.awardEditor.showSnackbar(deleteCallback.awardEditor.awardFragment.getMainContent(),
                            deleteCallback.awardEditor.activity.getString(R.string.server_error), false);
                }
            }
        }

        deleteCallback.awardEditor.awardFragment.getProgressBar().smoothToHide();
        deleteCallback.awardEditor.awardFragment.getDisableView().setVisibility(View.GONE);
    }
}
