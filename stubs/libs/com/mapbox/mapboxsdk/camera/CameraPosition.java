/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.camera.CameraPosition): where the map
 * camera looks (target), its zoom, bearing and tilt.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Unlike the SDK class, this stub has no equals or hashCode, so two positions holding the same
 * values compare unequal.
 */
public final class CameraPosition {

    public static final CameraPosition DEFAULT = new CameraPosition(new LatLng(0, 0), 0, 0, 0);

    public final LatLng target;
    public final double zoom;
    public final double bearing;
    public final double tilt;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt;
    }

    public static final class Builder {

        private LatLng target;
        private double zoom = -1;
        private double bearing = -1;
        private double tilt = -1;

        public Builder() {
        }

        public Builder(CameraPosition previous) {
            if (previous != null) {
                target = previous.target;
                zoom = previous.zoom;
                bearing = previous.bearing;
                tilt = previous.tilt;
            }
        }

        public Builder target(LatLng location) {
            this.target = location;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
