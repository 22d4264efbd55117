package net.misaren.hit.models.main.profile.license;

import android.view.View;

import app.network.VarargsCallback;

/**
 * Started from the delete confirmation dialog. The request goes out only from onSuccess; onError
 * does nothing, so that path sends no request.
 */
class DeleteCallback implements VarargsCallback {
    final LicenseDialogPresenter presenter;
    final License record;

    DeleteCallback(LicenseDialogPresenter presenter, License record) {
        this.presenter = presenter;
        this.record = record;
    }

    @Override
    public void onError(Object... results) {

    }

    @Override
    public void onSuccess(Object... args) {
        // requestParams is one map shared by the presenter, so each delete overwrites the same
        // "itemId" key.
        presenter.requestParams.put("itemId", record.getId());

        presenter.fragment.getLicenseDisableView().setVisibility(View.VISIBLE);
        presenter.fragment.getLicenseProgressBar().smoothToShow();
        presenter.licenseDeleteRequest.removeLicense(presenter.requestParams, new DeleteResultCallback(this));
    }
}
