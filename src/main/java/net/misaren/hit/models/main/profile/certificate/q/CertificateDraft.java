/*
 * Holds one certificate as Gson reads it from JSON: name, issuing organization, issue and
 * expiration dates, a URL, an id and its attachments. Each field has @Expose and a @SerializedName
 * equal to its JSON key, so a Gson that skips unexposed fields still keeps it. There are no
 * setters, so Gson fills the fields by reflection and the getters only read them back.
 */
package net.misaren.hit.models.main.profile.certificate.q;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class CertificateDraft {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("organization")
    private String organization;
    @Expose
    @SerializedName("issueDate")
    private String issueDate;
    @Expose
    @SerializedName("expirationDate")
    private String expirationDate;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Stays null, not empty, when the JSON has no attachments key, so callers must check for null
     * before iterating.
     */
    @Expose
    @SerializedName("attachments")
    private List<Attachment> attachments = null;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getName() {
        return name;
    }

    public String getOrganization() {
        return organization;
    }

    public String getUrl() {
        return url;
    }
}
