/*
 * Gson-mapped experience entry as the submit endpoint returns it inside its response wrapper. Each
 * field is bound to a JSON key by @Expose and @SerializedName. There are only getters, so values
 * arrive through deserialization.
 */
package net.misaren.hit.models.main.profile.experience.model;


import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class ExperienceDetail {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("link")
    private String link;
    /**
     * The JSON key "id" lands in entryId, so the Java name differs from the wire name.
     */
    @Expose
    @SerializedName("id")
    private String entryId;
    /**
     * Null, not an empty list, when the JSON omits "files", because the initializer runs before
     * Gson fills the fields.
     */
    @Expose
    @SerializedName("files")
    private List<Attachment> files = null;
    /**
     * Mapped from the JSON key "removedFiles" but exposed by no getter. It stays null unless that
     * key is present.
     */
    @Expose
    @SerializedName("removedFiles")
    private List<String> removedFiles = null;

    public String getCompany() {
        return company;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getLink() {
        return link;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }


}
