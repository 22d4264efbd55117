/*
 * Sends a map of basic profile details to the profile API through setPersonProfileBasicInfo and
 * reports the outcome to a VarargsCallback. On HTTP 200 the callback gets the response body.
 * Otherwise it gets an error code plus a flag that is true for transport failures and false for
 * HTTP error statuses. The ProfileApis proxy is built from CachingApiClient's Retrofit in the
 * constructor.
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

public class BasicInfoSetter {

    ProfileApis api;

    public BasicInfoSetter(){
        api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void set(Map basicInfo, VarargsCallback callback){
        api.setPersonProfileBasicInfo(basicInfo).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response arrives, so there is no status
                // code to pass here.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // Only exactly 200 is success; a 201 or 204 would land in onError(code, false).
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });

    }

}
