/*
 * Loads the details of a single room. The ChatApis proxy is built from the caching Retrofit
 * client, and fetchRoomDetails enqueues the request. A 200 reply passes the RoomDetails body
 * directly to the callback, since this endpoint returns no ApiResponse wrapper. Other statuses
 * report the code with false, and network failures report null with true.
 */
package net.misaren.hit.models.main.chat.remote;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ChatApis;
import net.misaren.hit.models.main.chat.members.RoomDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomDetailsApi {

    ChatApis api = CachingApiClient.getRetrofit().create(ChatApis.class);

    public  void fetchRoomDetails(String roomId, final VarargsCallback callback) {

        // The room id is the only request argument.
        api.getRoomDetails(roomId).enqueue(new Callback<RoomDetails>() {
            @Override
            public void onResponse(Call<RoomDetails> call, Response<RoomDetails> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<RoomDetails> call, Throwable t) {
                callback.onError(null,true);
            }
        });
    }
}
