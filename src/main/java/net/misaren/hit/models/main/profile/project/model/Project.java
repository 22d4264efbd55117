/*
 * Gson model for one project entry as the server sends it in lists: names, start and end dates as
 * plain strings, a link, a description, an id and its attachments, exposed through getters only.
 */
package net.misaren.hit.models.main.profile.project.model;


import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class Project {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Starts as null, so a response without an "attachments" key leaves getAttachments() returning
     * null rather than an empty list.
     */
    @Expose
    @SerializedName("attachments")
    private List<Attachment> attachments = null;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUrl() {
        return url;
    }
}
