/*
 * Completes a delete started by DeleteCallback. It reaches the presenter and the fragment through
 * that callback, and in both outcomes hides the progress and the disable view that DeleteCallback
 * showed.
 */
package net.misaren.hit.models.main.profile.certificate;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Outcome of the delete request. onError reports errors and onSuccess removes the item.
 */
class DeleteResultCallback implements VarargsCallback {
    final DeleteCallback deleteCallback;

    DeleteResultCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override public void onError(Object... objects) {
        // objects[1] true means no connection; otherwise objects[0] is a status code, and codes
        // other than the two known error codes show no message.
        boolean serverError = (boolean) objects[1];
        // A null activity skips only the messages; the progress and the disable view are still
        // reset.
        if (deleteCallback.presenter.activity != null) {
            if (serverError) {
                deleteCallback.presenter.showSnackbar(deleteCallback.presenter.fragment.getCertificateMainContent(), deleteCallback.presenter.activity.getString(R.string.no_internet_connection), false);
            } else {
                int statusCode = (int) objects[0];
                if (statusCode == AppConstants.DATA_ERROR_CODE) {
                    deleteCallback.presenter.showSnackbar(deleteCallback.presenter.fragment.getCertificateMainContent(),
                            deleteCallback.presenter.activity.getString(R.string.data_error), false);
                } else if (statusCode == AppConstants.SERVER_ERROR_CODE) {
                    deleteCallback.presenter.showSnackbar(deleteCallback.presenter.fragment.getCertificateMainContent(),
                            deleteCallback.presenter.activity.getString(R.string.server_error), false);
                }
            }
        }
        deleteCallback.presenter.fragment.getCertificateProgressBar().smoothToHide();
        deleteCallback.presenter.fragment.getCertificateDisableView().setVisibility(View.GONE);
    }

    @Override public void onSuccess(Object... objects) {
        // The removed item is the Certificate captured when deletion was confirmed, so removal is
        // keyed by that object rather than by a position.
        deleteCallback.presenter.fragment.removeCertificate(deleteCallback.certificate);
        deleteCallback.presenter.fragment.getCertificateProgressBar().smoothToHide();
        deleteCallback.presenter.fragment.getCertificateDisableView().setVisibility(View.GONE);
    }
}
