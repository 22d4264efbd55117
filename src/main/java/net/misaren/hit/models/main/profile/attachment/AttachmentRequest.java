package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * With no setters, values come only from Gson. fileDto nests a net.misaren.hit.models.main.questionandanswer.answer.model.Attachment from the
 * question-and-answer package, so changes to that class change this JSON shape too.
 */
public class AttachmentRequest {

    @SerializedName("removeFile")
    @Expose
    private boolean removeFile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("fileDto")
    @Expose
    private net.misaren.hit.models.main.questionandanswer.answer.model.Attachment fileDto;
    @SerializedName("id")
    @Expose
    private String id;

    public String getDescription() {
        return description;
    }

    public net.misaren.hit.models.main.questionandanswer.answer.model.Attachment getFileDto() {
        return fileDto;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
