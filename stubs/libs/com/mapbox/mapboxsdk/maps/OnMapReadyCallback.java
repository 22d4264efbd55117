/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.maps.OnMapReadyCallback).
 */
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull MapboxMap mapboxMap);
}
