/*
 * Holds one approval request as Gson parses it from JSON, with each field matched to the key named
 * in its @SerializedName. It carries the request's text, status and publish date, a person's
 * names, photo and provider id, the group id and name, and the integers under
 * loginUserGroupPermissions. Only getters are offered, so values come only from parsing.
 * ApprovalListLoader hands a list of these to its callback.
 */
package net.misaren.hit.models.main.research.rootfragment.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApprovalRequest {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A missing key leaves primitives at their Java defaults, false here and 0 for requestStatus,
     * so an absent value can't be told from a real false or 0.
     */
    @SerializedName("isPublished")
    @Expose
    private boolean isPublished;
    @SerializedName("requestStatus")
    @Expose
    private int requestStatus;
    /**
     * Kept as the raw string from the response; nothing here parses it, so its format is whatever
     * the server sends.
     */
    @SerializedName("publishDate")
    @Expose
    private String publishDate;
    @SerializedName("healthcareProviderId")
    @Expose
    private String healthcareProviderId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * fullName is its own key; nothing here builds it from firstName and lastName, so the values
     * can differ if the server sends them that way.
     */
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("inTouchPointName")
    @Expose
    private String inTouchPointName;
    @SerializedName("photo")
    @Expose
    private String photo;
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
     * The null initialiser means a response without this key gives null from the getter, not an
     * empty list, so callers must check before iterating.
     */
    @SerializedName("loginUserGroupPermissions")
    @Expose
    private List<Integer> loginUserGroupPermissions = null;


    public String getDescription() {
        return description;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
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

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public String getLastName() {
        return lastName;
    }

    public List<Integer> getLoginUserGroupPermissions() {
        return loginUserGroupPermissions;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public String getTitle() {
        return title;
    }
}
