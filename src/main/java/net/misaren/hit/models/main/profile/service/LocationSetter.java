/*
 * Sends a user location map to the profile API with setUserLocation and relays the
 * ApiResponse<Boolean> reply to a VarargsCallback. The ProfileApis proxy is built once from
 * CachingApiClient's Retrofit in the constructor. set returns immediately, and the callback fires
 * later from Retrofit's asynchronous enqueue.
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

public class LocationSetter {

    ProfileApis api;

    public LocationSetter(){
        api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void set(Map location, VarargsCallback callback){
        api.setUserLocation(location).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // Transport failures have no status to report, so they become onError(null, true)
                // instead of carrying a code.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // Success routes the body to onSuccess; a non-200 status, even another 2xx, goes
                // to onError(code, false).
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });

    }

}
