package net.misaren.hit.models.main.profile.experience;

import android.view.View;

import app.network.VarargsCallback;

/**
 * Confirmation callback for deleting one entry. onSuccess sends the delete with the entry's
 * getId() value as itemId and blocks the screen meanwhile.
 */
class ExperienceDeleteCallback implements VarargsCallback {
    final ExperiencePresenter presenter;
    final ExperienceForm experience;

    ExperienceDeleteCallback(ExperiencePresenter presenter, ExperienceForm experience) {
        this.presenter = presenter;
        this.experience = experience;
    }

    @Override public void onError(Object... results) {
    }

    @Override public void onSuccess(Object... results) {
        // deleteParams is shared on the presenter, and each delete overwrites itemId.
        presenter.deleteParams.put("itemId", experience.getId());
        presenter.fragment.getExperienceDisableView().setVisibility(View.VISIBLE);
        presenter.fragment.getExperienceProgressBar().smoothToShow();
        presenter.deleteService.removeExperience(
                presenter.deleteParams,
                new ExperienceDeleteResponseCallback(this)
        );
    }
}
