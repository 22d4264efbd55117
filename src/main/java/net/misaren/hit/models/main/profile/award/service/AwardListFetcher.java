/*
 * Requests one page of awards through ProfileApis and reports the outcome on a VarargsCallback.
 * The call is queued asynchronously, so fetchAwards returns at once. The callback later receives
 * the parsed list, or the HTTP code, or a failure flag.
 */
package net.misaren.hit.models.main.profile.award.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.award.model.AwardRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AwardListFetcher {
    ProfileApis profileApis = CachingApiClient.getRetrofit().create(ProfileApis.class);


    public void fetchAwards(
            int pageSize,
            int pageIndex,
            boolean isLocationParent,
            String parentId,
            String healthcareId,
            VarargsCallback callback) {
        profileApis.getAwards(pageSize, pageIndex, isLocationParent, parentId, healthcareId).enqueue(new Callback<List<AwardRecord>>() {
            @Override
            public void onResponse(Call<List<AwardRecord>> call, Response<List<AwardRecord>> response) {
                // Only exactly 200 counts as success, so a 201 or 204 goes to onError with its
                // code and false. Network or conversion failures reach onFailure instead, which
                // passes a null code and true.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<List<AwardRecord>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
