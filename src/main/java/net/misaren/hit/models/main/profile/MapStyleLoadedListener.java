/*
 * Configures the profile map once its style has loaded. It turns off rotate gestures and
 * attribution, then registers the default marker bitmap. It adds a GeoJSON point source at the
 * owner's coordinates and a symbol layer that draws the marker from that source; the string IDs
 * tie the image, source and layer together. It sets the map language, stores the style on the
 * owner and, unless the view is destroyed, schedules showMapSnapshot after 5000 ms.
 */
package net.misaren.hit.models.main.profile;

import android.graphics.BitmapFactory;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.Locale;

import logging.Logger;
import net.misaren.mhit.R;

class MapStyleLoadedListener implements Style.OnStyleLoaded
{
    final ProfileSectionsFragment owner;
    final MapboxMap mapboxMap;

    MapStyleLoadedListener(ProfileSectionsFragment owner, MapboxMap mapboxMap)
    {
        this.owner = owner;
        this.mapboxMap = mapboxMap;
    }

    @Override
    public void onStyleLoaded(Style style)
    {
        mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
        mapboxMap.getUiSettings().setAttributionEnabled(false);
        style.addImage("marker-icon-id",
                BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.mapbox_marker_icon_default));

        // Point.fromLngLat takes longitude first, so the owner's longitude comes before latitude
        // here.
        GeoJsonSource geoJsonSource = new GeoJsonSource("source-id", Feature.fromGeometry(
                Point.fromLngLat(owner.longitude, owner.latitude)));
        style.addSource(geoJsonSource);

        // The layer reads from "source-id" and draws "marker-icon-id"; renaming either ID above
        // without changing it here leaves the marker undrawn.
        SymbolLayer symbolLayer = new SymbolLayer("layer-id", "source-id");
        symbolLayer.withProperties(PropertyFactory.iconImage("marker-icon-id"));
        style.addLayer(symbolLayer);

        LocalizationPlugin localizationPlugin = new LocalizationPlugin(owner.profileFragment.getUserLocationMapView(), mapboxMap, style);
        // A RuntimeException from localization is only logged, so the style is still stored and
        // the snapshot still scheduled.
        try
        {
            Locale locale = new Locale("ar");
            localizationPlugin.setMapLanguage(locale.getLanguage());
        }
        catch (RuntimeException exception)
        {
            Logger.logDebug(exception.toString());
        }
        owner.mapStyle = style;
        // The destroyed flag is checked only here, when the delayed task is posted.
        if (!owner.profileFragment.viewDestroyed)
        {
            owner.handler.postDelayed(() -> owner.showMapSnapshot(mapboxMap), 5000L);
        }
    }
}
