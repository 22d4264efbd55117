/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.maps.MapView). The real view renders
 * vector tiles with a native library that cannot load on the JVM; this plain view keeps the
 * MapboxMap (camera, style, sources, layers), draws a plain background with a coordinate grid
 * and the style's line and symbol layers in Web Mercator around the camera target, pans on drag
 * and zooms on pinch, and saves the camera across onSaveInstanceState / onCreate.
 * Layout attributes: app:mapbox_cameraTargetLat, app:mapbox_cameraTargetLng, app:mapbox_cameraZoom.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.Collections;
import java.util.List;

import net.misaren.mhit.R;

public class MapView extends FrameLayout {

    private static final String STATE_LAT = "mapbox_camera_lat";
    private static final String STATE_LNG = "mapbox_camera_lng";
    private static final String STATE_ZOOM = "mapbox_camera_zoom";
    private static final double TILE_SIZE_DP = 512;

    private final MapboxMap mapboxMap;
    private final Paint backgroundPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final float density;
    private float lastX;
    private float lastY;
    private boolean destroyed;

    public MapView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Only the three camera attributes are read from the layout; the SDK view also reads
     * attributes such as bearing and tilt.
     */
    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.rgb(0xF2, 0xEF, 0xE9));
        gridPaint.setColor(Color.rgb(0xDD, 0xD8, 0xCE));
        gridPaint.setStrokeWidth(density);
        // Caps and joins are always round here, and the line-cap and line-join layer properties
        // are ignored, whereas the SDK defaults them to butt and miter.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        mapboxMap = new MapboxMap(this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mapbox_MapView);
            double lat = a.getFloat(R.styleable.mapbox_MapView_mapbox_cameraTargetLat, 0f);
            double lng = a.getFloat(R.styleable.mapbox_MapView_mapbox_cameraTargetLng, 0f);
            double zoom = a.getFloat(R.styleable.mapbox_MapView_mapbox_cameraZoom, 0f);
            a.recycle();
            mapboxMap.setCameraPosition(new CameraPosition(new LatLng(lat, lng), zoom, 0, 0));
        }
        // Pinch changes only the zoom; unlike the SDK view, there is no rotate, tilt or double-tap
        // gesture.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                CameraPosition camera = mapboxMap.getCameraPosition();
                double zoom = camera.zoom + Math.log(detector.getScaleFactor()) / Math.log(2);
                mapboxMap.setCameraPosition(new CameraPosition.Builder(camera).zoom(zoom).build());
                return true;
            }
        });
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LAT)) {
            // Only target and zoom are restored, so bearing and tilt restart at zero, unlike the
            // SDK view, which restores the whole camera.
            mapboxMap.setCameraPosition(new CameraPosition(
                    new LatLng(savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LNG)),
                    savedInstanceState.getDouble(STATE_ZOOM), 0, 0));
        }
    }

    public void onStart() {
        // nothing to start: there is no renderer thread
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
        // nothing to pause: there is no renderer thread
    }

    public void onStop() {
        // nothing to stop: there is no renderer thread
    }

    public void onLowMemory() {
        // holds no tile cache to trim
    }

    public void onDestroy() {
        // Only raises the flag that makes later getMapAsync and style-load callbacks skip; unlike
        // the SDK view, nothing is released and the view keeps drawing.
        destroyed = true;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Saves only target and zoom; bearing and tilt are not kept.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        outState.putDouble(STATE_LAT, camera.target.getLatitude());
        outState.putDouble(STATE_LNG, camera.target.getLongitude());
        outState.putDouble(STATE_ZOOM, camera.zoom);
    }

    /** Hands the MapboxMap to {@code callback} on the next main-thread turn. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        post(() -> {
            if (!destroyed) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    Bitmap drawSnapshot() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private double worldSize() {
        return TILE_SIZE_DP * density * Math.pow(2, mapboxMap.getCameraPosition().zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The view position of a longitude and latitude for the current camera. */
    private PointF toScreen(double longitude, double latitude) {
        LatLng target = mapboxMap.getCameraPosition().target;
        double world = worldSize();
        // Bearing and tilt are ignored, so the map is always drawn north-up and flat, unlike the
        // SDK view.
        float x = (float) ((mercatorX(longitude) - mercatorX(target.getLongitude())) * world + getWidth() / 2.0);
        float y = (float) ((mercatorY(latitude) - mercatorY(target.getLatitude())) * world + getHeight() / 2.0);
        return new PointF(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    panBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the camera target so that the map follows a drag of (dx, dy) pixels. */
    private void panBy(float dx, float dy) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double world = worldSize();
        double x = mercatorX(camera.target.getLongitude()) - dx / world;
        double y = mercatorY(camera.target.getLatitude()) - dy / world;
        x = x - Math.floor(x);
        y = Math.max(0, Math.min(1, y));
        double longitude = x * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        mapboxMap.setCameraPosition(new CameraPosition.Builder(camera).target(new LatLng(latitude, longitude)).build());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A flat background and a grid stand in for map tiles; of the style, only line and symbol
        // layers whose source is a GeoJsonSource are drawn, and every other layer is skipped.
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        drawGrid(canvas);
        Style style = mapboxMap.getStyleForDrawing();
        if (style == null || !style.isFullyLoaded()) {
            return;
        }
        for (Layer layer : style.layers()) {
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            List<Feature> features = ((GeoJsonSource) source).features();
            if (layer instanceof LineLayer) {
                drawLines(canvas, layer, features);
            } else if (layer instanceof SymbolLayer) {
                drawSymbols(canvas, style, layer, features);
            }
        }
    }

    private void drawGrid(Canvas canvas) {
        // A line every 2^k degrees, k picked so that lines are about 128dp apart.
        double world = worldSize();
        double degrees = 360 * 128 * density / world;
        double step = Math.pow(2, Math.ceil(Math.log(Math.max(degrees, 1e-6)) / Math.log(2)));
        LatLng target = mapboxMap.getCameraPosition().target;
        double halfLng = 360 * getWidth() / world;
        for (double lng = Math.floor((target.getLongitude() - halfLng) / step) * step;
             lng <= target.getLongitude() + halfLng; lng += step) {
            float x = toScreen(lng, target.getLatitude()).x;
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        double halfLat = Math.min(85, 360 * getHeight() / world);
        for (double lat = Math.max(-85, Math.floor((target.getLatitude() - halfLat) / step) * step);
             lat <= Math.min(85, target.getLatitude() + halfLat); lat += step) {
            float y = toScreen(target.getLongitude(), lat).y;
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    private void drawLines(Canvas canvas, Layer layer, List<Feature> features) {
        Object color = layer.getProperty("line-color");
        Object width = layer.getProperty("line-width");
        linePaint.setColor(color instanceof Integer ? (Integer) color : Color.BLACK);
        linePaint.setStrokeWidth((width instanceof Float ? (Float) width : 1f) * density);
        for (Feature feature : features) {
            Geometry geometry = feature.geometry();
            List<List<Point>> lines = geometry instanceof LineString
                    ? Collections.singletonList(((LineString) geometry).coordinates())
                    : geometry instanceof MultiLineString ? ((MultiLineString) geometry).coordinates()
                    : Collections.<List<Point>>emptyList();
            for (List<Point> line : lines) {
                Path path = new Path();
                for (int i = 0; i < line.size(); i++) {
                    PointF p = toScreen(line.get(i).longitude(), line.get(i).latitude());
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                canvas.drawPath(path, linePaint);
            }
        }
    }

    private void drawSymbols(Canvas canvas, Style style, Layer layer, List<Feature> features) {
        Object imageName = layer.getProperty("icon-image");
        Bitmap icon = imageName instanceof String ? style.getImage((String) imageName) : null;
        if (icon == null) {
            return;
        }
        Object offset = layer.getProperty("icon-offset");
        float offsetX = 0;
        float offsetY = 0;
        if (offset instanceof Float[] && ((Float[]) offset).length == 2) {
            offsetX = ((Float[]) offset)[0] * density;
            offsetY = ((Float[]) offset)[1] * density;
        }
        for (Feature feature : features) {
            Geometry geometry = feature.geometry();
            List<Point> points = geometry instanceof Point ? Collections.singletonList((Point) geometry)
                    : geometry instanceof MultiPoint ? ((MultiPoint) geometry).coordinates()
                    : Collections.<Point>emptyList();
            for (Point point : points) {
                PointF p = toScreen(point.longitude(), point.latitude());
                // Every icon is drawn even where icons overlap, since icon-allow-overlap and
                // icon-ignore-placement are ignored, while the SDK hides colliding icons unless
                // those are set.
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f + offsetX,
                        p.y - icon.getHeight() / 2f + offsetY, iconPaint);
            }
        }
    }
}
