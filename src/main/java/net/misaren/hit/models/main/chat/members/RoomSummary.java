/*
 * Holds one room as listed in a category. The presenter copies every field except the id into a
 * ChatSummary, and also copies the id.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoomSummary implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("lastMessage")
    @Expose
    private String lastMessage;
    /**
     * Kept as the raw string from JSON and passed to ChatSummary unchanged as the last message
     * time.
     */
    @SerializedName("lastMessageDateTime")
    @Expose
    private String lastMessageDateTime;
    @SerializedName("roomType")
    @Expose
    private int roomType;
    /**
     * The key string must match the JSON exactly as written; when it doesn't, the member list
     * stays null.
     */
    @SerializedName("contributers")
    @Expose
    private List<RoomMember> contributors = null;
    /**
     * The "coverUrl" key holds an Attachment object, while photoUrl is a plain string.
     */
    @SerializedName("coverUrl")
    @Expose
    private Attachment coverPhoto;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    @SerializedName("isValid")
    @Expose
    private boolean valid;
    @SerializedName("id")
    @Expose
    private String roomId;

    public List<RoomMember> getContributors() {
        return contributors;
    }

    public Attachment getCoverPhoto() {
        return coverPhoto;
    }

    public boolean isValid() {
        return valid;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastMessageDateTime() {
        return lastMessageDateTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }
}
