package net.misaren.hit.models.main.group.groupaction.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the group that Group/SetGroup saved.
 */
public class GroupActionDto {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
