/*
 * Gson model for one entry of an unsubscribe list: a topic and a removeOnLogout flag, with only
 * the topic readable.
 */
package net.misaren.hit.models.main.settings.notification.n;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnsubscribeTopic {
    @SerializedName("topic")
    @Expose
    private String topic;

    @SerializedName("removeOnLogout")
    @Expose
    private boolean removeOnLogout;

    public String getTopic() {
        return topic;
    }
}
