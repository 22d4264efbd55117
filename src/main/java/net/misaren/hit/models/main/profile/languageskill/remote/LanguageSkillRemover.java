/*
 * Sends a delete request for a language skill described by the given form map and reports the
 * result through a VarargsCallback. HTTP 200 hands the response body to onSuccess. Any other
 * status calls onError with that code and false, and a transport failure calls onError with null
 * and true.
 */
package net.misaren.hit.models.main.profile.languageskill.remote;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deletes a language skill described by the form fields. The whole ApiResponse, not its entity,
 * goes to onSuccess on HTTP 200.
 */
public class LanguageSkillRemover {

    ProfileApis api;

    public LanguageSkillRemover() {
        // Uses the caching client, while the submitter builds its api from the auth client.
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void remove(Map<String, Object> form, VarargsCallback callback) {
        api.removeLanguageSkill(form).enqueue(new Callback<ApiResponse<Boolean>>(){

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if(response.code()==200){
                    // The whole ApiResponse goes to onSuccess, not its entity.
                    callback.onSuccess(response.body());
                }
                else{
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
