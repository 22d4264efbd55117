package net.misaren.hit.models.main.group.groupaction.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a group's image file: its path on the media host and its url.
 */
public class GroupActionFileDto {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("path")
    @Expose
    private String path;

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
