/*
 * Gson model of one profile in the followers list. Each field maps to the JSON key in its
 * SerializedName. Missing numbers and booleans stay at 0 or false, and missing strings stay null.
 * setFollowing is the only setter, so the follow state can change locally after parsing.
 */
package net.misaren.hit.models.followlist.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowerProfile {

    @Expose
    @SerializedName("summary")
    private String summary;

    @Expose
    @SerializedName("specification")
    private String specification;

    @Expose
    @SerializedName("subSpecification")
    private String subSpecification;

    /**
     * The JSON key isLookingForJob maps to lookingForJob; renaming the field is safe, changing the
     * SerializedName is not.
     */
    @Expose
    @SerializedName("isLookingForJob")
    private boolean lookingForJob;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("homePhone")
    private String homePhone;

    @Expose
    @SerializedName("workPhone")
    private String workPhone;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("addedToFavoriteList")
    private boolean addedToFavoriteList;

    @Expose
    @SerializedName("coverUrl")
    private String coverUrl;

    /**
     * Latitude, longitude and distance are primitive doubles, so a reply without them reads as
     * 0.0, not as absent.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("distance")
    private double distance;

    /**
     * Holds the JSON key isFollowing; isFollowing() returns it and setFollowing changes it.
     */
    @Expose
    @SerializedName("isFollowing")
    private boolean following;

    /**
     * The JSON key id becomes profileId.
     */
    @Expose
    @SerializedName("id")
    private String profileId;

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

    /**
     * profileType and accountType are ints read by Gson only; no getter in this class returns
     * them.
     */
    @Expose
    @SerializedName("profileType")
    private int profileType;

    @Expose
    @SerializedName("accountType")
    private int accountType;

    @Expose
    @SerializedName("isHealthcareProvider")
    private boolean healthcareProvider;


    /**
     * Sets whether this profile is currently followed.
     *
     * @param isFollow boolean is following currently
     */
    public void setFollowing(boolean isFollow) {
        following = isFollow;
    }


    /**
     * Only the fields with getters below can be read from outside; the rest are filled by Gson but
     * not exposed by this class.
     */
    public String getProfileId() {
        return profileId;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isHealthcareProvider() {
        return healthcareProvider;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSubSpecification() {
        return subSpecification;
    }

    public String getFirstName() {
        return firstName;
    }
}
