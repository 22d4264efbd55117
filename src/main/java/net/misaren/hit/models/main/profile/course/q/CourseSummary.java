/*
 * Gson model for one row of the course list. It holds the same name, date, place and id as the
 * detail model, but its attachments come from the JSON key "attachments" rather than "files".
 * Fields are filled only by Gson, and any that are missing stay null.
 */
package net.misaren.hit.models.main.profile.course.q;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class CourseSummary {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("place")
    private String place;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Stays null when the JSON has no "attachments" key.
     */
    @Expose
    @SerializedName("attachments")
    private List<Attachment> attachments = null;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }
}
