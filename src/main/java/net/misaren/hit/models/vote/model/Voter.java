/*
 * Carries one voter as the votes endpoint returns it: Gson fills each private field from the JSON
 * key named by its @SerializedName, and the getters only read the fields back. The loader hands a
 * list of these to the presenter, which copies each one into a VoteItem for the list.
 */
package net.misaren.hit.models.vote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Voter implements Serializable {

    /**
     * A key absent from the reply leaves the int fields at 0, the boolean at false and the string
     * fields at null.
     */
    @SerializedName("accountType")
    @Expose
    private int accountType;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("inTouchPointName")
    @Expose
    private String inTouchPointName;
    @SerializedName("isHealthcareProvider")
    @Expose
    private boolean isHealthcareProvider;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("profileType")
    @Expose
    private int profileType;

    /**
     * @return The accountType
     */
    public int getAccountType() {
        return accountType;
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @return The fullName
     */
    public String getFullName() {
        return fullName;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    /**
     * The getter drops the is prefix; the JSON key keeps it.
     */
    public boolean isHealthcareProvider() {
        return isHealthcareProvider;
    }

    /**
     * @return The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @return The photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }


    public int getProfileType() {
        return profileType;
    }

}
