/*
 * Sends a list of topic maps to the notification API's subscription action call and reports the
 * outcome to a VarargsCallback. Status 200 with a body counts as success, and the body's entity, a
 * SubscriptionPayload, is passed on.
 */
package net.misaren.hit.models.main.settings.notification.l;

import java.util.List;
import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.NotificationApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.settings.notification.n.SubscriptionPayload;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionActionRepository {

    /**
     * Created once per repository instance from the Retrofit instance that CachingApiClient
     * returns.
     */
    NotificationApis api = CachingApiClient.getRetrofit().create(NotificationApis.class);

    public void updateSubscriptions(List<Map<String, Object>> topics, VarargsCallback callback) {
        api.actionSubscription(topics).enqueue(new Callback<ApiResponse<SubscriptionPayload>>() {
            @Override
            public void onResponse(Call<ApiResponse<SubscriptionPayload>> call, Response<ApiResponse<SubscriptionPayload>> response) {
                // Only 200 counts as success; e.g. a 201, or a 200 whose body is null, goes to
                // onError with that code and false.
                if(response.code() == 200) {
                    if(response.body() != null) {
                        callback.onSuccess(response.body().getEntity());
                    } else {
                        callback.onError(response.code(), false);
                    }
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<SubscriptionPayload>> call, Throwable t) {
                // No response arrived, so there is no status: the code is null and the flag is
                // true, which lets callers tell this apart from HTTP errors.
                callback.onError(null, true);
            }
        });
    }
}
