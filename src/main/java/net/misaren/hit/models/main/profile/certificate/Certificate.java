/*
 * Holds one certificate on a profile as plain strings plus its attachment list; it is filled
 * through setters and read by the list adapter, which formats the dates and picks a preview from
 * the first attachment.
 */
package net.misaren.hit.models.main.profile.certificate;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class Certificate {

    private String name;
    /**
     * Null or empty means the certificate has no expiry, and the adapter then hides the whole
     * expiry row.
     */
    private String expireDate;
    private String issueDate;
    private String organization;
    private String id;
    /**
     * Shown by the adapter only when non-null and non-empty.
     */
    private String link;
    /**
     * Null until set; the adapter reads only element 0, to choose an image preview or a file icon.
     */
    private List<Attachment> attachments = null;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

}
