/*
 * Plain data holder for one row of the chat list: the presenter fills it from a room summary
 * through the setters, and the adapter reads it back through the getters to pick a row layout and
 * fill its views.
 */
package net.misaren.hit.models.main.chat.informal;

import java.util.List;

import net.misaren.hit.models.main.chat.members.Attachment;
import net.misaren.hit.models.main.chat.members.RoomMember;

public class ChatRoom {
    private String id;
    private String name;
    /**
     * Also serves as the adapter's view type, so only 0 (one-to-one row) and 2 (group row) have
     * layouts; any other value gets no holder.
     */
    private int chatType;
    private String avatar;
    /**
     * Stays null until setMembers is called, and the fragment's click handlers expect a list here.
     */
    private List<RoomMember> members = null;
    private String lastMessage;
    private String lastMessageTime;

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChatType() {
        return chatType;
    }

    public String getName() {
        return name;
    }

    public void setMembers(List<RoomMember> members) {
        this.members = members;
    }

    public List<RoomMember> getMembers() {
        return members;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setCoverPhoto(Attachment coverPhoto) {
        // The value is not kept
    }

    public void setName(String conversationName) {
        this.name = conversationName;
    }

    public void setValid(boolean valid) {
        // The value is not kept
    }
}
