/*
 * Holds the first message of a chat room, nested inside ChatRoom. Unlike the other message types
 * it has setters, so code can fill or change an instance after parsing, or build one without JSON.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitialMessage implements Serializable {
    /**
     * The lists start as null and stay null unless the JSON sends them or a setter assigns them.
     */
    @SerializedName("files")
    @Expose
    private List<Attachment> files = null;
    @SerializedName("removedFiles")
    @Expose
    private List<String> removedFiles = null;
    /**
     * The JSON "id" is stored here; setMessageId writes the same field that getId reads.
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
    @SerializedName("vcf")
    @Expose
    private String vcf;
    /**
     * Written only by parsing or setValid; this class has no getter for it.
     */
    @SerializedName("isValid")
    @Expose
    private boolean valid;

    public String getData() {
        return data;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getId() {
        return messageId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setOptions(List<PollOption> options) {
        this.options = options;
    }

    public void setRemovedFiles(List<String> removedFiles) {
        this.removedFiles = removedFiles;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setFiles(List<Attachment> files) {
        this.files = files;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVcf(String vcf) {
        this.vcf = vcf;
    }
}
