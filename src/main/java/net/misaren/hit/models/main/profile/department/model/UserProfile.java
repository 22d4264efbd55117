/*
 * Gson-mapped profile of a department's owner, nested under the owner key in DepartmentDetail and
 * DepartmentSummary. Only inTouchPointName has a getter; Gson fills the other private fields, but
 * nothing in this class exposes them.
 */
package net.misaren.hit.models.main.profile.department.model;

public class UserProfile {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("firstName")
    private String firstName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("lastName")
    private String lastName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("fullName")
    private String fullName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("inTouchPointName")
    private String inTouchPointName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("photo")
    private String photo;

    /**
     * Both ints stay 0 when their keys are missing.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("profileType")
    private int profileType;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("accountType")
    private int accountType;

    /**
     * The JSON key matches the field name exactly; a missing key leaves false.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("isHealthcareProvider")
    private boolean isHealthcareProvider;

    public UserProfile() {
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }
}
