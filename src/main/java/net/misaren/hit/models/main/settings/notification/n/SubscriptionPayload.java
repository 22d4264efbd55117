/*
 * Gson model for the result of a subscription action, with subscribe and unsubscribe lists. A list
 * stays null rather than empty when its key is missing from the JSON.
 */
package net.misaren.hit.models.main.settings.notification.n;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionPayload {
    @SerializedName("subscribe")
    @Expose
    private List<SubscribeTopic> subscribe = null;

    @SerializedName("unsubscribe")
    @Expose
    private List<UnsubscribeTopic> unsubscribe = null;

    public List<SubscribeTopic> getSubscribe() {
        return subscribe;
    }

    public List<UnsubscribeTopic> getUnsubscribe() {
        return unsubscribe;
    }
}
