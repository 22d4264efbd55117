/*
 * Declares Retrofit calls to list notification subscription topics and to update subscriptions in
 * one batch. The leading slash on both paths makes them resolve from the host root, ignoring any
 * path segments of the base URL.
 */
package net.misaren.hit.api.healthintouchapi;

import java.util.List;
import java.util.Map;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.settings.notification.n.SubscriptionPayload;
import net.misaren.hit.models.main.settings.notification.n.SubscriptionTopic;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;

public interface NotificationApis {

    @GET("/MobileWebApi/api/Subscription/GetSubscriptions")
    Call<List<SubscriptionTopic>> getSubscriptions();

    /**
     * The body is a list of maps, one per subscription, serialized as a JSON array rather than a
     * single map.
     */
    @PUT("/MobileWebApi/api/Subscription/ActionSubscription")
    @Headers("Content-Type: application/json")
    Call<ApiResponse<SubscriptionPayload>> actionSubscription(
            @Body List<Map<String, Object>> subscriptions
    );
}
