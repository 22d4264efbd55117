/*
 * Holds one chat post as parsed from JSON: text, sender, attachments, poll options, location,
 * contact card and status flags. It offers only getters, so its values come from deserialization
 * alone.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatPost implements Serializable {
    @SerializedName("roomId")
    @Expose
    private String roomId;
    @SerializedName("id")
    @Expose
    private String messageId;
    @SerializedName("isModified")
    @Expose
    private boolean modified;
    /**
     * Both dates are kept as the raw strings from the JSON; this class does no parsing or
     * time-zone handling.
     */
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    /**
     * These lists stay null when the JSON leaves them out, so getFiles, getRemovedFiles and
     * getOptions can return null.
     */
    @SerializedName("files")
    @Expose
    private List<Attachment> files = null;
    @SerializedName("removedFiles")
    @Expose
    private List<String> removedFiles = null;
    @SerializedName("options")
    @Expose
    private List<PollOption> options = null;
    @SerializedName("messageType")
    @Expose
    private int messageType;
    /**
     * The key must match the incoming JSON exactly as written here; if it doesn't, latitude
     * silently stays 0.0.
     */
    @SerializedName("laditiude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    /**
     * The JSON "data" value is stored here and returned by getText.
     */
    @SerializedName("data")
    @Expose
    private String text;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("isValid")
    @Expose
    private boolean valid;
    @SerializedName("isPollStopped")
    @Expose
    private boolean pollStopped;
    @SerializedName("lastUpdateDate")
    @Expose
    private String lastUpdateDate;
    /**
     * A nested JSON object parsed into a ChatPerson; getSender returns null when the key is
     * absent.
     */
    @SerializedName("chatPersonDto")
    @Expose
    private ChatPerson sender;
    @SerializedName("vcf")
    @Expose
    private String vcf;
    /**
     * Absent flags default to false.
     */
    @SerializedName("isSeen")
    @Expose
    private boolean seen;

    public ChatPerson getSender() {
        return sender;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getText() {
        return this.text;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isModified() {
        return modified;
    }

    public boolean isPollStopped() {
        return pollStopped;
    }

    public String getId() {
        return messageId;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMessageType() {
        return messageType;
    }

    public List<PollOption> getOptions() {
        return options;
    }

    public List<String> getRemovedFiles() {
        return removedFiles;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getVcf() {
        return vcf;
    }

    public boolean isSeen() {
        return seen;
    }
}
