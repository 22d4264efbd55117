package net.misaren.hit.models.main.profile.project.model;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

/**
 * Project as returned after a create or edit. The attachment list uses the key "files" here, not
 * "attachments" as in Project.
 */
public class ProjectUpdate {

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
     * Starts as null, so getFiles returns null when no files were set.
     */
    @a_2
    @c_2("files")
    private List<Attachment> files = null;

    /**
     * Starts as null like files.
     */
    @a_2
    @c_2("removedFiles")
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
