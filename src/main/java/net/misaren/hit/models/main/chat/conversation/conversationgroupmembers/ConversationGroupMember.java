/*
 * Plain mutable holder for one chat group member: names, a person id, a member id, a role level
 * and a valid flag. The fragment builds these from RoomMember data, and the adapter reads them to
 * fill each row and choose which action buttons appear.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers;

/**
 * Conversation Group Member
 **/

public class ConversationGroupMember {

    private String firstName;
    private String lastName;
    /**
     * Compared with the logged-in user's id to find the viewer's own row, and used by the fragment
     * to skip already listed people when merging newly picked members.
     */
    private String personId;
    /**
     * Filled by the fragment from RoomMember.getId() when the list is first built.
     */
    private String memberId;
    // 0: member, 1: admin, 2: owner
    private int level;
    private boolean valid;

    public String getFirstName() {
        return firstName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPersonId() {
        return personId;
    }

    public int getLevel() {
        return level;
    }

    public boolean isValid() {
        return valid;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
