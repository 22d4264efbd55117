/*
 * Loads one page of ChatPost messages for a room, filtered by query. The ChatApis proxy is built
 * from the caching Retrofit client, and fetchMessages enqueues the request. Only status 200 counts
 * as success and hands the list body to the callback. Any other code is reported with false, and a
 * request that never gets a response is reported as null with true.
 */
package net.misaren.hit.models.main.chat.remote;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ChatApis;
import net.misaren.hit.models.main.chat.members.ChatPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagesApi {

    ChatApis api = CachingApiClient.getRetrofit().create(ChatApis.class);

    public  void fetchMessages(String roomId, String query, int page, int pageSize, boolean enablePagination, final VarargsCallback callback) {

        // pageSize goes before page, the reverse of this method's parameter order.
        api.getMessages(roomId, query, pageSize, page, enablePagination).enqueue(new Callback<List<ChatPost>>() {
            @Override
            public void onResponse(Call<List<ChatPost>> call, Response<List<ChatPost>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<List<ChatPost>> call, Throwable t) {
                callback.onError(null,true);
            }
        });
    }
}
