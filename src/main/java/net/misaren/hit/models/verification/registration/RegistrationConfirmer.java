/*
 * Sends the caller's params map to RegistrationApis' confirmUserRegistration. It uses a proxy
 * created in the constructor from the Retrofit instance that CachingApiClient.getRetrofit returns.
 */
package net.misaren.hit.models.verification.registration;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the registration confirmation request without blocking. Its result reaches the
 * VarargsCallback through onSuccess or onError.
 */
public class RegistrationConfirmer {
    RegistrationApis registrationApi;

    public RegistrationConfirmer() {
        registrationApi = CachingApiClient.getRetrofit().create(RegistrationApis.class);
    }

    public void confirm(Map params, VarargsCallback callback){
        registrationApi.confirmUserRegistration(params).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only 200 succeeds. A 201 or 204, for example, is still reported through onError
                // as (code, false), just like a 4xx or 5xx.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // The pair (null, true) marks a request that got no HTTP response at all, as
                // opposed to a status the server returned.
                callback.onError(null, true);
            }
        });
    }
}
