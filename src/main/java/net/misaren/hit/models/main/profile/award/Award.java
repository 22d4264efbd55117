/*
 * Plain data holder for one award on a profile: its title, issuer and date text, optional links to
 * an experience and an education entry, free-text details and attached files. AwardAdapter reads
 * every field except id to fill one list row. The experienceId and educationId values decide
 * whether the linked sections are shown, while the matching name fields are the text that is
 * displayed.
 */
package net.misaren.hit.models.main.profile.award;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class Award {

    private String title;
    private String issuer;
    private String experience;
    /**
     * A non-empty value makes AwardAdapter show the experience row; an empty string hides it the
     * same as null.
     */
    private String experienceId;
    private String education;
    /**
     * Controls both the education and the degree rows in AwardAdapter; null or empty hides both.
     */
    private String educationId;
    private String educationDegree;
    /**
     * Starts null, but AwardAdapter calls size() on it while binding, so a list (possibly empty)
     * must be set before the award is shown.
     */
    private List<Attachment> files = null;
    /**
     * AwardAdapter parses and re-formats this string with one pattern through AppUtils before
     * display.
     */
    private String date;
    private String details;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The award's id on the server, sent to edit or remove it; not displayed by AwardAdapter.
     */
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public String getEducationDegree() {
        return educationDegree;
    }

    public void setEducationDegree(String educationDegree) {
        this.educationDegree = educationDegree;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public void setFiles(List<Attachment> files) {
        this.files = files;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getExperienceId() {
        return experienceId;
    }

    public void setExperienceId(String experienceId) {
        this.experienceId = experienceId;
    }
}
