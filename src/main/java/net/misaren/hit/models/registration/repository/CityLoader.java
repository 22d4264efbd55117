package net.misaren.hit.models.registration.repository;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;
import net.misaren.hit.models.registration.response.Option;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the cities of one country. A 200 body goes to callback.onSuccess and transport errors go
 * to onError(null, true).
 */
public class CityLoader {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);

    public void load(String countryId, VarargsCallback callback) {

        api.getCitiesByCountry(countryId).enqueue(new Callback<List<Option>>() {
            @Override
            public void onResponse(Call<List<Option>> call, Response<List<Option>> response) {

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
                        // Reached for 2xx codes other than 200.
                        callback.onError(response.code(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<Option>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
