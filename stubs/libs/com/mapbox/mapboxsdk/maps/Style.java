/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.maps.Style): the map style loaded from
 * a style URI, holding the sources, layers and images the code adds; the stand-in MapView draws
 * its line and symbol layers.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }

    private final String uri;
    private final Runnable onChange;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private boolean fullyLoaded;

    /**
     * The URI is only stored; unlike the SDK, no layers, sources or images are loaded from it.
     */
    Style(String uri, Runnable onChange) {
        this.uri = uri;
        this.onChange = onChange;
    }

    void setFullyLoaded(boolean fullyLoaded) {
        this.fullyLoaded = fullyLoaded;
    }

    public String getUri() {
        return uri;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    /**
     * Unlike the SDK, neither this nor addLayer checks that the style is fully loaded, and a
     * duplicate id throws IllegalStateException.
     */
    public void addSource(@NonNull Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source already exists: " + source.getId());
        }
        sources.put(source.getId(), source);
        if (source instanceof GeoJsonSource) {
            ((GeoJsonSource) source).setOnChange(onChange);
        }
        onChange.run();
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public void addLayer(@NonNull Layer layer) {
        if (layers.containsKey(layer.getId())) {
            throw new IllegalStateException("Layer already exists: " + layer.getId());
        }
        layers.put(layer.getId(), layer);
        onChange.run();
    }

    public void addImage(@NonNull String name, @NonNull Bitmap image) {
        images.put(name, image);
        onChange.run();
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    List<Layer> layers() {
        return new ArrayList<>(layers.values());
    }
}
