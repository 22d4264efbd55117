/*
 * Holds one question as a search suggestion: setters fill its fields one by one, and the
 * overridden getQuery returns the question title, which the suggestion list reads as its text.
 * Until setQuestionTitle is called, getQuery returns null.
 */
package core.base.app.ui.search.question.item;

import java.util.List;

import app.core.common.feature.search.history.model.SearchHistoryItem;

import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;

/**
 * A question found for the text typed in a search box, shown among its suggestions by title.
 */
public class QuestionItem extends SearchHistoryItem {

    private String questionId;
    private String questionTitle;
    private String questionBody;
    /**
     * Boxed Boolean, so it stays null, not false, when the setter is never called or is given
     * null.
     */
    private Boolean askAnonymously;
    private Boolean viewToHealthcareProvidersOnly;
    /**
     * The counts are boxed Integers: an unset count is null, and unboxing it into an int would
     * throw.
     */
    private Integer viewsCount;
    private Integer usefulCount;
    private Integer emphasisCount;
    private Integer answersCount;
    private Integer attachmentsCount;
    private String categoryId;
    private String category;
    private String subCategoryId;
    private String subCategory;
    private List<SearchTag> tags;
    private String personId;
    private String firstName;
    private String lastName;
    private String photoUrl;
    /**
     * Typed Object, so whatever value is given to setCoverUrl is kept as it is.
     */
    private Object coverUrl;
    /**
     * Primitive flags: they start as false and cannot hold null, unlike askAnonymously.
     */
    private boolean markedAsUseful;
    private boolean markedAsEmphasis;

    /**
     * Passes null and false to SearchHistoryItem; because getQuery is overridden below, anyone
     * calling getQuery gets questionTitle, not the value the parent stored.
     */
    public QuestionItem() {
        super(null, false);
    }

    @Override
    public String getQuery() {
        // Follows the latest setQuestionTitle call, so changing the title later changes the query
        // this item reports.
        return questionTitle;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionBody(String questionBody) {
        this.questionBody = questionBody;
    }

    public void setAskAnonymously(Boolean askAnonymously) {
        this.askAnonymously = askAnonymously;
    }

    public void setViewToHealthcareProvidersOnly(Boolean viewToHealthcareProvidersOnly) {
        this.viewToHealthcareProvidersOnly = viewToHealthcareProvidersOnly;
    }

    public void setViewsCount(Integer viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setUsefulCount(Integer usefulCount) {
        this.usefulCount = usefulCount;
    }

    public void setEmphasisCount(Integer emphasisCount) {
        this.emphasisCount = emphasisCount;
    }

    public void setAnswersCount(Integer answersCount) {
        this.answersCount = answersCount;
    }

    public void setAttachmentsCount(Integer attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * Keeps the list reference that was passed in, so later changes the caller makes to that list
     * show through this item.
     */
    public void setTags(List<SearchTag> tags) {
        this.tags = tags;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setCoverUrl(Object coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMarkedAsUseful(boolean markedAsUseful) {
        this.markedAsUseful = markedAsUseful;
    }

    public void setMarkedAsEmphasis(boolean markedAsEmphasis) {
        this.markedAsEmphasis = markedAsEmphasis;
    }

}
