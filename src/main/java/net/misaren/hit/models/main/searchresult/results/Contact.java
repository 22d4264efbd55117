/*
 * Contact is a search-result model whose fields are filled from JSON through Gson's @Expose and
 * @SerializedName mappings, or set one by one through its setters. It also serves as a suggestion
 * for the floating search view, where getBody supplies the displayed text. Only inTouchPointName
 * and fromParcel are written to a Parcel and read back from it. A Contact rebuilt through CREATOR
 * therefore carries just those two values, and every other field keeps its Java default.
 */
package net.misaren.hit.models.main.searchresult.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact implements SearchSuggestion {

    /**
     * CREATOR rebuilds a parcelled suggestion through the Parcel constructor, and newArray hands
     * back a Contact array typed as SearchSuggestion[].
     */
    public static final Parcelable.Creator<SearchSuggestion> CREATOR
            = new Parcelable.Creator<SearchSuggestion>() {
        public SearchSuggestion createFromParcel(Parcel in) {
            return new Contact(in);
        }

        public SearchSuggestion[] newArray(int size) {
            return new Contact[size];
        }
    };
    @Expose
    @SerializedName("id")
    private String contactId;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("inTouchPointName")
    private String inTouchPointName;

    @Expose
    @SerializedName("summary")
    private String summary;

    @Expose
    @SerializedName("specification")
    private String specification;

    @Expose
    @SerializedName("subSpecification")
    private String subSpecification;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * The type is Object, so Gson stores whatever JSON value arrives here (string, number, map or
     * null) without converting it. Callers must check the runtime type before they use it.
     */
    @Expose
    @SerializedName("homePhone")
    private Object homePhone;

    @Expose
    @SerializedName("workPhone")
    private Object workPhone;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("addedToFavoriteList")
    private boolean addedToFavoriteList;

    @Expose
    @SerializedName("photo")
    private String photo;

    @Expose
    @SerializedName("coverUrl")
    private Object coverUrl;

    @Expose
    @SerializedName("latitude")
    private Object latitude;

    @Expose
    @SerializedName("longitude")
    private Object longitude;

    @Expose
    @SerializedName("accountType")
    private long accountType;

    /**
     * The JSON key "isHealthcareProvider" fills healthcareProvider. The same holds for
     * "isLookingForJob" and lookingForJob below.
     */
    @Expose
    @SerializedName("isHealthcareProvider")
    private boolean healthcareProvider;

    @Expose
    @SerializedName("isLookingForJob")
    private boolean lookingForJob;

    private boolean fromParcel = false;

    @Expose
    @SerializedName("fullName")
    private String fullName;

    public Contact() {
    }

    /**
     * This constructor must read in exactly the order writeToParcel writes: first the string, then
     * the int. Reading in any other order would desynchronise the Parcel.
     */
    public Contact(Parcel source) {
        inTouchPointName = source.readString();
        // The Parcel stores the boolean as 1 or 0, and any nonzero int reads back as true.
        fromParcel = source.readInt() != 0;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLookingForJob(boolean lookingForJob) {
        this.lookingForJob = lookingForJob;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setInTouchPointName(String inTouchPointName) {
        this.inTouchPointName = inTouchPointName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSubSpecification(String subSpecification) {
        this.subSpecification = subSpecification;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, string then int, is the contract that the Parcel constructor reads
        // back.
        dest.writeString(inTouchPointName);
        dest.writeInt(fromParcel ? 1 : 0);
    }

    public void setAddedToFavoriteList(boolean addedToFavoriteList) {
        this.addedToFavoriteList = addedToFavoriteList;
    }

    public void setHomePhone(Object homePhone) {
        this.homePhone = homePhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public void setWorkPhone(Object workPhone) {
        this.workPhone = workPhone;
    }

    public void setCoverUrl(Object coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHealthcareProvider(boolean healthcareProvider) {
        this.healthcareProvider = healthcareProvider;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    /**
     * The suggestion list shows inTouchPointName as this entry's text. It is null until the setter
     * or the JSON has supplied it.
     */
    @Override
    public String getBody() {
        return inTouchPointName;
    }

    public void setAccountType(long accountType) {
        this.accountType = accountType;
    }
}
