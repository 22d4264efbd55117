/*
 * One department entry in the list that DepartmentListRequest receives. It uses the same JSON keys
 * as DepartmentDetail except teamMembers, and each field has a read-only getter. Gson fills the
 * private fields by reflection from the SerializedName keys.
 */
package net.misaren.hit.models.main.profile.department.model;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class DepartmentSummary {

    /**
     * Gson instantiates through this constructor, so initializers such as the null attachments
     * default run first.
     */
    public DepartmentSummary() {
    }

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("description")
    private String description;

    /**
     * A missing key or a JSON null leaves 0 in these primitive counts, the same value as a real
     * zero.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("totalTeamMembersCount")
    private int totalTeamMembersCount;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("approvedTeamMembersCount")
    private int approvedTeamMembersCount;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ownerId")
    private String ownerId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    /**
     * Null when the response carries no owner object.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("owner")
    private UserProfile owner;

    /**
     * Stays 0 when the key is missing; the meaning of its values is not defined in this class.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("requestStatus")
    private int requestStatus;

    /**
     * Null when the key is absent and an empty list for an empty JSON array.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("attachments")
    private List<Attachment> attachments = null;

    public int getApprovedTeamMembersCount() {
        return approvedTeamMembersCount;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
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

    public int getRequestStatus() {
        return requestStatus;
    }

    public int getTotalTeamMembersCount() {
        return totalTeamMembersCount;
    }
}
