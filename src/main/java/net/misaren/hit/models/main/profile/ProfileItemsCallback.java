/*
 * Handles the result of loading levels for ProfileSectionsFragment. On success it rebuilds the
 * fragment's filterItems from the returned levels and opens a search-filter dialog. Picking an
 * item passes that item's body to updateMatchingItems. On error it maps the offline flag or the
 * status code to a snackbar. Every path hides the fragment's overlay and spinner.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;

import net.misaren.hit.models.main.profile.attachment.Level;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class ProfileItemsCallback implements VarargsCallback {
    final ProfileSectionsFragment profileFragment;

    ProfileItemsCallback(ProfileSectionsFragment profileSectionsFragment) {
        this.profileFragment = profileSectionsFragment;
    }

    @Override
    public void onError(Object... objects) {
        // objects[1] is the offline flag and is checked first. objects[0] is read as a status code
        // only when that flag is false.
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
        // Runs after every error branch, including codes that show no message.
        this.profileFragment.basicInfoDisableView.setVisibility(View.GONE);
        this.profileFragment.basicProgressBar.smoothToHide();
    }

    @Override
    public void onSuccess(Object... objects) {
        // A new list is made each time, so repeated successes do not stack items from earlier
        // loads.
        this.profileFragment.filterItems = new ArrayList<>();
        this.profileFragment.levels = (List) objects[0];
        // Each level becomes one filter item with its name as the label and its id as the value,
        // in list order. For example, three levels give three items in the same order.
        for (int i = 0; i < this.profileFragment.levels.size(); i++) {
            Level level = this.profileFragment.levels.get(i);
            this.profileFragment.filterItems.add(new FilterItem(level.getName(), level.getId()));
        }
        // The overlay is hidden right after the dialog opens. The selection lambda hides it again
        // before updateMatchingItems runs, so both steps leave it hidden.
        this.profileFragment.showSearchFilterDialog(this.profileFragment.activity, this.profileFragment.filterItems, item -> {
            this.profileFragment.basicProgressBar.smoothToHide();
            this.profileFragment.basicInfoDisableView.setVisibility(View.GONE);
            this.profileFragment.updateMatchingItems(item.getBody());
        });
        this.profileFragment.basicProgressBar.smoothToHide();
        this.profileFragment.basicInfoDisableView.setVisibility(View.GONE);
    }
}
