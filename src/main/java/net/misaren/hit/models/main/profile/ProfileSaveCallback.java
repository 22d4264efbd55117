/*
 * Completes the basic-info edit for ProfileSectionsFragment. On error it clears isSaving and shows
 * a snackbar chosen by the offline flag or status code. On success it adds one to the fragment's
 * finishedRequests. At exactly two it dismisses the dialog, reloads the profile and saves the
 * updated login session and edit flags to AppPreferences.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;
import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Finishes the basic-info edit. onSuccess is the path that counts a finished request.
 */
class ProfileSaveCallback implements VarargsCallback {
    final ProfileSectionsFragment profileFragment;

    ProfileSaveCallback(ProfileSectionsFragment profileSectionsFragment) {
        this.profileFragment = profileSectionsFragment;
    }

    @Override
    public void onError(Object... objects) {
        // Cleared before any message is chosen, so it is reset on every error branch.
        // finishedRequests is not changed here, so a count from an earlier success stays.
        this.profileFragment.isSaving = false;
        if ((Boolean) objects[1]) {
            this.profileFragment.showSnackbar(this.profileFragment.basicInfoView, this.profileFragment.profileFragment.getString(R.string.no_internet_connection), false);
        } else {
            int statusCode = (Integer) objects[0];
            if (statusCode == AppConstants.DATA_ERROR_CODE) {
                this.profileFragment.showSnackbar(this.profileFragment.basicInfoView, this.profileFragment.profileFragment.getString(R.string.data_error), false);
            } else if (statusCode == AppConstants.SERVER_ERROR_CODE) {
                this.profileFragment.showSnackbar(this.profileFragment.basicInfoView, this.profileFragment.profileFragment.getString(R.string.server_error), false);
            }
        }
        this.profileFragment.basicInfoDisableView.setVisibility(View.GONE);
        this.profileFragment.basicProgressBar.smoothToHide();
    }

    @Override
    public void onSuccess(Object... objects) {
        // The counter lives on the fragment. Example: a first success takes it from 0 to 1 and
        // nothing else happens, and a second takes it from 1 to 2 and runs the block. At 3 or more
        // the block is skipped.
        this.profileFragment.finishedRequests++;
        // The edit is complete once both requests have finished.
        if (this.profileFragment.finishedRequests == 2) {
            this.profileFragment.basicDialog.dismiss();
            // The reload reuses the arguments the profile fragment was created with.
            this.profileFragment.loadProfile(this.profileFragment.profileFragment.getArguments());
            // The name is read from the input field's text at this moment, after the dialog has
            // been dismissed.
            this.profileFragment.loginSession.setInTouchPointName(this.profileFragment.touchNameInput.getText().toString());
            AppPreferences preferences = AppPreferences.getInstance();
            // The session is written as JSON under LOGIN_RESPONSE, so the stored copy includes the
            // new in-touch name.
            preferences.putString("LOGIN_RESPONSE", this.profileFragment.gson.toJson(this.profileFragment.loginSession));
            preferences.apply();
            this.profileFragment.basicInfoEdited = true;
            AppPreferences basicInfoPreferences = AppPreferences.getInstance();
            basicInfoPreferences.putBoolean("IS_EDITED_BASIC_INFO", true);
            basicInfoPreferences.apply();
            // The profile counts as complete only when contact info has already been marked
            // edited. The session is written again so the stored copy also carries the completion
            // flag.
            if (AppPreferences.getInstance().getBoolean("IS_EDITED_CONTACT_INFO", false)) {
                this.profileFragment.loginSession.setProfileComplete(true);
                AppPreferences contactPreferences = AppPreferences.getInstance();
                contactPreferences.putString("LOGIN_RESPONSE", this.profileFragment.gson.toJson(this.profileFragment.loginSession));
                contactPreferences.apply();
            }
        }
    }
}
