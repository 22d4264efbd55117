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
 * callback.onSuccess, other codes to onError(code, false), transport errors to
 * onError(null, true).
 */
public class ResetPasswordRequest {
    AccountApis api = CachingApiClient.getRetrofit().create(AccountApis.class);

    public void resetPassword(Map params, VarargsCallback callback) {
        api.resetPassword(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
