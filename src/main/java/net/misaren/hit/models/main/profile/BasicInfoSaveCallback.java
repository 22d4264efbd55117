/*
 * Handles the reply to the touch-name availability check on the basic-info form, then may start
 * the organization save. onSuccess records whether the name is free, marks the input field, and
 * checks that first name, last name, touch name and contactInfoId are all non-empty. If those pass
 * and the owner has set isSaving, it calls saveOrganization with a nested callback. That callback
 * finishes only when the owner's shared finishedRequests counter reaches 2. On that call it
 * dismisses the dialog, reloads the profile and records in AppPreferences that basic info was
 * edited.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;

import net.misaren.hit.models.registration.response.TouchPointStatus;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

class BasicInfoSaveCallback implements VarargsCallback
{
    final ProfileSectionsFragment owner;
    final ImageView photoView;
    final AVLoadingIndicatorView loadingIndicator;

    BasicInfoSaveCallback(ProfileSectionsFragment owner, ImageView photoView, AVLoadingIndicatorView loadingIndicator)
    {
        this.owner = owner;
        this.photoView = photoView;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public void onError(Object... objects)
    {
        // Set on both the error and success paths, so the owner shows the name error from the
        // first server reply onward.
        owner.shouldShowNameError = true;
        // Error payload layout: index 1 is a Boolean network flag. The Integer status at index 0
        // is read only when that flag is false.
        boolean isNetworkError = ((Boolean) objects[1]);
        if (isNetworkError)
        {
            owner.showSnackbar(owner.basicInfoView, owner.activity.getString(R.string.no_internet_connection), false);
        }
        else
        {
            int statusCode = ((Integer) objects[0]);
            // Status codes other than DATA_ERROR and SERVER_ERROR show no snackbar, but the
            // indicator below is still hidden.
            if (statusCode == AppConstants.DATA_ERROR)
            {
                owner.showSnackbar(owner.basicInfoView, owner.activity.getString(R.string.data_error), false);
            }
            else if (statusCode == AppConstants.SERVER_ERROR)
            {
                owner.showSnackbar(owner.basicInfoView, owner.activity.getString(R.string.server_error), false);
            }
        }
        loadingIndicator.smoothToHide();
    }

    @Override
    public void onSuccess(Object... objects)
    {
        owner.shouldShowNameError = true;
        TouchPointStatus touchPointStatus = ((TouchPointStatus) objects[0]);
        if (touchPointStatus.isTouchPointAvailable())
        {
            // Remembering the accepted name lets the check further down treat that same text as
            // valid without a fresh availability result.
            owner.initialTouchName = owner.touchNameInput.getText().toString();
            photoView.setVisibility(View.VISIBLE);
            owner.touchNameAvailable = true;
            owner.touchNameInput.setError(null);
        }
        else
        {
            // Clearing isSaving keeps the save below from running for a taken name.
            owner.isSaving = false;
            owner.touchNameAvailable = false;
            owner.touchNameInput.setError(owner.activity.getString(R.string.touch_name_error));
        }
        loadingIndicator.smoothToHide();
        // Restores the resize soft-input mode whatever the outcome, before any save is considered.
        owner.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An empty name replaces any availability error with the required-field message, and no
        // save is attempted.
        if (owner.touchNameInput.getText().length() == 0)
        {
            owner.touchNameInput.setError(owner.activity.getString(R.string.this_field_is_required));
        }
        else
        {
            if (!owner.firstNameEditText.getText().toString().equals("") &&
                    !owner.lastNameEditText.getText().toString().equals("") &&
                    !owner.touchNameInput.getText().toString().equals(""))
            {
                // The name passes if it equals the last accepted name or was just confirmed free.
                // Example: initialTouchName "abc" and the user typed "xyz", which came back taken;
                // "xyz" differs and touchNameAvailable is false, so nothing is saved.
                if ((owner.initialTouchName.equals(owner.touchNameInput.getText().toString()) || owner.touchNameAvailable)
                        && !owner.contactInfoId.equals(""))
                {
                    // The owner must have set isSaving for the save to start. It is cleared
                    // again on failure.
                    if (owner.isSaving)
                    {
                        owner.saveOrganization(new VarargsCallback()
                        {
                            @Override
                            public void onError(Object... objects)
                            {
                                // Clearing the flag here lets a later availability reply start a
                                // new save.
                                owner.isSaving = false;
                                boolean isNetworkError = ((Boolean) objects[1]);
                                if (isNetworkError)
                                {
                                    owner.showSnackbar(owner.basicInfoView, owner.profileFragment
                                            .getString(R.string.no_internet_connection), false);
                                }
                                else
                                {
                                    int statusCode = ((Integer) objects[0]);
                                    if (statusCode == AppConstants.DATA_ERROR)
                                    {
                                        owner.showSnackbar(owner.basicInfoView, owner.profileFragment
                                                .getString(R.string.data_error), false);
                                    }
                                    else if (statusCode == AppConstants.SERVER_ERROR)
                                    {
                                        owner.showSnackbar(owner.basicInfoView, owner.profileFragment
                                                .getString(R.string.server_error), false);
                                    }
                                }
                                // Removes the overlay that blocks the basic-info form and stops
                                // its progress bar, so the user can edit and retry.
                                owner.basicInfoDisableView.setVisibility(View.GONE);
                                owner.basicProgressBar.smoothToHide();
                            }

                            @Override
                            public void onSuccess(Object... objects)
                            {
                                // finishedRequests is shared with another request. The completion
                                // block runs only on the increment that makes it exactly 2,
                                // whichever request finishes second.
                                owner.finishedRequests++;
                                if (owner.finishedRequests == 2)
                                {
                                    owner.basicDialog.dismiss();
                                    owner.loadProfile(owner.profileFragment.getArguments());
                                    owner.basicInfoEdited = true;
                                    AppPreferences preferences = AppPreferences.getInstance();
                                    preferences.putBoolean("IS_EDITED_BASIC_INFO", true);
                                    preferences.apply();
                                    // The profile counts as complete only once both sections have
                                    // been saved; ContactInfoSaveCallback writes the
                                    // IS_EDITED_CONTACT_INFO flag read here.
                                    if (AppPreferences.getInstance().getBoolean("IS_EDITED_CONTACT_INFO", false))
                                    {
                                        owner.loginSession.setProfileComplete(true);
                                        AppPreferences appPreferences = AppPreferences.getInstance();
                                        // The updated session is stored as JSON under
                                        // LOGIN_RESPONSE so the completed state persists beyond
                                        // this screen.
                                        appPreferences.putString("LOGIN_RESPONSE", owner.gson.toJson(owner.loginSession));
                                        appPreferences.apply();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
