/*
 * Callback for a network call started from a fragment. On error it picks a message from the error
 * arguments and shows it as a snackbar through the owning helper. On success it dismisses the
 * dialog. Both paths hide the loading indicator. A message appears only for the fragment types it
 * checks by instanceof.
 */
package net.misaren.hit.app;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;

import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class LoadingResultHandler implements VarargsCallback {

    /**
     * Helper that supplies showSnackbar for every message shown here.
     */
    final AppActionHelper owner;

    final Dialog dialog;

    final AVLoadingIndicatorView loadingIndicator;

    final Fragment fragment;

    final Activity activity;

    /**
     * The fragment chooses which layout receives the snackbar, and the activity supplies the
     * string resources.
     */
    LoadingResultHandler(AppActionHelper owner, Dialog dialog, AVLoadingIndicatorView loadingIndicator,
                         Fragment fragment, Activity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.loadingIndicator = loadingIndicator;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onError(Object... args) {
        // args[1] is a boolean no-internet flag and is checked first. For example, args (anything,
        // true) shows the no-internet message whatever args[0] holds. The unboxing casts need a
        // Boolean at index 1 and an Integer at index 0.
        boolean noInternet = (boolean) args[1];
        if (noInternet) {
            if (fragment instanceof CommunicationFragment) {
                // For CommunicationFragment the snackbar goes on its main content, together with
                // whether the bottom navigation is hidden. GroupDetailsFragment always passes
                // false. Any other fragment gets no message.
                owner.showSnackbar(((CommunicationFragment)fragment).getMainContent(),
                                   activity.getString(R.string.no_internet_connection),
                                   ((CommunicationFragment)fragment).isBottomNavHidden());
            } else if (fragment instanceof GroupDetailsFragment) {
                owner.showSnackbar(((GroupDetailsFragment)fragment).getMainLayout(),
                        activity.getString(R.string.no_internet_connection), false);
            }
        } else {
            // args[0] is read only when the no-internet flag is false. Codes other than
            // DATA_ERROR_CODE and SERVER_ERROR_CODE show no snackbar.
            int errorCode = (int) args[0];
            if (errorCode == AppConstants.DATA_ERROR_CODE) {
                if (fragment instanceof CommunicationFragment) {
                    owner.showSnackbar(((CommunicationFragment)fragment).getMainContent(),
                                       activity.getString(R.string.data_error),
                                       ((CommunicationFragment)fragment).isBottomNavHidden());
                } else if (fragment instanceof GroupDetailsFragment) {
                    owner.showSnackbar(((GroupDetailsFragment)fragment).getMainLayout(),
                            activity.getString(R.string.data_error), false);
                }
            } else if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                if (fragment instanceof CommunicationFragment) {
                    owner.showSnackbar(((CommunicationFragment)fragment).getMainContent(),
                                       activity.getString(R.string.server_error),
                                       ((CommunicationFragment)fragment).isBottomNavHidden());
                } else if (fragment instanceof GroupDetailsFragment) {
                    owner.showSnackbar(((GroupDetailsFragment)fragment).getMainLayout(),
                            activity.getString(R.string.server_error), false);
                }
            }
        }

        // Runs after every error branch, including those that show no message.
        loadingIndicator.smoothToHide();
    }

    @Override
    public void onSuccess(Object... args) {
        // Only onSuccess dismisses the dialog; onError leaves it open. The your-submission-sent
        // message appears only for QuestionAndAnswerFragment, and the indicator is hidden whatever
        // the fragment.
        dialog.dismiss();
        loadingIndicator.smoothToHide();
        if (fragment instanceof QuestionAndAnswerFragment) {
            owner.showSnackbar(((QuestionAndAnswerFragment)fragment).getMainContent(),
                               activity.getString(R.string.your_submission_sent),
                               ((QuestionAndAnswerFragment)fragment).isBottomNavHidden());
        }
    }
}
