/*
 * A mutable holder for one team-member row, filled through setters and read by TeamMemberAdapter.
 * The adapter uses the photo, full name, name and position to draw a row and passes the whole item
 * to its click listener. Every field starts at the Java default (null, 0 or false) until its
 * setter is called.
 */
package net.misaren.hit.models.main.profile.department.departmentdetails;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TeamMemberItem {


    /**
     * A view reference kept next to the data; for as long as the item is reachable, the view it
     * points to stays reachable too.
     */
    private ConstraintLayout card;

    /**
     * All of these start as null. The adapter shows fullName when it is non-null and non-empty,
     * otherwise name, and it appends photo to its base address.
     */
    private String id, name, position, photo, email, firstName, lastName, fullName, mobile, healthcareProviderId, departmentId;
    /**
     * Both stay 0 until set.
     */
    private int requestStatus, profileType;
    /**
     * Both stay false until set; their setters drop the is prefix (setOwner,
     * setHealthcareProvider).
     */
    private boolean isOwner, isHealthcareProvider ;

    public void setRequestStatus(int requestStatus){
        this.requestStatus = requestStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * The adapter's fallback label when getFullName is null or empty.
     */
    public String getName() {
        return name;
    }

    public String getHealthcareProviderId() {
        return healthcareProviderId;
    }

    public String getId() {
        return id;
    }

    /**
     * The adapter's first choice for the row label.
     */
    public String getFullName() {
        return fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }


    /**
     * The adapter concatenates this path onto a fixed base address, so it is expected to be
     * relative.
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * Shown as-is in the row's second text line.
     */
    public String getPosition() {
        return position;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public int getProfileType() {
        return profileType;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public boolean isHealthcareProvider() {
        return isHealthcareProvider;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHealthcareProviderId(String healthcareProviderId) {
        this.healthcareProviderId = healthcareProviderId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCard(ConstraintLayout card) {
        this.card = card;
    }
    /**
     * Returns whatever view was last stored with setCard, or null if none was.
     */
    public ConstraintLayout getCard() {
        return card;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setHealthcareProvider(boolean healthcareProvider) {
        isHealthcareProvider = healthcareProvider;
    }
}
