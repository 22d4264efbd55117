/*
 * Holds one conversation from a group's list: its name, last message and message time, image path,
 * id and members, plus an itemType that chooses its row layout.
 */
package net.misaren.hit.models.main.chat.formal;

import java.util.List;

import net.misaren.hit.models.main.chat.members.Attachment;
import net.misaren.hit.models.main.chat.members.RoomMember;

public class FormalChatItem{
    /**
     * FormalChatItemsAdapter builds rows for 0 (single user) and 2 (group), and the fragment's
     * room types use the same numbers.
     */
    private int itemType;
    private String name;
    private String lastMessage;
    private String lastMessageTime;
    /**
     * A relative path, added after the media host prefix when the avatar is loaded.
     */
    private String imagePath;
    private String id;
    /**
     * Null until setMembers is called; the fragment's click handlers read this list to build the
     * conversation arguments.
     */
    private List<RoomMember> members = null;


    public void setValid(boolean valid){
    }

    public String getName(){
        return name;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setCoverPhoto(Attachment coverPhoto) {
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getItemType() {
        return itemType;
    }

    public List<RoomMember> getMembers() {
        return members;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMembers(List<RoomMember> members) {
        this.members = members;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
