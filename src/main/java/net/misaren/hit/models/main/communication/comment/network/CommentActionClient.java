/*
 * Sends a comment action given as a map body and reports the returned CommentBody entity through a
 * VarargsCallback. The constructor builds the service from the shared Retrofit instance.
 * submitAction enqueues the call, and the response is unwrapped from its ApiResponse envelope
 * before it reaches the callback.
 */
package net.misaren.hit.models.main.communication.comment.network;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.communication.comment.model.CommentBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActionClient {
    CommunicationApis api;

    public CommentActionClient() {
        api = CachingApiClient
                .getRetrofit()
                .create(CommunicationApis.class);
    }

    /**
     * The raw Map is passed to the api unchanged, and nothing here checks its keys or values.
     */
    public void submitAction(Map body, VarargsCallback callback) {
        api.actionComment(body).enqueue(new Callback<ApiResponse<CommentBody>>() {
            @Override
            public void onResponse(Call<ApiResponse<CommentBody>> call, Response<ApiResponse<CommentBody>> response) {
                // On a 200 with a body, the body's entity goes to onSuccess. On a 200 with no
                // body, or any other status, onError gets the code and false.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // Only the entity is delivered, so callers never see the rest of the
                        // ApiResponse envelope.
                        callback.onSuccess(response.body().getEntity());
                    } else {
                        callback.onError(response.code(), false);
                    }
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<CommentBody>> call, Throwable t) {
                // A transport failure gives onError(null, true).
                callback.onError(null, true);
            }
        });
    }
}
