/*
 * Gson model for an education entry returned by a save. SaveEducation unwraps it from the
 * ApiResponse entity and passes it to its callback. It carries the same text fields as Education,
 * but reads its attachment list from files rather than attachments and adds removedFiles, so JSON
 * shaped for one class does not fill the other's list.
 */
package net.misaren.hit.models.main.profile.education.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class EducationUpdate {

    @SerializedName("school")
    @Expose
    private String school;
    @SerializedName("degree")
    @Expose
    private String degree;
    @SerializedName("fieldOfStudy")
    @Expose
    private String fieldOfStudy;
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
     * Read from the JSON key files, not attachments; null when that key is absent.
     */
    @SerializedName("files")
    @Expose
    private List<Attachment> files = null;

    /**
     * A list of strings under the removedFiles key; null when the key is absent.
     */
    @SerializedName("removedFiles")
    @Expose
    private List<String> removedFiles = null;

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

    public List<Attachment> getFiles() {
        return files;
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
