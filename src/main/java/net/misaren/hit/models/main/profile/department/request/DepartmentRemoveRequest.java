/*
 * Asks the server to remove a department through ProfileApis.removeDepartment with the given
 * attribute map. On status 200 it reports the whole ApiResponse<Boolean> wrapper through the
 * VarargsCallback, while any other status gives onError(code, false) and a failed call gives
 * onError(null, true).
 */
package net.misaren.hit.models.main.profile.department.request;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepartmentRemoveRequest {
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    /**
     * A raw Map whose contents are passed to Retrofit without type checks.
     */
    public void remove(Map attributes, final VarargsCallback callback){
        api.removeDepartment(attributes).enqueue(new Callback<net.misaren.hit.api.healthintouchapi.response.ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<net.misaren.hit.api.healthintouchapi.response.ApiResponse<Boolean>> call, Response<net.misaren.hit.api.healthintouchapi.response.ApiResponse<Boolean>> response) {
                net.misaren.hit.api.healthintouchapi.response.ApiResponse<Boolean> result = response.body();

                // The Boolean inside the wrapper is not inspected here, so a 200 whose entity is
                // false still reaches onSuccess, and callers must read it themselves.
                if (response.code() == 200){
                    callback.onSuccess(result);
                }
                else{
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<net.misaren.hit.api.healthintouchapi.response.ApiResponse<Boolean>> call, Throwable t) {
                // The true flag separates a call that never got a response from an HTTP error
                // status.
                callback.onError(null, true);
            }
        });
    }
}
