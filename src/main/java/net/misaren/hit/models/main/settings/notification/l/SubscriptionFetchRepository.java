/*
 * Fetches a list of SubscriptionTopic from the notification API and hands it to a VarargsCallback.
 * It follows the action repository's error convention: an HTTP code with false, or null with true
 * when no response arrived.
 */
package net.misaren.hit.models.main.settings.notification.l;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.NotificationApis;
import net.misaren.hit.models.main.settings.notification.n.SubscriptionTopic;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionFetchRepository {

    NotificationApis api = CachingApiClient.getRetrofit().create(NotificationApis.class);

    public void fetchSubscriptions(VarargsCallback callback) {
        api.getSubscriptions().enqueue(new Callback<List<SubscriptionTopic>>() {
            @Override
            public void onResponse(Call<List<SubscriptionTopic>> call, Response<List<SubscriptionTopic>> response) {
                // Only 200 passes the body list on unchanged; any other status, other 2xx codes
                // included, is reported as an error.
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<SubscriptionTopic>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
