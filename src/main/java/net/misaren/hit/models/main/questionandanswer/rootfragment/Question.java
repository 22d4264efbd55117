/*
 * Holds one question for the question list: its text, counters, category, asker profile and flags,
 * set and read through plain accessors. Several accessor pairs are aliases over one field: id and
 * questionId, userId and personId, categoryText and category, subCategoryText and subCategory,
 * askedDate and creationDate. The same holds for filesCount and attachmentCount, answersCount and
 * answerCount, askerTitle and specification, askerSpecialty and subSpecification, avatar and
 * photoUrl, and useful and markedAsUseful. Writing through one name changes what the other
 * returns. QuestionAdapter reads these objects to fill each row and passes them back to its
 * listener on taps.
 */
package net.misaren.hit.models.main.questionandanswer.rootfragment;

import java.util.List;

import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;

public class Question {
    /**
     * Boxed, so it may be null. isAnonymous and isAskedAnonymously read null as false, while
     * getAnonymous returns the raw value.
     */
    private Boolean anonymous;
    /**
     * The counters are boxed Long and start as null. Their setters take a primitive long and box
     * it, so once set through a setter they are never null again.
     */
    private Long usefulCount;
    private Long viewCount;
    private String username;
    private String category;
    private List<SearchTag> tags;
    private String firstName;
    private String groupId;

    private String description;
    private Long answerCount;
    private Boolean seenHealthCareOnly;
    private Object metadata;
    private String formattedDetails;
    private String title;
    private Long attachmentCount;
    private String groupName;
    private String subCategory;
    /**
     * Stays null until setPermissions is called. getPermissions returns this same list reference,
     * so changes made through it change this question.
     */
    private List<Integer> permissions = null;
    private String lastName;

    private String specification;
    private String subSpecification;

    /**
     * Primitives such as markedAsUseful and askerHealthCareProvider default to false when never set.
     */
    private boolean markedAsUseful;
    private String personId;
    private String photoUrl;
    private String details;
    private String questionId;
    private boolean askerHealthCareProvider;
    private String creationDate;
    private String categoryId;
    private String subCategoryId;
    /**
     * A primitive, so it reads 0 until set, unlike the boxed counters above.
     */
    private long sharesCount;


    public void setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
    }

    public Boolean getAnonymous() {
        return anonymous;
    }

    public void setUsefulCount(long usefulCount) {
        this.usefulCount = usefulCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getAttachmentCount() {
        return attachmentCount;
    }

    public String getCategory() {
        return category;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDescription() {
        return description;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<SearchTag> getTags() {
        return tags;
    }

    public long getUsefulCount() {
        return usefulCount;
    }

    public Long getViewCount() {
        return viewCount;
    }

    public long getAnswerCount() {
        return answerCount;
    }

    public void setSeenHealthCareOnly(Boolean seenHealthCareOnly) {
        this.seenHealthCareOnly = seenHealthCareOnly;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public String getLastName() {
        return lastName;
    }

    public List<Integer> getPermissions() {
        return permissions;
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

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setAnswerCount(long answerCount) {
        this.answerCount = answerCount;
    }

    public void setAttachmentCount(long attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public String getSpecification() {
        return specification;
    }
    public String getSubSpecification() {
        return subSpecification;
    }

    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }

    public void setTags(List<SearchTag> tags) {
        this.tags = tags;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setMarkedAsUseful(boolean markedAsUseful) {
        this.markedAsUseful = markedAsUseful;
    }

    public void setAskerHealthCareProvider(boolean askerHealthCareProvider) {
        this.askerHealthCareProvider = askerHealthCareProvider;
    }

    public void setSubSpecification(String subSpecification) {
        this.subSpecification = subSpecification;
    }

    public void setPermissions(List<Integer> permissions) {
        this.permissions = permissions;
    }

    /**
     * Alias for questionId: setId("q7") makes both getId() and getQuestionId() return "q7".
     */
    public String getId() {
        return questionId;
    }

    public void setId(String id) {
        this.questionId = id;
    }

    /**
     * Alias for personId, which QuestionAdapter compares with the current user's id to decide
     * whether the viewer created the question.
     */
    public String getUserId() {
        return personId;
    }

    public void setUserId(String userId) {
        this.personId = userId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Alias for category; setCategoryText and setCategory overwrite the same value.
     */
    public String getCategoryText() {
        return category;
    }

    public void setCategoryText(String categoryText) {
        this.category = categoryText;
    }

    public String getSubCategoryText() {
        return subCategory;
    }

    public void setSubCategoryText(String subCategoryText) {
        this.subCategory = subCategoryText;
    }

    /**
     * Alias for creationDate, the string the adapter parses as UTC to show a relative date.
     */
    public String getAskedDate() {
        return creationDate;
    }

    public void setAskedDate(String askedDate) {
        this.creationDate = askedDate;
    }

    /**
     * Maps an unset attachmentCount to 0, so a question never given a count reports 0 files. After
     * setFilesCount(3), both this and getAttachmentCount return 3.
     */
    public long getFilesCount() {
        return attachmentCount == null ? 0 : attachmentCount;
    }

    public void setFilesCount(long filesCount) {
        this.attachmentCount = filesCount;
    }

    /**
     * Applies the same null-to-0 rule to answerCount, which it shares with getAnswerCount and
     * setAnswerCount.
     */
    public long getAnswersCount() {
        return answerCount == null ? 0 : answerCount;
    }

    public void setAnswersCount(long answersCount) {
        this.answerCount = answersCount;
    }

    public long getSharesCount() {
        return sharesCount;
    }

    public void setSharesCount(long sharesCount) {
        this.sharesCount = sharesCount;
    }

    public String getFormattedDetails() {
        return formattedDetails;
    }

    public void setFormattedDetails(String formattedDetails) {
        this.formattedDetails = formattedDetails;
    }

    /**
     * Alias for specification, the asker's title that the adapter shows under the name.
     */
    public String getAskerTitle() {
        return specification;
    }

    public void setAskerTitle(String askerTitle) {
        this.specification = askerTitle;
    }

    /**
     * Alias for subSpecification, which the adapter shows as the second profile line.
     */
    public String getAskerSpecialty() {
        return subSpecification;
    }

    public void setAskerSpecialty(String askerSpecialty) {
        this.subSpecification = askerSpecialty;
    }

    /**
     * Alias for photoUrl, the path the adapter appends to its media base address to load the
     * avatar.
     */
    public String getAvatar() {
        return photoUrl;
    }

    public void setAvatar(String avatar) {
        this.photoUrl = avatar;
    }

    /**
     * Boolean.TRUE.equals makes both null and FALSE give false; isAskedAnonymously below applies
     * the same rule.
     */
    public boolean isAnonymous() {
        return Boolean.TRUE.equals(anonymous);
    }

    public boolean isAskedAnonymously() {
        return Boolean.TRUE.equals(anonymous);
    }

    /**
     * Reads markedAsUseful, which also decides between the filled and empty like icon in the
     * adapter.
     */
    public boolean isUseful() {
        return markedAsUseful;
    }

    public void setUseful(boolean useful) {
        this.markedAsUseful = useful;
    }

    /**
     * Decides the username colour in the adapter: colorAccent when true, colorAccentOrange when
     * false.
     */
    public boolean isAskerHealthCareProvider() {
        return askerHealthCareProvider;
    }

    /**
     * Whether the question is shown to health care providers only.
     */
    public boolean isSeenHealthCareOnly() {
        // Null counts as false, as with the anonymous flag.
        return Boolean.TRUE.equals(seenHealthCareOnly);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
