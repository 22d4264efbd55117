/*
 * Runs once the map style has loaded. It disables rotation gestures and the attribution control,
 * adds a point source and symbol layer at the app's default coordinates, and switches map labels
 * to Arabic. It then overlays a marker image at the center of the MapView. It writes the owning
 * fragment's markerView field and reads its bound MapView, so it relies on ButterKnife binding
 * having finished in onCreateView.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmap;

import timber.log.Timber;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;

import java.util.Locale;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class MapStyleCallback implements Style.OnStyleLoaded {
  /**
   * Owning fragment, whose MapView and activity are used to build the marker overlay.
   */
  final ConversationMapFragment fragment;
  final MapboxMap map;

  MapStyleCallback(ConversationMapFragment fragment, MapboxMap map) {
    this.fragment = fragment;
    this.map = map;
  }

  @SuppressLint({"RestrictedApi"})
  @Override
  public void onStyleLoaded(Style style) {
    map.getUiSettings().setRotateGesturesEnabled(false);
    map.getUiSettings().setAttributionEnabled(false);
    // The point uses the default coordinates rather than the fragment arguments, and GeoJSON takes
    // longitude first.
    style.addSource(new GeoJsonSource("source-id", Feature.fromGeometry(Point
        .fromLngLat(AppConstants.defaultLongitude, AppConstants.defaultLatitude))));

    style.addLayer(new SymbolLayer("layer-id", "source-id").withProperties(PropertyFactory.iconImage("marker-icon-id"), PropertyFactory.iconIgnorePlacement(true), PropertyFactory.iconAllowOverlap(true)));
    LocalizationPlugin symbolManager = new LocalizationPlugin(fragment.conversationMapMapView, map, style);
    // A failure to localize the labels is logged and ignored, so the marker overlay is still
    // added.
    try {
      symbolManager.setMapLanguage(new Locale("ar").getLanguage());
    }
    catch (RuntimeException rte){
      Timber.d(rte.toString());
    }

    fragment.markerView = new ImageView(fragment.getActivity());
    fragment.markerView.setImageResource(R.drawable.mapbox_marker_icon_default);
    // MapView is a FrameLayout, so Gravity.CENTER pins the image to the view's center, where the
    // camera target sits.
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER);
    fragment.markerView.setLayoutParams(params);
    fragment.conversationMapMapView.addView(fragment.markerView);


  }
}
