/*
 * Holds one award row as Gson reads it from the list that AwardListFetcher requests. Besides the
 * linked experience and education ids, it carries the experience title and the school and degree,
 * so those names are available without another lookup. Attachments come under the "attachments"
 * key rather than "files".
 */
package net.misaren.hit.models.main.profile.award.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class AwardRecord {
    /**
     * No setters exist, so every value here changes only by parsing a new response.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("issuer")
    @Expose
    private String issuer;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("experienceTitle")
    @Expose
    private String experienceTitle;
    @SerializedName("experienceId")
    @Expose
    private String experienceId;
    @SerializedName("educationSchool")
    @Expose
    private String educationSchool;
    @SerializedName("educationDegree")
    @Expose
    private String educationDegree;
    @SerializedName("educationId")
    @Expose
    private String educationId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments = null;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getEducationDegree() {
        return educationDegree;
    }

    public String getEducationId() {
        return educationId;
    }

    public String getEducationSchool() {
        return educationSchool;
    }

    public String getExperienceId() {
        return experienceId;
    }

    public String getExperienceTitle() {
        return experienceTitle;
    }

    public String getId() {
        return id;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getTitle() {
        return title;
    }
}
