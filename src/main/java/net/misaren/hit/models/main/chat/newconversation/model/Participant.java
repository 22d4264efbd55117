/*
 * Gson model of a user that also serves as a search suggestion. @Expose and @SerializedName map
 * the JSON keys onto the fields, with "id" filling userId and "isValid" filling valid. As a
 * SearchSuggestion it shows firstName and lastName joined by a space, and its Parcelable form
 * keeps only those two names. Fields are written through setters or by Gson, and getBody is its
 * only read access.
 */
package net.misaren.hit.models.main.chat.newconversation.model;

import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Participant implements SearchSuggestion {

    @Expose
    @SerializedName("fullName")
    private String fullName;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("personalPhoto")
    private String personalPhoto;
    @Expose
    @SerializedName("id")
    private String userId;
    @Expose
    @SerializedName("isValid")
    private boolean valid;

    /**
     * A parcelled Participant carries only the name parts. writeToParcel writes firstName and
     * lastName and this constructor reads them back, so every other field stays at its
     * default.
     */
    public Participant(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
    }

    /**
     * No-argument form, for Gson or for callers that fill the fields through the setters.
     */
    public Participant() {

    }

    @Override
    public String getBody() {
        // The suggestion text, for example firstName "Ann" and lastName "Lee" give "Ann Lee".
        return  firstName +" "+lastName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only two strings and no file descriptors.
        return 0;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPersonalPhoto(String personalPhoto) {
        this.personalPhoto = personalPhoto;
    }

    /**
     * Typed as Creator<SearchSuggestion> to fit the suggestion API, while still building
     * Participant instances and Participant arrays.
     */
    public static final Creator<SearchSuggestion> CREATOR = new Creator<SearchSuggestion>() {
        @Override
        public SearchSuggestion createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public SearchSuggestion[] newArray(int size) {
            return new Participant[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel reads are positional, so this order must match the Parcel constructor: firstName
        // first, then lastName.
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
