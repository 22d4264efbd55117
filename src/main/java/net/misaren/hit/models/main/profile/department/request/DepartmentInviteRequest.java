/*
 * Sends invitation attributes through ProfileApis.setDepartmentInvitation and reports back via a
 * VarargsCallback. On status 200 it passes the whole ApiResponse wrapper, not its entity. Any
 * other status gives onError(code, false), and a failed call gives onError(null, true).
 */
package net.misaren.hit.models.main.profile.department.request;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepartmentInviteRequest {
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    /**
     * A raw Map, so its keys and values are not type-checked here and are handed to Retrofit as
     * they are.
     */
    public void invite(Map attributes, final VarargsCallback callback){
        api.setDepartmentInvitation(attributes).enqueue(new Callback<net.misaren.hit.api.healthintouchapi.response.ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<net.misaren.hit.api.healthintouchapi.response.ApiResponse<Object>> call, Response<net.misaren.hit.api.healthintouchapi.response.ApiResponse<Object>> response) {
                net.misaren.hit.api.healthintouchapi.response.ApiResponse<Object> result = response.body();

                if (response.code() == 200){
                    // The wrapper itself is passed on; a 200 with an empty body delivers null.
                    callback.onSuccess(result);
                }
                else{
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<net.misaren.hit.api.healthintouchapi.response.ApiResponse<Object>> call, Throwable t) {
                // The code is null because no response was received, and true flags the failure
                // kind.
                callback.onError(null, true);
            }
        });
    }

}
