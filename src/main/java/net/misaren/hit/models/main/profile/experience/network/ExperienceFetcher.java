/*
 * Requests one page of experience entries through a Retrofit ProfileApis proxy built on the
 * caching client. It reports the outcome through a VarargsCallback. The call is enqueued, so the
 * callback runs asynchronously, and Retrofit invokes exactly one of onResponse or onFailure per
 * request.
 */
package net.misaren.hit.models.main.profile.experience.network;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.experience.model.ExperienceItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExperienceFetcher {
    ProfileApis api;

    public ExperienceFetcher() {
        // The proxy is made once per fetcher and reused for every fetchExperiences call.
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    /**
     * The five arguments are passed to getExperiences in the same order, with no checks here.
     */
    public void fetchExperiences(int page, int pageSize, boolean all, String userId, String filter, VarargsCallback callback) {
        api.getExperiences(page, pageSize, all, userId, filter).enqueue(new Callback<List<ExperienceItem>>() {
            @Override
            public void onFailure(Call<List<ExperienceItem>> call, Throwable t) {
                // Network or conversion failure: there is no HTTP status, so null is sent with
                // true, which marks it apart from an HTTP error.
                callback.onError(null, true);
            }

            @Override
            public void onResponse(Call<List<ExperienceItem>> call, Response<List<ExperienceItem>> response) {
                // Only 200 counts as success. The body is passed on unchecked, so onSuccess can
                // receive null. Every other status goes to onError with the code and false.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}
