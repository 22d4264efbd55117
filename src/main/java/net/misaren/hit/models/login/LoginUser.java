/*
 * Maps the login entity that Gson reads from the Account/login response and writes back out as
 * JSON for storage. Each field is bound to its JSON key by SerializedName, so renaming a field
 * keeps the stored format, while changing a key string stops JSON saved earlier from being read
 * into that field.
 */
package net.misaren.hit.models.login;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The login answer of Account/login (the entity of its ApiResponse). The app keeps it as Gson JSON
 * under the preference "LOGIN_RESPONSE"; no stored value means a visitor.
 */
public class LoginUser {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("tokenType")
    private String tokenType;

    /**
     * How the date text is parsed depends on the Gson instance that reads it.
     */
    @SerializedName("tokenExpiresDate")
    private Date tokenExpiresDate;

    @SerializedName("userId")
    private String userId;

    @SerializedName("personId")
    private String personId;

    @SerializedName("healthcareProviderId")
    private String healthcareProviderId;

    /**
     * -1 for a normal user; otherwise the account type of a healthcare provider.
     */
    @SerializedName("userType")
    private int userType = -1;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * fullName is kept exactly as sent; it is not rebuilt when setFirstName or setLastName change
     * the name parts.
     */
    @SerializedName("fullName")
    private String fullName;

    @SerializedName("inTouchPointName")
    private String inTouchPointName;

    @SerializedName("userName")
    private String userName;

    @SerializedName("email")
    private String email;

    @SerializedName("specification")
    private String specification;

    /**
     * Server path of the profile photo, starting with "/".
     */
    @SerializedName("photoUrl")
    private String photoUrl;

    /**
     * These are primitives, so a missing latitude or longitude reads as 0.0, not null.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * The JSON keys keep the "is" prefix while the fields drop it; the getters add it back, as in
     * isProfileComplete.
     */
    @SerializedName("isProfileComplete")
    private boolean profileComplete;

    @SerializedName("isVerified")
    private boolean verified;

    @SerializedName("isActivated")
    private boolean activated;

    /**
     * Because this no-argument constructor exists, Gson creates the object through it. Field
     * initializers such as userType = -1 therefore run, so a response without userType keeps -1.
     */
    public LoginUser() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Date getTokenExpiresDate() {
        return tokenExpiresDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getPersonId() {
        return personId;
    }

    public String getHealthcareProviderId() {
        return healthcareProviderId;
    }

    public int getUserType() {
        return userType;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Only the first and last name, inTouchPointName, the photo path, the location and profile
     * completeness have setters. Tokens, ids, type, email and the verified and activated flags
     * stay as they were parsed.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public void setInTouchPointName(String inTouchPointName) {
        this.inTouchPointName = inTouchPointName;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getSpecification() {
        return specification;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isProfileComplete() {
        return profileComplete;
    }

    public void setProfileComplete(boolean profileComplete) {
        this.profileComplete = profileComplete;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Defaults to false when the key is missing, like the other boolean flags.
     */
    public boolean isActivated() {
        return activated;
    }

}
