/*
 * Holds the reset-password form's logic for ResetPasswordFragment: the masking toggle and the
 * submission. The fragment creates it in onCreateView, sets the user id and token from its
 * arguments, and calls togglePasswordVisibility from its touch listeners. submitNewPassword checks
 * the two fields, blocks the form with a progress bar and overlay, and sends the new password,
 * token and user id through ResetPasswordRequest. On error it shows a snackbar and unblocks the
 * form; on success it opens LoginActivity and finishes the host activity.
 */
package net.misaren.hit.models.main.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginActivity;
import net.misaren.hit.models.login.passwordreset.ResetPasswordRequest;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class ResetPasswordPresenter extends AppActionHelper
{
    //######################### Components ############################

    ResetPasswordFragment fragment;

    ResetPasswordRequest passwordResetService;

    /**
     * This is the host activity as it was at construction, and the callbacks below use it rather
     * than a fresh getActivity().
     */
    FragmentActivity activity;

    /**
     * Holds only the icon set by the most recent toggle.
     */
    Drawable currentIcon;
    /**
     * These stay null if the fragment had no arguments, and they are sent exactly as stored.
     */
    String userId;
    String resetToken;


    //=================================================================
    //                              Setup
    //=================================================================

    public ResetPasswordPresenter(ResetPasswordFragment fragment)
    {
        this.fragment = fragment;
        this.activity = this.fragment.getActivity();
        this.passwordResetService = new ResetPasswordRequest();

    }


    //=================================================================
    //                      Password Toggle Helper
    //=================================================================

    @Override
    public boolean togglePasswordVisibility(Context context, EditText passwordField, boolean currentlyVisible)
    {
        // With currentlyVisible true, the field becomes plain text with the visible icon and the
        // method returns false. The else branch masks the field with the hidden icon and returns
        // true, so two taps restore the first state. The icon goes in the start slot with its
        // intrinsic bounds, which is the width the fragment's hit test reads.
        if (currentlyVisible) {
            currentIcon = ContextCompat.getDrawable(context, R.drawable.ic_password_visible);
            passwordField.setCompoundDrawablesRelativeWithIntrinsicBounds(currentIcon, null, null, null);
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
            return false;
        }
        else {
            currentIcon = ContextCompat.getDrawable(context, R.drawable.ic_password_hidden);
            passwordField.setCompoundDrawablesRelativeWithIntrinsicBounds(currentIcon, null, null, null);
            // Adding TYPE_TEXT_VARIATION_PASSWORD to the text class is what masks the characters;
            // the text class alone shows them.
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            return true;
        }
    }


    //=================================================================
    //              Password reset request and response
    //=================================================================

    public void submitNewPassword()
    {
        String newPassword = this.fragment.getNewPasswordEditText().getText().toString();
        String confirmPassword = this.fragment.getConfirmPasswordEditText().getText().toString();
        // The checks run in order and stop at the first failure, so one press shows at most one
        // error: new password empty, then confirm empty, then mismatch. For example, "abc" and
        // "abd" pass the first two checks and set password_not_match on the confirm field, and
        // nothing is sent.
        if (newPassword.isEmpty())
        {
            this.fragment.getNewPasswordEditText().setError(this.fragment.getString(R.string.this_field_is_required));
            return;
        }
        if (confirmPassword.isEmpty())
        {
            this.fragment.getConfirmPasswordEditText().setError(this.fragment.getString(R.string.this_field_is_required));
            return;
        }
        if(!newPassword.equals(confirmPassword))
        {
            this.fragment.getConfirmPasswordEditText().setError(this.fragment.getString(R.string.password_not_match));
            return;
        }
        // The keyboard is hidden and the spinner and overlay are shown before the request, and
        // both callbacks hide the spinner and overlay again.
        AppUtils.toggleKeyboard(this.activity, AppConstants.HIDE_KEYBOARD, this.activity.getCurrentFocus());
        this.fragment.getResetPasswordBar().smoothToShow();
        this.fragment.getResetPasswordDisableView().setVisibility(View.VISIBLE);

        // The body carries both passwords, along with the user id and token taken from the
        // fragment's arguments.
        Map<String, Object> resetPasswordData = new HashMap<>();
        resetPasswordData.put("newPassword", newPassword);
        resetPasswordData.put("confirmPassword", confirmPassword);
        resetPasswordData.put(AppConstants.USER_ID, userId);
        resetPasswordData.put("token", resetToken);
        this.passwordResetService.resetPassword(resetPasswordData, new VarargsCallback()
        {
            @Override
            public void onError(Object... results)
            {
                // results[1] is cast to a boolean that flags a network failure. results[0] is read
                // as a response code only when that flag is false.
                boolean isNetworkingError = (boolean) results[1];
                if (activity != null)
                {
                    if(isNetworkingError)
                    {
                        showSnackbar(fragment.getResetPasswordMainContent(), activity.getString(R.string.no_internet_connection), false);
                    }
                    else
                    {
                        int responseCode = (Integer) results[0];
                        // Codes other than the data-error and server-error constants show no
                        // snackbar, but the form is still unblocked below.
                        if (responseCode == AppConstants.DATA_ERROR_CODE)
                        {
                            showSnackbar(fragment.getResetPasswordMainContent(), activity.getString(R.string.data_error), false);
                        }
                        else if (responseCode == AppConstants.SERVER_ERROR_CODE)
                        {
                            showSnackbar(fragment.getResetPasswordMainContent(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                // This runs even when activity is null, so the form does not stay blocked after an
                // error.
                fragment.getResetPasswordBar().smoothToHide();
                fragment.getResetPasswordDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... results)
            {
                // Success ends this activity and opens LoginActivity.
                fragment.getResetPasswordBar().smoothToHide();
                fragment.getResetPasswordDisableView().setVisibility(View.GONE);
                Intent loginActivity = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginActivity);
                activity.finish();
            }
        });
    }

    /**
     * Set by the fragment from its arguments before any submit.
     */
    public void setResetToken(String resetToken)
    {
        this.resetToken = resetToken;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
