/*
 * Gson-mapped tag holding an id and a display name, both read-only; QuestionTagsPresenter delivers
 * lists of these.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionTag {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
