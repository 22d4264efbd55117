package net.misaren.hit.models.main.profile.experience.model;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

/**
 * Model for one experience entry. The list fields start as null, and removedFiles has no getter.
 */
public class ExperienceDetail {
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
     * The field name and its tag differ here: the field is entryId, its tag is "id".
     */
    @a_2
    @c_2("id")
    private String entryId;
    /**
     * Tagged "files", where ExperienceItem tags its list "attachments".
     */
    @a_2
    @c_2("files")
    private List<Attachment> files = null;
    @a_2
    @c_2("removedFiles")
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
