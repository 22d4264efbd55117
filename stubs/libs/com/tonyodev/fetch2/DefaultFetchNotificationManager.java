/*
 * Stand-in for Fetch 2 (com.tonyodev.fetch2 3.x, fetch2core, fetch2okhttp), which no registry serves
 * (androidx.tonyodev.fetch2:xfetch2 is not on Maven Central).
 * The default notification manager; subclasses name the Fetch instance of a namespace. This
 * stand-in shows no notifications.
 */
package com.tonyodev.fetch2;

import android.content.Context;

public abstract class DefaultFetchNotificationManager implements FetchNotificationManager {

    private final Context context;

    public DefaultFetchNotificationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract Fetch getFetchInstanceForNamespace(String namespace);
}
