package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentmap;

import timber.log.Timber;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;

import java.util.Locale;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Runs when the style requested in onCreateView has loaded. It sets up the marker, the language
 * and both buttons.
 */
class MapStyleLoadedListener implements Style.OnStyleLoaded {

    final MapLocationPickerConversationFragment fragment;
    final MapboxMap mapboxMap;

    MapStyleLoadedListener(MapLocationPickerConversationFragment mapLocationPickerConversationFragment, MapboxMap mapboxMap) {
        this.fragment=mapLocationPickerConversationFragment;
        this.mapboxMap=mapboxMap;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStyleLoaded(Style style) {
        //disable the mapView to scroll and disable the double tap to zoom...
        mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
        mapboxMap.getUiSettings().setAttributionEnabled(false);

//            add marker to the border of the View...
        //Adding a marker that have the same coordinates of the camera...
        //first adding a source
        style.addSource(new GeoJsonSource("source-id", Feature.fromGeometry(Point.fromLngLat(AppConstants.DEFAULT_LONGITUDE, AppConstants.DEFAULT_LATITUDE))));
        //then adding a styleLayer to override the default marker look...
        SymbolLayer symbolLayer = new SymbolLayer("layer-id", "source-id");
        symbolLayer.withProperties(PropertyFactory.iconImage("marker-icon-id"), PropertyFactory.iconIgnorePlacement(Boolean.valueOf(true)), PropertyFactory.iconAllowOverlap(Boolean.valueOf(true)));
        //finaly adding the layer to the style.
        style.addLayer(symbolLayer);

        //setting the localization plugin...
        LocalizationPlugin localizationPlugin = new LocalizationPlugin(fragment.mapView, mapboxMap, style);

        // A failure while setting the language is only logged, so the marker and buttons are still
        // set up.
        try {
            localizationPlugin.setMapLanguage(new Locale("ar").getLanguage());
        } catch (RuntimeException exception) {
            Timber.d(exception.toString());
        }
        //Adding ImageView as a marker View...
        fragment.markerView = new ImageView(fragment.getActivity());
        fragment.markerView.setImageResource(R.drawable.mapbox_marker_icon_default);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
        fragment.markerView.setLayoutParams(params);
        fragment.mapView.addView(fragment.markerView);
        //showing the Buttons
        fragment.selectLocationButtonConversation.setVisibility(View.VISIBLE);
        fragment.myLocationButtonConversation.setVisibility(View.VISIBLE);
        //when the user click on select Location the app will pick the location
        //of the curren cemera target...
        fragment.selectLocationButtonConversation.setOnClickListener(view -> {
            // The camera target is read at click time, so the last camera position is the one
            // sent.
            LatLng latLng = mapboxMap.getCameraPosition().target;
            //sending the LatLng point to the presenter.
            fragment.presenter.selectLocation(latLng.getLatitude(), latLng.getLongitude());
        });
    }
}
