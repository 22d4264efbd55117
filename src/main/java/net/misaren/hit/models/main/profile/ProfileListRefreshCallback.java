/*
 * Handles the result of a list refresh for ProfileSectionsFragment. A successful result is passed
 * to pickSearchResult. Errors show a snackbar chosen by the offline flag or the status code. Both
 * paths hide the spinner and the overlay.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;
import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class ProfileListRefreshCallback implements VarargsCallback {
    final ProfileSectionsFragment profileFragment;

    ProfileListRefreshCallback(ProfileSectionsFragment profileSectionsFragment) {
        this.profileFragment = profileSectionsFragment;
    }

    @Override
    public void onError(Object... objects) {
        // The offline flag in objects[1] takes precedence; the status code in objects[0] is read
        // only when it is false.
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
        // Unknown codes show no message, but the overlay is always cleared.
        this.profileFragment.basicInfoDisableView.setVisibility(View.GONE);
        this.profileFragment.basicProgressBar.smoothToHide();
    }

    @Override
    public void onSuccess(Object... objects) {
        // The raw List is passed on unchecked; its element type is not verified here.
        this.profileFragment.pickSearchResult((List) objects[0]);
        this.profileFragment.basicProgressBar.smoothToHide();
        this.profileFragment.basicInfoDisableView.setVisibility(View.GONE);
    }
}
