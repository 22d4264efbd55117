/*
 * Sets the emphasis mark on a comment from a query map and reports the result through a
 * VarargsCallback. The constructor creates the service from the shared Retrofit instance, and
 * setEmphasis enqueues the call so the outcome arrives asynchronously.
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

public class EmphasisClient {
    CommunicationApis api;

    public EmphasisClient() {
        api = CachingApiClient
                .getRetrofit()
                .create(CommunicationApis.class);
    }

    /**
     * The query map is passed to the api unchanged.
     */
    public void setEmphasis(Map query, VarargsCallback callback) {
        api.setEmphasisForComment(query).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                // A 200 hands the ApiResponse body to onSuccess. Other statuses give
                // onError(code, false).
                if (response.code() == 200) {
                    // The envelope's type is ApiResponse<Void>, so it carries no useful entity,
                    // and it may be null. A 204 still counts as an error here because only 200
                    // passes.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                // A transport failure gives onError(null, true).
                callback.onError(null, true);
            }
        });
    }
}
