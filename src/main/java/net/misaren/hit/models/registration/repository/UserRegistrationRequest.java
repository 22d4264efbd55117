package net.misaren.hit.models.registration.repository;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a normal user. On 200, the whole ApiResponse goes to callback.onSuccess, and transport
 * errors go to onError(null, true).
 */
public class UserRegistrationRequest {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);
    Call<ApiResponse<String>> call;

    public void register(Map map, VarargsCallback callback) {

        call = api.registerNormalUser(map);
        call.enqueue(new Callback<ApiResponse<String>>() {
            @Override
            public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {

                // Error statuses carry no body in Retrofit, so they also arrive here and are all
                // reported as 700.
                if (response.body() == null) {
                    // an empty body is reported with the code 700
                    try {
                        callback.onError(700, false);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    if (response.code() == 200) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }


    /**
     * Only the latest register call is held. A cancelled call reaches onFailure, and so
     * onError(null, true).
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
