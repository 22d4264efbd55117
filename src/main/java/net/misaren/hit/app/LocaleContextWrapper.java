/*
 * Returns a context whose configuration carries the given locale, wrapped in this ContextWrapper
 * type. BaseActivity passes the result to super.attachBaseContext.
 */
package net.misaren.hit.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static LocaleContextWrapper createLocalized(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        Context localizedContext;

        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setLocale is applied to the configuration object taken from the context's resources,
            // and createConfigurationContext builds the localized context from it.
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // On API 24 and above the single-locale list also becomes the default list and is set
            // on the configuration, so the locale list matches the primary locale.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            localizedContext = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(locale);
            localizedContext = context.createConfigurationContext(configuration);
        }

        return new LocaleContextWrapper(localizedContext);
    }

}
