/*
 * Handles the result of a submission by showing a snackbar on the AnswerPresenter's root view and
 * always hiding the loading indicator. On error, results[0] is an int error code and results[1] is
 * a boolean that is true when there was no internet connection. The message text comes from
 * owner.dialogFragment.
 */
package net.misaren.hit.models.main.questionandanswer.answer;

import android.app.Dialog;

import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class SubmitResponseHandler
        implements VarargsCallback
{

    /**
     * The presenter, the dialog and the indicator are fixed at construction and shared with the
     * caller.
     */
    final AnswerPresenter owner;
    final Dialog dialog;
    final AVLoadingIndicatorView loadingIndicator;


    SubmitResponseHandler(AnswerPresenter owner,
                          Dialog dialog,
                          AVLoadingIndicatorView loadingIndicator)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.loadingIndicator = loadingIndicator;
    }


    @Override
    public void onError(Object... results)
    {
        // Unboxing fails unless results has at least two elements and results[1] is a Boolean.
        boolean noInternet = (boolean) results[1];

        // The else below belongs to the inner if (noInternet). When dialogFragment is null no
        // message is shown, but the indicator is still hidden.
        if (owner.dialogFragment != null)
            if (noInternet)
                owner.showSnackbar(owner.binding.getRoot(),
                        owner.dialogFragment.getString(R.string.no_internet_connection),
                        false);
            else
            {
                // The error code is read only when the failure was not caused by a lost
                // connection.
                int errorCode = (int) results[0];

                // Codes other than DATA_ERROR and SERVER_ERROR show no message.
                if (errorCode == AppConstants.DATA_ERROR)
                    owner.showSnackbar(owner.binding.getRoot(),
                            owner.dialogFragment.getString(R.string.data_error), false);
                else if (errorCode == AppConstants.SERVER_ERROR)
                    owner.showSnackbar(owner.binding.getRoot(),
                            owner.dialogFragment.getString(R.string.server_error), false);
            }

        loadingIndicator.smoothToHide();
    }


    @Override
    public void onSuccess(Object... results)
    {
        // Only this path closes the dialog; onError leaves it open.
        dialog.dismiss();
        loadingIndicator.smoothToHide();
        owner.showSnackbar(owner.binding.getRoot(),
                owner.dialogFragment.getString(R.string.your_submission_sent), false);
    }

}
