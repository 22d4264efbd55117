/*
 * Holds a room's full details as parsed from JSON. It has the summary fields plus a description,
 * chat form and chat type id. Unlike the other chat models it does not implement Serializable.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomDetails {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("lastMessage")
    @Expose
    private String lastMessage;
    @SerializedName("lastMessageDateTime")
    @Expose
    private String lastMessageDateTime;
    @SerializedName("roomType")
    @Expose
    private int roomType;
    /**
     * The key string must match the JSON exactly as written here; otherwise getContributors
     * returns null.
     */
    @SerializedName("contributers")
    @Expose
    private List<RoomMember> contributors = null;
    /**
     * The "coverUrl" key holds a whole Attachment object, not a URL string.
     */
    @SerializedName("coverUrl")
    @Expose
    private Attachment coverPhoto;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    @SerializedName("chatForm")
    @Expose
    private int chatForm;
    @SerializedName("chatTypeId")
    @Expose
    private String chatTypeId;
    /**
     * A boxed Boolean, so it is null when the key is absent, not false as in the other models.
     */
    @SerializedName("isValid")
    @Expose
    private Boolean valid;
    @SerializedName("id")
    @Expose
    private String roomId;

    public int getChatForm() {
        return chatForm;
    }

    public String getChatTypeId() {
        return chatTypeId;
    }

    public List<RoomMember> getContributors() {
        return contributors;
    }


    public int getRoomType() {
        return roomType;
    }

    public String getTitle() {
        return title;
    }
}
