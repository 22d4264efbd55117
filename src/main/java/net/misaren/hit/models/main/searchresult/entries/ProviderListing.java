/*
 * Holds one provider entry from a search response as Gson fills it from JSON, matching fields to
 * keys through @SerializedName. It carries the same keys as ProviderSearchResult plus
 * isHealthcareProvider, and it adds getters for latitude and longitude, so position and the
 * provider flag can be read here. Every method is a getter and there are no setters, so the parsed
 * values stay as Gson left them.
 */
package net.misaren.hit.models.main.searchresult.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A model to hold a provider search result.
 *
 */
public class ProviderListing {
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
     * Primitive doubles: a missing coordinate reads back as 0.0 from getLatitude or getLongitude,
     * the same as a point at 0 degrees, so callers cannot tell absent from zero.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    /**
     * Kept as long, so any integer JSON value up to 64 bits parses; an absent key yields 0.
     */
    @SerializedName("accountType")
    @Expose
    private long accountType;
    @SerializedName("summary")
    @Expose
    private String summary;
    /**
     * Primitive booleans default to false, so a listing whose JSON omits addedToFavoriteList reads
     * as not in the favourite list.
     */
    @SerializedName("addedToFavoriteList")
    @Expose
    private boolean addedToFavoriteList;
    @SerializedName("isHealthcareProvider")
    @Expose
    private boolean isHealthcareProvider;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("isLookingForJob")
    @Expose
    private boolean isLookingForJob;

    public boolean isLookingForJob() {
        return isLookingForJob;
    }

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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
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

    public boolean isAddedToFavoriteList() {
        return addedToFavoriteList;
    }

    public boolean isHealthcareProvider() {
        return isHealthcareProvider;
    }

}
