/*
 * Gson model for one favourite profile as the favourites endpoint returns it; it is filled by
 * reflection and exposes getters only. @SerializedName ties each field to its JSON key, and
 * @Expose matters only when the Gson instance excludes fields without it. Boxed fields stay null
 * when their key is missing, while the two primitive flags default to false.
 */
package net.misaren.hit.models.main.favourite.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Favourite implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("inTouchPointName")
    @Expose
    private String inTouchPointName;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("specification")
    @Expose
    private String specification;
    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("homePhone")
    @Expose
    private String homePhone;
    @SerializedName("workPhone")
    @Expose
    private String workPhone;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Boxed, so it is null when the key is absent; the presenter passes it on to setVerified
     * unchanged.
     */
    @SerializedName("addedToFavoriteList")
    @Expose
    private Boolean addedToFavoriteList;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("coverUrl")
    @Expose
    private String coverUrl;
    /**
     * latitude and longitude are null when absent, not 0.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Integer, so a missing accountType reaches setProviderType as null.
     */
    @SerializedName("accountType")
    @Expose
    private Integer accountType;
    /**
     * The JSON key keeps its "is" prefix while the field drops it, so renaming the field does not
     * change the JSON it reads.
     */
    @SerializedName("isHealthcareProvider")
    @Expose
    private boolean healthcareProvider;
    @SerializedName("isLookingForJob")
    @Expose
    private boolean lookingForJob;

    public Integer getAccountType() {
        return accountType;
    }

    public Boolean getAddedToFavoriteList() {
        return addedToFavoriteList;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    /**
     * Boxes the primitive field, so this Boolean is never null.
     */
    public Boolean isHealthcareProvider() {
        return healthcareProvider;
    }
    public boolean isLookingForJob() {
        return lookingForJob;
    }

    public String getLastName() {
        return lastName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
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

    public String getSummary() {
        return summary;
    }

    public String getWorkPhone() {
        return workPhone;
    }


}
