/*
 * Requests one page of course summaries through the caching Retrofit client and passes the list to
 * a VarargsCallback. Page number, size, show-all flag, name filter and sort property are forwarded
 * unchanged. Failures arrive as onError(null, true), and non-200 responses arrive as onError(code,
 * false).
 */
package net.misaren.hit.models.main.profile.course.p;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.course.q.CourseSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseListCall {
    ProfileApis api;

    public CourseListCall() {
        // Uses CachingApiClient rather than the authenticated client, so this request goes through
        // whatever that Retrofit instance is configured with.
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void loadCourses(int pageNumber, int pageSize, boolean showAll, String name, String sortProperty, VarargsCallback callback) {
        Call<List<CourseSummary>> call = api.getCourses(pageNumber, pageSize, showAll, name, sortProperty);
        call.enqueue(new Callback<List<CourseSummary>>() {
            @Override
            public void onFailure(Call<List<CourseSummary>> call, Throwable t) {
                // A null code with true marks a call that got no HTTP response at all.
                callback.onError(null, true);
            }

            @Override
            public void onResponse(Call<List<CourseSummary>> call, Response<List<CourseSummary>> response) {
                // The body is not null-checked here, so a 200 with an empty body passes null to
                // onSuccess. Any other code goes to onError with the code and false.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}
