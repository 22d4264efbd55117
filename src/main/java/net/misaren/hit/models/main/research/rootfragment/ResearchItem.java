/*
 * Mutable row model used both for research approval rows and for approval requests, with plain
 * getters and setters over two groups of fields. Several setters store into a field unlike their
 * parameter name, e.g. setUrl stores a promotionName argument in url, so callers must go by the
 * setter name. Seven setters accept a value and keep nothing. setStatus and setRequestStatus write
 * the same status field, and getId and getResearchId read the same id.
 */
package net.misaren.hit.models.main.research.rootfragment;

import java.util.List;

public class ResearchItem {

    private String summary;
    private String owner;
    private String title;
    private String id;
    private String type;
    private String createdDate;
    /**
     * Written by both setStatus and setRequestStatus. ResearchFragment sends 1 to accept a request
     * and 3 to ignore it.
     */
    private int status;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getOwner() {
        return owner;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public void setType(String groupName) {
        this.type = groupName;
    }

    public void setUrl(String promotionName) {
        this.url = promotionName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String description) {
        this.title = description;
    }

    public void setSummary(String title) {
        this.summary = title;
    }

    public void setOwner(String url) {
        this.owner = url;
    }

    public void setCreatedDate(String createdAt) {
        this.createdDate = createdAt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * These accept a value and discard it, so the data passed to them cannot be read back.
     */
    public void ignoreLegacyType(String type) {}
    public void ignoreLegacyOwner(String owner) {}
    public void ignoreLegacyValue(String value) {}
    public void ignoreLegacyLabel(String label) {}
    public void ignoreLegacyText(String text) {}
    public void setSelected(boolean value) {}
    public void setTagIds(List<Integer> list) {}

    // What an approval request (ApprovalRequest) carries, for the approval rows.
    private String description;
    /**
     * published, firstName, lastName, inTouchPointName, groupId, groupName and the permission list
     * have setters but no getter here.
     */
    private boolean published;
    private String publishDate;
    private String healthcareProviderId;
    private String firstName;
    private String lastName;
    private String fullName;
    private String inTouchPointName;
    private String photo;
    private String groupId;
    private String groupName;
    private List<Integer> loginUserGroupPermissions;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    /**
     * The request status is the row's status: 0 pending, 1 approved.
     */
    public void setRequestStatus(int requestStatus) {
        this.status = requestStatus;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setHealthcareProviderId(String healthcareProviderId) {
        this.healthcareProviderId = healthcareProviderId;
    }

    /**
     * Returns healthcareProviderId. fullName and photo are likewise read through getUsername and
     * getAvatar.
     */
    public String getProfileId() {
        return healthcareProviderId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUsername() {
        return fullName;
    }

    public void setInTouchPointName(String inTouchPointName) {
        this.inTouchPointName = inTouchPointName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAvatar() {
        return photo;
    }

    /**
     * Returns the same id as getId.
     */
    public String getResearchId() {
        return id;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLoginUserGroupPermissions(List<Integer> loginUserGroupPermissions) {
        this.loginUserGroupPermissions = loginUserGroupPermissions;
    }
}
