/*
 * Runs the language picker: it marks the chosen option, decides whether the change must also reach
 * the server, and restarts through the start screen once the new choice is stored in the APP_LANG
 * preference. Signed-out users get a local switch. Users with an unexpired login token get a
 * remote update, and if that fails the other language is written back. An expired token leads to
 * the login dialog instead.
 */
package net.misaren.hit.models.main.language;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.network.VarargsCallback;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.Calendar;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.start.StartActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class LanguageOptionsPresenter extends AppActionHelper {

    /**
     * Read once from APP_LANG with "en" as the default; no method here changes it, so it holds the
     * language the sheet opened with.
     */
    String language;
    /**
     * Created on the thread that builds the presenter, so the delayed switches below run on that
     * thread's looper.
     */
    Handler handler;
    FragmentActivity activity;
    LanguageBottomSheetFragment fragment;
    LanguageApiClient languageApiClient;
    Drawable selectedBackground;

    public LanguageOptionsPresenter(LanguageBottomSheetFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();

        language = AppPreferences.getInstance().getString("APP_LANG", "en");
        Gson gson = new Gson();
        handler = new Handler();

        languageApiClient = new LanguageApiClient();
    }

    /**
     * Tapping the language already in use only closes the sheet; otherwise the new option is
     * highlighted at once and the switch starts.
     */
    public void onEnglishSelected() {
        if (language.equals("en"))
            fragment.getDialog().dismiss();
        else {
            highlightEnglish();
            switchLanguage("en");
        }
    }

    public void onArabicSelected() {
        if (language.equals("ar"))
            fragment.getDialog().dismiss();
        else {
            highlightArabic();
            switchLanguage("ar");
        }
    }

    private void switchLanguage(String lang) {

        // The sheet cannot be dismissed while a switch is in flight; each path that ends without a
        // restart makes it cancelable again.
        fragment.setCancelable(false);

        String loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            Gson gson = new Gson();
            LoginUser loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            // Both sides are milliseconds since the epoch, so the token counts as valid only while
            // its expiry lies in the future.
            if (loginUser.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {
                //session is not expired
                handler.postDelayed(() -> {
                    updateLanguageRemotely(lang);
                }, 200);
            } else {
                //session is expired
                highlightCurrentLanguage();
                // The sheet stays open behind the login dialog, so the cancel ability removed
                // above is given back here.
                fragment.setCancelable(true);
                showLoginDialog(activity);
            }
        } else {
            //user not logged in
            handler.postDelayed(() -> {
                applyLanguage(lang);
            }, 200);
        }
    }

    /**
     * Any value other than "ar" is stored as "en", then the app restarts.
     */
    public void applyLanguage(String lang) {
        if (lang.equals("ar")) {
            AppPreferences pref = AppPreferences.getInstance();
            pref.putString("APP_LANG", "ar");
            pref.apply();
        } else {
            AppPreferences pref = AppPreferences.getInstance();
            pref.putString("APP_LANG", "en");
            pref.apply();
        }

        restartToStart();
    }

    /**
     * The new language is written first and rolled back in onError; the options are hidden behind
     * a spinner, so no second choice can start while the request runs.
     */
    public void updateLanguageRemotely(String lang) {
        if (lang.equals("ar")) {
            AppPreferences pref = AppPreferences.getInstance();
            pref.putString("APP_LANG", "ar");
            pref.apply();
        } else {
            AppPreferences pref = AppPreferences.getInstance();
            pref.putString("APP_LANG", "en");
            pref.apply();
        }

        fragment.getArabicLayout().setVisibility(View.INVISIBLE);
        fragment.getEnglishLayout().setVisibility(View.INVISIBLE);
        fragment.getProgressBar().smoothToShow();

        languageApiClient.requestLanguageUpdate(new VarargsCallback() {
            @Override
            public void onError(Object... data) {
                // The second argument is the no-connection flag; the code in the first is unboxed
                // only when the flag is false, since LanguageApiClient passes null there on
                // failure.
                boolean noInternet = (Boolean) data[1];

                if (activity != null) {
                    if (noInternet) {
                        String noInternetMsg = activity.getString(R.string.no_internet_connection);
                        showSnackbar(fragment.getMainContent(), noInternetMsg, false);
                    } else {
                        int errorCode = (Integer) data[0];

                        // Error codes other than the server error code show no message, but the
                        // rollback below still runs.
                        if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                            String serverErrorMsg = activity.getString(R.string.server_error);
                            showSnackbar(fragment.getMainContent(), serverErrorMsg, false);
                        }
                    }
                }

                // With only two choices, this writes back the language in use before the tap. For
                // example, starting in "en" and choosing Arabic stores "ar", and a failed request
                // stores "en" again and re-highlights English.
                if (lang.equals("ar")) {
                    AppPreferences pref = AppPreferences.getInstance();
                    pref.putString("APP_LANG", "en");
                    pref.apply();

                    highlightEnglish();
                } else {
                    AppPreferences pref = AppPreferences.getInstance();
                    pref.putString("APP_LANG", "ar");
                    pref.apply();

                    highlightArabic();
                }

                // Restores the options hidden before the request and lets the sheet be dismissed
                // again.
                fragment.getProgressBar().smoothToHide();
                fragment.getArabicLayout().setVisibility(View.VISIBLE);
                fragment.getEnglishLayout().setVisibility(View.VISIBLE);
                fragment.setCancelable(true);
            }

            @Override
            public void onSuccess(Object... data) {
                fragment.getProgressBar().smoothToHide();
                restartToStart();
            }
        });
    }

    /**
     * Closes the sheet, starts StartActivity and finishes the host activity, so the app comes back
     * through its start screen.
     */
    public void restartToStart() {
        fragment.getDialog().dismiss();
        Intent intent = new Intent(activity, StartActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Gives the English option the accent background and Arabic the primary one, fetching the
     * drawable separately for each view.
     */
    public void highlightEnglish() {
        selectedBackground = ContextCompat.getDrawable(activity, R.drawable.view_rounded_accent);
        fragment.getEnglishLayout().setBackground(selectedBackground);

        selectedBackground = ContextCompat.getDrawable(activity, R.drawable.rounded_primary_view);
        fragment.getArabicLayout().setBackground(selectedBackground);
    }

    public void highlightArabic() {
        selectedBackground = ContextCompat.getDrawable(activity, R.drawable.view_rounded_accent);
        fragment.getArabicLayout().setBackground(selectedBackground);

        selectedBackground = ContextCompat.getDrawable(activity, R.drawable.rounded_primary_view);
        fragment.getEnglishLayout().setBackground(selectedBackground);
    }

    /**
     * Any stored value other than "en" highlights Arabic.
     */
    public void highlightCurrentLanguage() {
        if (language.equals("en"))
            highlightEnglish();
        else
            highlightArabic();
    }
}
