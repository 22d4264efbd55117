/*
 * Asks the server to remove a comment described by a query map and reports the outcome through a
 * VarargsCallback. The constructor builds the service from the shared Retrofit instance, and
 * removeComment enqueues the request so the result arrives asynchronously.
 */
package net.misaren.hit.models.main.communication.comment.network;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentRemoveClient {
    CommunicationApis api;

    public CommentRemoveClient() {
        api = CachingApiClient
                .getRetrofit()
                .create(CommunicationApis.class);
    }

    public void removeComment(Map query, VarargsCallback callback) {
        api.removeComment(query).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // A 200 hands the whole ApiResponse to onSuccess. Other statuses give
                // onError(code, false).
                if (response.code() == 200) {
                    // Unlike the action client, this does not unwrap the envelope, and the
                    // envelope may be null, so callers must check for null and read the Boolean
                    // entity themselves.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // Any transport or conversion failure reaches onError with a null code and true,
                // which sets it apart from HTTP errors.
                callback.onError(null, true);
            }
        });
    }
}
