/*
 * Sends the emphasis mark for a blog and reports the result through a VarargsCallback. The params
 * map goes unchanged to setEmphasisForBlog, and enqueue runs the call asynchronously, so
 * setEmphasis returns before either callback fires.
 */
package net.misaren.hit.models.main.communication.rootfragment.requests;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogEmphasisSetter {

    CommunicationApis api = CachingApiClient.getRetrofit().create(CommunicationApis.class);

    public void setEmphasis(Map params, VarargsCallback varargsCallback){
        api.setEmphasisForBlog(params).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                // Only exactly 200 counts as success; any other status, even another 2xx, goes to
                // onError with the code and false.
                if (response.code() == 200) {
                    varargsCallback.onSuccess(response.body());
                } else {
                    varargsCallback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                // No HTTP status exists on this path, so the code is null and true marks a
                // transport or conversion failure.
                varargsCallback.onError(null, true);
            }
        });
    }
}
