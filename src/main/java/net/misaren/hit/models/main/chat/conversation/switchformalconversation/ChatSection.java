/*
 * Holds one chat section's id and title, which label a list row and pick its chats to load;
 * setRoomsCount accepts a count but stores nothing.
 */
package net.misaren.hit.models.main.chat.conversation.switchformalconversation;

public class ChatSection
{
    private String title;

    private String id;

    public String getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setId(String id) { this.id = id; }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setRoomsCount(int roomsCount) { }
}
