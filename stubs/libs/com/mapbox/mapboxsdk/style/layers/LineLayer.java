/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.style.layers.LineLayer): draws the
 * lines of its source with line-color and line-width.
 */
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {

    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public LineLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
