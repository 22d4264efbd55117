package net.misaren.hit.models.registration.repository;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;
import net.misaren.hit.models.registration.response.AvailabilityFlags;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks whether an email is available. A 200 body goes to callback.onSuccess and transport errors
 * go to onError(null, true).
 */
public class EmailChecker {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);

    public void check(String email, VarargsCallback callback) {

        api.isEmailAvailable(email).enqueue(new Callback<AvailabilityFlags>() {
            @Override
            public void onResponse(Call<AvailabilityFlags> call, Response<AvailabilityFlags> response) {

                // Error statuses have no body; their status code is reported, as the callers expect.
                if (response.body() == null) {
                    try {
                        callback.onError(response.code(), false);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    if (response.code() == 200) {
                        callback.onSuccess(response.body());
                    } else {
                        // Only 2xx codes other than 200 get here.
                        callback.onError(response.code(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<AvailabilityFlags> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
