/*
 * Sets the useful mark on a comment from a query map and reports the result through a
 * VarargsCallback. The constructor creates the service from the shared Retrofit instance, and
 * setUseful enqueues the call so the outcome arrives asynchronously.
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

public class UsefulClient {
    CommunicationApis api;

    public UsefulClient() {
        api = CachingApiClient
                .getRetrofit()
                .create(CommunicationApis.class);
    }

    /**
     * The map goes to the api unchanged. Retrofit invokes exactly one of onResponse or onFailure,
     * so the callback hears once per call.
     */
    public void setUseful(Map query, VarargsCallback callback) {
        api.setUsefulForComment(query).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                // A 200 hands the ApiResponse body to onSuccess. Other statuses give
                // onError(code, false).
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                // Reached when no response could be produced or converted. The null code and the
                // true flag separate this case from HTTP errors.
                callback.onError(null, true);
            }
        });
    }
}
