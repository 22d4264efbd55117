package net.misaren.hit.models.main.profile;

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
            ProfileSectionsFragment profileSectionsFragment = this.profileFragment;
            profileSectionsFragment.showSnackbar(profileSectionsFragment.basicInfoView, profileSectionsFragment.profileFragment.getString(R.string.no_internet_connection), false);
        } else {
            int intValue = (Integer) objects[0];
            if (intValue == AppConstants.DATA_ERROR_CODE) {
                ProfileSectionsFragment profileSectionsFragment2 = this.profileFragment;
                profileSectionsFragment2.showSnackbar(profileSectionsFragment2.basicInfoView, profileSectionsFragment2.profileFragment.getString(R.string.data_error), false);
            } else if (intValue == AppConstants.SERVER_ERROR_CODE) {
                ProfileSectionsFragment profileSectionsFragment3 = this.profileFragment;
                profileSectionsFragment3.showSnackbar(profileSectionsFragment3.basicInfoView, profileSectionsFragment3.profileFragment.getString(R.string.server_error), false);
            }
        }
        // Any code other than the two handled above shows no message but still clears the overlay.
        // 8 is View.GONE.
        this.profileFragment.basicInfoDisableView.setVisibility(8);
        this.profileFragment.basicProgressBar.smoothToHide();
    }

    @Override
    public void onSuccess(Object... objects) {
        // objects[0] is cast unchecked to List and handed over before the spinner is hidden.
        this.profileFragment.showItemPicker((List) objects[0]);
        this.profileFragment.basicProgressBar.smoothToHide();
        this.profileFragment.basicInfoDisableView.setVisibility(8);
    }
}
