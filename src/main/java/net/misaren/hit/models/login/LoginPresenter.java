/*
 * Handles the login screen's actions through its bound layout. login checks the fields and posts
 * the email and password; on success it stores the returned user and access key, then leaves the
 * screen through openAfterLogin. showResetPasswordDialog asks for an address and hands it to
 * requestResetPassword, which posts only that address. Both requests run asynchronously: the
 * progress bar is shown before each request is enqueued and hidden first in every callback, and
 * every error ends in a snackbar on the root layout.
 */
package net.misaren.hit.models.login;

import android.content.Intent;
import android.text.InputType;
import android.util.Patterns;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.network.CachingApiClient;

import net.misaren.hit.api.healthintouchapi.AccountApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.registration.RegistrationActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with e-mail and password (Account/login), asks for a reset-password mail
 * (Account/RequestResetPassword) and opens registration.
 */
public class LoginPresenter extends AppActionHelper {

    private LoginActivity activity;
    private AccountApis api;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
        // One AccountApis instance is created per presenter, built from the shared Retrofit of
        // CachingApiClient.
        api = CachingApiClient.getRetrofit().create(AccountApis.class);
    }

    public void login() {
        EditText emailEditText = activity.getBinding().emailEditText;
        EditText passwordEditText = activity.getBinding().passwordEditText;
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        // The checks run in order and stop at the first failure, so only one field shows an error
        // at a time. An empty email reports "required", not "invalid".
        if (email.isEmpty()) {
            emailEditText.setError(activity.getString(R.string.this_field_is_required));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailEditText.setError(activity.getString(R.string.email_invalid));
            return;
        }
        if (password.isEmpty()) {
            passwordEditText.setError(activity.getString(R.string.this_field_is_required));
            return;
        }
        // The keyboard is hidden and the progress bar shown only after all three checks pass.
        AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, activity.getCurrentFocus());
        activity.getBinding().progressBar.smoothToShow();

        Map<String, Object> params = new HashMap<>();
        params.put(AppConstants.EMAIL, email);
        params.put(AppConstants.PASSWORD, password);
        api.loginUser(params).enqueue(new Callback<ApiResponse<LoginUser>>() {
            @Override
            public void onResponse(Call<ApiResponse<LoginUser>> call, Response<ApiResponse<LoginUser>> response) {
                activity.getBinding().progressBar.smoothToHide();
                // Success needs status 200 and a body with a non-null entity. A 200 that lacks
                // either falls through to the status checks below.
                if (response.code() == 200 && response.body() != null && response.body().getEntity() != null) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putString("LOGIN_RESPONSE", new Gson().toJson(response.body().getEntity()));
                    // The access key comes from a response header. When the header is absent, the
                    // stored key is left as it was.
                    String accessKey = response.headers().get(AppConstants.ACCESS_KEY);
                    if (accessKey != null)
                        preferences.putString(AppConstants.ACCESS_KEY, accessKey);
                    // The subscription list is removed before loadSubscriptions fetches it again.
                    // Its completion callback does nothing, so the screen moves on without waiting
                    // for it.
                    preferences.remove("SUBSCRIBED_LIST");
                    preferences.apply();
                    loadSubscriptions(true, loaded -> {
                    });
                    openAfterLogin();
                } else if (response.code() == AppConstants.DATA_ERROR_CODE || response.code() == 401) {
                    // Status DATA_ERROR_CODE or 401 gets the login-failed message; any other
                    // status gets the server-error message.
                    showSnackbar(activity.getBinding().rootLayout, activity.getString(R.string.login_failed), false);
                } else {
                    showSnackbar(activity.getBinding().rootLayout, activity.getString(R.string.server_error), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LoginUser>> call, Throwable t) {
                activity.getBinding().progressBar.smoothToHide();
                // Retrofit calls onFailure when no response arrived at all, for example when the
                // connection was lost.
                showSnackbar(activity.getBinding().rootLayout, activity.getString(R.string.no_internet_connection), false);
            }
        });
    }

    /**
     * A screen's login dialog gets its screen back; every other caller gets the main screen
     * anew, since MainActivity reads the login once when it starts.
     */
    private void openAfterLogin() {
        if (activity.isFromAppPresenter()) {
            // setResult(RESULT_OK) lets the screen that opened this one know that login succeeded.
            activity.setResult(LoginActivity.RESULT_OK);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task first, so pressing Back on the
            // main screen cannot return to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // Both branches end here, so this screen is always closed after a successful login.
        activity.finish();
    }

    public void showResetPasswordDialog() {
        EditText emailInput = new EditText(activity);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setHint(activity.getString(R.string.email));
        // The dialog field starts with whatever is already typed in the login email field.
        emailInput.setText(activity.getBinding().emailEditText.getText());
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.forget_password))
                .setView(emailInput)
                .setPositiveButton(activity.getString(R.string.send), (dialog, which) ->
                        requestResetPassword(emailInput.getText().toString().trim()))
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .show();
    }

    private void requestResetPassword(String email) {
        // An empty or blank entry also fails this pattern, so it reports "invalid" rather than
        // "required".
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showSnackbar(activity.getBinding().rootLayout, activity.getString(R.string.email_invalid), false);
            return;
        }
        activity.getBinding().progressBar.smoothToShow();
        Map<String, Object> params = new HashMap<>();
        params.put(AppConstants.EMAIL, email);
        api.requestResetPassword(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                activity.getBinding().progressBar.smoothToHide();
                // The status code alone decides the message: 200 means sent, DATA_ERROR_CODE means
                // a wrong address, and any other code means a server error.
                if (response.code() == 200)
                    showSnackbar(activity.getBinding().rootLayout, activity.getString(R.string.reset_password_email_sent), false);
                else if (response.code() == AppConstants.DATA_ERROR_CODE)
                    showSnackbar(activity.getBinding().rootLayout, activity.getString(R.string.email_sent_wrong), false);
                else
                    showSnackbar(activity.getBinding().rootLayout, activity.getString(R.string.server_error), false);
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                activity.getBinding().progressBar.smoothToHide();
                showSnackbar(activity.getBinding().rootLayout, activity.getString(R.string.no_internet_connection), false);
            }
        });
    }

    /**
     * Registration opens on top of this screen, which is not finished, so Back returns to it.
     */
    public void openRegistration() {
        activity.startActivity(new Intent(activity, RegistrationActivity.class));
    }
}
