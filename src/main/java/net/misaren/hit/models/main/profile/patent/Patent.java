/*
 * Holds one patent record as plain mutable fields with getters and setters and no validation;
 * PatentAdapter reads these fields to fill one list card and passes whole instances to its
 * listener callbacks.
 */
package net.misaren.hit.models.main.profile.patent;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.patent.model.PatentContributor;
import net.misaren.hit.models.main.profile.patent.model.PatentOwner;

/**
 * Class modal for patent object
 */

public class Patent {
    private String title;
    private String id;
    private String office;
    private String number;
    /**
     * Kept as text; PatentAdapter parses and reformats it with the pattern "yyyy-mm-dd" when
     * binding a card.
     */
    private String date;
    /**
     * Starts as null, but PatentAdapter calls size() on it without a null check, so setFiles must
     * be given a list (an empty one is fine) before the patent is bound.
     */
    private List<Attachment> files = null;
    private PatentOwner owner;
    /**
     * Same rule as files: PatentAdapter reads size() directly, so a list must be set before
     * binding; an empty list hides the contributor count.
     */
    private List<PatentContributor> contributors = null;
    /**
     * PatentAdapter treats 0 as pending approval and 1 as approved; any other value leaves the
     * status text and buttons as they were.
     */
    private int status;
    private String details;

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDetails() {
        return details;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getOffice() {
        return office;
    }

    public void setNote(String note) {
    }

    public void setIndex(int index) {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComment(String comment) {

    }

    public PatentOwner getOwner() {
        return owner;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public List<PatentContributor> getContributors() {
        return contributors;
    }

    public void setFiles(List<Attachment> files) {
        this.files = files;
    }

    public String getDate() {
        return date;
    }

    public void setOwner(PatentOwner owner) {
        this.owner = owner;
    }

    public void setContributors(List<PatentContributor> contributors) {
        this.contributors = contributors;
    }
}
