/*
 * Receives the region list for the basic-info form and passes it to the owner's region picker.
 * Failures show a snackbar on basicInfoView chosen from the network flag or status code. Both
 * paths hide the overlay and progress bar; success also resets the error state on
 * organizationTypeInput.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;

import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class ItemsLoadErrorCallback implements VarargsCallback
{
    final ProfileSectionsFragment owner;

    ItemsLoadErrorCallback(ProfileSectionsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onError(Object... objects)
    {
        // The network flag at index 1 decides the message; the status at index 0 is read only when
        // that flag is false.
        boolean isNetworkError = ((Boolean) objects[1]);
        if (isNetworkError)
        {
            owner.showSnackbar(owner.basicInfoView, owner.profileFragment.getString(R.string.no_internet_connection), false);
        }
        else
        {
            int statusCode = ((Integer) objects[0]);
            if (statusCode == AppConstants.DATA_ERROR)
            {
                owner.showSnackbar(owner.basicInfoView, owner.profileFragment.getString(R.string.data_error), false);
            }
            else if (statusCode == AppConstants.SERVER_ERROR)
            {
                owner.showSnackbar(owner.basicInfoView, owner.profileFragment.getString(R.string.server_error), false);
            }
        }
        owner.basicInfoDisableView.setVisibility(View.GONE);
        owner.basicProgressBar.smoothToHide();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object... objects)
    {
        List itemList = ((List) objects[0]);
        owner.showRegionPicker(itemList);
        owner.basicProgressBar.smoothToHide();
        owner.basicInfoDisableView.setVisibility(View.GONE);
        // Called after the picker is shown, with a null icon, once the region list has loaded.
        owner.organizationTypeInput.setError("", null);
    }
}
