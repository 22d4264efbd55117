/*
 * Handles the reply to toggling the "looking for job" checkbox on the profile fragment. On error,
 * provided the owner's activity is non-null, it shows a snackbar, stops the progress bar and flips
 * the checkbox back. On success it stops the progress bar and sets the status text from the
 * checkbox's current state.
 */
package net.misaren.hit.models.main.profile;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class LookingForJobCallback implements VarargsCallback
{
    final ProfileSectionsFragment owner;
    final ProfileFragment fragment;

    LookingForJobCallback(ProfileSectionsFragment owner, ProfileFragment fragment)
    {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onError(Object... objects)
    {
        boolean isNetworkError = ((Boolean) objects[1]);
        // When activity is null, none of this runs: no message, no progress hide and no checkbox
        // revert.
        if (owner.activity != null)
        {
            if (isNetworkError)
            {
                owner.showSnackbar(fragment.getProfileMainLayout(), owner.activity.getString(R.string.no_internet_connection), false);
            }
            else
            {
                int statusCode = ((Integer) objects[0]);
                if (statusCode == AppConstants.DATA_ERROR)
                {
                    owner.showSnackbar(fragment.getProfileMainLayout(), owner.activity.getString(R.string.data_error), false);
                }
                else if (statusCode == AppConstants.SERVER_ERROR)
                {
                    owner.showSnackbar(fragment.getProfileMainLayout(), owner.activity.getString(R.string.server_error), false);
                }
            }
            fragment.getProfileProgressBar().smoothToHide();
            // Reverts the toggle by inverting the current state. Example: the user checked the box
            // and the request failed, so it becomes unchecked again.
            fragment.getSetLookingForJobCheckBox().setChecked(!fragment.getSetLookingForJobCheckBox().isChecked());
        }
    }

    @Override
    public void onSuccess(Object... objects)
    {
        fragment.getProfileProgressBar().smoothToHide();
        // The label follows the checkbox as it stands now, which already holds the value that was
        // just saved.
        if (fragment.getSetLookingForJobCheckBox().isChecked())
        {
            fragment.getProfileLookingForJob().setText(owner.activity.getString(R.string.looking_for_job));
        }
        else
        {
            fragment.getProfileLookingForJob().setText(owner.activity.getString(R.string.not_looking_for_job));
        }
    }
}
