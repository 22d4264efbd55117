/*
 * Plain data holder for one skill entry: a name, free-text details and notes, and start and end
 * dates, all kept as strings and read or written only through getters and setters with no checks.
 */
package net.misaren.hit.models.main.profile.skill;

public class Skill {
    private String name;
    private String details;
    /**
     * Dates stay raw strings here; the adapter shows a date row only when the value is non-null
     * and non-empty, and parses it at bind time.
     */
    private String startDate;
    private String endDate;
    private String notes;

    public String getDetails() {
        return details;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNotes() {
        return notes;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
