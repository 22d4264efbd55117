/*
 * Sends a follow request built from a raw map through ProfileApis and reports the asynchronous
 * result to a VarargsCallback. Unlike the search repositories, success hands back only the
 * ApiResponse entity, not the whole response. A reply without a body is still reported as an error
 * after its error text is logged.
 */
package net.misaren.hit.models.main.searchresult.service;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowRepository {

    ProfileApis profileApis = CachingApiClient.getRetrofit().create(ProfileApis.class);

    public void followPerson(Map body, VarargsCallback callback){
        profileApis.followPerson(body).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // Branches on the body first. A parsed body with status 200 succeeds, and a parsed
                // body with any other status fails with that status.
                if (response.body() != null) {
                    if (response.code() == 200){
                        callback.onSuccess(response.body().getEntity());
                    } else {
                        callback.onError(response.code(), false);
                    }
                } else {
                    try {
                        // string() reads the error stream and can throw IOException. Either way the
                        // status code is reported below.
                        Log.d("sssssss", String.valueOf(response.errorBody().string()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached for every bodiless reply, including one with status 200, which
                    // therefore arrives as onError(200, false).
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
