/*
 * Handles the settings rows: it opens the language sheet and the change-password and
 * notification-settings screens, and stores the research-content switch. The stored login JSON is
 * read from preferences once, in the constructor. The two screen openers re-parse that cached
 * string on each click and open their screen only while the token's expiry lies in the future.
 * With no stored login they show the register/login dialog, and with an expired token the login
 * dialog; both dialogs come from AppActionHelper.
 */
package net.misaren.hit.models.main.settings.rootfragment;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.changepassowrd.ChangePasswordFragment;
import net.misaren.hit.models.main.language.LanguageBottomSheetFragment;
import net.misaren.hit.models.main.settings.notification.NotificationsSettingsFragment;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class SettingPresenter extends AppActionHelper {

    /**
     * Captured from the fragment at construction. Every sheet and transaction here uses this
     * activity's fragment manager.
     */
    FragmentActivity activity;

    Gson gson;
    LoginUser loginResponse;
    String loginResponseJson;

    public SettingPresenter(SettingFragment fragment) {
        activity = fragment.getActivity();
        gson = new Gson();

        // A null default marks the user as not logged in. The openers test loginResponseJson, not
        // loginResponse, and later preference changes are not re-read.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();
        }
    }

    public void showLanguageSheet() {
        Handler handler = new Handler();
        // The sheet is shown 350 ms after the call rather than at once. The Handler posts to the
        // looper of the calling thread.
        handler.postDelayed(() -> {
            LanguageBottomSheetFragment languageBottomSheetFragment = new LanguageBottomSheetFragment();
            languageBottomSheetFragment.show(activity.getSupportFragmentManager(), languageBottomSheetFragment.getTag());
        }, 350);
    }

    public void openChangePassword() {
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            Date expDate = loginResponse.getTokenExpiresDate();
            Calendar currentTime = Calendar.getInstance();

            // The token counts as valid only if it expires strictly after now. For example, an
            // expiry of 1,000 ms checked against a clock of 1,000 ms goes to the login dialog.
            if (expDate.getTime() > currentTime.getTime().getTime()) {
                ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                // Using add rather than replace keeps the settings view underneath. The "SETTING"
                // back-stack entry lets Back remove the new screen and return to settings.
                fragmentTransaction.add(R.id.main_content, changePasswordFragment, "CHANGE_PASSWORD");
                fragmentTransaction.addToBackStack("SETTING");
                fragmentTransaction.commit();
            } else {
                showLoginDialog(activity);
            }
        } else {
            showRegisterLoginDialog(activity, null);
        }
    }

    public void openNotificationSettings() {
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);

            Date expDate = loginResponse.getTokenExpiresDate();
            Calendar currentTime = Calendar.getInstance();

            // Uses the same expiry rule and transaction as openChangePassword; only the fragment
            // and its tag differ.
            if (expDate.getTime() > currentTime.getTime().getTime()) {
                NotificationsSettingsFragment fragment = new NotificationsSettingsFragment();
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                fragmentTransaction.add(R.id.main_content, fragment, "NOTIFICATION_SETTING");
                fragmentTransaction.addToBackStack("SETTING");
                fragmentTransaction.commit();
            } else {
                showLoginDialog(activity);
            }
        } else {
            showRegisterLoginDialog(activity, null);
        }
    }

    /**
     * The research-content-only switch of the settings screen; its state is kept as a preference.
     */
    public void onSwitchChanged(boolean checked) {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.putBoolean("RESEARCH_CONTENT_ONLY", checked);
        preferences.apply();
    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }
}
