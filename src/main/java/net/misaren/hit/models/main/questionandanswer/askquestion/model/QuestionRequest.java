/*
 * Gson-mapped question payload with text, visibility flags, subcategory, person, tag values and
 * attachments. SubmitQuestionPresenter receives one as the entity of a submit reply, and id is its
 * only field readable from outside.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.questionandanswer.answer.model.Attachment;

public class QuestionRequest {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("viewToHealthcareProvidersOnly")
    private boolean viewToHealthcareProvidersOnly;
    @Expose
    @SerializedName("askAnonymously")
    private boolean askAnonymously;
    @Expose
    @SerializedName("subCategoryId")
    private String subCategoryId;
    @Expose
    @SerializedName("personId")
    private String personId;
    /**
     * Tags arrive as plain strings; the field stays null until a reply includes the key.
     */
    @Expose
    @SerializedName("questionTags")
    private List<String> questionTags = null;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a list, a map or a
     * primitive.
     */
    @Expose
    @SerializedName("removedFiles")
    private Object removedFiles;
    @Expose
    @SerializedName("files")
    private List<Attachment> files = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Does not store the value.
    }
    public void setTitle(String title) {
        // Does not store the value.
    }


}
