/*
 * Holds one comment on a blog post, filled by Gson from the keys in its @SerializedName
 * annotations, with the comment's replies nested as CommentReply objects. Unlike Blog, it has a
 * setter for every field, so app code can build a comment or change one in place. The reply screen
 * reads groupId and loginUserGroupPermissions from the presenter's comment each time it decides
 * whether a user may delete replies written by others.
 */
package net.misaren.hit.models.main.communication.comment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogComment {
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    @SerializedName("emphasisCount")
    @Expose
    private long emphasisCount;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * When groupId is null, BlogReplyFragment shows no menu at all on a reply written by someone
     * else, whatever the permission list holds.
     */
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("markedAsEmphasis")
    @Expose
    private boolean markedAsEmphasis;
    @SerializedName("markedAsUseful")
    @Expose
    private boolean markedAsUseful;
    @SerializedName("personId")
    @Expose
    private String personId;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    @SerializedName("specification")
    @Expose
    private String specification;
    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;
    @SerializedName("usefulCount")
    @Expose
    private long usefulCount;
    /**
     * Null when the key is absent, and BlogReplyFragment then shows no delete option on others'
     * replies. The setter stores the given list as is.
     */
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions = null;
    /**
     * Null until it is parsed or set. The getter returns this same list, so changes made through
     * it change the comment.
     */
    @SerializedName("replies")
    @Expose
    private List<CommentReply> replies = null;

    public List<CommentReply> getReplies() {
        return replies;
    }

    public long getUsefulCount() {
        return usefulCount;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreationDate() {
        return creationDate;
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

    public long getEmphasisCount() {
        return emphasisCount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMarkedAsEmphasis(boolean markedAsEmphasis) {
        this.markedAsEmphasis = markedAsEmphasis;
    }

    public void setMarkedAsUseful(boolean markedAsUseful) {
        this.markedAsUseful = markedAsUseful;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setEmphasisCount(long emphasisCount) {
        this.emphasisCount = emphasisCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSubSpecification(String subSpecification) {
        this.subSpecification = subSpecification;
    }

    /**
     * Stores the value unchecked, and nothing here keeps usefulCount in step with markedAsUseful,
     * so a caller that changes one must update the other.
     */
    public void setUsefulCount(long usefulCount) {
        this.usefulCount = usefulCount;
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

    public List<Integer> getLoginUserGroupPermissions() {
        return loginUserGroupPermissions;
    }

    public boolean isMarkedAsEmphasis() {
        return markedAsEmphasis;
    }

    public boolean isMarkedAsUseful() {
        return markedAsUseful;
    }

    /**
     * The reply screen reads this list afresh on each long press, so replacing it changes what the
     * next menu allows.
     */
    public void setLoginUserGroupPermissions(List<Integer> loginUserGroupPermissions) {
        this.loginUserGroupPermissions = loginUserGroupPermissions;
    }

    public void setReplies(List<CommentReply> replies) {
        this.replies = replies;
    }
}
