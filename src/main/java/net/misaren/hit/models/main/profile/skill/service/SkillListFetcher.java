/*
 * Fetches a page of skills for a healthcare provider through the caching Retrofit client and
 * reports either the list or the HTTP code to a VarargsCallback.
 */
package net.misaren.hit.models.main.profile.skill.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.skill.model.SkillInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkillListFetcher {
    ProfileApis profileApi;

    public SkillListFetcher() {
        profileApi = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    /**
     * A 200 passes the list to onSuccess even when the body is null; any other code gives
     * onError(code, false); a transport error gives onError(null, true).
     */
    public void fetchSkills(int page,int size,boolean enablePagination,String filter,String healthcareProviderId, VarargsCallback callback) {

        // The arguments go to getSkills in this order; page, size, the pagination flag and the
        // filter are passed through with no range check.
        profileApi.getSkills(page,size, enablePagination, filter, healthcareProviderId)
                .enqueue(new Callback<List<SkillInfo>>() {
                    @Override
                    public void onResponse(Call<List<SkillInfo>> call, Response<List<SkillInfo>> response) {

                        // Only an exact 200 counts as success, so a 201 or 204 goes to onError
                        // with that code.
                        if (response.code() == 200) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(response.code(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SkillInfo>> call, Throwable t) {
                        // Retrofit also calls this when the body cannot be converted to a List of
                        // SkillInfo, so a malformed reply looks the same as a dropped connection.
                        callback.onError(null, true);
                    }
                });
    }

}
