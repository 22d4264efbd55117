/*
 * Runs a free-text profile search for one page. When the enqueued call finishes, it hands the list
 * of SearchProfile, or an error, to a VarargsCallback.
 */
package net.misaren.hit.models.main.searchresult.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.SearchApis;
import net.misaren.hit.models.main.searchresult.entries.SearchProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextSearchRepository {

    SearchApis searchApis = CachingApiClient.getRetrofit().create(SearchApis.class);

    public void getTextSearch(int page, int size, String text, VarargsCallback callback){
        // This method takes page, size, text, but the API call takes text first, so the values are
        // reordered here.
        searchApis.getTextSearchResponse(text, page, size).enqueue(new Callback<List<SearchProfile>>() {
            @Override
            public void onResponse(Call<List<SearchProfile>> call, Response<List<SearchProfile>> response) {
                // Success needs both conditions, so a 200 reply with no body is reported as
                // onError(200, false) rather than dropped.
                if (response.body() != null && response.code() == 200){
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<SearchProfile>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }

}
