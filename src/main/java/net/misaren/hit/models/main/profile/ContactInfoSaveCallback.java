/*
 * Reports the result of saving the contact-info section. Errors show a snackbar on the given
 * anchor view and hide the progress views. Success dismisses the contact dialog, reloads the
 * profile and records IS_EDITED_CONTACT_INFO in AppPreferences. It then marks the login session's
 * profile as complete, saved as JSON under LOGIN_RESPONSE. When the owner is editing, it does this
 * only if basic info was also edited; otherwise it does it unconditionally.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

class ContactInfoSaveCallback implements VarargsCallback
{
    final ProfileSectionsFragment owner;
    final View anchorView;
    final View progressContainer;
    final AVLoadingIndicatorView loadingIndicator;

    ContactInfoSaveCallback(ProfileSectionsFragment owner, View anchorView, View progressContainer, AVLoadingIndicatorView loadingIndicator)
    {
        this.owner = owner;
        this.anchorView = anchorView;
        this.progressContainer = progressContainer;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public void onError(Object... objects)
    {
        // Index 1 holds the network flag; the status at index 0 is cast only when it is false.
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
        // Both error branches, and unknown codes, end here so the progress overlay never stays
        // visible after a failure.
        progressContainer.setVisibility(View.GONE);
        loadingIndicator.smoothToHide();
    }

    @Override
    public void onSuccess(Object... objects)
    {
        owner.contactDialog.dismiss();
        owner.loadProfile(owner.profileFragment.getArguments());
        owner.contactInfoEdited = true;
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.putBoolean("IS_EDITED_CONTACT_INFO", true);
        preferences.apply();
        // In editing mode the profile is complete only if BasicInfoSaveCallback has already stored
        // IS_EDITED_BASIC_INFO. Outside editing mode one contact save is enough.
        if (owner.editing)
        {
            if (AppPreferences.getInstance().getBoolean("IS_EDITED_BASIC_INFO", false))
            {
                owner.loginSession.setProfileComplete(true);
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.putString("LOGIN_RESPONSE", owner.gson.toJson(owner.loginSession));
                appPreferences.apply();
            }
        }
        else
        {
            owner.loginSession.setProfileComplete(true);
            AppPreferences appPreferences = AppPreferences.getInstance();
            appPreferences.putString("LOGIN_RESPONSE", owner.gson.toJson(owner.loginSession));
            appPreferences.apply();
        }
    }
}
