package net.misaren.hit.models.main.profile.languageskill.remote;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of a user's language skills. The list goes to onSuccess on HTTP 200. Any other
 * status goes to onError(code, false), and a transport error to onError(null, true).
 */
public class LanguageSkillFetcher {

    ProfileApis api;

    public LanguageSkillFetcher() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void fetch(int page, int limit, boolean ascending, String sortBy, String userId, VarargsCallback callback) {
        api.getLanguageSkills(page, limit, ascending, sortBy, userId).enqueue(new Callback<List<LanguageSkill>>() {
            @Override
            public void onResponse(Call<List<LanguageSkill>> call, Response<List<LanguageSkill>> response) {
                // Unlike the submitter, the body is not null-checked, so onSuccess may receive
                // null.
                if(response.code() == 200){
                    callback.onSuccess(response.body());
                }
                else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<LanguageSkill>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
