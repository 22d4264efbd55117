/*
 * Plain data holder for one contact: name, phone, an id, an optional vCard string, and a checked
 * flag that the choose list reads to show its mark.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact;

public class Contact {

    private String name, id, phone, vCard;
    /**
     * Starts false for each new Contact, and only setChecked changes it.
     */
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getVCard() {
        return vCard;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVCard(String vCard) {
        this.vCard = vCard;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
