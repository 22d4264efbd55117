/*
 * Gson data object for one permission of a member. The presenter maps id to the description,
 * isValid to enabled, name to name, and permissionType to permissionId.
 */
package net.misaren.hit.models.main.group.groupdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupPermission {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isValid")
    @Expose
    private boolean valid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("permissionType")
    @Expose
    private int permissionType;

    public String getId() {
        return id;
    }

    public boolean getValid() {
        return valid;
    }

    public String getName() {
        return name;
    }

    public int getPermissionType() {
        return permissionType;
    }
}
