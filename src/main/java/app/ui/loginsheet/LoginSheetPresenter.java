/*
 * Handles the buttons of the login bottom sheet. Each button closes the sheet, the login button
 * also opens LoginActivity, and a switch stores whether the prompt should appear again.
 */
package app.ui.loginsheet;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import net.misaren.hit.models.login.LoginActivity;
import net.misaren.hit.utility.AppPreferences;

public class LoginSheetPresenter {
    LoginSheetFragment sheet;
    FragmentActivity activity;

    public LoginSheetPresenter(LoginSheetFragment loginSheetFragment) {
        sheet = loginSheetFragment;
        // Read once here, so the presenter must be created while the sheet is attached to its
        // activity, as onCreateDialog does.
        activity = sheet.getActivity();
    }

    public void onLoginClicked() {
        sheet.dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public void onVisitorClicked() {
        sheet.dismiss();
    }

    /**
     * Stores the inverse of the argument: suppressing writes false under the show-again key, and
     * unsuppressing writes true.
     */
    public void setLoginPromptSuppressed(boolean isSuppressed){
        if (isSuppressed){
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("IS_SHOW_VISITOR_OR_LOGIN_AGAIN", false);
            preferences.apply();
        }else {
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("IS_SHOW_VISITOR_OR_LOGIN_AGAIN", true);
            preferences.apply();
        }
    }
}
