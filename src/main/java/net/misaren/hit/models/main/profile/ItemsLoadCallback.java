/*
 * Receives the country list for the basic-info form and passes it to the owner's country picker.
 * On failure it maps the network flag or status code to a snackbar on basicInfoView. Both paths
 * remove the blocking overlay and stop the basic progress bar.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;

import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class ItemsLoadCallback implements VarargsCallback
{
    final ProfileSectionsFragment owner;

    ItemsLoadCallback(ProfileSectionsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onError(Object... objects)
    {
        // Index 1 is the network flag; the Integer status at index 0 is read only for non-network
        // failures.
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
        // objects[0] is taken as a raw List; its element type is not checked, hence the suppressed
        // warning.
        List itemList = ((List) objects[0]);
        owner.showCountryPicker(itemList);
        owner.basicProgressBar.smoothToHide();
        owner.basicInfoDisableView.setVisibility(View.GONE);
    }
}
