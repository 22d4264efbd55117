package net.misaren.hit.models.main.profile.project.model;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

/**
 * Project entry as listed for a profile.
 */
public class Project {

    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("startDate")
    private String startDate;
    @a_2
    @c_2("endDate")
    private String endDate;
    @a_2
    @c_2("url")
    private String url;
    @a_2
    @c_2("description")
    private String description;
    @a_2
    @c_2("id")
    private String id;
    /**
     * Starts as null, so getAttachments returns null unless attachments were set. Callers must
     * handle null as well as an empty list.
     */
    @a_2
    @c_2("attachments")
    private List<Attachment> attachments = null;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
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
