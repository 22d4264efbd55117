/*
 * Asks the server to remove the user from a chat group, using whatever keys the caller puts in the
 * data map. The call is enqueued through the caching client. On 200 the callback receives the
 * whole ApiResponse wrapper rather than its entity. Other statuses report the code with false, and
 * transport failures report null with true.
 */
package net.misaren.hit.models.main.chat.remote;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ChatApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveGroupApi {

    ChatApis api = CachingApiClient.getRetrofit().create(ChatApis.class);

    public  void leaveGroup(Map data, final VarargsCallback callback) {

        api.leaveChatGroup(data).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                callback.onError(null,true);
            }
        });
    }
}
