/*
 * A minimal group reference of id, name and validity, filled by Gson from the named JSON keys and
 * read only through two getters.
 */
package net.misaren.hit.models.main.group.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupReference {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("isValid")
    private Boolean isValid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
