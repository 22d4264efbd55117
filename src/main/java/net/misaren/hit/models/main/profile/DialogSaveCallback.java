/*
 * Finishes the save started from the social edit dialog. Errors are mapped to a snackbar on the
 * anchor view by network flag or status code. Both outcomes hide the progress container and
 * indicator. Success also dismisses socialEditDialog and reloads the profile from the fragment's
 * arguments.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class DialogSaveCallback implements VarargsCallback
{
    final ProfileSectionsFragment owner;
    final View progressContainer;
    final AVLoadingIndicatorView loadingIndicator;
    final View anchorView;

    DialogSaveCallback(ProfileSectionsFragment owner, View progressContainer, AVLoadingIndicatorView loadingIndicator, View anchorView)
    {
        this.owner = owner;
        this.progressContainer = progressContainer;
        this.loadingIndicator = loadingIndicator;
        this.anchorView = anchorView;
    }

    @Override
    public void onError(Object... objects)
    {
        // Same payload layout as the other callbacks: Boolean network flag at index 1, Integer
        // status at index 0.
        boolean isNetworkError = ((Boolean) objects[1]);
        if (isNetworkError)
        {
            owner.showSnackbar(anchorView, owner.profileFragment.getString(R.string.no_internet_connection), false);
        }
        else
        {
            int statusCode = ((Integer) objects[0]);
            if (statusCode == AppConstants.DATA_ERROR)
            {
                owner.showSnackbar(anchorView, owner.profileFragment.getString(R.string.data_error), false);
            }
            else if (statusCode == AppConstants.SERVER_ERROR)
            {
                owner.showSnackbar(anchorView, owner.profileFragment.getString(R.string.server_error), false);
            }
        }
        // Hidden on every error path, including codes that show no message.
        progressContainer.setVisibility(View.GONE);
        loadingIndicator.smoothToHide();
    }

    @Override
    public void onSuccess(Object... objects)
    {
        progressContainer.setVisibility(View.GONE);
        loadingIndicator.smoothToHide();
        // The dialog closes only on success, so after an error the user can correct the input and
        // retry.
        owner.socialEditDialog.dismiss();
        owner.loadProfile(owner.profileFragment.getArguments());
    }
}
