/*
 * Asks the backend to remove a group by handing the caller's params map to ProfileApis.removeGroup
 * and reports back asynchronously through a VarargsCallback; callers tell a transport failure from
 * an HTTP error by the boolean second argument of onError.
 */
package net.misaren.hit.models.main.group.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupRemoveApi {
    ProfileApis api;
    /**
     * Each instance builds its own ProfileApis proxy from the Retrofit returned by
     * CachingApiClient.
     */
    public GroupRemoveApi(){
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }
    public void removeGroup(Map params,VarargsCallback callback){
        api.removeGroup(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // Network failure: onError(null, true), with no status code.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // Only 200 delivers the ApiResponse<Boolean> body, via onSuccess. Other statuses
                // give onError(code, false).
                if(response.code() == 200){
                    // The body is passed on as is, so reading its Boolean payload is left to the
                    // caller.
                    callback.onSuccess(response.body());
                }
                else {
                    callback.onError(response.code(),false);
                }
            }
        });
    }
}
