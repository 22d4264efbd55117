/*
 * Maps one level entry (name, id and isValid) from JSON through Gson; a missing isValid reads
 * false, and the class is Serializable for Java object serialization.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Level implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isValid")
    @Expose
    private boolean isValid;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
