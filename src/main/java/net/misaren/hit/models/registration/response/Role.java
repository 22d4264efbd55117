/*
 * Gson model of an entry with a string id and name read from matching JSON keys; a missing key
 * leaves its field null.
 */
package net.misaren.hit.models.registration.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Role {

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
