/*
 * Gson-mapped subcategory record with the same shape as QuestionCategory; getters only, and fields
 * are filled by deserialization.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionSubCategory {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Read from isSubscribedTo; it stays false when the reply lacks the key.
     */
    @Expose
    @SerializedName("isSubscribedTo")
    private boolean subscribed;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
