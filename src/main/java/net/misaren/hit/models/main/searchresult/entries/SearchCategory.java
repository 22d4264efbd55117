/*
 * Holds one search category that Gson fills from the id, title and iconUrl keys of a JSON object,
 * read back through getters.
 */
package net.misaren.hit.models.main.searchresult.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchCategory {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
