/*
 * Gson-mapped metadata for one attached file: id, name, size, content type, extension and URL,
 * exposed only through getters. It implements Serializable, so instances can also be written with
 * standard Java serialization.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionFile implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * A long, so values beyond int range fit; a reply without the key leaves 0.
     */
    @Expose
    @SerializedName("contentLength")
    private long contentLength;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    @Expose
    @SerializedName("extension")
    private String extension;
    @Expose
    @SerializedName("url")
    private String url;

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public String getExtension() {
        return extension;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

}
