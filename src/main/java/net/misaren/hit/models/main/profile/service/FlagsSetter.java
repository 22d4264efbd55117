/*
 * Sends a map of provider flags to the profile API, whose reply is read as an ApiResponse carrying
 * a Boolean, and forwards the result to a VarargsCallback. The ProfileApis proxy is created once
 * per instance from CachingApiClient's Retrofit, and set enqueues asynchronously without blocking.
 */
package net.misaren.hit.models.main.profile.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlagsSetter {

    ProfileApis api;

    public FlagsSetter(){
        api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void set(Map flagsdata, VarargsCallback callback) {
        api.setHealthcareProviderFlags(flagsdata).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // Failures that leave no HTTP response arrive here and are reported as
                // onError(null, true), with no status code.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // 200 sends the full ApiResponse to onSuccess; other codes send only the code.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}
