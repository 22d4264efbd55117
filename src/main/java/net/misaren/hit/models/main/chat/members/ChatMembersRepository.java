/*
 * Sends a chat member update through the ChatApis putMembers call and reports the result to a
 * VarargsCallback. The request runs through Retrofit's enqueue, so the callback fires later, after
 * updateMembers has returned.
 */
package net.misaren.hit.models.main.chat.members;

import java.net.HttpURLConnection;
import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ChatApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatMembersRepository {
    /**
     * Created once for each repository instance from CachingApiClient's Retrofit instance.
     */
    ChatApis chatApi = CachingApiClient.getRetrofit().create(ChatApis.class);

    public void updateMembers(Map body, VarargsCallback callback){
        chatApi.putMembers(body).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // Only status 200 counts as success. Any other code, such as 201 or 404, goes to
                // onError with that code and false.
                if (response.code() == HttpURLConnection.HTTP_OK)
                    callback.onSuccess(response.body());
                else
                    callback.onError(response.code(), false);
            }
            @Override
            public void onFailure(Call<ApiResponse<Object> > call, Throwable t) {
                // A call that gets no response passes a null code and true, which tells network
                // failures apart from HTTP error codes.
                callback.onError(null, true);
            }
        });

    }
}
