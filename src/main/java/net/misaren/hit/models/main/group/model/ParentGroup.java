/*
 * A parent group reference filled from JSON. It is Serializable, and its String and Boolean fields
 * serialize too, so instances can be put in a Bundle.
 */
package net.misaren.hit.models.main.group.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentGroup implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("isValid")
    private Boolean isValid;

    public String getName() {
        return name;
    }

    public String getId(){
        return id;
    }

}
