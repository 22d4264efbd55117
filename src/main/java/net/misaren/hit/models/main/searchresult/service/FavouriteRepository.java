package net.misaren.hit.models.main.searchresult.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.SearchApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteRepository {

    SearchApis searchApis = CachingApiClient.getRetrofit().create(SearchApis.class);

    public void addToFavourite(Map body, VarargsCallback callback) {
        searchApis.addToFavouriteList(body).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200){
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            // A transport failure has no HTTP status, so onError gets a null code and true. HTTP
            // errors pass their status with false, which lets the caller tell the two apart.
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }

}
