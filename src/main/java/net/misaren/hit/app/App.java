/*
 * Application subclass that installs MultiDex while its base context is attached. On creation it
 * stores itself in a static field, runs the startup initializer and installs the iOS emoji
 * provider. The static getInstance and isNetworkAvailable helpers rely on onCreate having stored
 * the instance.
 */
package net.misaren.hit.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.multidex.MultiDex;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import lib.startup.core.init.StartupInitializer;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Reads connectivity through the stored instance, so it needs onCreate to have run first.
     */
    public static boolean isNetworkAvailable() {
        return instance.hasActiveConnection();
    }

    private boolean hasActiveConnection() {
        final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // A missing active network gives false; a network that is still connecting counts as
        // available.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(App.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StartupInitializer.init(this);
        EmojiManager.install(new IosEmojiProvider());
    }

}
