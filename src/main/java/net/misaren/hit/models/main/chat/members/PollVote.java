/*
 * Holds a single vote on a poll option, with the voter's id and full name and an int value that
 * defaults to 0 when absent.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PollVote implements Serializable {
    @SerializedName("value")
    @Expose
    private int value;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("personId")
    @Expose
    private String personId;

    public String getFullName() {
        return fullName;
    }

    public String getPersonId() {
        return personId;
    }

    public int getValue() {
        return value;
    }
}
