package net.misaren.hit.models.main.communication.rootfragment;

import java.util.List;

import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogTag;

/**
 * Plain holder for a blog item. Numbers default to 0 and lists to null until set. The list
 * loaders fill it through the setters below; the getters named after what the list shows read the
 * same fields (for example viewCount holds the useful count and duration the emphasis count, as
 * the vote toggles in AppActionHelper use them).
 */
public class CommunicationDetails {
    private long startTime;
    private long endTime;
    private String title;
    private String subtitle;
    private String description;
    private long duration;
    private long viewCount;
    private long thumbnailDuration;
    private  String thumbnailUrl;
    private String videoUrl;
    private String imageUrl;
    private String category;
    private String note;
    private String date;
    private String bloggerFirstName;
    private int mediaType;
    private long viewsCount;

    public void setItems(List<BlogFile> items) {
        this.items = items;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getSubtitle() {
        return subtitle;
    }



    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }


    public void setCaption(String caption) {
    }


    public long getStartTime() {
        return startTime;
    }

    public String getDescription() {
        return description;
    }

    private String slug;

    private String link;
    private String author;
    private String tag;
    private String language;
    private String summary;

    public long getThumbnailDuration() {
        return thumbnailDuration;
    }

    private boolean featured;
    private boolean pinned;
    /**
     * Null until setTagIds is called, so callers must check before iterating.
     */
    private List<Integer> tagIds = null;

    private long position;
    /**
     * Null until setItems is called; getItems returns this same list, not a copy.
     */
    private List<BlogFile> items = null;


    public List<BlogFile> getItems() {
        return items;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setBadge(String badge) {
    }

    public String getNote() {
        return note;
    }

    public List<BlogFile> getFiles() {
        return items;
    }

    public long getCommentCount() {
        return startTime;
    }

    public long getAttachmentCount() {
        return position;
    }

    public String getBlogTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public long getUsefulCount() {
        return viewCount;
    }

    public long getEmphasisCount() {
        return duration;
    }

    public long getLikeCount() {
        return duration;
    }

    public void setViewsCount(long viewsCount) {
        this.viewsCount = viewsCount;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public String getSubCategory() {
        return videoUrl;
    }

    public String getOwnerId() {
        return imageUrl;
    }

    public String getUserId() {
        return imageUrl;
    }

    public void setBloggerFirstName(String bloggerFirstName) {
        this.bloggerFirstName = bloggerFirstName;
    }

    public String getBloggerFirstName() {
        return bloggerFirstName;
    }

    public String getBloggerLastName() {
        return author;
    }

    public String getBloggerSpecification() {
        return tag;
    }

    public String getBloggerSubSpecification() {
        return language;
    }

    public String getBloggerPhotoUrl() {
        return summary;
    }

    public boolean isLiked() {
        return featured;
    }

    public boolean isEmphasized() {
        return pinned;
    }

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
        return link;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setComments(List<BlogTag> comments) {
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHeading(String heading) {
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isFeatured() {
        return featured;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public void setLink(String link) {
        this.link = link;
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

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public String getSummary() {
        return summary;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setUpdatedAt(String updatedAt) {
        this.date = updatedAt;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getPosition() {
        return position;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public void setEnabled(boolean enable) {
    }

    /**
     * The attachment count. Stays 0 until set.
     */
    public void setPosition(long position) {
        this.position = position;
    }


    public void setNote(String note) {
        this.note = note;
    }



}
