/*
 * Fetches the endorsement categories for a service as a list of SearchCategory and forwards the
 * asynchronous outcome to a VarargsCallback. It uses its own SearchApis proxy built from
 * CachingApiClient's Retrofit instance.
 */
package net.misaren.hit.models.main.searchresult.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.SearchApis;
import net.misaren.hit.models.main.searchresult.entries.SearchCategory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndorsementRepository {
    SearchApis searchApis = CachingApiClient.getRetrofit().create(SearchApis.class);

    /**
     * serviceId is passed straight to getEndorsements. A non-200 status, with or without a body, reports its
     * code and false; a transport failure reports null and true.
     */
    public void getEndorsements(String serviceId, VarargsCallback callback){
        searchApis.getEndorsements(serviceId).enqueue(new Callback<List<SearchCategory>>() {
            @Override
            public void onResponse(Call<List<SearchCategory>> call, Response<List<SearchCategory>> response) {
                // This test fails only when the status is 200 and the body is null, so such a
                // reply calls neither onSuccess nor onError. Every other reply reaches exactly one
                // of them.
                if(response.body() != null || response.code() != 200){
                    if (response.code() == 200){
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SearchCategory>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
