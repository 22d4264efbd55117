/*
 * Carries a whole question as Gson reads it from JSON: title, plain and HTML bodies, group,
 * category and subcategory with their ids, author details, counters, visibility flags, tags,
 * attachments, nested AnswerDetail objects and the viewer's group permissions. There are no
 * setters, so an instance holds exactly what the parser put in, and emphasisCount and
 * markedAsEmphasis have no getter either. Counters come from the server, and nothing here keeps
 * answersCount equal to the size of answers.
 */
package net.misaren.hit.models.main.questionandanswer.answer.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;

public class QuestionDetail implements Serializable {

    @Expose
    @SerializedName("subSpecification")
    private String subSpecification;
    /**
     * This flag belongs to the question itself and, like every boolean field here, defaults to
     * false when its key is absent.
     */
    @Expose
    @SerializedName("isHealthcareProvider")
    private boolean isHealthcareProvider;
    @Expose
    @SerializedName("groupId")
    private String groupId;
    @Expose
    @SerializedName("groupName")
    private String groupName;
    @Expose
    @SerializedName("questionId")
    private String questionId;
    @Expose
    @SerializedName("questionTitle")
    private String questionTitle;
    /**
     * questionBody and htmlBody are two separate keys; neither is derived from the other here, so
     * a caller picks whichever it renders.
     */
    @Expose
    @SerializedName("questionBody")
    private String questionBody;
    @Expose
    @SerializedName("htmlBody")
    private String htmlBody;
    /**
     * Category and subcategory each arrive as a display string plus an id, read independently;
     * nothing checks that a name matches its id.
     */
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("categoryId")
    private String categoryId;
    @Expose
    @SerializedName("subCategory")
    private String subCategory;
    @Expose
    @SerializedName("subCategoryId")
    private String subCategoryId;
    @Expose
    @SerializedName("creationDate")
    private String creationDate;
    /**
     * The four counters are longs that default to 0 when their keys are missing.
     */
    @Expose
    @SerializedName("answersCount")
    private long answersCount;
    @Expose
    @SerializedName("viewsCount")
    private long viewsCount;
    @Expose
    @SerializedName("usefulCount")
    private long usefulCount;
    @Expose
    @SerializedName("emphasisCount")
    private long emphasisCount;
    /**
     * viewToHealthcareProvidersOnly and askAnonymously are only carried here; any hiding of the
     * question or its author is up to the code that reads them.
     */
    @Expose
    @SerializedName("viewToHealthcareProvidersOnly")
    private boolean viewToHealthcareProvidersOnly;
    @Expose
    @SerializedName("askAnonymously")
    private boolean askAnonymously;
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
    @Expose
    @SerializedName("markedAsUseful")
    private boolean markedAsUseful;
    @Expose
    @SerializedName("markedAsEmphasis")
    private boolean markedAsEmphasis;
    @Expose
    @SerializedName("specification")
    private String specification;
    /**
     * tags uses QuestionTag from the askquestion package; because this class is Serializable, Java
     * serialization of an instance with tags also requires QuestionTag to be Serializable.
     */
    @Expose
    @SerializedName("tags")
    private List<QuestionTag> tags = null;
    @Expose
    @SerializedName("files")
    private List<Attachment> files = null;
    /**
     * answers nests full AnswerDetail objects, each with its own comments and files, and stays
     * null when the key is absent.
     */
    @Expose
    @SerializedName("answers")
    private List<AnswerDetail> answers = null;
    @Expose
    @SerializedName("loginUserGroupPermissions")
    private List<Integer> loginUserGroupPermissions = null;

    public List<QuestionTag> getTags() {
        return tags;
    }

    public long getUsefulCount() {
        return usefulCount;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public boolean isAskAnonymously() {
        return askAnonymously;
    }

    public boolean isHealthcareProvider() {
        return isHealthcareProvider;
    }

    public boolean isMarkedAsUseful() {
        return markedAsUseful;
    }

    public boolean isViewToHealthcareProvidersOnly() {
        return viewToHealthcareProvidersOnly;
    }

    public List<AnswerDetail> getAnswers() {
        return answers;
    }

    public long getAnswersCount() {
        return answersCount;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreationDate() {
        return creationDate;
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

    public String getGroupName() {
        return groupName;
    }

    public String getHtmlBody() {
        return htmlBody;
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

    public String getQuestionBody() {
        return questionBody;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubSpecification() {
        return subSpecification;
    }
}
