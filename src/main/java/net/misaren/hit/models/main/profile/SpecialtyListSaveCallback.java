/*
 * Loads the specialty list for the contact dialog. On success the list is stored in owner.itemList
 * and shown in the entry picker. On failure a snackbar on the anchor view reports the network flag
 * or status code. Both paths hide the progress views and restore the contact dialog's resize
 * soft-input mode.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;
import android.view.WindowManager;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class SpecialtyListSaveCallback implements VarargsCallback
{
    final ProfileSectionsFragment owner;
    final View progressContainer;
    final AVLoadingIndicatorView loadingIndicator;
    final View anchorView;

    SpecialtyListSaveCallback(ProfileSectionsFragment owner, View progressContainer, AVLoadingIndicatorView loadingIndicator, View anchorView)
    {
        this.owner = owner;
        this.progressContainer = progressContainer;
        this.loadingIndicator = loadingIndicator;
        this.anchorView = anchorView;
    }

    @Override
    public void onError(Object... objects)
    {
        // Index 1 is the network flag; index 0 is cast to Integer only when it is false.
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
        progressContainer.setVisibility(View.GONE);
        loadingIndicator.smoothToHide();
        // Restores the contact dialog's resize soft-input mode on failure, as the success path
        // does.
        owner.contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object... objects)
    {
        // The raw list is kept on the owner, and the entry picker receives that same list.
        owner.itemList = ((List) objects[0]);
        owner.showEntryPicker(owner.itemList);
        progressContainer.setVisibility(View.GONE);
        loadingIndicator.smoothToHide();
        owner.contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
