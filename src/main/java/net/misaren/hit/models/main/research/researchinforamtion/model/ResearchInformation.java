/*
 * Holds one research item as Gson parses it from JSON, with each field filled from the key named
 * in its @SerializedName. The getters return the stored values unchanged. A second set of getters
 * returns some of the same fields under other names, and getAuthorName reads through to the owner
 * object. No value is converted or checked: dates stay strings, and a missing key leaves the field
 * at its initial null, false or 0.
 */
package net.misaren.hit.models.main.research.researchinforamtion.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchFile;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchOwner;

public class ResearchInformation implements ResearchInformationResponse {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Stored exactly as the server sends it; no check is made that it is a well-formed URL.
     */
    @SerializedName("documentUrl")
    @Expose
    private String documentUrl;
    @SerializedName("researchType")
    @Expose
    private String researchType;
    @SerializedName("researchTypeId")
    @Expose
    private String researchTypeId;
    @SerializedName("researchUrl")
    @Expose
    private String researchUrl;
    /**
     * Kept as the raw JSON string with no date parsing, so callers must parse or format it
     * themselves.
     */
    @SerializedName("publishDate")
    @Expose
    private String publishDate;
    @SerializedName("references")
    @Expose
    private String references;
    @SerializedName("researchOwner")
    @Expose
    private ResearchOwner researchOwner;
    /**
     * The JSON key is "id" but the field is researchId, so getResearchId reads the server's "id".
     */
    @SerializedName("id")
    @Expose
    private String researchId;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    /**
     * Explicitly null, so a response without this key yields null rather than an empty list, and
     * callers must check it before iterating. The same holds for files and
     * loginUserGroupPermissions below.
     */
    @SerializedName("contributors")
    @Expose
    private List<Contributor> contributors = null;
    @SerializedName("files")
    @Expose
    private List<ResearchFile> files = null;
    /**
     * Permission codes arrive as plain integers. This class gives them no meaning and only returns
     * the list.
     */
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions = null;

    public List<Contributor> getContributors() {
        return contributors;
    }

    public String getDescription() {
        return description;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public List<ResearchFile> getFiles() {
        return files;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getResearchId() {
        return researchId;
    }

    public List<Integer> getLoginUserGroupPermissions() {
        return loginUserGroupPermissions;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getReferences() {
        return references;
    }

    public ResearchOwner getResearchOwner() {
        return researchOwner;
    }

    public String getResearchType() {
        return researchType;
    }

    public String getResearchTypeId() {
        return researchTypeId;
    }

    public String getResearchUrl() {
        return researchUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Primitive, so a missing isPublished key leaves it false rather than null.
     */
    @SerializedName("isPublished")
    @Expose
    private boolean published;

    /**
     * The JSON key is creationDate, stored as createdAt and returned as an unparsed string.
     */
    @SerializedName("creationDate")
    @Expose
    private String createdAt;

    /**
     * Primitive long, so a response without viewCount reads as 0.
     */
    @SerializedName("viewCount")
    @Expose
    private long viewCount;

    // The form's names for the fields above: the research type is its category, the description
    // its body and the research URL its publisher link.
    public String getCategoryName() {
        return researchType;
    }

    public String getBody() {
        return description;
    }

    public String getCategoryId() {
        return researchTypeId;
    }

    public String getPublisher() {
        return researchUrl;
    }

    public boolean isPublished() {
        return published;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns null when the response had no researchOwner, and otherwise whatever the owner's
     * getInTouchPointName returns.
     */
    public String getAuthorName() {
        return researchOwner != null ? researchOwner.getInTouchPointName() : null;
    }

    public long getViewCount() {
        return viewCount;
    }
}
