/*
 * Gson target for one department as returned to DepartmentFetchRequest.fetchDepartment. Each field
 * is filled from the JSON key named in its SerializedName annotation, including the nested owner
 * profile, the member list and the attachments. There are no setters, so values come only from
 * deserialization, and getters expose part of the fields.
 */
package net.misaren.hit.models.main.profile.department.model;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class DepartmentDetail  {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("description")
    private String description;

    /**
     * A missing key leaves 0, so 0 does not distinguish an absent count from a real zero; the same
     * holds for approvedTeamMembersCount.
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
     * Parsed into the nested UserProfile class, and null when the key is absent.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("owner")
    private UserProfile owner;

    /**
     * An int that stays 0 when the key is missing.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("requestStatus")
    private int requestStatus;

    /**
     * Gson builds the object through the public no-arg constructor, so this null initializer
     * survives a missing key while an empty JSON array gives an empty list; callers must check for
     * null before iterating.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("teamMembers")
    private List<TeamMember> teamMembers = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("attachments")
    private List<Attachment> attachments = null;

    /**
     * Gson calls this constructor, which lets the field initializers run.
     */
    public DepartmentDetail() {
    }

    public int getApprovedTeamMembersCount() {
        return approvedTeamMembersCount;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public UserProfile getOwner() {
        return owner;
    }

    public List<TeamMember> getTeamMembers() {
        return teamMembers;
    }
}
