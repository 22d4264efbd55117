/*
 * Plain mutable record for one person in the group picker. The presenter fills it from a fetched
 * account, and both list adapters read it. The id is what the presenter compares to match people
 * already added to the group.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup;

public class ChatGroupParticipant {
    private String name;
    private String id;
    private String imageUrl;
    private String about;
    /**
     * True when the person is already in the added list; the search-list adapter shows its tick
     * icon only in that case.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
    }

    public void setValid(boolean valid) {
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setImageUrl(String personalPhoto) {
        this.imageUrl = personalPhoto;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getAbout() {
        return about;
    }
}
