/*
 * Gson model of one contributor on a patent, filled from the "patentContributers" array of Patent
 * and PatentSubmission. It carries names, contact details and status codes, and offers only
 * getters.
 */
package net.misaren.hit.models.main.profile.patent.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatentContributor {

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
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("photo")
    private String photo;
    /**
     * contributionType and requestStatus are ints that stay 0 when the JSON lacks them; nothing in
     * this class gives their values a meaning.
     */
    @Expose
    @SerializedName("contributionType")
    private int contributionType;
    @Expose
    @SerializedName("requestStatus")
    private int requestStatus;
    /**
     * Kept as a String, matching the healthcareProviderId filter that PatentListFetcher sends.
     */
    @Expose
    @SerializedName("healthcareProviderId")
    private String healthcareProviderId;
    @Expose
    @SerializedName("id")
    private String id;

    public int getContributionType() {
        return contributionType;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * fullName is returned as received; it is not built here from firstName and lastName.
     */
    public String getFullName() {
        return fullName;
    }

    public String getHealthcareProviderId() {
        return healthcareProviderId;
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

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRequestStatus() {
        return requestStatus;
    }
}
