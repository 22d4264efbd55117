/*
 * Gson model for one topic in the fetched subscription list, holding its name and removeOnLogout
 * flag. Setters for both fields let an instance also be built in code rather than only parsed.
 */
package net.misaren.hit.models.main.settings.notification.n;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionTopic {
    @SerializedName("topic")
    @Expose
    private String topic;

    @SerializedName("removeOnLogout")
    @Expose
    private boolean removeOnLogout;

    public String getTopic() {
        return topic;
    }

    public boolean isRemoveOnLogout() {
        return removeOnLogout;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setRemoveOnLogout(boolean removeOnLogout) {
        this.removeOnLogout = removeOnLogout;
    }
}
