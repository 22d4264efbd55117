/*
 * Queues a post of a body string to the specification endpoint and hands the resulting Category
 * list, or an error, to a VarargsCallback once the reply arrives.
 */
package net.misaren.hit.models.registration.repository;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;
import net.misaren.hit.models.registration.response.Category;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends body to getSpecification. A 200 body goes to callback.onSuccess and transport errors go to
 * onError(null, true).
 */
public class DistrictService {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);

    public void load(String lang, String body, VarargsCallback callback) {
        api.getSpecification(body).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {

                // Error statuses have no body; their status code is reported, as the callers expect.
                if (response.body() == null) {
                    try {
                        // Only this call is wrapped in try, so an exception the callback throws
                        // here is printed and dropped. One thrown from onSuccess or from the other
                        // onError call leaves onResponse.
                        callback.onError(response.code(), false);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    // Retrofit gives a body only with a 2xx status, so a 2xx reply other than 200
                    // is reported here as an error with its code.
                    if (response.code() == 200) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
