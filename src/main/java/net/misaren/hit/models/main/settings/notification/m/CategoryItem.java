/*
 * Holds one category's id, name and subscription flag; each setter returns the item itself so a
 * row can be built in one chained expression, and getTitle hands back the name given to setName.
 */
package net.misaren.hit.models.main.settings.notification.m;

/**
 * One category row of the notification settings, built from a loaded category.
 */
public class CategoryItem {
    private String id;
    private String name;
    private boolean subscribed;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public CategoryItem setId(String id) {
        this.id = id;
        return this;
    }

    public CategoryItem setName(String name) {
        this.name = name;
        return this;
    }

    public CategoryItem setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        return this;
    }
}
