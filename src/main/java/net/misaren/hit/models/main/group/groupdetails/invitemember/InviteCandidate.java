/*
 * Holds one invite-list row: a name, photo path, description and a nullable request status.
 * MemberListAdapter renders it and InviteMemberFragment checks it on a tap. Setters for several
 * other profile fields exist but do nothing, so calls to them compile and leave the object
 * unchanged.
 */
package net.misaren.hit.models.main.group.groupdetails.invitemember;

public class InviteCandidate {
    private String name;
    private String photo;
    private String description;
    /**
     * Null means no request yet: the row shows the invite label and a tap opens the permission
     * dialog. 0 shows pending and 1 shows approved.
     */
    private Integer status;

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getStatus() {
        return status;
    }

    public String getPhoto() {
        return photo;
    }


    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // The following values are accepted but not stored.

    public void setAccountType(int accountType) {}

    public void setFirstName(String firstName) {}

    public void setHealthcareProvider(boolean healthcareProvider) {}

    public void setProfileType(int profileType) {}

    public void setValid(boolean valid) {}

    public void setLastName(String lastName) {}

    public void setInTouchPointName(String inTouchPointName) {}
}
