/*
 * Gson data model for one education entry of a profile: each field is filled from the JSON key
 * named in its @SerializedName. The class has getters only, so its values come from
 * deserialization alone. FetchEducations hands lists of these to its callback.
 */
package net.misaren.hit.models.main.profile.education.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class Education {

    @SerializedName("school")
    @Expose
    private String school;
    @SerializedName("degree")
    @Expose
    private String degree;
    @SerializedName("fieldOfStudy")
    @Expose
    private String fieldOfStudy;
    /**
     * The start and end dates stay as the raw strings from the JSON; nothing here parses or checks
     * them.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("grade")
    @Expose
    private String grade;
    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Stays null when the JSON has no attachments key, so callers of getAttachments must handle
     * null as well as an empty list.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments = null;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getDegree() {
        return degree;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFieldOfStudy() {
        return fieldOfStudy;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getSchool() {
        return school;
    }

    public String getStartDate() {
        return startDate;
    }
}
