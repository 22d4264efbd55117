/*
 * Carries the fields a blog list row shows: title, text, author details, category, counts, media
 * type, the viewer's flags and permissions, and attached files. Several values can be read under
 * two names that share one field. slug is read through getId, getBlogId and getSlug; ownerId
 * through getOwnerId and getUserId; items through getItems and getFiles; and author through
 * getAuthor and getBloggerLastName. The setters check nothing, so values are stored exactly as a
 * caller passes them.
 */
package net.misaren.hit.models.main.communication.rootfragment;

import java.util.List;

import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogTag;

/**
 * Plain holder for a blog item. Numbers default to 0 and lists to null until set. The list
 * loaders fill it through the setters below.
 */
public class CommunicationDetails {
    /**
     * The counts are plain longs that the setters store without checks, so any value, including a
     * negative one, is kept as given.
     */
    private long commentCount;
    private long endTime;
    private String title;
    private String subtitle;
    private String description;
    private long emphasisCount;
    private long usefulCount;
    private long thumbnailDuration;
    private  String thumbnailUrl;
    private String subCategory;
    private String ownerId;
    private String category;
    private String note;
    private String date;
    private String bloggerFirstName;
    /**
     * A plain int whose codes are not defined in this class.
     */
    private int mediaType;
    private long viewsCount;

    /**
     * Stores the caller's list itself, and getItems and getFiles both return that same list.
     */
    public void setItems(List<BlogFile> items) {
        this.items = items;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getSubtitle() {
        return subtitle;
    }



    public void setUsefulCount(long usefulCount) {
        this.usefulCount = usefulCount;
    }


    public void setCaption(String caption) {
    }


    public String getDescription() {
        return description;
    }

    /**
     * The item's single identifier. setId and setSlug both write it, so whichever is called last
     * wins; for example, setSlug("a") followed by setId("b") makes getSlug return "b".
     */
    private String slug;

    private String groupId;
    private String author;
    private String bloggerSpecification;
    private String bloggerSubSpecification;
    private String bloggerPhotoUrl;

    public long getThumbnailDuration() {
        return thumbnailDuration;
    }

    /**
     * Flags for the current viewer. They are false until setUseful or setEmphasized is called.
     */
    private boolean useful;
    private boolean emphasized;
    /**
     * Null until setGroupPermissions is called, so callers must check before iterating.
     */
    private List<Integer> groupPermissions = null;

    private long attachmentCount;
    private List<BlogFile> items = null;


    public List<BlogFile> getItems() {
        return items;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setBadge(String badge) {
    }

    public String getNote() {
        return note;
    }

    /**
     * Reads the same field as getItems, so both names return the same list, or both return null.
     */
    public List<BlogFile> getFiles() {
        return items;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getAttachmentCount() {
        return attachmentCount;
    }

    public String getBlogTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public long getUsefulCount() {
        return usefulCount;
    }

    public long getEmphasisCount() {
        return emphasisCount;
    }

    public void setViewsCount(long viewsCount) {
        this.viewsCount = viewsCount;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Returns the same value as getOwnerId; there is no separate user id field.
     */
    public String getUserId() {
        return ownerId;
    }

    public void setBloggerFirstName(String bloggerFirstName) {
        this.bloggerFirstName = bloggerFirstName;
    }

    public String getBloggerFirstName() {
        return bloggerFirstName;
    }

    /**
     * Reads author, so whatever setAuthor stored is also returned here as the last name.
     */
    public String getBloggerLastName() {
        return author;
    }

    public String getBloggerSpecification() {
        return bloggerSpecification;
    }

    public String getBloggerSubSpecification() {
        return bloggerSubSpecification;
    }

    public String getBloggerPhotoUrl() {
        return bloggerPhotoUrl;
    }

    public boolean isUseful() {
        return useful;
    }

    public boolean isEmphasized() {
        return emphasized;
    }

    /**
     * Returns slug, just as getId and getSlug do.
     */
    public String getBlogId() {
        return slug;
    }

    public String getId() {
        return slug;
    }

    public void setId(String id) {
        this.slug = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setComments(List<BlogTag> comments) {
    }

    public void setBloggerSpecification(String bloggerSpecification) {
        this.bloggerSpecification = bloggerSpecification;
    }

    public void setHeading(String heading) {
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setEmphasisCount(long emphasisCount) {
        this.emphasisCount = emphasisCount;
    }

    public void setIconUrl(String imageUrl) {
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCategory() {
        return category;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    public void setBloggerPhotoUrl(String bloggerPhotoUrl) {
        this.bloggerPhotoUrl = bloggerPhotoUrl;
    }

    /**
     * Returns the list as it was stored, or null if setGroupPermissions was never called.
     */
    public List<Integer> getGroupPermissions() {
        return groupPermissions;
    }

    public void setBloggerSubSpecification(String bloggerSubSpecification) {
        this.bloggerSubSpecification = bloggerSubSpecification;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUseful(boolean useful) {
        this.useful = useful;
    }

    /**
     * Writes date, which getDate returns. No other setter sets date.
     */
    public void setUpdatedAt(String updatedAt) {
        this.date = updatedAt;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEmphasized(boolean emphasized) {
        this.emphasized = emphasized;
    }

    public void setGroupPermissions(List<Integer> groupPermissions) {
        this.groupPermissions = groupPermissions;
    }

    public void setEnabled(boolean enable) {
    }

    /**
     * The attachment count. Stays 0 until set.
     */
    public void setAttachmentCount(long attachmentCount) {
        this.attachmentCount = attachmentCount;
    }


    public void setNote(String note) {
        this.note = note;
    }



}
