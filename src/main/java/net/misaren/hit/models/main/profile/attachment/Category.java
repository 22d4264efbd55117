/*
 * Maps a category JSON object into four string fields through Gson annotations, and only id and
 * name have getters; a missing key leaves the matching field null.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
