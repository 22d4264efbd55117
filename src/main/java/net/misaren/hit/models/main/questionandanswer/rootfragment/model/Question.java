/*
 * Holds one question as Gson maps it from the question-list JSON, with each field bound to the key
 * named in its SerializedName. Callers can only read it, since there are getters and no setters,
 * so every value comes from deserialization. Boxed fields stay null when their key is missing,
 * while the primitive booleans fall back to false.
 */
package net.misaren.hit.models.main.questionandanswer.rootfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;

public class Question {

    /**
     * Primitive, so a missing key leaves it false when read through isHealthcareProvider().
     */
    @SerializedName("isHealthcareProvider")
    @Expose
    private boolean isHealthcareProvider;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupName")
    @Expose
    private String groupName;

    @SerializedName("questionId")
    @Expose
    private String questionId;
    @SerializedName("questionTitle")
    @Expose
    private String questionTitle;
    @SerializedName("questionBody")
    @Expose
    private String questionBody;

    @SerializedName("htmlBody")
    @Expose
    private String htmlBody;
    /**
     * Kept as the raw string from the JSON; no date parsing happens in this class.
     */
    @SerializedName("creationDate")
    @Expose
    private String creationDate;

    /**
     * Boxed, so getAskAnonymously() and getViewToHealthcareProvidersOnly() can return null when
     * the key is absent, and callers must check before unboxing.
     */
    @SerializedName("askAnonymously")
    @Expose
    private Boolean askAnonymously;
    @SerializedName("viewToHealthcareProvidersOnly")
    @Expose
    private Boolean viewToHealthcareProvidersOnly;

    /**
     * The counters are boxed Integers and may be null, so unboxing one that the response left out
     * throws NullPointerException.
     */
    @SerializedName("viewsCount")
    @Expose
    private Integer viewsCount;
    @SerializedName("usefulCount")
    @Expose
    private Integer usefulCount;
    @SerializedName("emphasisCount")
    @Expose
    private Integer emphasisCount;
    @SerializedName("answersCount")
    @Expose
    private Integer answersCount;

    @SerializedName("attachmentsCount")
    @Expose
    private Integer attachmentsCount;

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("subCategoryId")
    @Expose
    private String subCategoryId;

    @SerializedName("subCategory")
    @Expose
    private String subCategory;

    /**
     * Gson builds each element as a QuestionTag from the askquestion model package.
     */
    @SerializedName("tags")
    @Expose
    private List<QuestionTag> tags;


    @SerializedName("personId")
    @Expose
    private String personId;

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives, such as a String for a text
     * value or a map for a JSON object.
     */
    @SerializedName("coverUrl")
    @Expose
    private Object coverUrl;

    /**
     * markedAsUseful is primitive and defaults to false, while markedAsEmphasis is boxed and
     * normalized in its getter.
     */
    @SerializedName("markedAsUseful")
    @Expose
    private boolean markedAsUseful;
    @SerializedName("markedAsEmphasis")
    @Expose
    private Boolean markedAsEmphasis;

    @SerializedName("specification")
    @Expose
    private String specification;
    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;

    /**
     * The explicit null is what a missing key leaves, so getLoginUserGroupPermissions() can return
     * null rather than an empty list.
     */
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions = null;

    public Integer getUsefulCount() {
        return usefulCount;
    }

    public Boolean getViewToHealthcareProvidersOnly() {
        return viewToHealthcareProvidersOnly;
    }

    public Integer getViewsCount() {
        return viewsCount;
    }

    public boolean isHealthcareProvider() {
        return isHealthcareProvider;
    }

    public Integer getAnswersCount() {
        return answersCount;
    }

    public Boolean getAskAnonymously() {
        return askAnonymously;
    }

    public Integer getAttachmentsCount() {
        return attachmentsCount;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Object getCoverUrl() {
        return coverUrl;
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

    public String getGroupName() {
        return groupName;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the deserialized list itself, so changes made through it alter this object.
     */
    public List<Integer> getLoginUserGroupPermissions() {
        return loginUserGroupPermissions;
    }

    /**
     * Boolean.TRUE.equals turns a null markedAsEmphasis into false instead of throwing on
     * unboxing. For example, JSON without the key yields false.
     */
    public boolean isMarkedAsEmphasis() {
        return Boolean.TRUE.equals(markedAsEmphasis);
    }

    public boolean isMarkedAsUseful() {
        return markedAsUseful;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCreationDate() {
        return creationDate;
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

    public List<QuestionTag> getTags() {
        return tags;
    }
}
