package net.misaren.hit.models.registration.repository;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.RegistrationApis;
import net.misaren.hit.models.registration.response.Specialty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A 200 body goes to callback.onSuccess, any other code with a body goes to onError(code, false),
 * and transport errors go to onError(null, true).
 */
public class AccountTypeLoader {
    RegistrationApis api = CachingApiClient.getRetrofit().create(RegistrationApis.class);
    Call<List<Specialty>> call;

    public void load(VarargsCallback callback) {
        call = this.api.getAccountTypes();
        call.enqueue(new Callback<List<Specialty>>() {
            @Override
            public void onResponse(Call<List<Specialty>> call, Response<List<Specialty>> response) {

                // If the body is null, the status code goes to onError(code, false).
                if (response.body() != null) {
                    if (response.code() == 200) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<Specialty>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }

    /**
     * Only the last call is held. Retrofit delivers a cancelled call to onFailure, so the callback
     * then gets onError(null, true).
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
