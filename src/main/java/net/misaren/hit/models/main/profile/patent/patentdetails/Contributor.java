/*
 * Plain mutable record for one patent contributor, with a getter and a setter for each field and
 * no validation or other logic. ContributorsAdapter reads it to draw a row: it prefers displayName
 * over name when displayName is non-empty, appends avatarPath to a fixed media host for the photo,
 * and turns contributorType into a label. Strings start as null, ints as 0 and booleans as false
 * until a setter runs, so readers must cope with unset values.
 */
package net.misaren.hit.models.main.profile.patent.patentdetails;

import androidx.constraintlayout.widget.ConstraintLayout;

public class Contributor {
    /**
     * Relative path rather than a full address: the adapter puts a fixed media host in front of it
     * before handing it to Glide.
     */
    private String avatarPath;
    private String name;
    private String email;
    private String title;
    private String profileUrl;
    /**
     * Preferred row title: the adapter uses it only when it is non-null and non-empty, and falls
     * back to name otherwise.
     */
    private String displayName;
    private String description;
    private String firstName;
    private String lastName;

    /**
     * Row category read by ContributorsAdapter: 0 shows the inventorship label, 1 ownership and 2
     * joint inventors. An unset record therefore shows as inventorship, and values outside 0 to 2
     * set no label.
     */
    private int contributorType;
    private int rank;
    private int count;

    /**
     * Independent flags: nothing in this class keeps pending and approved mutually exclusive, so
     * both may be true or both may be false.
     */
    private boolean pending;
    private boolean approved;

    /**
     * Stores a layout view reference next to the plain data; the view, and through it its Context,
     * stays reachable for as long as this record does.
     */
    private ConstraintLayout cardLayout;
    private String id;
    private String healthcareProviderId;
    private String inTouchPointName;
    private String mobile;
    private int requestStatus;
    private int viewId;
    private boolean existing;
    private boolean manual;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public int getRank() {
        return rank;
    }

    public int getCount() {
        return count;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isApproved() {
        return approved;
    }

    public int getContributorType() {
        return contributorType;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ConstraintLayout getCardLayout() {
        return cardLayout;
    }

    public void setContributorType(int contributorType) {
        this.contributorType = contributorType;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setCardLayout(ConstraintLayout cardLayout) {
        this.cardLayout = cardLayout;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHealthcareProviderId() {
        return healthcareProviderId;
    }

    public void setHealthcareProviderId(String healthcareProviderId) {
        this.healthcareProviderId = healthcareProviderId;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public void setInTouchPointName(String inTouchPointName) {
        this.inTouchPointName = inTouchPointName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public boolean isExisting() {
        return existing;
    }

    public void setExisting(boolean existing) {
        this.existing = existing;
    }

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }
}
