/*
 * A plain bean for one education entry, holding its text fields, its date strings and its
 * attachment list; each value is stored and returned by a matching setter and getter, with no
 * checks or conversion.
 */
package net.misaren.hit.models.main.profile.education;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

/**
 * One education entry as the list shows it. Dates are kept as strings, and a null or empty
 * endDate is shown as ongoing.
 */
public class Education {

    private String title;
    private String degree;
    private String details;
    private String id;

    /**
     * The adapter parses both dates with the pattern yyyy-mm-dd before showing them, so values are
     * expected in that shape.
     */
    private String startDate;
    private String endDate;

    private String grade;
    private String school;
    private String link;
    /**
     * Starts as null until setFiles is called; the adapter reads its size on every bind, so a
     * list, even an empty one, must be set before the entry is shown.
     */
    private List<Attachment> files = null;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchool() {
        return school;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDegree() {
        return degree;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    /**
     * Keeps the given list reference, not a copy, so later changes by the caller show through
     * getFiles.
     */
    public void setFiles(List<Attachment> files) {
        this.files = files;
    }

    public List<Attachment> getFiles() {
        return files;
    }
}
