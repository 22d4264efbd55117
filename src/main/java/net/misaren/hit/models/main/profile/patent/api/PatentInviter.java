/*
 * Sends a patent invitation request built from a caller-supplied map and reports the outcome
 * through a VarargsCallback. The request is enqueued, so the callback runs later, when Retrofit
 * delivers the result, not inside invite.
 */
package net.misaren.hit.models.main.profile.patent.api;

import java.net.HttpURLConnection;
import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Patent inviter.
 */
public class PatentInviter {
    /**
     * Built when each PatentInviter is constructed, from the shared caching Retrofit client, so
     * every instance holds its own service proxy.
     */
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    public void invite(
            Map options,
            final VarargsCallback callback
    ) {

        api.setPatentInvitation(
                options
        ).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(
                    Call<ApiResponse<Object>> call,
                    Response<ApiResponse<Object>> response
            ) {

                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK: {
                        // The whole ApiResponse wrapper goes to onSuccess, not its entity, and it
                        // is passed without a null check.
                        callback.onSuccess(response.body());
                        break;
                    }

                    default: {
                        callback.onError(response.code(), false);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<ApiResponse<Object>> call,
                    Throwable t
            ) {
                // Reached when no HTTP response was obtained or the body could not be converted;
                // the null code and true flag mark a transport failure rather than a server
                // status.
                callback.onError(null, true);
            }
        });
    }
}
