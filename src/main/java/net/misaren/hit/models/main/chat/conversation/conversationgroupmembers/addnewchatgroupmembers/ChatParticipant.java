/*
 * Mutable record of one candidate member, holding an id, first and last name, avatar URL and a
 * checked flag that starts false. The fragment and ParticipantAdapter read and flip checked to
 * track selection, and they match people across lists by id.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers;

public class ChatParticipant {


    private String firstName;

    private String id;
    private String lastName;
    private String imageUrl;
    private boolean checked=false;

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setPendingFlag(boolean b) {
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
