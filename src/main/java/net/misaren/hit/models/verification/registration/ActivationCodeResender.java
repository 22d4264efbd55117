/*
 * Asks the server through RegistrationApis to send the activation code again. The call is queued
 * without blocking, and its outcome reaches the caller's VarargsCallback. The RegistrationApis
 * proxy is built once per instance from CachingApiClient's shared Retrofit.
 */
package net.misaren.hit.models.verification.registration;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationCodeResender {
    RegistrationApis registrationApi;

    public ActivationCodeResender() {
        registrationApi = CachingApiClient.getRetrofit().create(RegistrationApis.class);
    }

    public void resend(Map params, VarargsCallback callback){
        registrationApi.resendActivationCode(params).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only status 200 counts as success. Any other status, other 2xx codes included,
                // goes to onError with the code and false. The body type is Void, so onSuccess
                // gets no payload.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // No response arrived, so the code is null and the flag is true. This lets the
                // callback tell a transport failure from a server refusal.
                callback.onError(null, true);
            }
        });
    }
}
