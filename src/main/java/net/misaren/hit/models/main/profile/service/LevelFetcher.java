package net.misaren.hit.models.main.profile.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.attachment.Level;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the levels matching a query, optionally one page of them.
 */
public class LevelFetcher {

    ProfileApis api;

    public LevelFetcher(){
        api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void fetch(String query,boolean enablePagination, int pageNumber, int pageSize, VarargsCallback callback){
        // pageSize is passed ahead of pageNumber here, the reverse of this method's parameter order.
        api.getLevels(query,enablePagination,pageSize,pageNumber).enqueue(new Callback<List<Level>>() {
            @Override
            public void onFailure(Call<List<Level>> call, Throwable t) {
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<List<Level>> call, Response<List<Level>> response) {
                // 200 sends the list to onSuccess; other codes go to onError(code, false).
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}
