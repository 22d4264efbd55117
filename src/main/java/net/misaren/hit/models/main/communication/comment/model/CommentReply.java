/*
 * Holds one reply to a comment as Gson fills it from JSON, with a getter and a setter for each of
 * its seven string fields. BlogReplyFragment compares personId with the logged-in user's id to
 * decide whether to offer edit and delete. It also hands the whole reply to the presenter on a tap
 * or a long press.
 */
package net.misaren.hit.models.main.communication.comment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentReply {
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("creationDate")
    private String creationDate;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    /**
     * Any string field missing from the JSON stays null. A null personId never equals a non-empty
     * user id, so such a reply gets no owner menu.
     */
    @Expose
    @SerializedName("personId")
    private String personId;
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;

    public String getBody() {
        return body;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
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

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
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


}
