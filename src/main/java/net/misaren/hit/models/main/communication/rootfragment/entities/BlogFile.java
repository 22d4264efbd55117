/*
 * Describes one file attached to a blog, either returned in a list by BlogFilesLoader or nested in
 * Blog.files. It holds the name, extension, URL, id, content type, byte length and a numeric file
 * type, each bound to its JSON key and read only through getters.
 */
package net.misaren.hit.models.main.communication.rootfragment.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlogFile {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("extension")
    @Expose
    private String extension;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * Stored as a long so sizes beyond the int range fit; it is 0 when the key is absent.
     */
    @SerializedName("contentLength")
    @Expose
    private long contentLength;
    @SerializedName("fileType")
    @Expose
    private int fileType;

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public String getExtension() {
        return extension;
    }

    public int getFileType() {
        return fileType;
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
