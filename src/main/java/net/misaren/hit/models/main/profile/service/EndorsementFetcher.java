/*
 * Loads the endorsements recorded for a given user id from the profile API and hands the resulting
 * list to a VarargsCallback. The request is enqueued on a ProfileApis proxy built from
 * CachingApiClient's Retrofit, so fetch returns at once and the result arrives later.
 */
package net.misaren.hit.models.main.profile.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.attachment.Endorsement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndorsementFetcher {

    ProfileApis api;

    public EndorsementFetcher() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void fetch(String userId, VarargsCallback callback) {
        api.getHealthcareProviderEndorsements(userId).enqueue(new Callback<List<Endorsement>>() {
            @Override
            public void onFailure(Call<List<Endorsement>> call, Throwable t) {
                // A null code with the flag true marks a transport failure, where no HTTP status
                // exists.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<List<Endorsement>> call, Response<List<Endorsement>> response) {
                // Only 200 counts as success, and its list goes to onSuccess; other statuses
                // report just the code.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });

    }
}
