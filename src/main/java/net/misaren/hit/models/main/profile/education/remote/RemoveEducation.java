/*
 * Removes an education entry by sending the given map through ProfileApis.removeEducation. It
 * reports with the same callback convention as FetchEducations.
 */
package net.misaren.hit.models.main.profile.education.remote;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveEducation {

    ProfileApis api;

    public RemoveEducation() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    /**
     * params is a raw Map passed straight to the API. On HTTP 200 the callback receives the whole
     * ApiResponse of Boolean rather than an unwrapped value, so callers read the flag from the
     * wrapper.
     */
    public void remove(Map params, VarargsCallback callback){
        api.removeEducation(params).enqueue(new Callback<ApiResponse<Boolean>>() {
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
                callback.onError(null, true);
            }
        });
    }

}
