/*
 * Gson model of one profile in the following list, with the same JSON keys and field types as
 * FollowerProfile. Missing primitives keep their default values, and missing strings stay null. It
 * has fewer getters than FollowerProfile: there are no name or healthcare-provider accessors, so
 * those parsed values cannot be read through this class.
 */
package net.misaren.hit.models.followlist.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowingProfile {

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
     * The JSON key isLookingForJob maps to lookingForJob; the SerializedName, not the field name,
     * must match the server.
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
     * Read by isFollowing() and changed by setFollowing; false when the reply leaves out
     * isFollowing.
     */
    @Expose
    @SerializedName("isFollowing")
    private boolean following;

    /**
     * The JSON key id becomes profileId, which getProfileId returns.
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

    @Expose
    @SerializedName("profileType")
    private int profileType;

    @Expose
    @SerializedName("accountType")
    private int accountType;

    /**
     * Parsed from isHealthcareProvider but not returned by any method in this class.
     */
    @Expose
    @SerializedName("isHealthcareProvider")
    private boolean healthcareProvider;


    /**
     * Sets whether this profile is currently followed.
     *
     * @param following boolean is following currently
     */
    public void setFollowing(boolean following) {
        this.following = following;
    }

    /**
     * Returns null when the reply leaves out inTouchPointName.
     */
    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public boolean isFollowing() {
        return following;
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

    public String getProfileId() {
        return profileId;
    }
}
