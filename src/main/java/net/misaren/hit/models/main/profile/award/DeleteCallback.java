/*
 * Carries an editor and one award from the delete confirmation to the network call. On
 * confirmation it puts the award's id under "itemId" in the editor's shared deleteParams, shows
 * the fragment's overlay and progress bar, and hands the response to DeleteResultCallback.
 */
package net.misaren.hit.models.main.profile.award;

import android.view.View;

import app.network.VarargsCallback;

/**
 * onSuccess starts the delete request for the award. onError does nothing.
 */
class DeleteCallback implements VarargsCallback {
    final AwardEditor awardEditor;
    final Award award;

    DeleteCallback(AwardEditor awardEditor, Award award) {
        this.awardEditor = awardEditor;
        this.award = award;
    }

    @Override
    public void onError(Object... values) {

    }

    @Override
    public void onSuccess(Object... values) {
        awardEditor.deleteParams.put("itemId", award.getId());
        awardEditor.awardFragment.getDisableView().setVisibility(View.VISIBLE);
        awardEditor.awardFragment.getProgressBar().smoothToShow();

        awardEditor.awardDeleter.removeAward(awardEditor.deleteParams, new DeleteResultCallback(this));
    }
}
