/*
 * Checks the three fields in a fixed order and stops at the first failure, marking only that
 * field. Once all pass, it hides the keyboard and blocks input, then sends the three values.
 * Whether the call answers or fails, the block is lifted before the result is shown.
 */
package net.misaren.hit.models.main.changepassowrd;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import app.databinding.ChangePasswordBinding;
import app.network.CachingApiClient;

import net.misaren.hit.api.healthintouchapi.AccountApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the three password fields and sends PUT Account/ChangePassword; on success the screen
 * closes.
 */
public class ChangePasswordPresenter extends AppActionHelper {

    private ChangePasswordFragment fragment;
    private FragmentActivity activity;
    private AccountApis api;

    public ChangePasswordPresenter(ChangePasswordFragment fragment) {
        this.fragment = fragment;
        // The activity is read once, here, so the presenter must be built while the fragment is
        // attached, as onCreateView does.
        this.activity = fragment.getActivity();
        api = CachingApiClient.getRetrofit().create(AccountApis.class);
    }

    public void submit() {
        ChangePasswordBinding binding = fragment.getBinding();
        String currentPassword = String.valueOf(binding.currentPasswordEditText.getText());
        String newPassword = String.valueOf(binding.newPasswordEditText.getText());
        String confirmPassword = String.valueOf(binding.confirmPasswordEditText.getText());
        // Only the first failing check sets an error. An empty new password with a mismatched
        // confirmation flags only the new-password field.
        if (currentPassword.isEmpty()) {
            binding.currentPasswordEditText.setError(activity.getString(R.string.this_field_is_required));
            return;
        }
        if (newPassword.isEmpty()) {
            binding.newPasswordEditText.setError(activity.getString(R.string.this_field_is_required));
            return;
        }
        // Five characters are rejected and six accepted. This runs before the match check, so a
        // short matching pair is flagged on the new field.
        if (newPassword.length() < 6) {
            binding.newPasswordEditText.setError(activity.getString(R.string.password_invalid));
            return;
        }
        // The comparison is exact and case-sensitive. An empty confirmation fails here, since the
        // new password is already non-empty.
        if (!newPassword.equals(confirmPassword)) {
            binding.confirmPasswordEditText.setError(activity.getString(R.string.password_not_match));
            return;
        }
        AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, activity.getCurrentFocus());
        // The progress bar and blocking view stay up until one of the two callbacks hides them.
        binding.progressBar.smoothToShow();
        binding.disableView.setVisibility(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();
        params.put("currentPassword", currentPassword);
        params.put("newPassword", newPassword);
        // The confirmation is sent as well, although it already equals the new password.
        params.put("confirmPassword", confirmPassword);
        api.changePassword(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                binding.progressBar.smoothToHide();
                binding.disableView.setVisibility(View.GONE);
                // Only 200 counts as success, and popping the back stack closes this screen.
                if (response.code() == 200) {
                    showSnackbar(binding.scrollView, activity.getString(R.string.password_changed), false);
                    activity.getSupportFragmentManager().popBackStack();
                } else if (response.code() == AppConstants.DATA_ERROR_CODE) {
                    binding.currentPasswordEditText.setError(activity.getString(R.string.data_error));
                } else {
                    showSnackbar(binding.scrollView, activity.getString(R.string.server_error), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // A transport failure gets its own message, separate from the server error above.
                binding.progressBar.smoothToHide();
                binding.disableView.setVisibility(View.GONE);
                showSnackbar(binding.scrollView, activity.getString(R.string.no_internet_connection), false);
            }
        });
    }
}
