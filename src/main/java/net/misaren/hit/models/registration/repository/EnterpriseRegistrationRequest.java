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
 * Registers a healthcare provider user. On 200, only the entity of the body goes to
 * callback.onSuccess, and transport errors go to onError(null, true).
 */
public class EnterpriseRegistrationRequest {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);
    Call<ApiResponse<String>> call;

    public void register(Map map, VarargsCallback callback) {

        call = api.registerHealthCareProviderUser(map);
        call.enqueue(new Callback<ApiResponse<String>>() {
            @Override
            public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {

                // Retrofit has no body for error statuses, so every non-2xx code also lands here
                // and is reported as 700 instead of its own code.
                if (response.body() == null) {
                    // an empty body is reported with the code 700
                    try {
                        callback.onError(700, false);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    if (response.code() == 200) {
                        callback.onSuccess(response.body().getEntity());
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
     * Only the latest register call is held. Retrofit sends a cancelled call to onFailure, so the
     * callback then gets onError(null, true).
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
