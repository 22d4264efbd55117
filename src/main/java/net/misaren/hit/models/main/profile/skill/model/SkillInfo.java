/*
 * Gson data holder for one skill record read from JSON. Each field takes the key named in its
 * SerializedName, and values arrive only through deserialization because the class has no setters.
 */
package net.misaren.hit.models.main.profile.skill.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SkillInfo {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Dates stay as the raw strings from the payload; nothing here parses or checks them.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }
}
