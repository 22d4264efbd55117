package net.misaren.hit.models.main.profile.volunteering;

import android.view.View;

import app.network.VarargsCallback;

/**
 * Handed to the delete confirmation. onSuccess is the branch that sends the removal; onError does
 * nothing.
 */
class DeleteCallback implements VarargsCallback {
    final VolunteeringDialogController controller;
    final Volunteering volunteering;

    DeleteCallback(VolunteeringDialogController volunteeringDialogController, Volunteering volunteering) {

        controller = volunteeringDialogController;
        this.volunteering = volunteering;

    }

    @Override
    public void onError(Object... object) {

    }

    @Override
    public void onSuccess(Object... object) {
        // The server deletes by the record's id. The shared map's itemId is overwritten on each
        // delete.
        controller.deleteParams.put("itemId", volunteering.getId());
        controller.volunteeringFragment.getVolunteeringDisableView().setVisibility(View.VISIBLE);
        controller.volunteeringFragment.getVolunteeringProgressBar().smoothToShow();
        controller.volunteeringDeleter.remove(controller.deleteParams, new DeleteResultCallback(this));

    }
}
