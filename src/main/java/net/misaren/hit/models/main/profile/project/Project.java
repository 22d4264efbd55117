/*
 * Holds one profile project as plain mutable fields set and read through getters and setters.
 * Dates are kept as strings, and attachments as a list. The class does no parsing or checking of
 * its own: ProjectAdapter parses the date strings and walks the attachment list when it shows a
 * row.
 */
package net.misaren.hit.models.main.profile.project;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class Project {

    private String name;
    private String startDate;
    private String endDate;
    /**
     * Stays null until setFiles is called. ProjectAdapter calls getFiles().size() while binding,
     * so any project it shows needs a list set, even an empty one.
     */
    private List<Attachment> files = null;
    private String link;
    private String details;
    private String id;

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getLink() {
        return link;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public String getDetails() {
        return details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setFiles(List<Attachment> files) {
        this.files = files;
    }
}
