/*
 * Holds one answer as Gson deserializes it from JSON. Each @SerializedName gives the JSON key, and
 * @Expose marks the field for a Gson instance set to honour that annotation.
 * AnswerInformationRequest fills it from the answer-information call and hands it to its callback.
 * The class has only getters, so outside code can only read it after parsing. A field whose key is
 * missing keeps its initial value: null for objects and lists, false for the primitive
 * isHealthcareProvider. It implements Serializable so it can travel in a Bundle or Intent, which
 * also needs its Attachment and Comment elements to be serializable.
 */
package net.misaren.hit.models.main.questionandanswer.reply.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.misaren.hit.models.main.questionandanswer.answer.model.Attachment;
import net.misaren.hit.models.main.questionandanswer.answer.model.Comment;

public class AnswerDetail implements Serializable {

    @SerializedName("answerId")
    @Expose
    private String answerId;
    @SerializedName("answerBody")
    @Expose
    private String answerBody;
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
    /**
     * The Boolean and Integer fields below are boxed, so a missing key leaves them null and
     * unboxing them without a check throws NullPointerException.
     */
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
    /**
     * A primitive, so a missing key leaves it false rather than null.
     */
    @SerializedName("isHealthcareProvider")
    @Expose
    private boolean isHealthcareProvider;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("files")
    @Expose
    private List<Attachment> files = null;
    @SerializedName("comments")
    @Expose
    private List<Comment> comments = null;
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions = null;


    public String getAnswerBody() {
        return answerBody;
    }

    public String getAnswerId() {
        return answerId;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public Integer getEmphasisCount() {
        return emphasisCount;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGroupId() {
        return groupId;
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
