/*
 * Holds one member of a room as parsed from JSON. Its setters also let code build or edit members
 * without JSON.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomMember implements Serializable {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * The person's own id, kept separately from the membership record's "id" that getId returns.
     */
    @SerializedName("personId")
    @Expose
    private String personId;
    @SerializedName("id")
    @Expose
    private String memberId;
    /**
     * The JSON "roomMemberLevel" is stored here as an int; it is 0 when absent.
     */
    @SerializedName("roomMemberLevel")
    @Expose
    private int level;
    @SerializedName("isValid")
    @Expose
    private boolean valid;

    public String getFirstName() {
        return firstName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public String getId() {
        return memberId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean isValid() {
        return valid;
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
