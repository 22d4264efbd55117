/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.style.layers.SymbolLayer): draws the
 * style image named by icon-image at each point of its source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public SymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
