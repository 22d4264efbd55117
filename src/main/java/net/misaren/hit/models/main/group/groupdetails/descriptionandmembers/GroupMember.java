/*
 * Holds one group member's profile data: ids, names, avatar path, numeric type, status and level
 * codes, pending and healthcare-provider flags, and an optional list of permission items. The
 * member list adapter reads the avatar path and either the nickname or the full name to draw a
 * row. The description fragment reads the id and person id when a row is tapped.
 */
package net.misaren.hit.models.main.group.groupdetails.descriptionandmembers;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import net.misaren.hit.models.main.group.groupaction.PermissionItem;

/**
 * Model class that holds the member properties
 */

public class GroupMember {

    /**
     * personId is what the description fragment passes on a member click; id is what it checks
     * before doing so.
     */
    private String lastName;
    private String personId;
    private String id;
    private String fullName;
    /**
     * The member list shows this instead of fullName when it is neither null nor empty.
     */
    private String nickname;
    /**
     * The member list adapter appends this to a fixed media base address to build the avatar URL.
     */
    private String avatarPath;
    private String firstName;
    private int profileType;
    private int requestStatus;
    private int level;
    /**
     * Both setOwner and setHealthcareProvider write healthcareProvider, so whichever runs last
     * decides isHealthcareProvider().
     */
    private boolean healthcareProvider;
    private boolean pending;
    private int accountType;
    private ConstraintLayout cardView;
    /**
     * Stays null until setGroupActions is called, so getGroupActions can return null.
     */
    private List<PermissionItem> groupActions = null;

    public void setGroupActions(List<PermissionItem> groupActions) {
        this.groupActions = groupActions;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<PermissionItem> getGroupActions() {
        return groupActions;
    }

    public String getId() {
        return id;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPersonId() {
        return personId;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public int getProfileType() {
        return profileType;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public int getLevel() {
        return level;
    }

    public boolean isPending() {
        return pending;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isHealthcareProvider() {
        return healthcareProvider;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public void setOwner(boolean isOwner) {
        this.healthcareProvider = isOwner;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setHealthcareProvider(boolean healthcareProvider) {
        this.healthcareProvider = healthcareProvider;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setPending(boolean isPendingApproval) {
        this.pending = isPendingApproval;
    }

    public void setCardView(ConstraintLayout cardView) {
        this.cardView = cardView;
    }
}
