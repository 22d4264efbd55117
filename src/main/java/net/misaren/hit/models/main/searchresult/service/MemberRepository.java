/*
 * Requests one page of member profiles through SearchApis.GetMembers. Once the enqueued call
 * completes, it relays the list of ProfileSearchResult, or an error code, to a VarargsCallback.
 */
package net.misaren.hit.models.main.searchresult.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.SearchApis;
import net.misaren.hit.models.main.searchresult.entries.ProfileSearchResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberRepository {

    SearchApis searchApis = CachingApiClient.getRetrofit().create(SearchApis.class);

    /**
     * The seven query arguments go to GetMembers in the same order. distance and the two flags are
     * passed as given, with no range check here.
     */
    public void getMembers(String type, int page, String firstNameSearchText, int size, int distance, boolean categorySearchQuery, boolean superUserSearchQuery, VarargsCallback callback) {
        searchApis.GetMembers(type, page, firstNameSearchText, size, distance, categorySearchQuery, superUserSearchQuery).enqueue(new Callback<List<ProfileSearchResult>>() {
            @Override
            public void onResponse(Call<List<ProfileSearchResult>> call, Response<List<ProfileSearchResult>> response) {
                // An error reply has no body, so its code is reported without one.
                if(response.body() != null || response.code() != 200){
                    // A 200 reply with a null body skips both callbacks, because that is the only
                    // case where the outer test is false.
                    if (response.code() == 200){
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ProfileSearchResult>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }

}
