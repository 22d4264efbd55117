package net.misaren.hit.models.main.profile.languageskill.remote;

import java.util.Map;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.languageskill.model.LanguageSkillItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the language-skill create/update call. The callback gets onSuccess with the returned
 * entity on HTTP 200, and onError(code or null, isNetworkError) in every other case.
 */
public class LanguageSkillSubmitter {

    ProfileApis api;

    public LanguageSkillSubmitter() {
        // Built on AuthApiClient, while the fetcher and remover use CachingApiClient.
        api = AuthApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void submit(Map<String, Object> form, VarargsCallback callback) {
        api.actionLanguageSkill(form).enqueue(new Callback<ApiResponse<LanguageSkillItem>>() {
            @Override
            public void onResponse(Call<ApiResponse<LanguageSkillItem>> call, Response<ApiResponse<LanguageSkillItem>> response) {
                // A missing body is reported like a non-200 status, so onSuccess never receives a
                // null-body response.
                if (response.body() != null) {
                    if(response.code() == 200){
                        callback.onSuccess(response.body().getEntity());
                    }
                    else{
                        callback.onError(response.code(), false);
                    }
                } else{
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LanguageSkillItem>> call, Throwable t) {
                // true marks a call that never got a response, so there is no status code to pass.
                callback.onError(null, true);
            }
        });
    }
}
