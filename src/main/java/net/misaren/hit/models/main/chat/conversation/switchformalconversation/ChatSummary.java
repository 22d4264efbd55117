/*
 * Data holder for one chat in a section list: type, name, id, last message text and time, image
 * path and member list. SwitchChatListAdapter uses type to pick a row layout, and the fragment
 * turns members into JSON when a group chat is opened. setValid and setCoverPhoto accept values
 * but keep nothing.
 */
package net.misaren.hit.models.main.chat.conversation.switchformalconversation;

import java.util.List;

import net.misaren.hit.models.main.chat.members.Attachment;
import net.misaren.hit.models.main.chat.members.RoomMember;

public class ChatSummary
{
    /**
     * Returned as the RecyclerView view type; SwitchChatListAdapter has layouts only for 0 (user)
     * and 2 (group).
     */
    private int type;

    private String name;

    private String id;

    private String lastMessage;

    /**
     * Parsed with the pattern yyyy-MM-dd when shown; null or empty hides the time view.
     */
    private String lastMessageTime;

    private String imageUrl;

    /**
     * Null until setMembers; Gson then writes the JSON text null for it.
     */
    private List<RoomMember> members = null;

    public void setType(int type)
    {
        this.type = type;
    }

    public void setLastMessage(String lastMessage)
    {
        this.lastMessage = lastMessage;
    }

    public String getLastMessage()
    {
        return this.lastMessage;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl()
    {
        return this.imageUrl;
    }

    public int getType()
    {
        return this.type;
    }

    public String getName()
    {
        return this.name;
    }

    public void setLastMessageTime(String lastMessageTime)
    {
        this.lastMessageTime = lastMessageTime;
    }

    public String getLastMessageTime()
    {
        return this.lastMessageTime;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<RoomMember> getMembers()
    {
        return members;
    }

    public String getId()
    {
        return id;
    }

    public void setMembers(List<RoomMember> members)
    {
        this.members = members;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setValid(boolean valid) { }

    public void setCoverPhoto(Attachment coverPhoto) { }
}
