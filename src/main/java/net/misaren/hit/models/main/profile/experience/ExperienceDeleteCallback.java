package net.misaren.hit.models.main.profile.experience;

import android.view.View;

import app.network.VarargsCallback;

/**
 * Confirmation callback for deleting one entry. onSuccess sends the delete with the entry's
 * getRemovedFiles() value as itemId and blocks the screen meanwhile.
 */
class ExperienceDeleteCallback implements VarargsCallback {
    final ExperiencePresenter presenter;
    final ExperienceForm education;

    ExperienceDeleteCallback(ExperiencePresenter presenter, ExperienceForm education) {
        this.presenter = presenter;
        this.education = education;
    }

    @Override public void onError(Object... results) {
    }

    @Override public void onSuccess(Object... results) {
        // deleteParams is shared on the presenter, and each delete overwrites itemId.
        presenter.deleteParams.put("itemId", education.getRemovedFiles());
        presenter.fragment.getExperienceDisableView().setVisibility(View.VISIBLE);
        presenter.fragment.getExperienceProgressBar().smoothToShow();
        presenter.deleteService.removeExperience(
                presenter.deleteParams,
                new ExperienceDeleteResponseCallback(this)
        );
    }
}
