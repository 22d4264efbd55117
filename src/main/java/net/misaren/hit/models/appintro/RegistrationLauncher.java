/*
 * Loads account types, then opens registration as an individual or a business. On failure it shows
 * a snackbar chosen from the error arguments. On success it saves the first two account types as
 * JSON, records the id to register with, starts RegistrationActivity, cancels the intro's slide
 * timer and clears the first-run flag. Snackbars come from the inherited
 * AppActionHelper.showSnackbar.
 */
package net.misaren.hit.models.appintro;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.registration.RegistrationActivity;
import net.misaren.hit.models.registration.response.Specialty;
import net.misaren.hit.models.registration.repository.AccountTypeLoader;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class RegistrationLauncher extends AppActionHelper {

    private AppIntroActivity activity;

    AccountTypeLoader accountTypeLoader;

    Gson converter;


    public RegistrationLauncher(AppIntroActivity activity) {
        this.activity = activity;

        accountTypeLoader = new AccountTypeLoader();

        converter = new Gson();
    }

    /**
     * isBusiness is captured by the callback and read only after the load succeeds.
     */
    public void startRegistration(boolean isBusiness) {
        accountTypeLoader.load(new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                // args[1] is the no-internet flag and args[0] an int error code, read only when
                // that flag is false. Codes other than the data and server error codes show
                // nothing. Each snackbar is anchored to the activity's currently focused view.
                boolean noInternet = (boolean) args[1];
                if (noInternet) {
                    showSnackbar(activity.getCurrentFocus(), activity.getString(R.string.no_internet_connection), false);
                } else {
                    int errorCode = (int) args[0];
                    if (errorCode == AppConstants.DATA_ERROR_CODE)
                        showSnackbar(activity.getCurrentFocus(), activity.getString(R.string.data_error), false);
                    else if (errorCode == AppConstants.SERVER_ERROR_CODE)
                        showSnackbar(activity.getCurrentFocus(), activity.getString(R.string.server_error), false);
                }

            }

            @Override
            public void onSuccess(Object... args) {
                // The loaded list arrives through onSuccess in args[0]. It must hold at least two
                // entries, or get(1) throws.
                @SuppressWarnings("unchecked") List<Specialty> specialties = (List<Specialty>) args[0];

                // Each of the two entries is serialized with Gson and saved under its own key,
                // with its own apply.
                String jsonFirstAccountType = converter.toJson(specialties.get(0));
                String jsonSecondAccountType = converter.toJson(specialties.get(1));

                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putString(AppConstants.KEY_FIRST_ACCOUNT_TYPE, jsonFirstAccountType);
                preferences.apply();

                preferences = AppPreferences.getInstance();
                preferences.putString(AppConstants.KEY_SECOND_ACCOUNT_TYPE, jsonSecondAccountType);
                preferences.apply();

                Intent intent = new Intent(activity, RegistrationActivity.class);
                // Individual maps to REGISTER_AS 0 and the second entry's id; business maps to 1
                // and the first entry's id. For example, with [A, B] loaded, an individual
                // registers with B's id.
                if (!isBusiness) {
                    intent.putExtra("REGISTER_AS", 0L);
                    AppPreferences.getInstance().putString("ACCOUNT_TYPE_ID_FOR_REGISTRATION", specialties.get(1).getId());
                } else {
                    intent.putExtra("REGISTER_AS", 1L);
                    AppPreferences.getInstance().putString("ACCOUNT_TYPE_ID_FOR_REGISTRATION", specialties.get(0).getId());
                }
                activity.startActivity(intent);
                // slideTimer is set by then, because this runs only from listeners attached in
                // onSlideChanged after the timer is created.
                activity.slideTimer.cancel();
                // set go through app intro false
                preferences = AppPreferences.getInstance();
                preferences.putBoolean("IS_FIRST_TIME_TO_OPEN", false);
                preferences.apply();
            }
        });
    }
}
