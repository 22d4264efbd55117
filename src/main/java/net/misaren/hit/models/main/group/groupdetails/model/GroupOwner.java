/*
 * Gson data object for a group's owner. The presenter reads only its id, inTouchPointName, photo
 * and fullName to build the extra item that is added last to the owner section.
 */
package net.misaren.hit.models.main.group.groupdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupOwner {

    @SerializedName("accountType")
    @Expose
    private int accountType;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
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
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("profileType")
    @Expose
    private int profileType;

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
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

    public String getPhoto() {
        return photo;
    }
}
