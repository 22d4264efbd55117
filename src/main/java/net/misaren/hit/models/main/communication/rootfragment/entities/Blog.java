/*
 * Holds one blog post as read from the communication API. It carries the post's text in plain and
 * HTML form, its group, category and subcategory, and the author's name, specification and photo
 * URL. It also has view, comment, attachment, useful and emphasis counters, the two marked flags,
 * and nested file, tag and permission lists. Each field is bound to a JSON key by @SerializedName
 * and has no setter or constructor, so values are filled reflectively, for example by Gson, and
 * are only read back through the getters.
 */
package net.misaren.hit.models.main.communication.rootfragment.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Blog {

    /**
     * Numeric code kept exactly as received. A missing key leaves the primitive default of 0, as
     * it does for every int, long and boolean field here, so 0 or false cannot be told apart from
     * an absent key.
     */
    @SerializedName("blogType")
    @Expose
    private int blogType;

    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("htmlBody")
    @Expose
    private String htmlBody;
    @SerializedName("commentsCount")
    @Expose
    private long commentsCount;
    @SerializedName("attachmentsCount")
    @Expose
    private long attachmentsCount;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("contentUrl")
    @Expose
    private String contentUrl;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    @SerializedName("viewToHealthcareProvidersOnly")
    @Expose
    private boolean viewToHealthcareProvidersOnly;
    @SerializedName("viewsCount")
    @Expose
    private long viewsCount;
    @SerializedName("usefulCount")
    @Expose
    private long usefulCount;
    @SerializedName("emphasisCount")
    @Expose
    private long emphasisCount;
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
    @SerializedName("healthcareProviderId")
    @Expose
    private String healthcareProviderId;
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
    @SerializedName("markedAsUseful")
    @Expose
    private boolean markedAsUseful;
    @SerializedName("markedAsEmphasis")
    @Expose
    private boolean markedAsEmphasis;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Because of the explicit null initializers, getFiles, getTags and
     * getLoginUserGroupPermissions return null rather than an empty list when the JSON omits the
     * key or sends null. Callers must check before iterating.
     */
    @SerializedName("files")
    @Expose
    private List<BlogFile> files = null;
    @SerializedName("tags")
    @Expose
    private List<BlogTag> tags = null;
    /**
     * Raw integer codes; this class does no mapping of them to named permissions.
     */
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions = null;

    public long getViewsCount() {
        return viewsCount;
    }

    public boolean isMarkedAsEmphasis() {
        return markedAsEmphasis;
    }

    public boolean isMarkedAsUseful() {
        return markedAsUseful;
    }

    public boolean isViewToHealthcareProvidersOnly() {
        return viewToHealthcareProvidersOnly;
    }

    public long getAttachmentsCount() {
        return attachmentsCount;
    }

    /**
     * Returns the blogType int field itself.
     */
    public int getBlogTypeList() {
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

    public long getCommentsCount() {
        return commentsCount;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * Unparsed, so any formatting or date comparison is left to the caller.
     */
    public String getCreationDate() {
        return creationDate;
    }

    public long getEmphasisCount() {
        return emphasisCount;
    }

    /**
     * Returns the stored list reference, not a copy, so changes a caller makes to it show up in
     * this Blog.
     */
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

    public String getHtmlBody() {
        return htmlBody;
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
}
