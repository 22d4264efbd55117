/*
 * Runs after the user confirms a deletion, using state owned by the EducationEditor it holds: the
 * entry id goes into the presenter's shared deleteParams map, the fragment's overlay and spinner
 * block the screen, and DeleteResponseCallback later hides them.
 */
package net.misaren.hit.models.main.profile.education;

import android.view.View;

import app.network.VarargsCallback;

/**
 * Callback passed to the delete confirmation dialog. onError does nothing. onSuccess sends the
 * delete request for education.
 */
class DeleteEducationListener implements VarargsCallback {

    final EducationEditor presenter;
    final Education education;

    DeleteEducationListener(EducationEditor presenter, Education education) {
        this.presenter = presenter;
        this.education = education;
    }

    @Override
    public void onError(Object... objects) {}

    @Override
    public void onSuccess(Object... objects) {
        // The map is reused by every deletion, so each confirmation overwrites the previous
        // itemId.
        presenter.deleteParams.put("itemId", education.getId());
        presenter.fragment.getDisableView().setVisibility(View.VISIBLE);
        presenter.fragment.getProgressBar().smoothToShow();
        presenter.deleteApi.remove(presenter.deleteParams, new DeleteResponseCallback(this));
    }
}
