/*
 * Drives the location picker: it centres the map on the device position, checks and requests
 * location settings, and sends the chosen point to the server. showCurrentLocation,
 * checkLocationSettings and showSnackbar call one another. With no position available the settings
 * check runs and, on success, shows the location again, while a zero reading shows a wait message
 * whose dismissal starts another settings check. sendLocation saves the accepted coordinates into
 * the cached login record in AppPreferences and then leaves the screen. The fragment's views and
 * map are read through its getters, so they must be bound first.
 */
package net.misaren.hit.models.main.profile.maplocationpickerfragment;

import android.annotation.SuppressLint;
import android.content.IntentSender;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import logging.Logger;
import app.network.VarargsCallback;
import net.misaren.hit.app.App;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.service.LocationSetter;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.LocationTracker;
import net.misaren.mhit.R;

public class MapLocationPickerPresenter extends AppActionHelper {

    private Gson gson;
    private Snackbar snackbar;
    MapLocationPickerFragment fragment;
    LocationSetter locationApi;
    private LoginUser loginResponse;
    private String loginResponseJson;
    /**
     * These hold the last tracker reading, and the map callbacks below read them when they run,
     * not when they are queued.
     */
    double longitude;
    double latitude;
    FragmentActivity activity;
    /**
     * This is the suffix for the source, layer and icon ids of each drawn marker. Starting at 2,
     * the first showCurrentLocation call raises it to 3 and its style callback to 4, giving
     * source-id4 and layer-id4, which differ from StyleLoadedListener's unsuffixed ids.
     */
    int sourceCounter = 2;
    public MapLocationPickerPresenter(MapLocationPickerFragment fragment) {
        this.fragment=fragment;
        activity=fragment.getActivity();
        locationApi = new LocationSetter();
        gson = new Gson();
        // LOGIN_RESPONSE holds the logged-in user as JSON. With no stored entry, loginResponse
        // stays null.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {

            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();

        }

    }
    @SuppressLint("NewApi")
    public void showSnackbar(String message) {

        // The snackbar is shown only while the main content is attached to a window.
        // isAttachedToWindow needs API 19, hence the lint suppression.
        if (fragment.getMapLocationPickerMainContent() != null && fragment.getMapLocationPickerMainContent().isAttachedToWindow()) {
            // 3500 is a custom duration in milliseconds.
            snackbar = Snackbar.make(fragment.getMapLocationPickerMainContent(), message, 3500);
            snackbar.setActionTextColor(ContextCompat.getColor(App.getInstance(),R.color.colorAccent));

            snackbar.setAction(R.string.dismiss, new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    snackbar.dismiss();
                }
            });
            snackbar.show();
            // once the message is gone, ask for the location settings again
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onShown(Snackbar transientBottomBar) {

                }

                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    checkLocationSettings();
                }
            });
        }


    }
    public void showCurrentLocation() {

        try {

            LocationTracker tracker = new LocationTracker(activity);
            // Without a readable position the settings check runs, which may prompt the user and,
            // on success, call back into this method.
            if (tracker.canGetLocation()) {
                latitude = tracker.getLatitude();
                longitude = tracker.getLongitude();


                // Raised once here and again in the style callback, so each drawn reading moves
                // the suffix by two.
                sourceCounter++;
                LatLng center = fragment.getMapboxMap().getCameraPosition().target;
                // The marker is drawn when both coordinates are non-zero, or when the camera
                // already sits exactly on the reading. For example, a reading of 0.0,0.0 with the
                // camera elsewhere goes to the wait snackbar.
                if ((latitude != 0.0 && longitude != 0.0) ||
                        (center.getLatitude() == latitude && center.getLongitude() == longitude)
                        ) {
                    fragment
                            .getMapView()
                            .getMapAsync(mapboxMap -> {
                                LatLng userLocation = new LatLng();
                                userLocation.setLatitude(latitude);
                                userLocation.setLongitude(longitude);

                                CameraPosition position = new CameraPosition.Builder()
                                        .target(userLocation) // Sets the new camera position
                                        .zoom(15) // Sets the zoom
                                        .build(); // Creates a CameraPosition from the builder

                                mapboxMap.setCameraPosition(position);

                                // Loading the style again replaces the current one, so rotation,
                                // attribution, the marker source and layer, and Arabic labels are
                                // applied again here, as in StyleLoadedListener.
                                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", style -> {

                                    mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
                                    mapboxMap.getUiSettings().setAttributionEnabled(false);

                                    sourceCounter++;
                                    GeoJsonSource source = new GeoJsonSource("source-id" + sourceCounter,
                                            Feature.fromGeometry(Point.fromLngLat(longitude, latitude)));
                                    // If the style already has a source with this id, setDetached
                                    // is called on it before the new source is added under the
                                    // same id.
                                    if (style.getSource("source-id" + sourceCounter) != null)
                                        style.getSource("source-id" + sourceCounter).setDetached();
                                    style.addSource(source);




                                    SymbolLayer mapMarker = new SymbolLayer("layer-id" + sourceCounter, "source-id" + sourceCounter);

                                    mapMarker.withProperties(
                                            PropertyFactory.iconImage("marker-icon-id" + sourceCounter),
                                            PropertyFactory.iconIgnorePlacement(true),
                                            PropertyFactory.iconAllowOverlap(true)
                                    );

                                    style.addLayer(mapMarker);

                                    LocalizationPlugin plugin = new LocalizationPlugin(fragment.getMapView(), mapboxMap, style);
                                    try {

                                        // new Locale("ar").getLanguage() yields "ar", so map
                                        // labels switch to Arabic. A RuntimeException from the
                                        // plugin is only logged, and the marker stays.
                                        plugin.setMapLanguage(new Locale("ar").getLanguage());
                                    } catch (RuntimeException ex) {
                                        Logger.logDebug(ex.toString());
                                    }
                                });


                            });
                } else {
                    showSnackbar(activity.getString(R.string.wait));

                }



            }   else {
                checkLocationSettings();
            }
        } catch (Exception ex) {


        }
    }
    /**
     * Shows the blocking overlay and progress bar while LocationSetter.set posts both coordinates.
     * Each callback hides them again, so the screen unblocks whether the call succeeds or fails.
     */
    public void sendLocation(double longitude, double latitude) {

        Map data = new HashMap<>();
        data.put("longitude", longitude);
        data.put("latitude", latitude);
        fragment.getDisableViewMapLocationPicker().setVisibility(View.VISIBLE);
        fragment.getMapLocationPickerProgressBar().smoothToShow();
        locationApi.set(data, new VarargsCallback() {
            @Override
            public void onSuccess(Object... params) {
                // On success the cached login record takes the new coordinates and is written back
                // under LOGIN_RESPONSE before onBackPressed closes the screen.
                loginResponse.setLongitude(longitude);
                loginResponse.setLatitude(latitude);
                String userJson  = gson.toJson(loginResponse);
                AppPreferences prefs=AppPreferences.getInstance();
                prefs.putString("LOGIN_RESPONSE", userJson);
                prefs.apply();
                fragment.getDisableViewMapLocationPicker().setVisibility(View.GONE);
                fragment.getMapLocationPickerProgressBar().smoothToHide();
                activity.onBackPressed();


            }

            @Override
            public void onError(Object... params) {
                // params[0] is an int error code and params[1] a boolean. When params[1] is true
                // the no-internet message is shown. Otherwise only DATA_ERROR and SERVER_ERROR
                // produce a message, and other codes show none.
                boolean hasInternet = (boolean) params[1];

                if (activity != null) {
                    if (hasInternet) {

                        showSnackbar(fragment.getMapLocationPickerMainContent(),
                                activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorCode = (int) params[0];
                        if (errorCode == AppConstants.DATA_ERROR)

                            showSnackbar(fragment.getMapLocationPickerMainContent(),
                                    activity.getString(R.string.data_error), false);
                        else if (errorCode == AppConstants.SERVER_ERROR)
                            showSnackbar(fragment.getMapLocationPickerMainContent(),
                                    activity.getString(R.string.server_error), false);

                    }
                }
                fragment.getDisableViewMapLocationPicker().setVisibility(View.GONE);
                fragment.getMapLocationPickerProgressBar().smoothToHide();
            }
        });
    }
    /**
     * Builds a high-accuracy request with a 10 s interval and a 5 s fastest interval, then asks
     * the settings client whether the device can meet it.
     */
    public void checkLocationSettings()
    {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        /*
         * Checks whether the location settings needed in the location-dependent API will be satisfied
         * */
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
        // Both listeners are tied to the activity, so they are removed when it stops.
        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                showCurrentLocation();
            }
        });
        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A resolvable failure opens the system dialog with request code 12, whose result
                // MapLocationPickerFragment.onActivityResult handles. Other failures end the flow
                // without a message.
                if (e instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException) e).startResolutionForResult(activity, 12);
                    } catch (IntentSender.SendIntentException e1) { }
                }
            }
        });


    }

}
