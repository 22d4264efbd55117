/*
 * Asks the profile API to delete the volunteering entries named in a map and reports the result
 * asynchronously on a VarargsCallback. The ProfileApis proxy comes from the caching Retrofit
 * client and is built once in the constructor. Each remove call queues one request, which ends in
 * one onSuccess or onError.
 */
package net.misaren.hit.models.main.profile.volunteering.network;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VolunteeringRemoveClient {

    ProfileApis api;

    public VolunteeringRemoveClient() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void remove(Map ids, final VarargsCallback callback) {
        api.removeVolunteering(ids).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    // The whole ApiResponse wrapper is passed on, not its entity, so the caller
                    // gets the Boolean out itself; the body can be null here.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // A failure before any HTTP reply gives a null code and true.
                callback.onError(null, true);
            }
        });
    }
}
