/*
 * Runs when the user confirms deletion. It puts the certificate id into the presenter's shared
 * requestParams, blocks the list behind the disable view and progress, and passes the delete
 * request's outcome to DeleteResultCallback.
 */
package net.misaren.hit.models.main.profile.certificate;

import android.view.View;

import app.network.VarargsCallback;

/**
 * Delete confirmation callback. The request goes out from onSuccess, and onError does nothing.
 */
class DeleteCallback implements VarargsCallback {
    final CertificatePresenter presenter;
    final Certificate certificate;

    DeleteCallback(CertificatePresenter presenter, Certificate certificate) {
        this.presenter = presenter;
        this.certificate = certificate;
    }

    @Override public void onSuccess(Object... objects) {
        // Any earlier itemId in the shared map is overwritten.
        presenter.requestParams.put("itemId", certificate.getId());
        presenter.fragment.getCertificateDisableView().setVisibility(View.VISIBLE);
        presenter.fragment.getCertificateProgressBar().smoothToShow();
        presenter.deleter.deleteCertificate(presenter.requestParams, new DeleteResultCallback(this));
    }

    @Override public void onError(Object... objects) {}
}
