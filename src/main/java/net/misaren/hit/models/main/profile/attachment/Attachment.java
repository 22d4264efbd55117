/*
 * Holds one file's metadata as Gson reads it from JSON. The class has no setters or constructor,
 * so Gson fills the private fields by reflection and callers read name, extension, URL, id and
 * length through the getters.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("extension")
    @Expose
    private String extension;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * Boxed, so an absent or null contentLength stays null, and unboxing it to an int throws
     * NullPointerException.
     */
    @SerializedName("contentLength")
    @Expose
    private Integer contentLength;
    @SerializedName("fileType")
    @Expose
    private Integer fileType;
    @SerializedName("id")
    @Expose
    private String id;

    public Integer getContentLength() {
        return contentLength;
    }

    public String getExtension() {
        return extension;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
