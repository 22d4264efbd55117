/*
 * Sends a map of social media links to the profile API through setSocialMediaLinks and reports to
 * a VarargsCallback, reading the reply as an ApiResponse carrying a Boolean. The ProfileApis proxy
 * comes from CachingApiClient's Retrofit once per instance. set enqueues the request and returns
 * at once.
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

public class SocialMediaSetter {

    ProfileApis api;

    public  SocialMediaSetter(){
        api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void set(Map socialMediaData, VarargsCallback callback) {
        api.setSocialMediaLinks(socialMediaData).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // A request that gets no HTTP response at all is reported as onError(null, true).
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // 200 delivers the ApiResponse to onSuccess with no null check on the body; others
                // report the code.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });

    }
}
