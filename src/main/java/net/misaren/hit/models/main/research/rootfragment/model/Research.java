/*
 * Holds one research item as Gson parses it from the list that ResearchListLoader passes on.
 * Scalar fields carry the item's text, links, type, publish date and group. researchOwner,
 * contributors and files are nested JSON values parsed into ResearchOwner, Contributor and
 * ResearchFile. Every value arrives through parsing and is exposed only through getters, so an
 * instance is read-only in use.
 */
package net.misaren.hit.models.main.research.rootfragment.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Research {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("documentUrl")
    @Expose
    private String documentUrl;
    /**
     * The type label and its id come as separate strings, and nothing here checks that they agree.
     */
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
     * Kept as the raw string from the server with no date parsing.
     */
    @SerializedName("publishDate")
    @Expose
    private String publishDate;
    @SerializedName("references")
    @Expose
    private String references;
    /**
     * Null when the key is absent or its JSON value is null; getResearchOwner() returns that null
     * as is.
     */
    @SerializedName("researchOwner")
    @Expose
    private ResearchOwner researchOwner;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    /**
     * Each of the three lists starts as null, so a missing key gives null while an empty JSON
     * array gives an empty list; callers must handle both.
     */
    @SerializedName("contributors")
    @Expose
    private List<Contributor> contributors = null;
    @SerializedName("files")
    @Expose
    private List<ResearchFile> files = null;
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

    public String getId() {
        return id;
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


}
