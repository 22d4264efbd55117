/*
 * Mutable holder for one course's name, date, place, id and attachment list, filled and read
 * through plain setters and getters. The date is kept as a String and is never parsed here.
 */
package net.misaren.hit.models.main.profile.course;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class CourseForm {
    private String name;
    private String date;
    private String place;
    private String id;
    /**
     * Stays null, not empty, until setFiles is called, so callers must null-check before
     * iterating.
     */
    private List<Attachment> files = null;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setFiles(List<Attachment> files) {
        this.files = files;
    }
}
