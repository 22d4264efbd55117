/*
 * Gson model for the entity returned by a license action: the attached file as an Attachment, the
 * id, the description and the title, plus a removeFile flag.
 */
package net.misaren.hit.models.main.profile.license.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class LicenseUpdate {
    @Expose
    @SerializedName("fileDto")
    private Attachment fileDto;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * A boxed Boolean, so an absent key leaves null instead of false; no getter exposes it.
     */
    @Expose
    @SerializedName("removeFile")
    private Boolean removeFile;

    @Expose
    @SerializedName("title")
    private String title;


    public Attachment getFileDto() {
        return fileDto;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
