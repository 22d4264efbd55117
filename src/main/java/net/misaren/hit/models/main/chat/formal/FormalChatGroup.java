/*
 * Holds a chat group's title, shown as a row heading, and its id, which the fragment passes to the
 * presenter to load rooms.
 */
package net.misaren.hit.models.main.chat.formal;

public class FormalChatGroup{
    private String title;
    private String id;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRoomsCount(int roomsCount) {
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
