/*
 * Queues a request that asks whether a touch point name is free. Once the reply arrives, it passes
 * the TouchPointStatus body or an error code to a VarargsCallback.
 */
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
 * Asks whether a touch point name is available. A 200 body goes to callback.onSuccess and
 * transport errors go to onError(null, true).
 */
public class TouchNameChecker {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);

    public void check(String name, VarargsCallback callback) {

        api.isTouchPointNameAvailable(name).enqueue(new Callback<TouchPointStatus>() {
            @Override
            public void onResponse(Call<TouchPointStatus> call, Response<TouchPointStatus> response) {

                // Error statuses have no body; their status code is reported, as the callers expect.
                if (response.body() == null) {
                    try {
                        // Exceptions from the callback are caught and printed on this path only.
                        callback.onError(response.code(), false);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    // Only 200 counts as success; any other 2xx code that comes with a body is
                    // reported through onError with that code.
                    if (response.code() == 200) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                        // The callback is told first, so a failure while reading the error body
                        // cannot stop the error from being reported. string() reads the whole body
                        // and can throw IOException, which is printed.
                        try {
                            if (response.errorBody() != null) {
                                Log.d("sssssssss", response.errorBody().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<TouchPointStatus> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
