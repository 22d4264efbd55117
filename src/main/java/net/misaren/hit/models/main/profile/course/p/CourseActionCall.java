/*
 * Submits a course and its attachments as a multipart request through the authenticated Retrofit
 * client and reports the outcome to a VarargsCallback. A 200 with a body calls onSuccess with the
 * body's entity. Any other HTTP response calls onError(code, false), and a transport or conversion
 * failure calls onError(null, true).
 */
package net.misaren.hit.models.main.profile.course.p;

import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.AuthApiClient;
import app.network.VarargsCallback;


import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.course.q.CourseDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseActionCall {
    ProfileApis api;

    public CourseActionCall() {
        // Each instance builds its own ProfileApis proxy from the Retrofit instance that
        // AuthApiClient.getRetrofit() returns.
        api = AuthApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void submitCourseAction(RequestBody course, RequestBody name, RequestBody date, RequestBody place, List<MultipartBody.Part> files, List<RequestBody> filesNames, VarargsCallback callback) {
        // The text parts and both lists go to the service unchanged. The two lists are passed side
        // by side, so the caller has to keep files and filesNames in matching order.
        Call<ApiResponse<CourseDetails>> call = api.actionCourse(course, name, date, place, files, filesNames);
        call.enqueue(new Callback<ApiResponse<CourseDetails>>() {
            @Override
            public void onFailure(Call<ApiResponse<CourseDetails>> call, Throwable t) {
                // A null code with true is the only signal that separates a failed call from an
                // HTTP error response.
                callback.onError(null, true);
            }

            @Override
            public void onResponse(Call<ApiResponse<CourseDetails>> call, Response<ApiResponse<CourseDetails>> response) {
                // Body is checked before status, so a 200 with no body is reported through
                // onError with code 200. Only a 200 with a body reaches onSuccess with its
                // entity.
                if (response.body() == null) {
                    callback.onError(response.code(), false);
                } else if (response.code() == 200) {
                    callback.onSuccess(response.body().getEntity());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}
