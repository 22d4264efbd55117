/*
 * Loads a profile's education list through Retrofit and reports the outcome to a VarargsCallback.
 * Only HTTP 200 calls onSuccess(list), any other status calls onError(code, false), and a request
 * that gets no response calls onError(null, true).
 */
package net.misaren.hit.models.main.profile.education.remote;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.education.model.Education;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchEducations {

    ProfileApis api;

    public FetchEducations() {
        // The proxy is built from the Retrofit instance that CachingApiClient returns, once per
        // FetchEducations instance.
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void fetch(int count, int limit, boolean offset, String sortName, String sortOrder, VarargsCallback callback) {
        api.getEducations(count,limit,offset,sortName,sortOrder).enqueue(new Callback<List<Education>>() {
            @Override
            public void onResponse(Call<List<Education>> call, Response<List<Education>> response) {
                // Only exactly 200 counts as success, so a 201 response is reported as
                // onError(201, false).
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<Education>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}
