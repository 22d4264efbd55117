/*
 * Stand-in for Fetch 2 (com.tonyodev.fetch2 3.x, fetch2core, fetch2okhttp), which no registry serves
 * (androidx.tonyodev.fetch2:xfetch2 is not on Maven Central).
 * Shows the progress notifications of the downloads of a namespace.
 */
package com.tonyodev.fetch2;

public interface FetchNotificationManager {
    Fetch getFetchInstanceForNamespace(String namespace);
}
