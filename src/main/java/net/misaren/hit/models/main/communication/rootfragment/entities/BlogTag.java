/*
 * Holds one blog tag, an id and a name bound to the JSON keys id and name, read only through the
 * getters.
 */
package net.misaren.hit.models.main.communication.rootfragment.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlogTag {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private  String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
