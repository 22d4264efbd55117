/*
 * Gson-mapped team member, the element type of teamMembers in both DepartmentDetail and
 * DepartmentDto. Each field is read from the JSON key in its SerializedName annotation, and
 * because the class has getters but no setters, values come only from deserialization. It carries
 * many of the same values as TeamMemberItem, plus inTouchPointName, which TeamMemberItem lacks.
 */
package net.misaren.hit.models.main.profile.department.model;

public class TeamMember {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("firstName")
    private String firstName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("lastName")
    private String lastName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("fullName")
    private String fullName;

    /**
     * Has no counterpart in TeamMemberItem; UserProfile maps the same key.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("inTouchPointName")
    private String inTouchPointName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("email")
    private String email;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("mobile")
    private String mobile;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("photo")
    private String photo;


    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("position")
    private String position;

    /**
     * A primitive int, so a missing key leaves 0.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("requestStatus")
    private int requestStatus;

    /**
     * Kept as strings, like id, so no numeric parsing takes place during deserialization.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("healthcareProviderId")
    private String healthcareProviderId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("departmentId")
    private String departmentId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    /**
     * Gson creates instances through this constructor before setting fields by reflection.
     */
    public TeamMember() {
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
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

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPosition() {
        return position;
    }

    public int getRequestStatus() {
        return requestStatus;
    }
}
