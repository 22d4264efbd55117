/*
 * Gson data object for a whole group: its counts, description, image, owner, parent group, privacy
 * level, members and child groups. It nests the GroupOwner, GroupMember and ChildGroup types from
 * this package, the same types the presenter decodes one by one from separate JSON strings. Only
 * some fields have getters; the rest can be read only by code that has direct access to the
 * fields.
 */
package net.misaren.hit.models.main.group.groupdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.group.groupaction.model.GroupActionFileDto;
import net.misaren.hit.models.main.group.model.ParentGroup;

public class GroupDetails {

    @SerializedName("blogsCount")
    @Expose
    private int blogsCount;
    @SerializedName("childrenGroup")
    @Expose
    private List<ChildGroup> childrenGroup;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("groupMembers")
    @Expose
    private List<GroupMember> groupMembers = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private GroupActionFileDto image;
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions = null;
    @SerializedName("membersCount")
    @Expose
    private int membersCount;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("owner")
    @Expose
    private GroupOwner owner;
    @SerializedName("ownerId")
    @Expose
    private String ownerId;
    @SerializedName("parentGroup")
    @Expose
    private ParentGroup parentGroup;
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
    private boolean valid;

    public List<ChildGroup> getChildrenGroup() {
        return childrenGroup;
    }

    public String getDescription() {
        return description;
    }

    public List<GroupMember> getGroupMembers() {
        return groupMembers;
    }

    public String getId() {
        return id;
    }

    public GroupActionFileDto getImage() {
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

    public GroupOwner getOwner() {
        return owner;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public ParentGroup getParentGroup() {
        return parentGroup;
    }

    public int getPrivacyLevel() {
        return privacyLevel;
    }

}
