package net.misaren.hit.models.main.profile.service;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.attachment.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches a user's profile and reports it asynchronously through the VarargsCallback.
 */
public class ProfileInfoFetcher {
    ProfileApis api;

    public ProfileInfoFetcher() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void fetch(String userId, VarargsCallback callback) {
        api.getProfileInfo(userId).enqueue(new Callback<UserProfile>() {
            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                // Transport or parse failure: null code, error flag true.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                // The body is tested before the status, so a 200 with no body still ends in
                // onError(200, false).
                if(response.body() != null) {
                    if (response.code() == 200) {
                        // Success path: the UserProfile is delivered through onSuccess.
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                } else {
                    // error responses carry no body
                    callback.onError(response.code(), false);
                }
            }
        });

    }
}
