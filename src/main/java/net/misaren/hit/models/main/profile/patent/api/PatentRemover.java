/*
 * Asks the server to remove a patent using a caller-built option map and reports the result
 * through a VarargsCallback. The reply is typed as ApiResponse<Boolean>, and that wrapper is what
 * onSuccess receives.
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
 * Patent remover.
 */
public class PatentRemover {
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    public void remove(
            Map options,
            final VarargsCallback callback
    ) {

        // The map is forwarded as is; its keys and values are not checked here.
        api.removePatent(
                options
        ).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(
                    Call<ApiResponse<Boolean>> call,
                    Response<ApiResponse<Boolean>> response
            ) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK: {
                        callback.onSuccess(response.body());
                        break;
                    }

                    default: {
                        // A 404, for instance, calls onError(404, false); only 200 reaches
                        // onSuccess.
                        callback.onError(response.code(), false);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<ApiResponse<Boolean>> call,
                    Throwable t
            ) {
                // No HTTP status exists on this path, hence the null code and the true flag.
                callback.onError(null, true);
            }
        });
    }
}
