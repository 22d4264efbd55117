package net.misaren.hit.models.main.profile.experience.model;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

/**
 * Row model for fetched experiences. It has no setters and no removedFiles field.
 */
public class ExperienceItem {
    @a_2
    @c_2("title")
    private String title;
    @a_2
    @c_2("company")
    private String company;
    @a_2
    @c_2("startDate")
    private String startDate;
    @a_2
    @c_2("endDate")
    private String endDate;
    @a_2
    @c_2("description")
    private String description;
    @a_2
    @c_2("link")
    private String link;
    /**
     * The field is entryId, but its tag is "id".
     */
    @a_2
    @c_2("id")
    private String entryId;
    /**
     * Tagged "attachments", where ExperienceDetail uses "files", so the two models are not
     * interchangeable.
     */
    @a_2
    @c_2("attachments")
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
