package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentmap;

import timber.log.Timber;
import android.annotation.SuppressLint;
import android.content.IntentSender;

import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.Locale;

import net.misaren.hit.app.App;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.service.LocationSetter;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.LocationTracker;
import net.misaren.mhit.R;

/**
 * Handling logic when clicking views in map location picker fragment view.
 */

public class MapLocationPickerPresenter extends AppActionHelper {

    FragmentActivity activity;
    MapLocationPickerConversationFragment fragment;
    private String loginResponseJson;
    double latitude, longitude;
    /**
     * Suffix for the source and layer ids used in loadCurrentLocation. It goes up once when a
     * location is available and once more in the style callback. For example, the first load takes
     * it from 2 to 3 and then to 4.
     */
    int sourceCounter = 2;
    private Snackbar snackbar;
    private com.google.gson.Gson gson;
    private LoginUser loginData;


    /**
     * The activity is captured once. This presenter is built in onCreateView, when the fragment
     * already has an activity.
     */
    public MapLocationPickerPresenter(MapLocationPickerConversationFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        LocationSetter mProfileSetter = new LocationSetter();

        gson = new com.google.gson.Gson();
        // When no login response is stored, loginData stays null.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginData = gson.fromJson(loginResponseJson, LoginUser.class);
            loginData.getTokenExpiresDate();
        }
    }

    //when choosing a location from the map the latitude and longitude are handed to the main activity.
    public void selectLocation(final double latitude, final double longitude) {
        //pass the latitude and longitude to the main activity
        ((MainActivity) activity).setLatitude(latitude);
        ((MainActivity) activity).setLongitude(longitude);
        //modifying a boolean on the main activity, that let the application know that the user clicked on a Location.
        ((MainActivity) activity).setLocationPicked(true);
        //returning to the activity.
        activity.onBackPressed();
    }

    //display snackbar.
    @SuppressLint("NewApi")
    public void showSnackbar(final String message) {
        // The bar is shown only when the main content exists and is attached to a window.
        // Otherwise the message is dropped and its callback never runs.
        if (fragment.getMainContent() != null && fragment.getMainContent().isAttachedToWindow()) {
            snackbar = Snackbar.make(fragment.getMainContent(), message, 3500);
            snackbar.setActionTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
            snackbar.setAction(R.string.dismiss, view -> snackbar.dismiss());
            snackbar.show();
            // The event callback starts checkLocationSettings, which can lead back into
            // loadCurrentLocation and this message.
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    checkLocationSettings();
                }

                @Override
                public void onShown(Snackbar transientBottomBar) {
                }
            });
        }
    }

    //Load current location.
    public void loadCurrentLocation() {
        try {
            //Define LocationTracker instance
            LocationTracker locationTracker = new LocationTracker(activity);
            //Check if we can get location actually
            if (locationTracker.canGetLocation()) {
                //we can get the current location
                latitude = locationTracker.getLatitude();
                longitude = locationTracker.getLongitude();
                // Incremented before the style callback builds its ids, so each successful fix
                // uses ids that earlier loads did not use.
                sourceCounter++;

                //To avoid duplication in the camera location...
                final LatLng latLng = fragment.getMapboxMap().getCameraPosition().target;
                // A coordinate of exactly 0.0 is taken as no fix yet. Unless the camera target
                // already matches, the wait message is shown instead of moving the camera. For
                // example, latitude 0.0 with the camera elsewhere shows the message.
                if ((latitude == 0.0 || longitude == 0.0) && (latLng.getLatitude() != latitude || latLng.getLongitude() != longitude)) {
                    showSnackbar(activity.getString(R.string.wait));
                } else {
                    //after we get the current location lets new another instance of LatLng
                    fragment.getMapView().getMapAsync((OnMapReadyCallback) mapboxMap -> {
                        //build LatLng instance with the current location.
                        LatLng start = new LatLng();
                        //set the latitude and the longitude
                        start.setLatitude(latitude);
                        start.setLongitude(longitude);
                        //At first camera will point to the Latitude, Longitude we have to modify camera
                        //position to be set at the location normally we use LatLng object to move the
                        //camera to our coordinates.
                        CameraPosition.Builder cameraPositionBuilder = new CameraPosition.Builder();
                        //set marker camera target
                        cameraPositionBuilder.target(start);
                        //we have to also determine camera orientation and zoom level for
                        //how camera will look like while its focused to our marker.
                        cameraPositionBuilder.zoom(15D);
                        //then set built camera position to our mapboxMap.
                        mapboxMap.setCameraPosition(cameraPositionBuilder.build());
                        // The whole style is set again on every successful fix, so the source,
                        // layer and language setting are all re-added.
                        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                            @Override
                            public void onStyleLoaded(Style style) {
                                //disable the mapView to scroll and disable the double tap to zoom...
                                mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
                                mapboxMap.getUiSettings().setAttributionEnabled(false);

                                //add marker to the border of the View...
                                //Adding a marker that have the same coordinates of the camera...
                                //first adding a source and making sure that we have to enhance the
                                //increase the source counter to avoid duplications in source ids...
                                ++sourceCounter;
                                final GeoJsonSource source = new GeoJsonSource("source-id" + sourceCounter, Feature.fromGeometry(Point.fromLngLat(longitude, latitude)));
                                // A source already registered under the current id is detached
                                // before the new source is added.
                                if (style.getSource("source-id" + sourceCounter) != null) {
                                    style.getSource("source-id" + sourceCounter).setDetached();
                                }
                                style.addSource(source);
                                //then adding a styleLayer to override the default marker look...
                                final SymbolLayer symbolLayer = new SymbolLayer("layer-id" + sourceCounter, "source-id" + sourceCounter);
                                symbolLayer.withProperties(PropertyFactory.iconImage("marker-icon-id" + sourceCounter), PropertyFactory.iconIgnorePlacement(Boolean.valueOf(true)), PropertyFactory.iconAllowOverlap(Boolean.valueOf(true)));
                                //finaly adding the layer to the style.
                                style.addLayer(symbolLayer);

                                // As in MapStyleLoadedListener, a failure while setting the
                                // language is only logged.
                                final com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin localizationPlugin = new com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin(fragment.getMapView(), mapboxMap, style);

                                try {
                                    localizationPlugin.setMapLanguage(new Locale("ar").getLanguage());
                                } catch (RuntimeException exception) {
                                    Timber.d(exception.toString());
                                }
                            }
                        });
                    });
                }
            } else {//we cannot get location
                // When the settings check succeeds, it calls loadCurrentLocation again.
                checkLocationSettings();
            }
        } catch (Exception ex) {
        }
    }

    //Check the device location settings...
    public void checkLocationSettings() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);
        // High-accuracy priority is part of what the device settings are checked against.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
        // When the settings already satisfy the request, the location load is retried right away.
        task.addOnSuccessListener(activity, (com.google.android.gms.tasks.OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse>) result -> {
            loadCurrentLocation();
        });

        // Only failures of the ResolvableApiException type get a follow-up, using request code 12, which the
        // fragment's onActivityResult checks. Other failures end here.
        task.addOnFailureListener(activity, (com.google.android.gms.tasks.OnFailureListener) e -> {
            if (e instanceof com.google.android.gms.common.api.ResolvableApiException) {
                try {
                    ((com.google.android.gms.common.api.ResolvableApiException) e).startResolutionForResult(activity, 12);
                } catch (IntentSender.SendIntentException e1) {
                }
            }
        });
    }

}
