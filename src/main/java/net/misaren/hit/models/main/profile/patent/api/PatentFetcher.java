package net.misaren.hit.models.main.profile.patent.api;

import java.net.HttpURLConnection;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.patent.model.Patent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one patent by id and hands the Patent itself, not an ApiResponse wrapper, to onSuccess.
 */
public class PatentFetcher {
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    public void fetch(
            String id,
            final VarargsCallback callback
    ) {
        api.getPatent(id).enqueue(new Callback<Patent>() {
            @Override
            public void onResponse(
                    Call<Patent> call,
                    Response<Patent> response
            ) {
                // Only 200 counts as success. Any other code, including other 2xx codes, goes to
                // onError with that code and false.
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK: {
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
                    Call<Patent> call,
                    Throwable t
            ) {
                // Here no usable response exists, so the code is null and the flag is true.
                callback.onError(null, true);
            }
        });
    }
}
