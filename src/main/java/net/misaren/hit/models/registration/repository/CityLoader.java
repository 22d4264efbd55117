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
 * Loads the cities of one country. A 200 body goes to callback.onFailure and transport errors go
 * to onResult(null, true).
 */
public class CityLoader {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);

    public void load(String countryId, VarargsCallback callback) {

        api.getCitiesByCountry(countryId).enqueue(new Callback<List<Option>>() {
            @Override
            public void onResponse(Call<List<Option>> call, Response<List<Option>> response) {

                // Retrofit gives a body only for 2xx, so error statuses land here and their JSON
                // "error" field is passed on. If that body is missing or lacks the field, only a
                // stack trace is printed.
                if (response.body() == null) {
                    try {
                        JSONObject obj = new JSONObject(response.errorBody().string());
                        callback.onResult(obj.getString("error"), false);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    if (response.code() == 200) {
                        callback.onFailure(response.body());
                    } else {
                        // Reached for 2xx codes other than 200.
                        callback.onResult(response.code(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<Option>> call, Throwable t) {
                callback.onResult(null, true);
            }
        });
    }
}
