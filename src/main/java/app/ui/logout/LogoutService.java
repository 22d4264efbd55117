/*
 * Sends the logout request through the caching Retrofit client and reports the outcome to a
 * VarargsCallback asynchronously.
 */
package app.ui.logout;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.AccountApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutService {

    AccountApis api;

    public LogoutService() {
        api = CachingApiClient.getRetrofit().create(AccountApis.class);
    }

    public void logout(VarargsCallback callback){
        api.logoutUser().enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // Only status 200 goes to onSuccess, which receives the parsed body; that body may
                // itself be null.
                if (response.code() == 200){
                    callback.onSuccess(response.body());
                }else {

                    try {
                        // If there is no error body, no callback method runs. string() reads the
                        // whole body and can throw IOException, which the catch only prints.
                        if (response.errorBody() != null) {
                            callback.onError(response.errorBody().string(), false);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {

                // The boolean is true only here, for failures that have no HTTP response, and the
                // message is null.
                callback.onError(null,true);
            }
        });
    }



}
