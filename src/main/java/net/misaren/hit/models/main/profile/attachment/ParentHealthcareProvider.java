/*
 * Maps a parent provider reference (name, id and validity) from JSON; isValid is a boxed Boolean
 * here, so it stays null rather than false when its key is absent.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentHealthcareProvider implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isValid")
    @Expose
    private Boolean isValid;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
