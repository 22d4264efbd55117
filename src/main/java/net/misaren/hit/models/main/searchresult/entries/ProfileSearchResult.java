/*
 * Holds one profile match from a search response as Gson builds it from JSON. Each field is read
 * from the key in its @SerializedName and is reachable only through a getter, so the object is
 * read-only once parsed.
 */
package net.misaren.hit.models.main.searchresult.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A model class to present profile search result.
 */
public class ProfileSearchResult {
    /**
     * Boxed Integer, unlike the other numbers: it is null when the key is absent or null, so
     * assigning getRequestStatus to an int throws NullPointerException.
     */
    @SerializedName("requestStatus")
    @Expose
    private Integer requestStatus;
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
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * Parsed as int here, so a JSON value outside the int range, or one with a non-zero fractional
     * part, makes Gson fail the whole parse.
     */
    @SerializedName("profileType")
    @Expose
    private int profileType;
    @SerializedName("accountType")
    @Expose
    private int accountType;
    @SerializedName("isHealthcareProvider")
    @Expose
    private boolean isHealthcareProvider;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isValid")
    @Expose
    private boolean isValid;

    public int getAccountType() {
        return accountType;
    }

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

    public boolean isHealthcareProvider() {
        return isHealthcareProvider;
    }

    public boolean isValid() {
        return isValid;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getProfileType() {
        return profileType;
    }

    public Integer getRequestStatus() {
        return requestStatus;
    }
}
