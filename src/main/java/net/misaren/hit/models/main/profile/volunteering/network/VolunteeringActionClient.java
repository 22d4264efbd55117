/*
 * Sends a map of volunteering fields to the profile API and reports the result on a
 * VarargsCallback. The constructor builds the ProfileApis proxy once. Each submit call queues its
 * request asynchronously, and Retrofit later calls onResponse or onFailure, which turn the reply
 * into exactly one onSuccess or onError call.
 */
package net.misaren.hit.models.main.profile.volunteering.network;

import java.util.Map;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.volunteering.model.VolunteeringDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VolunteeringActionClient {

    ProfileApis api;

    public VolunteeringActionClient() {
        // Uses the authenticated client, while the list and remove clients build theirs from
        // CachingApiClient.
        api = AuthApiClient.getRetrofit().create(ProfileApis.class);
    }


    public void submit(final Map data, final VarargsCallback callback) {

        api.actionVolunteering(data).enqueue(new Callback<ApiResponse<VolunteeringDetail>>() {

            @Override
            public void onResponse(Call<ApiResponse<VolunteeringDetail>> call, Response<ApiResponse<VolunteeringDetail>> response) {
                // The null check comes first, so even a 200 with no body reports an error and
                // getEntity is never called on null.
                if (response.body() == null) {
                    callback.onError(response.code(), false);
                } else if (response.code() == 200) {
                    callback.onSuccess(response.body().getEntity());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<VolunteeringDetail>> call, Throwable t) {
                // A transport failure has no HTTP code, so it passes null with the flag true; HTTP
                // errors pass their code with false.
                callback.onError(null, true);
            }
        });
    }
}
