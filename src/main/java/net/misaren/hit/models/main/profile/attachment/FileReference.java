/*
 * Wraps a file descriptor from the question-and-answer Attachment model with an id and a
 * removeFile flag; Gson fills all three, and only fileDto has a getter.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class FileReference {

    @SerializedName("removeFile")
    @Expose
    private boolean removeFile;
    @SerializedName("fileDto")
    @Expose
    private net.misaren.hit.models.main.questionandanswer.answer.model.Attachment fileDto;
    @SerializedName("id")
    @Expose
    private String id;

    public net.misaren.hit.models.main.questionandanswer.answer.model.Attachment getFileDto() {
        return fileDto;
    }
}
