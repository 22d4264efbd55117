/*
 * Base activity that wraps each activity's context in the app language before it is attached. A
 * stored APP_LANG preference decides the language; without one, the device locale is used and, on
 * Lollipop and above, saved as "en" or "ar".
 */
package net.misaren.hit.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import net.misaren.hit.utility.AppPreferences;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {

        String language = AppPreferences.getInstance().getString("APP_LANG", "");
        Locale locale;

        if (language.equals("")) {

            Configuration config = App.getInstance()
                    .getResources()
                    .getConfiguration();

            locale = config.locale;

            // Below Lollipop nothing is saved, so the device locale is used as is and this branch
            // runs again on every attach.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // The first two letters of the language tag decide the case. A French device saves
                // "en" and switches to English. An "ar-EG" device saves "ar" but keeps the full
                // device locale for this call.
                if (!locale.toLanguageTag().substring(0, 2).equals("en") &&
                    !locale.toLanguageTag().substring(0, 2).equals("ar")) {

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putString("APP_LANG", "en");
                    preferences.apply();
                    locale = new Locale("en");
                } else {
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putString("APP_LANG", locale.toLanguageTag().substring(0, 2));
                    preferences.apply();
                }
            }

        } else {
            // any stored language other than en falls back to ar
            String lang = language.equals("en") ? "en" : "ar";
            locale = new Locale(lang);
        }

        // The localized wrapper replaces base, so resources looked up through this activity use
        // the chosen locale.
        Context context = LocaleContextWrapper.createLocalized(base, locale);

        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
