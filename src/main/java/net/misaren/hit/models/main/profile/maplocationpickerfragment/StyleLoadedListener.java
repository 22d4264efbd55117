/*
 * Finishes setting up the picker once the street style has loaded. It turns off rotation and
 * attribution, adds a marker layer at the default coordinates, switches labels to Arabic and lays
 * a pin image over the centre of the MapView. The pin does not move with the map, so the point
 * under it is the camera target, which the select button reads and passes to the presenter's
 * sendLocation. Because it writes straight into the fragment's package-visible fields, the
 * fragment must bind its views and create its presenter before the style loads.
 */
package net.misaren.hit.models.main.profile.maplocationpickerfragment;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;

import java.util.Locale;

import logging.Logger;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class StyleLoadedListener implements Style.OnStyleLoaded {
    final MapLocationPickerFragment fragment;
    final MapboxMap mapboxMap;

    StyleLoadedListener(MapLocationPickerFragment fragment, MapboxMap mapboxMap) {
        this.fragment = fragment;
        this.mapboxMap = mapboxMap;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStyleLoaded(@NonNull Style style) {
        mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
        mapboxMap.getUiSettings().setAttributionEnabled(false);

        // The marker source always uses the default coordinates, even when the fragment centred
        // the camera on a passed-in point.
        GeoJsonSource source = new GeoJsonSource("source-id",
                Feature.fromGeometry(Point.fromLngLat(AppConstants.DEFAULT_LONGITUDE, AppConstants.DEFAULT_LATITUDE)));
        style.addSource(source);

        SymbolLayer mapMarker = new SymbolLayer("layer-id", "source-id");
        mapMarker.withProperties(
                PropertyFactory.iconImage("marker-icon-id"),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true)
        );

        style.addLayer(mapMarker);
        // Map is set up and the style has loaded. Now you can add data or make other map adjustments
        LocalizationPlugin plugin = new LocalizationPlugin(fragment.mapView, mapboxMap, style);
        try{
        plugin.setMapLanguage(new Locale("ar").getLanguage());}
        catch (RuntimeException ex) {
            Logger.logDebug(ex.toString());
        }
        fragment.markerImage = new ImageView(fragment.getActivity());

        fragment.markerImage.setImageResource(R.drawable.mapbox_marker_icon_default);

        // Gravity.CENTER in FrameLayout params centres the pin within the MapView, which is a
        // FrameLayout subclass.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        fragment.markerImage.setLayoutParams(params);


        fragment.mapView.addView(fragment.markerImage);

        // The buttons appear only now, so a selection cannot be made before the map and pin are
        // ready.
        fragment.selectLocationButton.setVisibility(View.VISIBLE);
        fragment.myLocationButton.setVisibility(View.VISIBLE);
        fragment.selectLocationButton.setOnClickListener(view -> {

            // The camera target is the point under the centred pin. For example, after panning to
            // 24.7,46.7 the presenter receives longitude 46.7 first and latitude 24.7 second,
            // matching sendLocation's argument order.
            LatLng mapCenterPoint = mapboxMap.getCameraPosition().target;
            double longitude = mapCenterPoint.getLongitude();
            double latitude = mapCenterPoint.getLatitude();
            fragment.presenter.sendLocation(longitude, latitude);
        });


    }


}
