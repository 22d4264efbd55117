/*
 * Holds one health-provider result as Gson reads it from a JSON object, each field bound to the
 * key in its @SerializedName and read back through a getter only. Its keys match ProviderListing
 * apart from isHealthcareProvider, so the same JSON object can be parsed into either type. Gson
 * ignores keys a class does not declare.
 */
package net.misaren.hit.models.main.searchresult.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Health provider search result model.
 */
public class ProviderSearchResult {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("inTouchPointName")
    @Expose
    private String inTouchPointName;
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
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * Missing coordinates stay at 0.0 because the fields are primitive doubles.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    @SerializedName("accountType")
    @Expose
    private long accountType;
    /**
     * A String field: if the JSON holds an object or array under summary, Gson throws rather than
     * converting it, unlike the Object-typed summary in ProfileDetail.
     */
    @SerializedName("summary")
    @Expose
    private String summary;
    /**
     * Absent booleans read as false, so isAddedToFavoriteList and isLookingForJob return false for
     * a result whose JSON omits them.
     */
    @SerializedName("addedToFavoriteList")
    @Expose
    private boolean addedToFavoriteList;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("isLookingForJob")
    @Expose
    private boolean isLookingForJob;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public long getAccountType() {
        return accountType;
    }

    public String getId() {
        return id;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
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

    public boolean isAddedToFavoriteList() {
        return addedToFavoriteList;
    }

    public boolean isLookingForJob() {
        return isLookingForJob;
    }
}
