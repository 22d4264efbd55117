/*
 * Starts the removal of one skill when its onSuccess is called; the presenter passes it to the
 * delete-confirmation dialog. It writes the skill id into the presenter's shared deleteParams,
 * blocks the screen with a progress indicator, and hands itself to DeleteResultCallback for the
 * reply.
 */
package net.misaren.hit.models.main.profile.languageskill;

import android.view.View;

import app.network.VarargsCallback;

class DeleteSkillCallback implements VarargsCallback {

    final LanguageSkillPresenter presenter;
    final LanguageSkill skill;

    DeleteSkillCallback(LanguageSkillPresenter languageSkillPresenter, LanguageSkill skill) {
        this.presenter = languageSkillPresenter;
        this.skill = skill;
    }

    @Override
    public void onSuccess(Object... data) {

        presenter.deleteParams.put("itemId", skill.getId());

        presenter.fragment.getLangSkillDisableView().setVisibility(View.VISIBLE);
        presenter.fragment.getLangSkillProgressBar().smoothToShow();

        presenter.delete.remove(presenter.deleteParams, new DeleteResultCallback(this));
    }

    @Override
    public void onError(Object... values) {
    }
}
