/*
 * Mutable record for one volunteering entry. VolunteeringAdapter reads its fields to fill a list
 * row and hides or replaces parts of the row when optional fields are empty.
 */
package net.misaren.hit.models.main.profile.volunteering;

public class Volunteering {

    private String organization;
    private String role;
    private String startDate;
    /**
     * A null or empty end date marks the entry as ongoing: the adapter then shows the start date
     * with the present label and no duration.
     */
    private String endDate;
    /**
     * cause and details are optional; when either is null or empty, the adapter hides its icon,
     * title and text.
     */
    private String cause;
    private String details;
    private String id;

    public String getCause() {
        return cause;
    }

    public String getDetails() {
        return details;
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

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
