/*
 * Asks the profile API to remove a service by its id string and forwards the outcome to a
 * VarargsCallback. The ProfileApis proxy is built from CachingApiClient's Retrofit in the
 * constructor. remove enqueues the call asynchronously, so callers learn the result only through
 * onSuccess or onError.
 */
package net.misaren.hit.models.main.profile.service;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceRemover {

    ProfileApis api;

    public ServiceRemover() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void remove(String id, VarargsCallback callback) {
        api.removeService(id).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // Without an HTTP response, the error carries a null code and the transport flag
                // true.
                callback.onError(null, true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // On 200 the whole ApiResponse wrapper goes to onSuccess, not just its Boolean
                // entity.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}
