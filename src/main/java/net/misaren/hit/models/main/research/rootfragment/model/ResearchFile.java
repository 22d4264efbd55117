/*
 * Describes one attached file of a research item, parsed by Gson from an entry in its files array.
 */
package net.misaren.hit.models.main.research.rootfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResearchFile {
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
     * Held as an int, so a length above Integer.MAX_VALUE makes Gson reject the number and fail
     * the whole parse.
     */
    @SerializedName("contentLength")
    @Expose
    private int contentLength;
    /**
     * contentType and fileType are parsed but have no getters, so other classes can't read them.
     */
    @SerializedName("fileType")
    @Expose
    private int fileType;
    @SerializedName("id")
    @Expose
    private String id;

    public int getContentLength() {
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
