/*
 * Stand-in for the Mapbox localization plugin (com.mapbox.mapboxsdk.plugins.localization).
 * The stand-in map draws no place labels; the plugin keeps the label language asked for.
 */
package com.mapbox.mapboxsdk.plugins.localization;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.Locale;

public final class LocalizationPlugin {

    private final Style style;
    private String mapLanguage;

    public LocalizationPlugin(@NonNull MapView mapView, @NonNull MapboxMap mapboxMap, @NonNull Style style) {
        if (!style.isFullyLoaded()) {
            throw new RuntimeException("The style has to be non-null and fully loaded.");
        }
        this.style = style;
    }

    /** Sets the language of the map labels, e.g. "ar". */
    public void setMapLanguage(@NonNull String language) {
        if (!style.isFullyLoaded()) {
            return;
        }
        mapLanguage = language.toLowerCase(Locale.ROOT);
    }
}
