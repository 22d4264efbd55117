/*
 * Holds a chat message as parsed from JSON: its id, type, text data, target room, and lists of
 * attachments, removed file references and poll options.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatMessage implements Serializable {

    /**
     * The list fields stay null when the JSON leaves them out or sends null, so callers have to
     * check before iterating.
     */
    @SerializedName("files")
    @Expose
    private List<Attachment> files = null;
    @SerializedName("removedFiles")
    @Expose
    private List<String> removedFiles = null;
    /**
     * The JSON "id" is stored here and returned by getId.
     */
    @SerializedName("id")
    @Expose
    private String messageId;
    @SerializedName("messageType")
    @Expose
    private int messageType;
    @SerializedName("options")
    @Expose
    private List<PollOption> options = null;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("roomId")
    @Expose
    private String roomId;
    @SerializedName("isValid")
    @Expose
    private boolean valid;

    public String getRoomId() {
        return roomId;
    }

    public String getId() {
        return messageId;
    }
}
