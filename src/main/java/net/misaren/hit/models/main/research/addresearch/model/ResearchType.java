/*
 * One research type read from JSON: an id and a display name, each null when its key is absent.
 */
package net.misaren.hit.models.main.research.addresearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResearchType {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
