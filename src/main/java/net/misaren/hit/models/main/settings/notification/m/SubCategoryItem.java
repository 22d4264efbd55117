/*
 * Mutable row model for SubCategoryAdapter holding a topic, a display title and a subscribed flag.
 * Each setter returns this so an item can be built in one chain, e.g. new
 * SubCategoryItem().setTopic(t).setTitle(s).setSubscribed(true).
 */
package net.misaren.hit.models.main.settings.notification.m;

public class SubCategoryItem {
    private String topic;
    private String title;
    private boolean subscribed;

    public String getTopic() {
        return topic;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public SubCategoryItem setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public SubCategoryItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public SubCategoryItem setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        return this;
    }
}
