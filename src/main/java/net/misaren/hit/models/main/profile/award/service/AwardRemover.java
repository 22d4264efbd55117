/*
 * Sends an award deletion built from a caller-supplied field map and reports the result on a
 * VarargsCallback. It uses the same 200-only success rule as AwardListFetcher.
 */
package net.misaren.hit.models.main.profile.award.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AwardRemover {
    ProfileApis profileApis = CachingApiClient.getRetrofit().create(ProfileApis.class);

    /**
     * fields is a raw Map handed straight to the API call, so nothing here checks its keys or
     * value types.
     */
    public void removeAward(Map fields, VarargsCallback callback) {
        profileApis.removeAward(fields).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    // Passes the whole ApiResponse wrapper, not its inner Boolean, so the callback
                    // must unwrap it.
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
