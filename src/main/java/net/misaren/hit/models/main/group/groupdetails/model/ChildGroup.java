/*
 * Gson data object for one child group, which bindChildGroups in the presenter copies getter by
 * getter into a view item. Each @SerializedName gives the JSON key; the plain new Gson() the
 * presenter uses ignores @Expose, so those keys alone decide the mapping. It implements
 * Serializable, unlike the other model classes here.
 */
package net.misaren.hit.models.main.group.groupdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChildGroup implements Serializable {

    @SerializedName("blogsCount")
    @Expose
    private int blogsCount;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions;
    @SerializedName("membersCount")
    @Expose
    private int membersCount;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("owner")
    @Expose
    private String owner;
    @SerializedName("ownerId")
    @Expose
    private String ownerId;
    @SerializedName("parentGroup")
    @Expose
    private String parentGroup;
    @SerializedName("privacyLevel")
    @Expose
    private int privacyLevel;
    @SerializedName("questionsCount")
    @Expose
    private int questionsCount;
    @SerializedName("requestStatus")
    @Expose
    private int requestStatus;
    @SerializedName("researchesCount")
    @Expose
    private int researchesCount;
    @SerializedName("isValid")
    @Expose
    private Boolean valid;
    @SerializedName("id")
    @Expose
    private String id;

    public int getBlogsCount() {
        return blogsCount;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImage() {
        return image;
    }

    public List<Integer> getLoginUserGroupPermissions() {
        return loginUserGroupPermissions;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getParentGroup() {
        return parentGroup;
    }

    public int getPrivacyLevel() {
        return privacyLevel;
    }

    public int getQuestionsCount() {
        return questionsCount;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public int getResearchesCount() {
        return researchesCount;
    }

    public Boolean getValid() {
        return valid;
    }

    public String getId() {
        return id;
    }
}
