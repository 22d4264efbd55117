/*
 * Handles the server's reply to a language-skill removal started by DeleteSkillCallback, reaching
 * the presenter, fragment and skill through that callback. On success it takes the skill out of
 * the fragment's list. On error it shows a snackbar chosen from the error values. Both paths end
 * by hiding the progress bar and the blocking view that DeleteSkillCallback showed before the
 * request.
 */
package net.misaren.hit.models.main.profile.languageskill;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class DeleteResultCallback implements VarargsCallback {

    final DeleteSkillCallback skillCallback;

    DeleteResultCallback(DeleteSkillCallback deleteSkillCallback) {

        skillCallback = deleteSkillCallback;
    }

    @Override
    public void onError(Object... values) {

        // values[1] is the no-internet flag and values[0] the error code; codes other than the
        // data and server codes show no message.
        boolean noInternet = (boolean) values[1];
        if (skillCallback.presenter.activity != null) {
            if (noInternet) {
                skillCallback.presenter.showSnackbar(skillCallback.presenter.fragment.getLangSkillMainContent(), skillCallback.presenter.activity.getString(R.string.no_internet_connection), false);
            } else {
                int errorCode = (int) values[0];
                if (errorCode == AppConstants.DATA_ERROR_CODE) {
                    skillCallback.presenter.showSnackbar(skillCallback.presenter.fragment.getLangSkillMainContent(), skillCallback.presenter.activity.getString(R.string.data_error), false);
                } else if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                    skillCallback.presenter.showSnackbar(skillCallback.presenter.fragment.getLangSkillMainContent(), skillCallback.presenter.activity.getString(R.string.server_error), false);
                }
            }
        }

        skillCallback.presenter.fragment.getLangSkillProgressBar().smoothToHide();
        skillCallback.presenter.fragment.getLangSkillDisableView().setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object... data) {

        // The skill leaves the list only after the server call succeeds, so a failed request keeps
        // it shown.
        skillCallback.presenter.fragment.removeSkill(skillCallback.skill);

        skillCallback.presenter.fragment.getLangSkillProgressBar().smoothToHide();
        skillCallback.presenter.fragment.getLangSkillDisableView().setVisibility(View.GONE);
    }
}
