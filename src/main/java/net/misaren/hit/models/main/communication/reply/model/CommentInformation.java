/*
 * Holds one comment as Gson reads it from JSON: the author's details, reaction flags and counts,
 * its replies, and the viewer's group permissions. CommentInformationClient passes an instance of
 * it to its callback. There are no setters, so Gson fills the fields by reflection. The Boolean
 * and Integer fields stay null when their key is missing, so unboxing them without a check can
 * throw a NullPointerException.
 */
package net.misaren.hit.models.main.communication.reply.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.communication.comment.model.CommentReply;

public class CommentInformation {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    @SerializedName("personId")
    @Expose
    private String personId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("specification")
    @Expose
    private String specification;
    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    @SerializedName("markedAsUseful")
    @Expose
    private Boolean markedAsUseful;
    @SerializedName("markedAsEmphasis")
    @Expose
    private Boolean markedAsEmphasis;
    @SerializedName("usefulCount")
    @Expose
    private Integer usefulCount;
    @SerializedName("emphasisCount")
    @Expose
    private Integer emphasisCount;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    /**
     * Replies use the CommentReply type from the comment package. When the JSON has no replies
     * key, this stays null rather than empty.
     */
    @SerializedName("replies")
    @Expose
    private List<CommentReply> replies = null;
    /**
     * These are Integer codes whose meaning is not defined in this class. The list is null when
     * the key is missing.
     */
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions = null;

    /**
     * Returns the field itself rather than a copy, so any change a caller makes to the list also
     * changes this object.
     */
    public List<CommentReply> getReplies() {
        return replies;
    }

    public String getBody() {
        return body;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public Integer getEmphasisCount() {
        return emphasisCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public List<Integer> getLoginUserGroupPermissions() {
        return loginUserGroupPermissions;
    }

    public Boolean getMarkedAsEmphasis() {
        return markedAsEmphasis;
    }

    public Boolean getMarkedAsUseful() {
        return markedAsUseful;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSubSpecification() {
        return subSpecification;
    }

    public Integer getUsefulCount() {
        return usefulCount;
    }
}
