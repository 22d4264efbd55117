/*
 * Holds one research item's text fields, owner, contributors and files as a mutable bean with no
 * logic beyond getters and setters. ResearchInformationPresenter builds a new one from the loaded
 * model on each successful load and reads it back in populateViews, so both sides must agree on
 * which field carries which value. Several accessor pairs share one field: body and description,
 * references and referencesText, publisher and referenceUrl. Writing through either name of a pair
 * changes what the other returns.
 */
package net.misaren.hit.models.main.research.researchinforamtion;

import java.util.List;

import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchFile;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchOwner;

public class ResearchInformation {

    private String researchId;
    /**
     * Despite the name, the presenter stores the loaded model's title here, and populateViews
     * shows it as the bold research title.
     */
    private String username;
    /**
     * Holds the loaded model's description, which populateViews renders as HTML in the description
     * view.
     */
    private String title;
    /**
     * Holds the loaded document URL; populateViews shows it in the URL row in preference to
     * subSpecification.
     */
    private String specification;
    private String date;
    /**
     * Holds the loaded references text, shown in the references row only when non-empty; the body
     * accessors use this field too.
     */
    private String description;
    /**
     * Holds the loaded research type, shown in bold in the type view.
     */
    private String providerType;
    /**
     * Holds the loaded research type id; getPublisher and setPublisher read and write this same
     * field.
     */
    private String referenceUrl;
    /**
     * Holds the loaded research URL, shown in the URL row only when specification is null or
     * empty.
     */
    private String subSpecification;
    private ResearchOwner owner;
    private String groupId;
    /**
     * Holds the loaded group name; getReferences and setReferences read and write this same field.
     */
    private String referencesText;
    /**
     * Stays null unless the loaded list has entries; then the presenter fills a new list with only
     * the contributors whose request status is 1.
     */
    private List<Contributor> contributors = null;
    /**
     * Copied as is from the loaded model; populateViews calls size on it, so it must be non-null
     * by then.
     */
    private List<ResearchFile> files = null;

    public void setTitle(String title){
        this.title = title;
    }

    public String getTitle(){
        return title;
    }

    public String getSpecification() {
        return specification;
    }

    public List<ResearchFile> getFiles() {
        return files;
    }

    // The ids are not kept by this model.
    public void setIds(List<Integer> ids) {
    }

    public void setResearchId(String researchId) {
        this.researchId = researchId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public void setReferenceUrl(String referenceUrl) {
        this.referenceUrl = referenceUrl;
    }

    public void setSubSpecification(String subSpecification) {
        this.subSpecification = subSpecification;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public String getSubSpecification() {
        return subSpecification;
    }

    public String getUsername(){
        return username;
    }

    public void setOwner(ResearchOwner owner){
        this.owner = owner;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setReferencesText(String referencesText) {
        this.referencesText = referencesText;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getReferencesText() {
        return referencesText;
    }

    public String getResearchId() {
        return researchId;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public ResearchOwner getOwner() {
        return owner;
    }

    public String getProviderType() {
        return providerType;
    }

    public List<Contributor> getContributors() {
        return contributors;
    }

    public void setFiles(List<ResearchFile> files) {
        this.files = files;
    }

    public void setContributors(List<Contributor> contributors) {
        this.contributors = contributors;
    }

    // The add/edit form keeps a loaded research here (AddResearchPresenter.populateForm).
    private String categoryName;
    private String categoryId;
    private String publishDate;
    private String groupName;
    private boolean published;
    private String createdAt;
    private String authorName;
    private long viewCount;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The body is the description.
     */
    public String getBody() {
        return description;
    }

    public void setBody(String body) {
        this.description = body;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getReferences() {
        return referencesText;
    }

    public void setReferences(String references) {
        this.referencesText = references;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * The publisher link is the research URL.
     */
    public String getPublisher() {
        return referenceUrl;
    }

    public void setPublisher(String publisher) {
        this.referenceUrl = publisher;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
