/*
 * Lazily creates one shared wrapper around the app's private preferences file. Reads go straight
 * to SharedPreferences, while put and remove queue changes on a single shared editor. Put and
 * remove return the instance so calls can be chained, and queued changes take effect only when
 * apply() runs.
 */
package net.misaren.hit.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import net.misaren.hit.app.App;

public class AppPreferences {

    private volatile static AppPreferences instance = null;

    private static SharedPreferences prefs = null;
    private static SharedPreferences.Editor editor = null;

    @SuppressLint("CommitPrefEdits")
    private AppPreferences() {
        // Requires App.getInstance() to already return a usable Context on the first getInstance
        // call.
        prefs = App.getInstance().getSharedPreferences("MisaRenPreferences", Context.MODE_PRIVATE);
        // One editor is kept for the life of the instance, so changes queued by any caller
        // accumulate until the next apply().
        editor = prefs.edit();
    }

    public static AppPreferences getInstance() {

        // The whole check runs under the class lock, so concurrent first calls still build only
        // one instance.
        synchronized (AppPreferences.class) {
            if (instance == null) {
                synchronized (AppPreferences.class) {
                    if (instance == null) {
                        instance = new AppPreferences();
                    }
                }
            }

            return instance;
        }
    }

    public String getString(final String key, final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Updates the in-memory values at once, so later getString or getBoolean calls see them, and
     * writes to disk in the background.
     */
    public void apply() {
        editor.apply();
    }

    public AppPreferences remove(final String key) {
        editor.remove(key);
        return this;
    }

    public AppPreferences putString(final String key, final String value) {
        editor.putString(key, value);
        return this;
    }

    public AppPreferences putBoolean(final String key, final boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

}
