/*
 * Holds the id, full name and photo of one row in the votes list: the adapter shows the name and
 * photo, and the presenter reads the id when the row is tapped.
 */
package net.misaren.hit.models.vote.voteview;

public class VoteItem {
    private String id;
    private String fullName;
    private String photo;

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public void setAccountType(int accountType) {

    }

    public void setFirstName(String firstName) {

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInTouchPointName(String inTouchPointName) {

    }

    /**
     * A null Boolean would throw on unboxing; the presenter passes a primitive boolean, which is
     * never null.
     */
    public void setHealthcareProvider(Boolean healthcareProvider) {
        healthcareProvider.booleanValue();
    }

    public void setLastName(String lastName) {

    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProfileType(int profileType) {

    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoto() {
        return photo;
    }
}
