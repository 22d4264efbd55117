/*
 * Holds one award as Gson maps it from JSON, each field filled from the key named in its
 * @SerializedName. Unlike AwardRecord, it carries only the linked experience and education ids,
 * not their names, and lists attachments under the "files" key. AwardSubmitter receives it as the
 * entity inside a save response.
 */
package net.misaren.hit.models.main.profile.award.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class AwardDetails {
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
    @SerializedName("experienceId")
    @Expose
    private String experienceId;
    @SerializedName("educationId")
    @Expose
    private String educationId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("files")
    @Expose
    private List<Attachment> files = null;
    @SerializedName("removedFiles")
    @Expose
    private List<String> removedFiles = null;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getEducationId() {
        return educationId;
    }

    public String getExperienceId() {
        return experienceId;
    }

    public List<Attachment> getFiles() {
        return files;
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
