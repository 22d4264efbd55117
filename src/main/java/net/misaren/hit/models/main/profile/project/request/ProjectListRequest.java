/*
 * Fetches one page of a user's projects through the caching Retrofit client and reports the parsed
 * list, or the failure, through VarargsCallback. The paging, sort flag and order field go straight
 * into the query.
 */
package net.misaren.hit.models.main.profile.project.request;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.project.model.Project;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectListRequest {

    /**
     * The proxy comes from the caching client, so a repeated request may be answered from its
     * cache.
     */
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    public void loadProjects(int page, int pageSize, boolean ascending,
                             String orderBy, String userId, VarargsCallback callback) {

        // page and pageSize are forwarded as given; no range check happens here.
        Call<List<Project>> c = api.getProjects(page, pageSize, ascending, orderBy, userId);

        c.enqueue(new Callback<List<Project>>() {
            @Override
            public void onResponse(Call<List<Project>> call, Response<List<Project>> response) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // goes to onError with false.
                if (response.code()==200) {
                    // The body is the bare list, with no ApiResponse wrapper around it.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<Project>> call, Throwable t) {
                // Retrofit calls this when no usable response exists, for example on a network
                // error; the null code and true flag mark that case.
                callback.onError(null, true);
            }
        });
    }
}
