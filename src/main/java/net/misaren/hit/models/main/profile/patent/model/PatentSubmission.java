/*
 * Gson model of the entity returned after PatentSubmitter sends a patent. It mirrors Patent's
 * editable fields plus file lists, yet only getId is readable, so callers can get nothing but the
 * id from it.
 */
package net.misaren.hit.models.main.profile.patent.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class PatentSubmission {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("office")
    private String office;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("patentStatus")
    private int patentStatus;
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
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("patentContributers")
    private List<PatentContributor> contributors = null;
    @Expose
    @SerializedName("files")
    private List<Attachment> files = null;
    /**
     * removedFiles holds plain strings, unlike files, which holds Attachment objects.
     */
    @Expose
    @SerializedName("removedFiles")
    private List<String> removedFiles = null;

    public String getId() {
        return id;
    }
}
