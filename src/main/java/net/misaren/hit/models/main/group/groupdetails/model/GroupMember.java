/*
 * Gson data object for one group member as it arrives in the JSON. populate in the presenter
 * copies its fields into a view item and turns each GroupPermission into a PermissionItem. Each
 * @SerializedName gives the JSON key, and the boolean field reads the isHealthcareProvider key.
 */
package net.misaren.hit.models.main.group.groupdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupMember {

    @SerializedName("accountType")
    @Expose
    private int accountType;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("groupPermissions")
    @Expose
    private List<GroupPermission> groupPermissions = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("inTouchPointName")
    @Expose
    private String inTouchPointName;
    @SerializedName("isHealthcareProvider")
    @Expose
    private boolean healthcareProvider;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("personId")
    @Expose
    private String personId;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("profileType")
    @Expose
    private int profileType;
    @SerializedName("requestStatus")
    @Expose
    private int requestStatus;

    public int getAccountType() {
        return accountType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public List<GroupPermission> getGroupPermissions() {
        return groupPermissions;
    }

    public String getId() {
        return id;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public boolean isHealthcareProvider() {
        return healthcareProvider;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPhoto() {
        return photo;
    }

    public int getProfileType() {
        return profileType;
    }

    public int getRequestStatus() {
        return requestStatus;
    }
}
