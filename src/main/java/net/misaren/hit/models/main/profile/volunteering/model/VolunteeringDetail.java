/*
 * Holds one volunteering entry as Gson decodes it from JSON and as VolunteeringActionClient hands
 * it to its callback. Each private field is filled from the JSON key named in its @SerializedName,
 * and only getters are offered, so callers read the parsed values but cannot change them. Every
 * value, dates and id included, stays a raw String.
 */
package net.misaren.hit.models.main.profile.volunteering.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VolunteeringDetail {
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
