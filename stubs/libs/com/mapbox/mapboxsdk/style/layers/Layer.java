/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.style.layers.Layer): a style layer with
 * its id, the source it draws and the properties set on it.
 */
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final String sourceId;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... properties) {
        for (PropertyValue<?> property : properties) {
            this.properties.put(property.name, property.value);
        }
    }

    /** The value set for the property {@code name}, or null. */
    public Object getProperty(String name) {
        return properties.get(name);
    }
}
