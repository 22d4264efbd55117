/*
 * Asks the server to delete a blog, with the request parameters supplied as a map, and reports the
 * outcome through a VarargsCallback.
 */
package net.misaren.hit.models.main.communication.addblog.network;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveBlogApi {
    CommunicationApis api;

    public RemoveBlogApi() {
        // Unlike AddBlogApi, this class creates the service from the Retrofit instance that
        // CachingApiClient returns.
        api = CachingApiClient.getRetrofit().create(CommunicationApis.class);
    }


    public void removeBlog(Map map,
                           VarargsCallback callback) {

        Call<ApiResponse<Boolean>> call = api.removeBlog(map);
        call.enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                callback.onError(null, true);

            }

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // Any code other than 200 goes to onError with false; a 200 passes the whole
                // ApiResponse wrapper to onSuccess, not just its entity.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                }else {
                    callback.onError(response.code(),false);
                }
            }
        });
    }
}
