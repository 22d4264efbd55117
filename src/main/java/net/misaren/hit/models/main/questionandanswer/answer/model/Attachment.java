/*
 * Describes one attached file as Gson reads it from JSON: name, extension, URL, id, content type
 * and size, each mapped by its SerializedName key, with setters for all of them and getters for
 * all but contentType.
 */
package net.misaren.hit.models.main.questionandanswer.answer.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("extension")
    private String extension;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    /**
     * contentLength is a long, so values above Integer.MAX_VALUE fit; it stays 0 when the key is
     * absent, which looks the same as a real zero.
     */
    @Expose
    @SerializedName("contentLength")
    private long contentLength;


    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getExtension() {
        return extension;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getContentLength() {
        return contentLength;
    }

    /**
     * extension is kept apart from name and never derived from it, so setting one does not update
     * the other.
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
