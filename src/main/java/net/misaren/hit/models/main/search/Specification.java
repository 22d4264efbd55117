package net.misaren.hit.models.main.search;

/**
 * One specification row of the search screen's business and individual lists: the id and name
 * the specification loader delivers, and whether the user has ticked it.
 */
public class Specification {
    private String id;
    private String name;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
