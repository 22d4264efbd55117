/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.style.sources.GeoJsonSource): a source
 * holding GeoJSON features (mapbox-sdk-geojson types), replaced with setGeoJson.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {

    private FeatureCollection features = FeatureCollection.fromFeatures(new ArrayList<>());
    private Runnable onChange;

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        super(id);
        setGeoJson(Feature.fromGeometry(geometry));
    }

    public void setGeoJson(FeatureCollection features) {
        this.features = features != null ? features : FeatureCollection.fromFeatures(new ArrayList<>());
        if (onChange != null) {
            onChange.run();
        }
    }

    public void setGeoJson(Feature feature) {
        setGeoJson(FeatureCollection.fromFeature(feature));
    }

    /** The features now held. */
    public List<Feature> features() {
        List<Feature> list = features.features();
        return list != null ? list : Collections.<Feature>emptyList();
    }

    /** Stand-in plumbing: lets the map view redraw when the data changes. */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }
}
