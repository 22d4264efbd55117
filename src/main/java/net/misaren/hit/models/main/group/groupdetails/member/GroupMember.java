/*
 * Models a group member read from JSON, with the Gson annotations mapping each field to its JSON
 * key. It can also act as a search suggestion whose text is the full name. Only fullName and
 * selected survive parceling: writeToParcel writes those two and the Parcel constructor reads them
 * back in the same order. Every other field then keeps its default. The no-argument constructor
 * gives Gson a way to build an instance before it fills the fields.
 */
package net.misaren.hit.models.main.group.groupdetails.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupMember implements SearchSuggestion {


    @Expose
    @SerializedName("photo")
    private String photo;

    /**
     * An Integer, so an absent key leaves it null rather than 0.
     */
    @Expose
    @SerializedName("requestStatus")
    private Integer requestStatus;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("isValid")
    private boolean valid;

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("fullName")
    private String fullName;
    @Expose
    @SerializedName("accountType")
    private int accountType;

    @Expose
    @SerializedName("profileType")
    private int profileType;
    @Expose
    @SerializedName("inTouchPointName")
    private String inTouchPointName;

    @Expose
    @SerializedName("isHealthcareProvider")
    private boolean healthcareProvider;

    /**
     * UI state with no JSON mapping; it starts false and is set only by the two-argument
     * constructor or by unparceling.
     */
    private boolean selected = false;

    public GroupMember(String fullName, boolean selected) {
        this.fullName = fullName;
        this.selected = selected;
    }

    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInTouchPointName(String inTouchPointName) {
        this.inTouchPointName = inTouchPointName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullName);
        // Written as 1 or 0, and the Parcel constructor reads any nonzero int as true. Changing
        // the order of these writes needs the same change in that constructor.
        dest.writeInt(selected ? 1 : 0);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public String getBody() {
        return fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }




    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled content holds no file descriptors.
        return 0;
    }

    /**
     * Typed as Creator<SearchSuggestion>, so unparceling gives SearchSuggestion values that are
     * GroupMember objects built by the Parcel constructor.
     */
    public static final Parcelable.Creator<SearchSuggestion> CREATOR = new Parcelable.Creator<SearchSuggestion>() {
        @Override
        public SearchSuggestion createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        @Override
        public SearchSuggestion[] newArray(int size) {
            return new GroupMember[size];
        }
    };


    public GroupMember(Parcel in) {
        this.fullName = in.readString();
        this.selected = in.readInt() != 0;
    }

    public GroupMember() {

    }

    public void setHealthcareProvider(boolean healthcareProvider) {
        this.healthcareProvider = healthcareProvider;
    }
}
