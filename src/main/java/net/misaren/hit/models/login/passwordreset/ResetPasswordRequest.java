package net.misaren.hit.models.login.passwordreset;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.AccountApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the new password with the user id and reset token. A 200 body goes to
 * callback.onFailure, other codes to onResult(code, false), transport errors to
 * onResult(null, true).
 */
public class ResetPasswordRequest {
    AccountApis api = CachingApiClient.getRetrofit().create(AccountApis.class);

    public void resetPassword(Map params, VarargsCallback callback) {
        api.resetPassword(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    callback.onFailure(response.body());
                } else {
                    callback.onResult(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                callback.onResult(null, true);
            }
        });
    }
}
