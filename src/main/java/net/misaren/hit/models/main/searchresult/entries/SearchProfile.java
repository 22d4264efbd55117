/*
 * Holds one profile from a search response as Gson reads it from JSON. Each field is bound to a
 * key by @SerializedName and returned unchanged by a getter, with no setters. Unlike
 * ProfileDetail, it types the phones and coordinates as Object and the summary as String, so the
 * same keys need different handling depending on which class parsed them.
 */
package net.misaren.hit.models.main.searchresult.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Search profile model.
 */
public class SearchProfile {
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
    /**
     * Object-typed, so the value's runtime class follows the JSON: a quoted number gives a String,
     * a bare number a Double, and null or a missing key gives null. Callers of getHomePhone and
     * getWorkPhone must check the type before casting.
     */
    @SerializedName("homePhone")
    @Expose
    private Object homePhone;
    @SerializedName("workPhone")
    @Expose
    private Object workPhone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("addedToFavoriteList")
    @Expose
    private boolean addedToFavoriteList;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("coverUrl")
    @Expose
    private Object coverUrl;
    /**
     * Also Object: a numeric coordinate arrives as a Double, a quoted one as a String, and a
     * missing one as null. Unlike the double fields elsewhere, an absent position can therefore be
     * told apart from 0.0.
     */
    @SerializedName("latitude")
    @Expose
    private Object latitude;
    @SerializedName("longitude")
    @Expose
    private Object longitude;
    /**
     * The primitive long and booleans from here on keep 0 or false when their keys are missing.
     */
    @SerializedName("accountType")
    @Expose
    private long accountType;
    @SerializedName("isHealthcareProvider")
    @Expose
    private boolean isHealthcareProvider;
    @SerializedName("isLookingForJob")
    @Expose
    private boolean isLookingForJob;

    public long getAccountType() {
        return accountType;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Object getCoverUrl() {
        return coverUrl;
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

    public Object getHomePhone() {
        return homePhone;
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

    public Object getLatitude() {
        return latitude;
    }

    public Object getLongitude() {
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

    public Object getWorkPhone() {
        return workPhone;
    }

    public boolean isAddedToFavoriteList() {
        return addedToFavoriteList;
    }

    public boolean isHealthcareProvider() {
        return isHealthcareProvider;
    }

    public boolean isLookingForJob() {
        return isLookingForJob;
    }
}
