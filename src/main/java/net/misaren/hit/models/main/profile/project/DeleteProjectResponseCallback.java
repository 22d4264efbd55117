/*
 * Handles the server's reply to a project removal started by DeleteProjectCallback, reaching the
 * controller, fragment and project through that callback. On success the project leaves the
 * fragment's list; on error a snackbar may explain the failure. Both paths hide the spinner and
 * the blocking overlay shown before the request.
 */
package net.misaren.hit.models.main.profile.project;

import android.view.View;
import app.network.VarargsCallback;


import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class DeleteProjectResponseCallback implements VarargsCallback
{
    final DeleteProjectCallback callback;

    DeleteProjectResponseCallback(DeleteProjectCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onError(Object... result)
    {
        // result[1] flags a connectivity failure, and result[0] holds the error code, which is
        // read only when that flag is false.
        boolean internetProblem = (boolean) result[1];
        if (callback.presenter.activity != null)
        {
            if (internetProblem)
            {
                callback.presenter.showSnackbar(callback.presenter.fragment.getProjectMainContent(), callback.presenter.activity.getString(R.string.no_internet_connection), false);
            }
            else
            {
                int code = (int) result[0];

                // Codes other than the data and server error constants show no message.
                if (code == AppConstants.DATA_ERROR_CODE)
                {
                    callback.presenter.showSnackbar(callback.presenter.fragment.getProjectMainContent(), callback.presenter.activity.getString(R.string.data_error), false);
                }
                else if (code == AppConstants.SERVER_ERROR_CODE)
                {
                    callback.presenter.showSnackbar(callback.presenter.fragment.getProjectMainContent(), callback.presenter.activity.getString(R.string.server_error), false);
                }
            }
        }
        // This runs even when the activity is gone, so the screen is unblocked whether or not a
        // message could be shown.
        callback.presenter.fragment.getProjectProgressBar().smoothToHide();
        callback.presenter.fragment.getProjectDisableView().setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object... result)
    {
        callback.presenter.fragment.removeProject(callback.project);

        callback.presenter.fragment.getProjectProgressBar().smoothToHide();
        callback.presenter.fragment.getProjectDisableView().setVisibility(View.GONE);
    }
}
