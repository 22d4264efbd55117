package net.misaren.hit.models.main.profile;

import android.view.View;
import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Reports the profile-list request to ProfileSectionsFragment. onError handles the error outcomes
 * and onSuccess receives the loaded list. Both paths end by hiding the overlay and the spinner.
 */
class ProfileListLoadCallback implements VarargsCallback {
    final ProfileSectionsFragment profileFragment;

    ProfileListLoadCallback(ProfileSectionsFragment profileSectionsFragment) {
        this.profileFragment = profileSectionsFragment;
    }

    @Override
    public void onError(Object... objects) {
        // objects[1] is read as a Boolean no-connection flag and objects[0] as an Integer code.
        // Both must be present and non-null, or unboxing throws. When the flag is true, the code
        // is never read.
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
        // Any code other than the two handled above shows no message but still clears the overlay.
        this.profileFragment.basicInfoDisableView.setVisibility(View.GONE);
        this.profileFragment.basicProgressBar.smoothToHide();
    }

    @Override
    public void onSuccess(Object... objects) {
        // objects[0] is cast unchecked to List and handed over before the spinner is hidden.
        this.profileFragment.showItemPicker((List) objects[0]);
        this.profileFragment.basicProgressBar.smoothToHide();
        this.profileFragment.basicInfoDisableView.setVisibility(View.GONE);
    }
}
