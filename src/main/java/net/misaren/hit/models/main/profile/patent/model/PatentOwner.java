/*
 * Gson model of the owner object nested in Patent. Gson fills all nine fields, but only
 * inTouchPointName has a getter, so the rest cannot be read through this class.
 */
package net.misaren.hit.models.main.profile.patent.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatentOwner {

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
     * The JSON key "isHealthcareProvider" is read into healthcareProvider; a missing key leaves it
     * false.
     */
    @Expose
    @SerializedName("isHealthcareProvider")
    private boolean healthcareProvider;

    public String getInTouchPointName() {
        return inTouchPointName;
    }
}
