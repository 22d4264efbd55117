/*
 * Handles the server reply to a save from the add/edit service dialog. On either outcome it first
 * hides the dialog's loading indicator and the view that blocks input during the request. An error
 * becomes a snackbar on the anchor view, picked from the failure flag and the error code. A
 * success closes the dialog, builds a Service from the returned AttachmentRequest, and then either
 * replaces the edited row at the stored position or appends a new row to the fragment's adapter.
 */
package net.misaren.hit.models.main.profile.services;

import android.app.Dialog;
import app.network.VarargsCallback;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;


import net.misaren.hit.models.main.profile.attachment.AttachmentRequest;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Holds the widgets and edit target captured when submit was pressed, so the reply updates the
 * same dialog and the same adapter row.
 */
class ServiceSubmitCallback implements VarargsCallback {
    final UserServicesPresenter presenter;
    final AVLoadingIndicatorView loadingIndicator;
    final View progressView;
    final Dialog dialog;
    final Service service;
    /**
     * The presenter passes -1 when the dialog was opened for adding; it is read only when service
     * is non-null, so -1 never reaches replaceService.
     */
    final int position;
    /**
     * The presenter passes the dialog's inflated layout here, and every snackbar in this callback
     * is attached to it.
     */
    final View anchorView;

    ServiceSubmitCallback(UserServicesPresenter presenter, AVLoadingIndicatorView addProgressBar, View disableView, Dialog dialog, Service service, int serviceToEditPosition, View anchorView) {
        this.presenter=presenter;
        this.loadingIndicator=addProgressBar;
        this.progressView=disableView;
        this.dialog=dialog;
        this.service=service;
        this.position=serviceToEditPosition;
        this.anchorView=anchorView;
    }

    @Override
    public void onError(Object... args) {

        loadingIndicator.smoothToHide();
        progressView.setVisibility(View.GONE);

        // args[1] is a boolean; when it is true, the no-connection message is shown and args[0] is
        // never read.
        boolean isFailure = (boolean) args[1];

        // activity was captured when the presenter was built and can be null; then no message is
        // shown, though the indicators are still hidden above.
        if (presenter.activity != null) {

            if (isFailure) {
                presenter.showSnackbar(anchorView,
                        presenter.activity
                                .getString(R.string.no_internet_connection), false);

            } else {
                int errorCode = (int) args[0];
                // Error codes other than DATA_ERROR and SERVER_ERROR show no message at all.
                if (errorCode == AppConstants.DATA_ERROR) {
                    presenter.showSnackbar(anchorView,
                            presenter.activity
                                    .getString(R.string.data_error), false);

                } else if (errorCode == AppConstants.SERVER_ERROR) {
                    presenter.showSnackbar(anchorView,
                            presenter.activity
                                    .getString(R.string.server_error), false);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object... args) {
        loadingIndicator.smoothToHide();
        progressView.setVisibility(View.GONE);

        AttachmentRequest response = (AttachmentRequest) args[0];
        // Dismissing runs the presenter's dismiss listener, which clears the title field and
        // cancels any pending suggestion call.
        dialog.dismiss();

        Service tempService = new Service();

        // A response without a file leaves iconUrl unset on the new row.
        if (response.getFileDto() != null)
            tempService.setIconUrl(response.getFileDto().getUrl());

        tempService.setDescription(response.getDescription());
        tempService.setTitle(response.getName());
        tempService.setId(response.getId());

        // service is the one the dialog was opened to edit; null means the dialog was opened from
        // add, so the row is appended instead.
        if (service != null) {

            presenter.fragment.adapter.replaceService(tempService, position);
        } else {

            presenter.fragment.adapter.addService(tempService);

        }
    }
}
