/*
 * Requests services matching a query text, with a page number and page size, and returns the
 * Category list through a VarargsCallback. Each fetch stores the new Call in a field before
 * enqueueing it, so getCall returns the most recent request. An earlier call is overwritten in the
 * field but is not cancelled here.
 */
package net.misaren.hit.models.main.profile.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.attachment.Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceFetcher {

    ProfileApis api;
    /**
     * Holds only the latest call, and it is null until fetch has run once.
     */
    Call<List<Category>> call;

    public ServiceFetcher() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    }

    public void fetch(String query, int page, int countPerPage, VarargsCallback callback) {
        call = api.getServices(query, page, countPerPage);
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                // Only 200 delivers the list; any other status gives onError(code, false).
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }

    public Call<List<Category>> getCall() {
        return call;
    }
}
