/*
 * Pushes a general-info map to the profile API via setHealthcareProviderGeneralInfo and reports
 * through a VarargsCallback: the ApiResponse on 200, otherwise an error code. Construction builds
 * the ProfileApis proxy from CachingApiClient's Retrofit. Each set call enqueues one request
 * without waiting for it.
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

public class GeneralInfoSetter {

    ProfileApis api;

    public GeneralInfoSetter(){
        api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void set(Map generalInfo, VarargsCallback callback){
        api.setHealthcareProviderGeneralInfo(generalInfo).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                // No HTTP response exists here, so the code argument is null, and the flag true
                // separates this case from status errors.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // Success passes the ApiResponse to onSuccess; any non-200 status reaches onError
                // with flag false.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });

    }

}
