package net.misaren.hit.models.registration.repository;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;
import net.misaren.hit.models.registration.response.KeyedOption;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads countries. A 200 body goes to callback.onSuccess, other codes go to
 * onError(code, false), and transport errors go to onError(null, true).
 */
public class CountryLoader {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);

    public void load(VarargsCallback callback) {

        api.getCountries().enqueue(new Callback<List<KeyedOption>>() {
            @Override
            public void onResponse(Call<List<KeyedOption>> call, Response<List<KeyedOption>> response) {

                // If a 200 response has a null body, nothing is reported to the callback.
                if (response.body() != null || response.code() != 200) {
                    if (response.code() == 200) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<KeyedOption>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
