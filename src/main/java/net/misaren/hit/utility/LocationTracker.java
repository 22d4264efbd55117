package net.misaren.hit.utility;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Reads a single location when constructed. The LocationListener callbacks below store nothing, so
 * location changes only when getLocation runs again.
 */
public class LocationTracker extends Service implements LocationListener {
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    private boolean isGpsEnabled = false;
    private boolean isNetworkEnabled = false;
    private boolean canGetLocation = false;
    private Location location;
    private double latitude;
    private double longitude;
    private Context context;
    private LocationManager locationManager;

    /**
     * Context must be non-null. Any failure inside getLocation is caught and printed, which leaves
     * location null and both coordinates at 0.0.
     */
    public LocationTracker(Context context) {
        this.context = context;
        getLocation();
    }

    /**
     * Returns the last known fix from the network provider, or from GPS when the network gave
     * none, and null if neither has one. canGetLocation becomes true as soon as either provider is
     * enabled, even when no fix is found.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            isGpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!isGpsEnabled && !isNetworkEnabled) {
                // no location provider is enabled
            } else {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Registers this object for updates at most every 60,000 ms and 10 m, until the
                    // first one arrives. onLocationChanged does not store it.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }

                    // if GPS Enabled get lat/long using GPS Services
                    if (isGpsEnabled) {
                        if (location == null) {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                            if (locationManager != null) {
                                location = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                }
                            }
                        }
                    }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is null when no provider is enabled or when neither provider had a cached fix.
        return location;
    }

    // Function to check GPS/wifi enabled
    /**
     * @return boolean
     * */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }



    /**
     * Get latitude
     * */
    public double getLatitude() {
        // Falls back to the last stored value, which is 0.0 if no fix was ever read.
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    /**
     * Get longitude
     * */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so callers use the public constructor.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first fix is now the providers' last known one, so the registrations are released.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
