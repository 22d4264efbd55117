/*
 * Gson-mapped experience entry as returned in the list from the fetch endpoint. It has the same
 * text fields as the detail model, but its files come from the key "attachments", and it has no
 * removed-files list.
 */
package net.misaren.hit.models.main.profile.experience.model;


import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class ExperienceItem {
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
     * The wire key "id" maps to entryId, which the getter returns unchanged.
     */
    @Expose
    @SerializedName("id")
    private String entryId;
    /**
     * Null when the response omits "attachments". getAttachments returns the list Gson built, not
     * a copy.
     */
    @Expose
    @SerializedName("attachments")
    private List<Attachment> attachments = null;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getCompany() {
        return company;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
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
