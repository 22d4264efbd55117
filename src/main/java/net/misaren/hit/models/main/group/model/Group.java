/*
 * Group as described by JSON keys named in @SerializedName: its name, description, image, privacy
 * level, owner, counts, parent group and permissions. There are no setters, so values arrive only
 * through Gson's reflective field assignment. @Expose matters only to a Gson built with
 * excludeFieldsWithoutExposeAnnotation, and every field here has it.
 */
package net.misaren.hit.models.main.group.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.group.groupaction.model.GroupActionFileDto;

public class Group {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("image")
    private GroupActionFileDto image;
    /**
     * A missing key leaves the primitive ints at 0, which cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("privacyLevel")
    private int privacyLevel;
    @Expose
    @SerializedName("owner")
    private UserProfile owner;
    @Expose
    @SerializedName("blogsCount")
    private int blogsCount;
    @Expose
    @SerializedName("questionsCount")
    private int questionsCount;
    @Expose
    @SerializedName("researchesCount")
    private int researchesCount;
    @Expose
    @SerializedName("membersCount")
    private int membersCount;
    @Expose
    @SerializedName("ownerId")
    private String ownerId;
    @Expose
    @SerializedName("requestStatus")
    private int requestStatus;
    @Expose
    @SerializedName("parentGroup")
    private ParentGroup parentGroup;
    /**
     * Boxed, so an absent key stays null. getValid can therefore return null, and unboxing that
     * result to boolean would throw.
     */
    @Expose
    @SerializedName("isValid")
    private Boolean isValid;
    /**
     * Stays null when the JSON has no such key; the initializer runs through the implicit no-arg
     * constructor.
     */
    @Expose
    @SerializedName("loginUserGroupPermissions")
    private List<Integer> loginUserGroupPermissions = null;

    public int getBlogsCount() {
        return blogsCount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public GroupActionFileDto getImage() {
        return image;
    }

    public Boolean getValid() {
        return isValid;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public String getName() {
        return name;
    }

    public UserProfile getOwner() {
        return owner;
    }

    public String getOwnerId() {
        return ownerId;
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

}
