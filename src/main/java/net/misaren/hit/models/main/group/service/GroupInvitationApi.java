/*
 * Sends a group invitation by handing the caller's params map to ProfileApis.setGroupInvitation
 * and reports asynchronously to a VarargsCallback; the boolean second argument of onError tells a
 * transport failure from an HTTP error status.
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

public class GroupInvitationApi {
    ProfileApis api;
    /**
     * Each instance builds its own ProfileApis proxy from the Retrofit returned by
     * CachingApiClient.
     */
    public GroupInvitationApi(){
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }
    public void sendInvitation(Map params,VarargsCallback callback){
        api.setGroupInvitation(params).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                // Network failure: onError(null, true), with no status code.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // A 200 response hands its ApiResponse<Object> body to onSuccess. Any other code
                // goes to onError(code, false).
                if(response.code() == 200){
                    callback.onSuccess(response.body());
                }
                else {
                    // Because the check is exactly 200, statuses such as 201 or 204 also land
                    // here.
                    callback.onError(response.code(),false);
                }
            }
        });
    }
}
