/*
 * Deletes a course through the caching Retrofit client, forwarding a raw Map of parameters as
 * given. Unlike the action call, a 200 passes the whole ApiResponse to onSuccess rather than its
 * entity. The body is not null-checked, so it may be null. Non-200 responses call onError(code,
 * false), and failures call onError(null, true).
 */
package net.misaren.hit.models.main.profile.course.p;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseRemoveCall {
    ProfileApis api;

    public CourseRemoveCall() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    /**
     * The Map is raw, so the compiler does not check the types of its keys or values.
     */
    public void deleteCourse(Map params, VarargsCallback callback) {
        Call<ApiResponse<Boolean>> call = api.removeCourse(params);
        call.enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                callback.onError(null, true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}
