/*
 * Asks the server, through the caching Retrofit client, to remove a skill described by the
 * caller's map, and reports the outcome to a VarargsCallback.
 */
package net.misaren.hit.models.main.profile.skill.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkillRemover {
    ProfileApis profileApi;

    public SkillRemover() {
        this.profileApi = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    /**
     * Same convention as fetchSkills: a 200 hands the whole ApiResponse, not its entity, to
     * onSuccess; other codes give onError(code, false); transport errors give onError(null,
     * true).
     */
    public void removeSkill(Map input, VarargsCallback callback) {

        // The reply is typed as an ApiResponse of Boolean, and the Boolean is left inside it for
        // the callback to read.
        profileApi.removeSkill(input)
                .enqueue(new Callback<ApiResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                        // There is no body check before onSuccess, so a 200 with an empty body
                        // passes null to the callback.
                        if (response.code() == 200) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(response.code(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                        // A transport failure and a reply that cannot be parsed as an ApiResponse
                        // both end here with a null code.
                        callback.onError(null, true);
                    }
                });
    }

}
