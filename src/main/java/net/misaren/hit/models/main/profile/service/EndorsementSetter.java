/*
 * Submits an endorsement request map to the profile API and reports the reply, typed as an
 * ApiResponse wrapping an Endorsement, through a VarargsCallback. The proxy comes from
 * CachingApiClient's Retrofit at construction, and set only enqueues the call and returns.
 */
package net.misaren.hit.models.main.profile.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.attachment.Endorsement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndorsementSetter {

    ProfileApis api;

    public EndorsementSetter(){
        api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void set(Map endorsementRequest, VarargsCallback callback) {
        api.setEndorsementForHealthcareProvider(endorsementRequest).enqueue(new Callback<ApiResponse<Endorsement>>() {
            @Override
            public void onFailure(Call<ApiResponse<Endorsement>> call, Throwable t) {
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Endorsement>> call, Response<ApiResponse<Endorsement>> response) {
                // HTTP 200 passes the whole ApiResponse wrapper to onSuccess. Any other status,
                // including other 2xx codes, gives onError(code, false).
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });

    }
}
