/*
 * Sends a skill action request through the authenticated Retrofit client and turns the
 * asynchronous reply into a VarargsCallback success or error. The caller supplies the request map
 * and, on success, receives the unwrapped SkillItem entity.
 */
package net.misaren.hit.models.main.profile.skill.service;

import java.util.Map;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.skill.model.SkillItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkillActionCall {
    ProfileApis profileApi;

    public SkillActionCall() {
        // The API proxy comes from AuthApiClient, while the fetch and remove services build theirs
        // from CachingApiClient.
        profileApi = AuthApiClient.getRetrofit().create(ProfileApis.class);
    }

    /**
     * Outcomes: a transport error gives onError(null, true); a missing body or any non-200 code
     * gives onError(code, false); a 200 with a body hands the entity to onSuccess.
     */
    public void performAction(Map input, VarargsCallback callback) {

        // enqueue returns at once and the callback fires later, so performAction never reports a
        // result before it returns.
        profileApi.actionSkill(input)
                .enqueue(new Callback<ApiResponse<SkillItem>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<SkillItem>> call, Response<ApiResponse<SkillItem>> response) {
                        // Retrofit leaves body() null for non-2xx replies, so a 404 lands here as
                        // onError(404, false). A 200 with no body also lands here instead of
                        // reaching onSuccess.
                        if (response.body() == null) {
                            callback.onError(response.code(), false);
                        } else {
                            if(response.code() == 200) {
                                callback.onSuccess(response.body().getEntity());
                            } else {
                                callback.onError(response.code(), false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<SkillItem>> call, Throwable t) {
                        callback.onError(null, true);
                    }
                });
    }

}
