/*
 * Holds a chat room as parsed from JSON: its title, type, members, category id, form, group and
 * the first message posted in it.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatRoom implements Serializable{

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("roomType")
    @Expose
    private int roomType;
    /**
     * Members come as plain strings, not as RoomMember objects.
     */
    @SerializedName("roomMembers")
    @Expose
    private List<String> roomMembers = null;
    @SerializedName("chatTypeId")
    @Expose
    private String chatTypeId;
    @SerializedName("chatForm")
    @Expose
    private int chatForm;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    /**
     * A nested message object; getInitialMessage returns null when the JSON has none.
     */
    @SerializedName("initialMessage")
    @Expose
    private InitialMessage initialMessage;
    /**
     * The JSON "id" is stored here and returned by getId.
     */
    @SerializedName("id")
    @Expose
    private String roomId;
    /**
     * Comes from "isValid"; false when the key is missing.
     */
    @SerializedName("isValid")
    @Expose
    private boolean valid;

    public InitialMessage getInitialMessage() {
        return initialMessage;
    }

    public String getId() {
        return roomId;
    }

    public boolean isValid() {
        return valid;
    }
}
