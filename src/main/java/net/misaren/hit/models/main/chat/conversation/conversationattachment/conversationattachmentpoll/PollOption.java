/*
 * Holds one poll answer's editable text, which the adapter rows write into and submit reads back.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll;

public class PollOption {

    private String text;

    public PollOption(String optionId, String optionText) {
        text = optionText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
