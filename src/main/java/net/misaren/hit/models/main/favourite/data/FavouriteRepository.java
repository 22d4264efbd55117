/*
 * Fetches one page of favourite profiles through a Retrofit interface built from CachingApiClient
 * and hands the result to a VarargsCallback. requestFavourites only enqueues the call and returns
 * at once; the reply arrives later through the callback.
 */
package net.misaren.hit.models.main.favourite.data;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.favourite.model.Favourite;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteRepository {

    ProfileApis api;

    public FavouriteRepository() {
        // One interface instance per repository, created from the shared Retrofit instance.
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    /**
     * Delivers HTTP 200 through onSuccess(body), any other status through onError(code, false),
     * and a transport failure through onError(null, true). Retrofit on Android runs these
     * callbacks on the main thread.
     */
    public void requestFavourites(String search, int pageIndex, int pageSize, VarargsCallback
            callback) {
        Call<List<Favourite>> call = api.getFavouriteList(search, pageIndex, pageSize);
        call.enqueue(new Callback<List<Favourite>>() {
            @Override
            public void onResponse(Call<List<Favourite>> call, Response<List<Favourite>> response) {
                // Only exactly 200 counts as success, so other 2xx codes go to onError. The body
                // passed on may be null.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else
                    callback.onError(response.code(), false);
            }

            @Override
            public void onFailure(Call<List<Favourite>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
