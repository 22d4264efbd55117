/*
 * Holds one answer as Gson reads it from JSON, each field filled from the property named in its
 * SerializedName; only id, body and files can be read back, and nothing here sets them.
 */
package net.misaren.hit.models.main.questionandanswer.answer.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("personId")
    private String personId;
    @Expose
    @SerializedName("questionId")
    private String questionId;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("files")
    private List<Attachment> files = null;

    public String getBody() {
        return body;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }
}
