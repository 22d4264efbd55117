/*
 * Deletes a reply by posting the given map and reports the outcome through a VarargsCallback. Only
 * status 200 counts as success.
 */
package net.misaren.hit.models.main.communication.reply.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveReplyClient {
    CommunicationApis api;

    public RemoveReplyClient() {
        this.api = CachingApiClient.getRetrofit().create(CommunicationApis.class);
    }

    public void deleteReply(Map body, final VarargsCallback callback) {
        api.removeReply(body).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // Unlike ActionReplyClient, the whole ApiResponse wrapper goes to onSuccess, and
                // it may be null. Callers must unwrap the Boolean themselves.
                if (response.code()==200)
                    callback.onSuccess(response.body());
                else callback.onError(response.code(),false);

            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // No response arrived, so no code is passed, and true marks it as a transport or
                // parsing failure.
                callback.onError(null,true);
            }
        } );
    }
}
