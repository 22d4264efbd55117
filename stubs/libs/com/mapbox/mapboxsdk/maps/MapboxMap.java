/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.maps.MapboxMap): the map controller of
 * a MapView. It holds the camera position and the style, loads a style from its URI (the style
 * callback runs on the next main-thread turn, as the real one does after loading), and snapshots
 * the MapView's drawing.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MapboxMap {

    public interface SnapshotReadyCallback {
        void onSnapshotReady(@NonNull Bitmap snapshot);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = CameraPosition.DEFAULT;
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the camera; values the position leaves unset (null target, negative zoom) stay. */
    public void setCameraPosition(@NonNull CameraPosition position) {
        LatLng target = position.target != null ? position.target : cameraPosition.target;
        double zoom = position.zoom >= 0 ? position.zoom : cameraPosition.zoom;
        double bearing = position.bearing >= 0 ? position.bearing : cameraPosition.bearing;
        double tilt = position.tilt >= 0 ? position.tilt : cameraPosition.tilt;
        cameraPosition = new CameraPosition(target, Math.max(0, Math.min(22, zoom)), tilt, bearing);
        mapView.invalidate();
    }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style newStyle = new Style(uri, mapView::invalidate);
        style = newStyle;
        mapView.post(() -> {
            if (style == newStyle && !mapView.isDestroyed()) {
                newStyle.setFullyLoaded(true);
                if (callback != null) {
                    callback.onStyleLoaded(newStyle);
                }
                mapView.invalidate();
            }
        });
    }

    Style getStyleForDrawing() {
        return style;
    }

    public void snapshot(@NonNull SnapshotReadyCallback callback) {
        mapView.post(() -> {
            Bitmap snapshot = mapView.drawSnapshot();
            if (snapshot != null) {
                callback.onSnapshotReady(snapshot);
            }
        });
    }
}
