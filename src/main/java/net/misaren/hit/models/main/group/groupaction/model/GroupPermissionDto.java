/*
 * Gson maps one permission between its JSON keys and these fields. The setters let a permission be
 * built on the device and sent back.
 */
package net.misaren.hit.models.main.group.groupaction.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one group permission, as Group/GetPermissions returns it and as a member's
 * permissions are sent back.
 */
public class GroupPermissionDto {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("permissionType")
    @Expose
    private int permissionType;
    /**
     * The JSON key is "isValid" but the field and its accessors use valid/isValid, so renaming the
     * field is safe as long as the annotation stays.
     */
    @SerializedName("isValid")
    @Expose
    private boolean valid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
