/*
 * Plain bean for one service a user offers: id, title, icon path and description, with getters and
 * setters.
 */
package net.misaren.hit.models.main.profile.services;

/**
 * Overrides neither equals nor hashCode, so list removal matches by identity.
 */
public class Service {

    private String id;
    private String title;
    private String iconUrl;
    private String description;

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
