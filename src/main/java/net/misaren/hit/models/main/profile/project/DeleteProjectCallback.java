/*
 * Is handed by the controller to showDeleteConfirmDialog; when its onSuccess runs, it stores the
 * project's id under itemId in the controller's shared request parameters, blocks the project
 * screen with the overlay and spinner, and sends the removal, whose reply
 * DeleteProjectResponseCallback handles.
 */
package net.misaren.hit.models.main.profile.project;

import android.view.View;
import app.network.VarargsCallback;


class DeleteProjectCallback implements VarargsCallback
{
    final ProjectDialogController presenter;
    final Project project;

    DeleteProjectCallback(ProjectDialogController presenter, Project project)
    {
        this.presenter = presenter;
        this.project = project;
    }

    @Override
    public void onError(Object... result)
    {

    }

    @Override
    public void onSuccess(Object... result)
    {
        presenter.requestParams.put("itemId", project.getId());
        presenter.fragment.getProjectDisableView().setVisibility(View.VISIBLE);
        presenter.fragment.getProjectProgressBar().smoothToShow();

        presenter.deleteRequest.removeProject(presenter.requestParams, new DeleteProjectResponseCallback(DeleteProjectCallback.this));
    }
}
