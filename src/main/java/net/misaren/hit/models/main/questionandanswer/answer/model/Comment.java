/*
 * Holds one comment on an answer as Gson fills it from JSON: its id, text, creation date and the
 * author's id, name, photo and healthcare-provider flag. AnswerDetail carries a list of these, and
 * each field has both a getter and a setter, so instances can also be assembled in code.
 */
package net.misaren.hit.models.main.questionandanswer.answer.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment implements Serializable {

    @Expose
    @SerializedName("commentId")
    private String commentId;
    @Expose
    @SerializedName("body")
    private String body;
    /**
     * creationDate is kept as the raw string from the server, with no parsing here.
     */
    @Expose
    @SerializedName("creationDate")
    private String creationDate;
    @Expose
    @SerializedName("personId")
    private String personId;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;
    /**
     * The JSON key is pinned by SerializedName, so renaming this field would not change what Gson
     * reads; it stays false when the key is missing.
     */
    @Expose
    @SerializedName("isHealthcareProvider")
    private boolean isHealthcareProvider;

    public String getBody() {
        return body;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isHealthcareProvider() {
        return isHealthcareProvider;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }


    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }


    /**
     * The setter drops the is prefix while the getter keeps it as isHealthcareProvider; both touch
     * the same boolean field.
     */
    public void setHealthcareProvider(boolean healthcareProvider) {
        isHealthcareProvider = healthcareProvider;
    }

}
