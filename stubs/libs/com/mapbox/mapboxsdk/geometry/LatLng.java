/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.geometry.LatLng): a latitude and
 * longitude in degrees.
 */
package com.mapbox.mapboxsdk.geometry;

/**
 * Unlike the SDK class, this stub keeps no altitude, so its constructors, equals, hashCode and
 * toString cover only latitude and longitude.
 */
public class LatLng {

    private double latitude;
    private double longitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public LatLng(LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        if (Double.isNaN(latitude) || latitude < -90 || latitude > 90) {
            throw new IllegalArgumentException("latitude must be between -90 and 90");
        }
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        if (Double.isNaN(longitude) || Double.isInfinite(longitude)) {
            throw new IllegalArgumentException("longitude must not be NaN or infinite");
        }
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(other.latitude, latitude) == 0 && Double.compare(other.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}
