/*
 * Holds one department's data for the list screen: name, details, icon path, id, member count,
 * owner, status and attached files. DepartmentAdapter reads these values through the getters when
 * it binds each row.
 */
package net.misaren.hit.models.main.profile.department;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.department.model.UserProfile;

@SuppressWarnings("unused")
public class Department {

    /**
     * Starts null and stays null until setFiles is called. The adapter calls size() on this list
     * for every row it binds, so it must be set before the department is shown.
     */
    private List<Attachment> files = null;

    private String name;

    private String details;

    private String iconPath;

    private String id;

    /**
     * The adapter shows the member count row only when this is above 0. Zero or a negative value
     * hides the icon, title and number.
     */
    private int memberCount;
    
    /**
     * Read only for rows bound with the DEPARTMENT_MEMBER role. Its name is then shown as the
     * owner line.
     */
    private UserProfile owner;

    /**
     * The adapter treats 0 as pending approval and 1 as approved. Any other value matches neither
     * case.
     */
    private int status;

    public Department() {

    }

    public void setDetails(String details) {
        this.details = details;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetails() {
        return details;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public UserProfile getOwner() {
        return owner;
    }

    public void setOwner(UserProfile owner) {
        this.owner = owner;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setUnusedCount(int unusedCount) {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFiles(List<Attachment> files) { this.files = files; }

    public void setUnusedLabel(String unusedLabel) {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
