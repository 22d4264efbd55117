/*
 * Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.style.sources.Source): a data source
 * of the style, by id.
 */
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {

    private final String id;
    private boolean detached;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Marks the source as no longer part of a style. */
    public void setDetached() {
        detached = true;
    }
}
