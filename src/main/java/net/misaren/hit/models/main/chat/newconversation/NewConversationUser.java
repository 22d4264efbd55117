/*
 * Data holder for one listed user. The adapter reads the name parts and picture path, and the
 * fragment passes the members string on to the conversation screen. setEmail and setValid take a
 * value and store nothing.
 */
package net.misaren.hit.models.main.chat.newconversation;

public class NewConversationUser {

    private String firstName;
    private String lastName;
    private String picture;
    private String members;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    /**
     * The adapter appends this path to a fixed base URL to load the avatar.
     */
    public String getPicture() {
        return picture;
    }

    public void setEmail(String email) {

    }

    public void setValid(boolean valid) {

    }
}
