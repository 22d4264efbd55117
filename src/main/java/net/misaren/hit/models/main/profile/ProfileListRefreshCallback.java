package net.misaren.hit.models.main.profile;

import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Same handling as the list load, except that a received list goes to onProfileListRefreshed.
 */
class ProfileListRefreshCallback implements VarargsCallback {
    final ProfileSectionsFragment profileFragment;

    ProfileListRefreshCallback(ProfileSectionsFragment profileSectionsFragment) {
        this.profileFragment = profileSectionsFragment;
    }

    @Override
    public void onError(Object... objects) {
        // Expects a Boolean no-connection flag at objects[1] and an Integer code at objects[0]. A
        // null in either throws on unboxing.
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
        // Unknown codes show no message, but the overlay is always cleared. 8 is View.GONE.
        this.profileFragment.basicInfoDisableView.setVisibility(8);
        this.profileFragment.basicProgressBar.smoothToHide();
    }

    @Override
    public void onSuccess(Object... objects) {
        // objects[0] must be a List; the cast is unchecked.
        this.profileFragment.pickSearchResult((List) objects[0]);
        this.profileFragment.basicProgressBar.smoothToHide();
        this.profileFragment.basicInfoDisableView.setVisibility(8);
    }
}
