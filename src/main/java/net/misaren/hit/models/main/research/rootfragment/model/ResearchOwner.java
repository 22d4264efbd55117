/*
 * Holds a research item's owner, parsed by Gson from the researchOwner object nested in Research.
 * Getters cover the id, inTouchPointName, photo, account type and the two specification strings.
 * The first and last names and approveToParticipate are parsed but not exposed.
 */
package net.misaren.hit.models.main.research.rootfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResearchOwner {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("inTouchPointName")
    @Expose
    private String inTouchPointName;
    @SerializedName("specification")
    @Expose
    private String specification;
    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * An int code; a missing key yields 0.
     */
    @SerializedName("accountType")
    @Expose
    private int accountType;
    /**
     * Stays false when the key is absent, and no getter reads it.
     */
    @SerializedName("approveToParticipate")
    @Expose
    private boolean approveToParticipate;
    @SerializedName("id")
    @Expose
    private String id;

    public int getAccountType() {
        return accountType;
    }

    public String getId() {
        return id;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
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
}
