package net.misaren.hit.models.registration.repository;

import android.util.Log;

import java.io.IOException;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;
import net.misaren.hit.models.registration.response.TouchPointStatus;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks whether a touch point name is available. A 200 body goes to callback.onFailure and
 * transport errors go to onResult(null, true).
 */
public class TouchNameChecker {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);

    public void check(String name, VarargsCallback callback) {

        api.isTouchPointNameAvailable(name).enqueue(new Callback<TouchPointStatus>() {
            @Override
            public void onResponse(Call<TouchPointStatus> call, Response<TouchPointStatus> response) {

                // Error statuses land here. Their JSON "error" string is reported, and a missing
                // or malformed error body only prints a stack trace with no callback.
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
                        try {
                            // The logging runs after the callback, so a failed read cannot hold
                            // back the result.
                            Log.d("sssssssss", response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<TouchPointStatus> call, Throwable t) {
                callback.onResult(null, true);
            }
        });
    }
}
