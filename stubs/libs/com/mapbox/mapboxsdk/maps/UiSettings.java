/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.maps.UiSettings): whether the map may be
 * rotated by gestures (the stand-in MapView never rotates) and shows its attribution.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private boolean rotateGesturesEnabled = true;
    private boolean attributionEnabled = true;

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
    }

    public void setAttributionEnabled(boolean attributionEnabled) {
        this.attributionEnabled = attributionEnabled;
    }
}
