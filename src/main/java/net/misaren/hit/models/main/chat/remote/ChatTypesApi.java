/*
 * Fetches one page of room categories for a query, with isSetCase forwarded unchanged to
 * getChatTypes. The ChatApis proxy comes from the caching Retrofit client, and the call runs
 * asynchronously. HTTP 200 passes the list body to onSuccess. Any other status passes the code and
 * false to onError, and a failed request passes null and true.
 */
package net.misaren.hit.models.main.chat.remote;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ChatApis;
import net.misaren.hit.models.main.chat.members.RoomCategory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatTypesApi {

    ChatApis api = CachingApiClient.getRetrofit().create(ChatApis.class);

    public  void fetchChatTypes(String query, boolean isSetCase, int page, int pageSize, boolean enablePagination, final VarargsCallback callback) {

        // pageSize is passed before page, the reverse of this method's parameters.
        api.getChatTypes(query, isSetCase, pageSize, page, enablePagination).enqueue(new Callback<List<RoomCategory>>() {
            @Override
            public void onResponse(Call<List<RoomCategory>> call, Response<List<RoomCategory>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<List<RoomCategory>> call, Throwable t) {
                callback.onError(null,true);
            }
        });
    }
}
