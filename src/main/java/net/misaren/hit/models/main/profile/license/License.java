/*
 * Plain mutable holder for one license record: description, file URL, id, title, an approval flag
 * and an integer status. Each field has a getter and setter that do no checks. Its fields match
 * those of LicenseInfo, without the JSON annotations.
 */
package net.misaren.hit.models.main.profile.license;

public class License {
    private String description;
    private String fileUrl;
    private String id;
    private String title;
    private boolean approved;
    /**
     * The no-argument constructor assigns nothing, so until set the status stays 0, approved stays
     * false and the string fields stay null.
     */
    private int licenseStatus;

    public License() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public int getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }
}
