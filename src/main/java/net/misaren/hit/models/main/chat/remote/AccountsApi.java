/*
 * Fetches one page of chat users that match a query. The ChatApis proxy is created once per
 * instance from the caching Retrofit client, and fetchAccounts enqueues an asynchronous call. On
 * HTTP 200 the callback receives the body; on any other status it receives the code and false;
 * when the request itself fails it receives null and true.
 */
package net.misaren.hit.models.main.chat.remote;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ChatApis;
import net.misaren.hit.models.main.chat.members.ChatUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsApi {

    ChatApis api = CachingApiClient.getRetrofit().create(ChatApis.class);

    public  void fetchAccounts(String query, int page, int pageSize, boolean enablePagination, final VarargsCallback callback) {

        // pageSize is passed before page, the reverse of this method's parameters.
        api.getAccounts(query, pageSize, page, enablePagination).enqueue(new Callback<List<ChatUser>>() {
            @Override
            public void onResponse(Call<List<ChatUser>> call, Response<List<ChatUser>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<List<ChatUser>> call, Throwable t) {
                callback.onError(null,true);
            }
        });
    }
}
