/*
 * A user profile filled by Gson from the named JSON keys. No accessors are shown, so its fields
 * are reachable only by reflection.
 */
package net.misaren.hit.models.main.group.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("fullName")
    private String fullName;
    @Expose
    @SerializedName("inTouchPointName")
    private String inTouchPointName;
    @Expose
    @SerializedName("photo")
    private String photo;
    @Expose
    @SerializedName("profileType")
    private int profileType;
    @Expose
    @SerializedName("accountType")
    private int accountType;
    /**
     * A primitive boolean, so an absent key reads as false rather than null.
     */
    @Expose
    @SerializedName("isHealthcareProvider")
    private boolean isHealthcareProvider;
}
