/*
 * Gson model returned after a project is added or edited. It mirrors Project, but its attachments
 * arrive under "files" and it also carries "removedFiles", the list of ids dropped in the edit.
 */
package net.misaren.hit.models.main.profile.project.model;


import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class ProjectUpdate {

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
     * Uses the key "files", not "attachments" as in Project, so the two classes cannot be swapped
     * when parsing.
     */
    @Expose
    @SerializedName("files")
    private List<Attachment> files = null;

    /**
     * Has no getter, so only Gson reads or writes it, by reflection.
     */
    @Expose
    @SerializedName("removedFiles")
    private List<String> removedFiles = null;

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<Attachment> getFiles() {
        return files;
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
