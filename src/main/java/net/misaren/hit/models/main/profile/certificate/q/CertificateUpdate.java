/*
 * Carries a certificate edit in the same JSON shape as the draft model, except that new
 * attachments sit under the key files and removed ones under removedFiles. Removed files are plain
 * strings, not Attachment objects. All fields are Gson-exposed and have no setters, so only Gson
 * reflection fills them.
 */
package net.misaren.hit.models.main.profile.certificate.q;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class CertificateUpdate {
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
     * Both lists stay null when their key is absent, so an update with no file changes carries
     * null rather than an empty list.
     */
    @Expose
    @SerializedName("files")
    private List<Attachment> files = null;
    @Expose
    @SerializedName("removedFiles")
    private List<String> removedFiles = null;

    public String getName() {
        return name;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getOrganization() {
        return organization;
    }

    public String getUrl() {
        return url;
    }
}
