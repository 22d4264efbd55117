/*
 * Mutable bean carrying one experience entry's text fields, id and attachment list. Each field has
 * its own getter and setter, and nothing ties the fields to each other.
 */
package net.misaren.hit.models.main.profile.experience;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

/**
 * Plain holder for an experience entry. Nothing is validated, so dates are free-form strings and
 * any field may be null.
 */
public class ExperienceForm {
    /**
     * All seven strings share one declaration and start null until their setters run.
     */
    private String title, company, startDate, endDate, description, link, id;
    /**
     * files starts null rather than empty, so a caller that iterates getFiles must handle null
     * until setFiles has been called.
     */
    private List<Attachment> files = null;

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list reference, so changes made through it show up in this form.
     */
    public List<Attachment> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen here too.
     */
    public void setFiles(List<Attachment> files) {
        this.files = files;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }


}
