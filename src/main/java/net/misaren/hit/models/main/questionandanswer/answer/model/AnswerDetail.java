/*
 * Carries one answer with its author's name, photo and specification, its useful and emphasis
 * marks and counts, its attachments and comments, and the viewer's group permissions, as Gson
 * fills it from JSON keys named by SerializedName. Every field has a setter, so code can also
 * build or patch an instance after parsing, while specification and subSpecification have no
 * getter. Attachment and Comment also implement Serializable, which Java serialization of the
 * nested lists requires.
 */
package net.misaren.hit.models.main.questionandanswer.answer.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerDetail implements Serializable {

    @Expose
    @SerializedName("answerId")
    private String answerId;
    @Expose
    @SerializedName("answerBody")
    private String answerBody;
    /**
     * creationDate stays the server's string as received; nothing here parses or checks its
     * format, so any date handling is up to the caller.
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
    @SerializedName("specification")
    private String specification;
    @Expose
    @SerializedName("subSpecification")
    private String subSpecification;
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;
    /**
     * Both flags default to false and both counts to 0 when their keys are missing from the JSON,
     * since Gson leaves absent primitives at their Java defaults.
     */
    @Expose
    @SerializedName("markedAsUseful")
    private boolean markedAsUseful;
    @Expose
    @SerializedName("markedAsEmphasis")
    private boolean markedAsEmphasis;
    @Expose
    @SerializedName("usefulCount")
    private long usefulCount;
    @Expose
    @SerializedName("emphasisCount")
    private long emphasisCount;
    @Expose
    @SerializedName("groupId")
    private String groupId;
    /**
     * The three lists stay null, not empty, when the JSON omits them or sends null, so callers
     * must check for null before iterating.
     */
    @Expose
    @SerializedName("files")
    private List<Attachment> files = null;
    @Expose
    @SerializedName("comments")
    private List<Comment> comments = null;
    /**
     * loginUserGroupPermissions is a bare list of integer codes; this class gives them no meaning
     * and checks nothing against them.
     */
    @Expose
    @SerializedName("loginUserGroupPermissions")
    private List<Integer> loginUserGroupPermissions = null;

    public String getAnswerBody() {
        return answerBody;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public long getEmphasisCount() {
        return emphasisCount;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSubSpecification(String subSpecification) {
        this.subSpecification = subSpecification;
    }

    public String getLastName() {
        return lastName;
    }

    public List<Integer> getLoginUserGroupPermissions() {
        return loginUserGroupPermissions;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getUsefulCount() {
        return usefulCount;
    }

    public boolean isMarkedAsEmphasis() {
        return markedAsEmphasis;
    }

    public boolean isMarkedAsUseful() {
        return markedAsUseful;
    }

    public void setAnswerBody(String answerBody) {
        this.answerBody = answerBody;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }


    public String getGroupId() {
        return groupId;
    }


    /**
     * Setting a mark does not touch its count: setMarkedAsEmphasis and setEmphasisCount are
     * independent, so a caller that flips the flag from false to true with a count of 4 must also
     * set the count to 5 itself.
     */
    public void setMarkedAsEmphasis(boolean markedAsEmphasis) {
        this.markedAsEmphasis = markedAsEmphasis;
    }


    public void setFiles(List<Attachment> files) {
        this.files = files;
    }


    public void setLoginUserGroupPermissions(List<Integer> loginUserGroupPermissions) {
        this.loginUserGroupPermissions = loginUserGroupPermissions;
    }

    public void setEmphasisCount(long emphasisCount) {
        this.emphasisCount = emphasisCount;
    }


    public void setMarkedAsUseful(boolean markedAsUseful) {
        this.markedAsUseful = markedAsUseful;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }


    public void setUsefulCount(long usefulCount) {
        this.usefulCount = usefulCount;
    }

}
