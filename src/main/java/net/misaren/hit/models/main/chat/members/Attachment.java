/*
 * Describes one file attached to a chat message, read from JSON by Gson. Each @SerializedName key
 * must match the JSON field exactly; a key that is absent leaves the field at its Java default.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attachment implements Serializable {


    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Held as an int, so it cannot represent a length above Integer.MAX_VALUE.
     */
    @SerializedName("contentLength")
    @Expose
    private int contentLength;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("fileType")
    @Expose
    private int fileType;
    /**
     * The JSON "id" is stored here, and getId returns it.
     */
    @SerializedName("id")
    @Expose
    private String attachmentId;
    @SerializedName("extension")
    @Expose
    private String extension;
    @SerializedName("isValid")
    @Expose
    private boolean valid;


    public int getContentLength() {
        return contentLength;
    }

    public String getExtension() {
        return extension;
    }

    public int getFileType() {
        return fileType;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return attachmentId;
    }

    public String getUrl() {
        return url;
    }
}
