/*
 * Gson model of one patent as returned by the profile API, used by PatentFetcher and
 * PatentListFetcher. Each field maps to the JSON key named in its @SerializedName, and the class
 * offers only getters, with no setters or logic.
 */
package net.misaren.hit.models.main.profile.patent.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class Patent {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("office")
    private String office;
    @Expose
    @SerializedName("number")
    private String number;
    /**
     * patentStatus and requestStatus are plain ints, so a key missing from the JSON leaves them at
     * 0, the same as a sent 0.
     */
    @Expose
    @SerializedName("patentStatus")
    private int patentStatus;
    @Expose
    @SerializedName("requestStatus")
    private int requestStatus;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("ownerId")
    private String ownerId;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("owner")
    private PatentOwner owner;
    /**
     * Both lists start as null and stay null when the JSON omits them or sends null, so callers
     * must check before iterating.
     */
    @Expose
    @SerializedName("attachments")
    private List<Attachment> attachments = null;
    /**
     * The JSON key is "patentContributers" while the field is contributors; changing the key
     * string would stop the list from being read.
     */
    @Expose
    @SerializedName("patentContributers")
    private List<PatentContributor> contributors = null;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getOffice() {
        return office;
    }

    public PatentOwner getOwner() {
        return owner;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public List<PatentContributor> getContributors() {
        return contributors;
    }

    public int getPatentStatus() {
        return patentStatus;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
