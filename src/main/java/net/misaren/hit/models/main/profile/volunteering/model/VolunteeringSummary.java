/*
 * Holds one volunteering entry as Gson decodes it from JSON, and is the element type of the list
 * that VolunteeringListClient returns. Each private field is filled from the JSON key in its
 * @SerializedName, and only getters are offered. Its keys and fields match VolunteeringDetail one
 * for one, and all values, dates and id included, stay raw Strings.
 */
package net.misaren.hit.models.main.profile.volunteering.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VolunteeringSummary {

    /**
     * Without a matching key in the JSON the field stays null, so every getter may return null.
     */
    @Expose
    @SerializedName("organization")
    private String organization;
    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("cause")
    private String cause;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("id")
    private String id;

    public String getCause() {
        return cause;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getOrganization() {
        return organization;
    }

    public String getRole() {
        return role;
    }

    public String getStartDate() {
        return startDate;
    }
}
