/*
 * Loads one page of the newest healthcare providers as a list of ProviderListing and passes the
 * enqueued call's outcome to a VarargsCallback. A 200 list goes to onSuccess, an HTTP error goes
 * to onError with its status and false, and a transport failure goes to onError with null and
 * true.
 */
package net.misaren.hit.models.main.searchresult.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.SearchApis;
import net.misaren.hit.models.main.searchresult.entries.ProviderListing;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewestProvidersRepository {
    SearchApis searchApis = CachingApiClient.getRetrofit().create(SearchApis.class);

    public void getNewestProviders(int page, int size, VarargsCallback callback){
        searchApis.GetNewestHealthcareProviders(page, size).enqueue(new Callback<List<ProviderListing>>() {
            @Override
            public void onResponse(Call<List<ProviderListing>> call, Response<List<ProviderListing>> response) {
                // The outer test drops only one case, a 200 reply with no body, which calls no
                // callback at all.
                if(response.body() != null || response.code() != 200){
                    if (response.code() == 200){
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ProviderListing>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
