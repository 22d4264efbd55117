package net.misaren.hit.models.registration.repository;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;
import net.misaren.hit.models.registration.response.Role;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends body to getSubSpecification. A 200 body goes to callback.onFailure and transport errors go
 * to onResult(null, true).
 */
public class SubDistrictService {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);

    public void load(String lang, String body, VarargsCallback callback) {
        api.getSubSpecification(body).enqueue(new Callback<List<Role>>() {
            @Override
            public void onResponse(Call<List<Role>> call, Response<List<Role>> response) {

                // Error statuses reach this branch. Their JSON "error" string goes to
                // onResult(error, false), and a missing or malformed error body only prints a
                // stack trace.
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
                        // Only 2xx codes other than 200 get here.
                        callback.onResult(response.code(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<Role>> call, Throwable t) {
                callback.onResult(null, true);
            }
        });
    }
}
