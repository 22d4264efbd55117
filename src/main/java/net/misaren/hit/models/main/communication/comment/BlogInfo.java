/*
 * Holds one blog post's data as plain fields with getters and setters and no logic beyond
 * assignment. The list fields (images, comments, attachments, permissions) start null and stay
 * null until their setters run, so callers such as the image pager, whose getCount calls
 * getImages().size(), need them set first. The images field backs two accessor pairs,
 * getImages/setImages and getFiles/setFiles, so writing through either replaces what the other
 * returns. Setters store the reference they are given, so a list passed in stays shared with the
 * caller.
 */
package net.misaren.hit.models.main.communication.comment;

import java.util.List;

import net.misaren.hit.models.main.communication.comment.model.BlogComment;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogTag;

/**
 * A new instance has every reference field null, every number zero and every flag false until the
 * setters fill them.
 */
public class BlogInfo {

    private String title;
    private String subtitle;
    private String categoryId;
    private String content;
    private String description;
    /**
     * Defaults to false; only setViewToHealthcareProvidersOnly changes it.
     */
    private boolean viewToHealthcareProvidersOnly;
    private String imageUrl;
    /**
     * An int, while usefulCount and viewCount are long, so this counter has the smaller range of
     * the three.
     */
    private int emphasisCount;
    /**
     * Stored as a long with no unit fixed here; the separate date and creationDate fields are
     * strings and are not derived from it.
     */
    private long createdAt;
    private long updatedAt;
    /**
     * Null until set; the image pager indexes it by page position, so its order is the page order.
     */
    private List<BlogFile> images = null;
    private List<BlogComment> comments = null;
    /**
     * Holds BlogTag entries under the name attachments; null until setAttachments runs.
     */
    private List<BlogTag> attachments = null;
    private String sourceUrl;
    private long viewCount;
    /**
     * Both flags default to false, so a post counts as neither commentable nor shareable until
     * set.
     */
    private boolean commentable;
    private boolean shareable;
    /**
     * Boxed integers, so entries may be null as well as the list itself.
     */
    private List<Integer> permissions = null;
    private String specification;
    private String subSpecification;
    private String date;
    private String category;
    private String subCategory;
    private String bloggerId;

    /**
     * Set and read through its own pair, independent of categoryId and subCategory.
     */
    private String subCategoryId;
    private String bloggerPhoto;

    private String bloggerSpecialty;
    /**
     * Plain string with no format checks; any value, including null, is stored as given.
     */
    private String id;
    private String body;
    private String subject;
    private String firstName;
    private String lastName;
    private String photoUrl;
    private String personId;
    private String creationDate;
    private String groupId;
    private String groupName;
    private String authorSpecialty;
    private String authorPosition;
    /**
     * A long, unlike emphasisCount, so values above the int range fit here.
     */
    private long usefulCount;
    private boolean useful;
    private boolean emphasized;
    /**
     * The int is stored as given; this class attaches no meaning to particular values.
     */
    private int blogType;

    public boolean isViewToHealthcareProvidersOnly() {
        return viewToHealthcareProvidersOnly;
    }

    /**
     * Replaces the reference; getComments returns exactly this list.
     */
    public void setComments(List<BlogComment> comments) {
        this.comments = comments;
    }

    /**
     * Passing null makes the image pager's getCount throw on its next call.
     */
    public void setImages(List<BlogFile> images) {
        this.images = images;
    }

    public void setViewToHealthcareProvidersOnly(boolean viewToHealthcareProvidersOnly) {
        this.viewToHealthcareProvidersOnly = viewToHealthcareProvidersOnly;
    }

    public String getTitle() {
        return title;
    }

    public List<BlogComment> getComments() {
        return comments;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the same list as getFiles.
     */
    public List<BlogFile> getImages() {
        return images;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getContent() {
        return content;
    }

    public void setSubSpecification(String subSpecification) {
        this.subSpecification = subSpecification;
    }

    public void setBloggerPhoto(String bloggerPhoto) {
        this.bloggerPhoto = bloggerPhoto;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBloggerPhoto() {
        return bloggerPhoto;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategory() {
        return subCategory;
    }

    /**
     * Returns the BlogTag list stored by setAttachments, or null if it was never set.
     */
    public List<BlogTag> getAttachments() {
        return attachments;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Reads the shareable field; setSharable is the matching setter despite the different
     * spelling.
     */
    public boolean isSharable() {
        return shareable;
    }

    public boolean isCommentable() {
        return commentable;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setAttachments(List<BlogTag> attachments) {
        this.attachments = attachments;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBloggerSpecialty(String bloggerSpecialty) {
        this.bloggerSpecialty = bloggerSpecialty;
    }

    public void setBloggerId(String bloggerId) {
        this.bloggerId = bloggerId;
    }

    public String getCategory() {
        return category;
    }

    public String getBloggerSpecialty() {
        return bloggerSpecialty;
    }


    public String getBloggerId() {
        return bloggerId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSpecification() {
        return specification;
    }

    /**
     * Returns null until setPermissions runs.
     */
    public List<Integer> getPermissions() {
        return permissions;
    }

    public String getDate() {
        return date;
    }

    public String getSubSpecification() {
        return subSpecification;
    }

    public void reserved(String reserved) {
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the field named shareable that isSharable reads.
     */
    public void setSharable(boolean sharable) {
        this.shareable = sharable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setEmphasisCount(int emphasisCount) {
        this.emphasisCount = emphasisCount;
    }

    public void setCommentable(boolean commentable) {
        this.commentable = commentable;
    }

    public void setPermissions(List<Integer> permissions) {
        this.permissions = permissions;
    }

    public int getEmphasisCount() {
        return emphasisCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAuthorSpecialty() {
        return authorSpecialty;
    }

    public void setAuthorSpecialty(String authorSpecialty) {
        this.authorSpecialty = authorSpecialty;
    }

    public String getAuthorPosition() {
        return authorPosition;
    }

    public void setAuthorPosition(String authorPosition) {
        this.authorPosition = authorPosition;
    }

    public long getUsefulCount() {
        return usefulCount;
    }

    public void setUsefulCount(long usefulCount) {
        this.usefulCount = usefulCount;
    }

    public boolean isUseful() {
        return useful;
    }

    public void setUseful(boolean useful) {
        this.useful = useful;
    }

    public boolean isEmphasized() {
        return emphasized;
    }

    public void setEmphasized(boolean emphasized) {
        this.emphasized = emphasized;
    }

    public int getBlogType() {
        return blogType;
    }

    public void setBlogType(int blogType) {
        this.blogType = blogType;
    }

    /**
     * The blog's files are kept in images.
     */
    public List<BlogFile> getFiles() {
        // Same reference as getImages, so both reflect the last setImages or setFiles.
        return images;
    }

    /**
     * Writes images, which also replaces the list the image pager pages through.
     */
    public void setFiles(List<BlogFile> files) {
        this.images = files;
    }
}
