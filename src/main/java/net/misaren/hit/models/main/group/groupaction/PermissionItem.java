package net.misaren.hit.models.main.group.groupaction;

/**
 * One row of the member permission dialogs. description holds the server permission id,
 * permissionId its type, and checked whether the row is ticked.
 */
public class PermissionItem {

    private String description;
    private String name;
    private int permissionId;
    private boolean enabled;
    private boolean checked;

    public PermissionItem() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
