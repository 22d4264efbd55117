/*
 * Holds one blog post as Gson parses it from JSON: each field is filled from the key named in its
 * @SerializedName, and @Expose keeps the field in when Gson is set to skip unannotated fields. The
 * class offers only getters, so once parsed its scalar values cannot be changed through it, while
 * each list is handed out as the same object it stores. The post nests its comments as BlogComment
 * objects, and each of those nests its CommentReply objects, so one parse yields the whole thread.
 */
package net.misaren.hit.models.main.communication.comment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogTag;

public class Blog {
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("blogType")
    @Expose
    private int blogType;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    /**
     * Stays null, not empty, when the JSON has no "comments" key or gives it as null, so callers
     * of getComments must check for null before iterating; the same holds for files, tags and
     * loginUserGroupPermissions.
     */
    @SerializedName("comments")
    @Expose
    private List<BlogComment> comments = null;
    @SerializedName("contentUrl")
    @Expose
    private String contentUrl;
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    /**
     * The counts are long, so large server values fit. A missing count key leaves 0, and a missing
     * boolean key leaves false.
     */
    @SerializedName("emphasisCount")
    @Expose
    private long emphasisCount;
    @SerializedName("files")
    @Expose
    private List<BlogFile> files = null;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("healthcareProviderId")
    @Expose
    private String healthcareProviderId;
    /**
     * Gson does no check on the id string, so it is null when the key is missing.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("markedAsEmphasis")
    @Expose
    private boolean markedAsEmphasis;
    @SerializedName("markedAsUseful")
    @Expose
    private boolean markedAsUseful;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    @SerializedName("specification")
    @Expose
    private String specification;
    @SerializedName("subCategory")
    @Expose
    private String subCategory;
    @SerializedName("subCategoryId")
    @Expose
    private String subCategoryId;
    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;
    @SerializedName("tags")
    @Expose
    private List<BlogTag> tags = null;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("usefulCount")
    @Expose
    private long usefulCount;
    @SerializedName("viewToHealthcareProvidersOnly")
    @Expose
    private boolean viewToHealthcareProvidersOnly;
    @SerializedName("viewsCount")
    @Expose
    private long viewsCount;
    /**
     * Raw integer codes read from the "loginUserGroupPermissions" key. The same key on BlogComment
     * is the list the reply screen tests with containsCode10 before it offers delete.
     */
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions = null;

    public boolean isMarkedAsUseful() {
        return markedAsUseful;
    }

    public boolean isViewToHealthcareProvidersOnly() {
        return viewToHealthcareProvidersOnly;
    }

    /**
     * Returned as the raw int from the JSON, with no mapping to named kinds here.
     */
    public int getBlogType() {
        return blogType;
    }

    public String getBody() {
        return body;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<BlogComment> getComments() {
        return comments;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public long getEmphasisCount() {
        return emphasisCount;
    }

    public List<BlogFile> getFiles() {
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

    public String getHealthcareProviderId() {
        return healthcareProviderId;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public List<Integer> getLoginUserGroupPermissions() {
        return loginUserGroupPermissions;
    }

    public String getPhotoUrl() {
        return photoUrl;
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

    public List<BlogTag> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public long getUsefulCount() {
        return usefulCount;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public boolean isMarkedAsEmphasis() {
        return markedAsEmphasis;
    }

}
