/*
 * Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk.Mapbox). The real SDK is a
 * native renderer that cannot load on the JVM; this keeps the application context and the
 * access token the code sets.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private final Context context;
    private String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    /** Sets up (once) the Mapbox instance; a later call with a token replaces the token. */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext(), accessToken);
        } else if (accessToken != null) {
            instance.accessToken = accessToken;
        }
        return instance;
    }

    public static synchronized String getAccessToken() {
        return instance != null ? instance.accessToken : null;
    }
}
